/*
 * Loads equity detail pages and the list of equity titles for the view, and offers two lookups
 * over the loaded data. Both loaders subscribe on the RxJava IO scheduler, then apply the shared
 * scheduler transformer. They deliver data to showEquityDetail or showTitles and route each
 * ThdException to onError2. getMonthIncome picks one month's total out of the detail page's month
 * bills, and indexOfEquity finds which title tab matches an equity id, so titles are loaded before
 * an index is looked up.
 */
package com.galbevex.thd.ui.partnercenter.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.EquityDetailEntityPgae;
import com.galbevex.thd.mvp.bean.EquityDetailTitleEntity;
import com.galbevex.thd.ui.partnercenter.contract.EquityDetailContract;
import com.galbevex.thd.ui.partnercenter.remote.EquityDetailRepository;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.List;

public class EquityDetailPresenter extends BasePresenter<EquityDetailContract.EquityDetailView> {

    private EquityDetailContract.EquityDetailModel model = new EquityDetailRepository();

    /**
     * The month and search type are forwarded unchanged together with the equity id. The whole
     * page entity, not just its records, is passed to the view.
     */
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
     * Returns the total of the first bill whose month equals the given string exactly; for example
     * "2" does not match "02". With no match, or an empty list, the result is "". month must not
     * be null, since equals is called on it.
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
     * Returns the position of the first title with an equal equity id. A null or empty list, an
     * empty id, or no match all give 0, so the first tab is selected by default. A caller cannot
     * tell a match at position 0 from a miss.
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

}
