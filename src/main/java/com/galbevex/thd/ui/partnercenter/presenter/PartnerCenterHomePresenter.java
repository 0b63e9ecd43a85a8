/*
 * Feeds the partner center home screen from four independent requests: home equity, profit
 * overview, upgrade task and the current user. Each loader applies the shared scheduler
 * transformer and a ResponseObserver bound to this presenter. It sends its data to a matching show
 * method on the view, and any ThdException to onError2. Only the profit overview is reshaped on
 * the way, by filterNonZeroProfit, which may shorten the list before showProfitOverview receives
 * it. No loader stores its result in the presenter, so the four can be issued in any order.
 */
package com.galbevex.thd.ui.partnercenter.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.PartnerCenterHomeEquityEntity;
import com.galbevex.thd.mvp.bean.ProfitOverEntity;
import com.galbevex.thd.mvp.bean.UpgradeTaskEntity;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.ui.partnercenter.contract.PartnerCenterHomeContract;
import com.galbevex.thd.ui.partnercenter.remote.PartnerHomeRepository;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class PartnerCenterHomePresenter extends BasePresenter<PartnerCenterHomeContract.PartnerCenterHomeView> {

    private PartnerHomeRepository model = new PartnerHomeRepository();

    public void loadHome(Context context) {
        model.loadHomeEquity()
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<PartnerCenterHomeEquityEntity>>(this, context) {
                    @Override
                    protected void handleResult(BaseBean<PartnerCenterHomeEquityEntity> res) {
                        // The home equity entity is handed to the view as received, with no
                        // reshaping.
                        getView().showHomeEquity(res.data);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError2(e);
                    }
                });
    }

    public void loadProfitList(Context context) {
        model.loadProfitOverview()
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<List<ProfitOverEntity>>>(this, context) {
                    @Override
                    protected void handleResult(BaseBean<List<ProfitOverEntity>> res) {
                        // The same bean object comes back, possibly with its data swapped for the
                        // shorter list.
                        BaseBean<List<ProfitOverEntity>> filteredRes = filterNonZeroProfit(res);
                        getView().showProfitOverview(filteredRes.data);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError2(e);
                    }
                });
    }

    // The list is only replaced when at least one entry has a non-zero profit this month
    private BaseBean<List<ProfitOverEntity>> filterNonZeroProfit(BaseBean<List<ProfitOverEntity>> bean) {
        // Collects the entries whose monthly profit is still non-zero after the int cast. The list
        // is thrown away when the input is null or empty.
        List<ProfitOverEntity> mains = new ArrayList<>();
        if (bean.data == null || bean.data.isEmpty()) return bean;
        for (ProfitOverEntity en : bean.data) {
            // The cast truncates toward zero, so "0.8" counts as zero and is dropped, while "1.2"
            // and "-1.5" are kept. An empty profit string is skipped, and a non-numeric one makes
            // parseDouble throw NumberFormatException.
            if (!TextUtils.isEmpty(en.getThisMonthProfit()) && ((int) (Double.parseDouble(en.getThisMonthProfit()))) != 0) {
                mains.add(en);
            }
        }
        // When some entries qualify, only those are kept. When none do, the original full list
        // is kept.
        if (!mains.isEmpty()) bean.data = mains;
        return bean;
    }

    public void loadUpgradeTask(Context context) {
        model.loadUpgradeTask()
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<UpgradeTaskEntity>>(this, context) {
                    @Override
                    protected void handleResult(BaseBean<UpgradeTaskEntity> res) {
                        // The upgrade task and user loaders pass their entity straight through
                        // without inspecting it.
                        getView().showUpgradeTask(res.data);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError2(e);
                    }
                });
    }

    public void loadUser(Context context) {
        model.loadUser()
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<UserBean>>(this, context) {
                    @Override
                    protected void handleResult(BaseBean<UserBean> res) {
                        getView().showUser(res.data);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError2(e);
                    }
                });
    }
}
