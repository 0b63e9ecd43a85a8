/*
 * Drives a detail page with tabbed titles. It loads a detail page entity and a title list through
 * EquityDetailPageRepository, and offers lookups that map the loaded data back to a month total or
 * a tab position. Both loaders run their subscription on the RxJava IO scheduler and apply the
 * shared scheduler transformer. Results go to showEquityDetail or showTitles, and each
 * ThdException goes to onError2. A tab can be found either by equity id or by integral type id;
 * both searches scan the same title list and fall back to the first tab.
 */
package com.galbevex.thd.ui.partnercenter.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.EquityDetailEntityPgae;
import com.galbevex.thd.mvp.bean.EquityDetailTitleEntity;
import com.galbevex.thd.ui.partnercenter.contract.EquityDetailsContract;
import com.galbevex.thd.ui.partnercenter.remote.EquityDetailPageRepository;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.List;

public class IntegralDetailPresenter extends BasePresenter<EquityDetailsContract.EquityDetailsView> {

    /**
     * Held as the contract interface, so the code here relies only on loadEquityDetail and
     * loadEquityTitles.
     */
    private EquityDetailsContract.EquityDetailsModel model = new EquityDetailPageRepository();

    public void loadEquityDetail(Context context, String equityId, String month, String searchType) {
        model.loadEquityDetail(equityId, month, searchType)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<EquityDetailEntityPgae>>(this, context) {
                    @Override
                    protected void handleResult(BaseBean<EquityDetailEntityPgae> res) {
                        getView().showEquityDetail(res.data);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError2(e);
                    }
                });
    }

    public void loadTitles(Context context) {
        model.loadEquityTitles()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<List<EquityDetailTitleEntity>>>(this, context) {
                    @Override
                    protected void handleResult(BaseBean<List<EquityDetailTitleEntity>> res) {
                        getView().showTitles(res.data);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError2(e);
                    }
                });
    }

    /**
     * Matches the month string exactly and the first match wins. No match, or an empty list, gives
     * "", and month must not be null because equals is called on it.
     */
    public String getMonthIncome(List<EquityDetailEntityPgae.MonthBills> bills, String month) {
        for (EquityDetailEntityPgae.MonthBills b : bills) {
            if (month.equals(b.getMonth())) {
                return b.getTotalIncome();
            }
        }
        return "";
    }

    /**
     * With titles whose equity ids are "7" and "9", an id of "9" gives 1, while "8" gives the
     * default of 0.
     */
    public int indexOfEquity(String equityId, List<EquityDetailTitleEntity> titles) {
        if (titles == null || titles.isEmpty()) return 0;
        if (TextUtils.isEmpty(equityId)) return 0;
        int size = titles.size();
        for (int i = 0; i < size; i++) {
            if (equityId.equals(titles.get(i).getEquityId()))
                return i;
        }
        return 0;
    }

    /**
     * Same search as indexOfEquity but on getIntegralTypeId. With ids "a", "b", "c", an argument
     * of "c" gives 2, while "d", "" or a null list give 0.
     */
    public int indexOfIntegralType(String integralTypeId, List<EquityDetailTitleEntity> titles) {
        if (titles == null || titles.isEmpty()) return 0;

        if (TextUtils.isEmpty(integralTypeId)) return 0;
        int size = titles.size();
        for (int i = 0; i < size; i++) {
            if (integralTypeId.equals(titles.get(i).getIntegralTypeId()))
                return i;
        }
        return 0;
    }
}
