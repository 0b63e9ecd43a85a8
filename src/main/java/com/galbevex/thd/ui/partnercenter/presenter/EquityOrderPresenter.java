/*
 * Loads a page of equity orders and, before the view sees them, appends a summary profit row to
 * each order's profit details. loadOrders forwards equity id, month and search type to the
 * repository. It then passes the response through fillProfitDetails, which changes the records in
 * place, and hands only the record list to showOrders. Failures go to onError2.
 */
package com.galbevex.thd.ui.partnercenter.presenter;

import android.content.Context;

import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.EquityOrdereEntity;
import com.galbevex.thd.mvp.bean.ProfitOverEntity;
import com.galbevex.thd.ui.partnercenter.contract.EquityOrderContract;
import com.galbevex.thd.ui.partnercenter.remote.EquityOrderRepository;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

public class EquityOrderPresenter extends BasePresenter<EquityOrderContract.EquityOrderView> {

    private EquityOrderRepository model = new EquityOrderRepository();

    public void loadOrders(Context context, String equityId, String month, String searchType) {
        model.loadOrders(equityId, month, searchType)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<EquityOrdereEntity>>(this, context) {
                    @Override
                    protected void handleResult(BaseBean<EquityOrdereEntity> t) {
                        BaseBean<EquityOrdereEntity> filteredBean = fillProfitDetails(t);
                        getView().showOrders(filteredBean.data.getRecords());
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError2(e);
                    }
                });
    }

    /**
     * Changes the given bean's records and returns the same bean, so the caller's list is the one
     * that gets the extra rows. An empty record list returns at once.
     */
    private BaseBean<EquityOrdereEntity> fillProfitDetails(BaseBean<EquityOrdereEntity> bean) {
        if (ValidationUtils.isEmpty(bean.data.getRecords())){
            return bean;
        }
        int size = bean.data.getRecords().size();
        EquityOrdereEntity entity;
        ProfitOverEntity item;
        for (int i = 0; i < size; i++) {
            entity = bean.data.getRecords().get(i);
            // A fresh row is built for each order. For a state other than "1", "2" or "3" the row
            // is still built but gets neither label nor value.
            item = new ProfitOverEntity();
            switch (entity.getState()) {
                case "1":
                case "2":
                    item.setProfitContent("预计总收益:");
                    // The total profit string is parsed with Double.valueOf before formatting, so
                    // it must be numeric, for example "12.5". The text shown depends on
                    // AppHelper.formatMoney.
                    item.setValue(AppHelper.formatMoney(Double.valueOf(entity.getTotalProfit())));
                    break;
                case "3":
                    item.setValue(AppHelper.formatMoney(Double.valueOf(entity.getTotalProfit())));
                    item.setProfitContent("结算收益:");
                    break;
            }
            // The summary row is added only to a details list that already has entries, so orders
            // without profit details show no summary.
            if (!ValidationUtils.isEmpty(entity.getProfitDetails())){
                entity.getProfitDetails().add(item);
            }
        }
        return bean;
    }
}
