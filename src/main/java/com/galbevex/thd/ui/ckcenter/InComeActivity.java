/*
 * Shows a paged list of trade records grouped by month, titled and filtered by the "title" and
 * "type" string extras of the starting intent. initData builds the adapter and sends the first
 * request; refresh and load-more come back through loadData, and each path asks CkCenterPresenter
 * for a page through the same request builder. Results arrive in onDataLoaded with tag 6, where a
 * first page supplies the month groups and later pages only add records into the groups already
 * shown. Errors stop the refresh spinner, hand the current groups to showListOrError and toast the
 * server message.
 */
package com.galbevex.thd.ui.ckcenter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.TradeRecordPageBean;
import com.galbevex.thd.mvp.bean.WalletBean;
import com.galbevex.thd.ui.wallet.adapter.WalletMutiAdapter;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InComeActivity extends BaseActivity implements CkCenterContract.CkCenterView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;

    /**
     * Holds the month groups; whether its data list is empty decides if a response is treated as a
     * first page or as a further page.
     */
    private WalletMutiAdapter adapter;

    private List<WalletBean> walletList;

    private String type;

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income;
    }

    protected CkCenterPresenter newPresenter() {
        return new CkCenterPresenter();
    }

    @Override
    protected void initLoadParams(Object... params) {
        super.initLoadParams(true,R.id.refreshlayout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        customhead.setText(getIntent().getStringExtra("title"));
        setupRefresh(refreshlayout, recyclerView);
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // The "type" extra must hold a decimal integer string such as "2"; if it is missing or not
        // numeric, Integer.valueOf throws and the screen fails to start. The same extra is also
        // sent unparsed as the request's type.
        adapter = new WalletMutiAdapter(context, new ArrayList<>(), Integer.valueOf(getIntent().getStringExtra("type")));
        recyclerView.setAdapter(adapter);
        //获取钱包数据
        showLoading();
        onDelayedSuccess();
    }
    @Override
    protected void reloadData() {
        showLoading();
        onDelayedSuccess();
    }

    @Override
    protected void loadData(boolean isRefresh) {
        // On refresh the old groups are cleared first so the response is handled as a first page
        // in onDataLoaded; without the clear, refreshed records would be appended into the
        // existing groups again.
        if (isRefresh) {
            if (adapter != null)
                adapter.getData().clear();
        }
        onDelayedSuccess();
    }

    /**
     * 网络请求
     */
    private void onDelayedSuccess() {
        // The page index comes from page, the size from AppHelper.pageSize, and type is sent as
        // the raw string extra.
        Map<String, Object> map = new HashMap<>();
        map.put("appUserId", UserUtils.getUserId());
        map.put("current", page);
        map.put("size", AppHelper.pageSize);
        map.put("type", getIntent().getStringExtra("type"));
        ((CkCenterPresenter) presenter).loadTradeRecords(context, map);
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected void initListeners() {
        //title
        customhead.setLeftClickListener(v -> onBackClick(v));

    }


    @Override
    public <T> void onDataLoaded(T data, int tag) {
        // Only tag 6 is handled; any other tag leaves the list and the refresh state untouched.
        if (tag == 6) {
            TradeRecordPageBean tradeRecordPageBean = (TradeRecordPageBean) data;
            if (tradeRecordPageBean != null){
                // With groups already on screen, the response is a further page: each shown month
                // collects the page's records whose month equals its own and appends them. For
                // example, a page with two records of month A and one of month B adds two records
                // to A's group and one to B's.
                if (adapter.getData().size() > 0) {
                    for (TradeRecordPageBean.MonthBillsBean monthBillsBean : adapter.getData()) {
                        if (tradeRecordPageBean.page != null) {
                            if (!ValidationUtils.isEmpty((Object) tradeRecordPageBean.page.records)) {
                                List<TradeRecordPageBean.PageBean.RecordsBean> recordsBeans = new ArrayList<>();
                                for (TradeRecordPageBean.PageBean.RecordsBean recordsBean : tradeRecordPageBean.page.records) {
                                    if (monthBillsBean.month.equals(recordsBean.month)) {
                                        recordsBeans.add(recordsBean);
                                    }
                                }
                                monthBillsBean.records.addAll(recordsBeans);
                            } else {
                                // An empty or missing records list on the page means nothing more
                                // to load, so load-more is turned off.
                                refreshlayout.setEnableLoadMore(false);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // On a first page the response's month list becomes the groups, each given a
                    // fresh list of the page's records that match its month, and is then passed to
                    // setData.
                    if (tradeRecordPageBean.monthBills != null) {
                        for (TradeRecordPageBean.MonthBillsBean monthBillsBean : tradeRecordPageBean.monthBills) {
                            if (tradeRecordPageBean.page != null) {
                                if (!ValidationUtils.isEmpty((Object) tradeRecordPageBean.page.records)) {
                                    List<TradeRecordPageBean.PageBean.RecordsBean> recordsBeans = new ArrayList<>();
                                    for (TradeRecordPageBean.PageBean.RecordsBean recordsBean : tradeRecordPageBean.page.records) {
                                        if (monthBillsBean.month.equals(recordsBean.month)) {
                                            recordsBeans.add(recordsBean);
                                        }
                                    }
                                    // Assigned rather than appended because these groups come
                                    // straight from the response and hold no earlier records.
                                    monthBillsBean.records = recordsBeans;
                                } else {
                                    refreshlayout.setEnableLoadMore(false);
                                }
                            }
                        }
                        setData(tradeRecordPageBean.monthBills);
                    }
                }
            }
            // Runs even when the response is null, so the list or empty state is still chosen and
            // the refresh or load-more spinner is still stopped.
            showListOrEmpty(adapter.getData());
            AppHelper.resetRefresh(refreshlayout);
        }
    }


    @Override
    public void onError(ThdException thdException, int tag) {
        // The spinner is stopped before anything else so a failed refresh or load-more does not
        // leave it running.
        AppHelper.resetRefresh(refreshlayout);
        showListOrError(adapter.getData());
        ToastUtils.showShortSafe(thdException.message);
    }

    @Override
    public void onError2(ThdException thdException) {

    }
}
