/*
 * Loads three kinds of equity data for the partner equity page and finds the current user's
 * identity among the loaded equities. Each loader applies the shared scheduler transformer and
 * hands its list to the view's showFailure with a fixed tag. Its ThdException goes to
 * showException with the same tag, so the view must switch on the tag to know which list it got.
 * indexOfIdentity reads the logged-in user from UserUtils, so it needs a user to be present.
 */
package com.galbevex.thd.ui.partnercenter.presenter;

import android.content.Context;

import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.EquityDetailBean;
import com.galbevex.thd.mvp.bean.PartnerEquityBean;
import com.galbevex.thd.ui.partnercenter.contract.PartnerEquityContract;
import com.galbevex.thd.ui.partnercenter.remote.PartnerEquityRepository;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.List;

/**
 * Presenter for the partner equity page. The three loaders share showFailure and showException and
 * are told apart by a tag: 1 for equities, 2 for equity beans, 3 for equity details.
 */
public class PartnerEquityPresenter extends BasePresenter<PartnerEquityContract.PartnerEquityView> {

    private PartnerEquityRepository model = new PartnerEquityRepository();

    public void loadPartnerEquity(Context context, String goodsId) {
        // The goods id is sent as the single element of an Object array, the form this repository
        // method takes.
        model.loadPartnerEquities(new Object[]{goodsId})
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<List<PartnerEquityBean>>>(this, context) {
                    @Override
                    protected void handleResult(BaseBean<List<PartnerEquityBean>> res) {
                        getView().showFailure(res.data, 1);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().showException(e, 1);
                    }
                });
    }

    public void loadEquityBeans(Context context, String roleType) {
        model.loadEquityBeans(roleType)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<List<PartnerEquityBean.EquityBean>>>(this, context, true) {
                    @Override
                    protected void handleResult(BaseBean<List<PartnerEquityBean.EquityBean>> res) {
                        getView().showFailure(res.data, 2);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().showException(e, 2);
                    }
                });
    }

    public void loadEquityDetails(Context context, int equityId) {
        // The numeric id is turned into text by concatenation, so 42 is sent as "42".
        model.loadEquityDetails("" + equityId)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<List<EquityDetailBean>>>(this, context) {
                    @Override
                    protected void handleResult(BaseBean<List<EquityDetailBean>> res) {
                        getView().showFailure(res.data, 3);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().showException(e, 3);
                    }
                });
    }

    /**
     * Compares each bean's identity type name with the current user's identify value and returns
     * the first match. No match gives 0, the same as a match at the first position. beans must not
     * be null, because its size is read first.
     */
    public int indexOfIdentity(List<PartnerEquityBean> beans) {
        int size = beans.size();
        for (int i = 0; i < size; i++) {
            if (beans.get(i).identityTypeName.equals(UserUtils.getUser().userIdentify)) {
                return i;
            }
        }
        return 0;
    }
}
