/*
 * Shows a paged, month-grouped list of trade records for one record type taken from the launching
 * intent; the type also picks the header title and is passed to the adapter. initViews builds the
 * list and requests the first page. Pull-to-refresh clears the adapter and then requests again,
 * and reloadData shows loading and requests without clearing. Requests go through
 * WalletPresenter.loadTradeRecords, which answers on the WalletContract.View2 callbacks:
 * showTradeRecords merges a page into the month groups, and onError2 shows a toast. Both callbacks
 * end by resetting the refresh layout.
 */
package com.galbevex.thd.ui.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.TradeRecordPageBean;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.ui.wallet.adapter.WalletMutiAdapter;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.loadsir.EmptyDetailCallback;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EarningsDetailActivity extends BaseActivity implements WalletContract.View2 {


    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private String month, time, status;
    private int type;  //1 余额  2 积分  3 提现
    private WalletMutiAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_earningsdetail;
    }

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    protected WalletPresenter newPresenter() {
        return new WalletPresenter();
    }

    @Override
    protected void initLoadParams(Object... params) {
        // Ignores the given params and always hands true and the refresh layout's id to the base
        // class.
        super.initLoadParams(true, R.id.refreshlayout);
    }

    @Override
    protected void initListeners() {
        customhead.setLeftClickListener(this::onBackClick);

    }

    @Override
    protected void initViews() {
        StatusBarUtils.initStatusBar(this);
        // A missing Type extra defaults to 3. A value outside 1 to 3 leaves the header title unset
        // but is still sent to the server and the adapter.
        type = getIntent().getIntExtra("Type", 3);
        if (type == 1) {
            customhead.setText("余额明细");
        } else if (type == 2) {
            customhead.setText("积分明细");
        } else if (type == 3) {
            customhead.setText("提现记录");
        }
        super.setupRefresh(refreshlayout, recyclerView);
        adapter = new WalletMutiAdapter(context, new ArrayList<>(), type);
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // Requests the first page as soon as the views are ready, without waiting for a refresh
        // gesture.
        showLoading();
        onDelayedSuccess();
    }

    @Override
    protected void reloadData() {
        showLoading();
        onDelayedSuccess();
    }

    @Override
    protected void loadData(boolean isPullRefresh) {
        // Clearing before the request puts showTradeRecords into its first-page branch, which
        // rebuilds the groups from monthBills instead of appending.
        if (isPullRefresh && adapter != null) {
            adapter.getData().clear();
        }
        onDelayedSuccess();
    }

    private void onDelayedSuccess() {
        // Builds the query from the user id, the base class's current page, the shared page size
        // and the record type. The presenter cast needs presenter to be the WalletPresenter that
        // createPresenter supplies.
        Map<String, Object> params = new HashMap<>();
        params.put("appUserId", UserUtils.getUserId());
        params.put("current", page);
        params.put("size", AppHelper.pageSize);
        params.put("type", type);
        ((WalletPresenter) presenter).loadTradeRecords(context, params);
    }


    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void showUser(UserBean userBean) {

    }

    @Override
    public <T> void showIntegral(T data, int type) {

    }

    @Override
    public void showTradeRecords(TradeRecordPageBean tradeRecordPageBean) {
        // When the adapter is empty, the response's monthBills become the list. Otherwise only the
        // page's records are appended to the month groups already shown. Records are matched to a
        // group by equal month strings: for example, groups A and B with records in months A, A
        // and B give A two records and B one.
        if (tradeRecordPageBean != null) {
            if (adapter.getData().size() > 0) {
                for (TradeRecordPageBean.MonthBillsBean bean : adapter.getData()) {
                    if (tradeRecordPageBean.page != null) {
                        if (!ValidationUtils.isEmpty(tradeRecordPageBean.page.records)) {
                            List<TradeRecordPageBean.PageBean.RecordsBean> list = new ArrayList<>();
                            for (TradeRecordPageBean.PageBean.RecordsBean que : tradeRecordPageBean.page.records) {
                                if (bean.month.equals(que.month)) {
                                    list.add(que);
                                }
                            }
                            bean.records.addAll(list);
                        } else {
                            // An empty page during an append means there is nothing more to fetch,
                            // so load-more is turned off; this runs once for each existing group.
                            refreshlayout.setEnableLoadMore(false);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                if (tradeRecordPageBean.monthBills != null) {
                    for (TradeRecordPageBean.MonthBillsBean bean : tradeRecordPageBean.monthBills) {
                        if (tradeRecordPageBean.page != null) {
                            if (!ValidationUtils.isEmpty(tradeRecordPageBean.page.records)) {
                                List<TradeRecordPageBean.PageBean.RecordsBean> list = new ArrayList<>();
                                for (TradeRecordPageBean.PageBean.RecordsBean que : tradeRecordPageBean.page.records) {
                                    if (bean.month.equals(que.month)) {
                                        list.add(que);
                                    }
                                }
                                bean.records = list;
                            }
                        }
                    }

                    setData(tradeRecordPageBean.monthBills);
                }
            }
        }
        // Runs even for a null response, so the empty-state view appears whenever the adapter
        // still has no groups.
        showListOrCallback(adapter.getData(), EmptyDetailCallback.class);
        AppHelper.resetRefresh(refreshlayout);
    }

    @Override
    public void onError2(ThdException e) {
        ToastUtils.showShortSafe(e.message);
        showListOrError(adapter.getData());
        AppHelper.resetRefresh(refreshlayout);

    }
}
