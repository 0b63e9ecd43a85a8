/*
 * Renders one tab of the income and expense screen: month-grouped trade records for the detail
 * type, optional points type and operation filter given to newInstance. initData reads these
 * arguments back and sets up the list. lazyLoad, onRetry and loadData all end in loadBills. The
 * presenter answers through showTradeRecords, which merges each page into the month groups, or
 * through onError2. Both callbacks finish the refresh gesture.
 */
package com.galbevex.thd.ui.wallet;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseFragment;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.TradeRecordPageBean;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.ui.wallet.adapter.WalletMutiAdapter;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.loadsir.EmptyDetailCallback;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InComeFragment extends BaseFragment implements WalletContract.View2 {


    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;


    private WalletMutiAdapter adapter;
    private int operation;
    private int detailType;

    private String integralId, month, time, type;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_income;
    }

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void configure(Object... args) {
        // Ignores args and always passes true to the base configuration.
        super.configure(true);
    }

    protected WalletPresenter newPresenter() {
        return new WalletPresenter();
    }

    /**
     * operation is stored both in the field and in the arguments. initData overwrites the field
     * from the arguments, so only the bundle copy survives when the fragment is recreated.
     */
    public static InComeFragment newInstance(int operation, int detailType, String integralId) {
        InComeFragment fragment = new InComeFragment();
        fragment.operation = operation;
        Bundle bundle = new Bundle();
        bundle.putInt("index", operation);
        bundle.putInt("detailType", detailType);
        bundle.putString("integralId", integralId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The arguments win over the field that newInstance set. detailType falls back to 1,
            // like in the hosting activity, while a missing index reads as 0, which means no
            // operation filter.
            operation = getArguments().getInt("index");
            detailType = getArguments().getInt("detailType", 1);
            integralId = getArguments().getString("integralId");
        }

        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        setupRefresh(refreshlayout, recyclerView);
        // detailType is passed to the adapter as well as sent in the query.
        adapter = new WalletMutiAdapter(context, new ArrayList<>(), detailType);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void lazyLoad() {
        showLoading();
        loadBills();
    }

    @Override
    protected void onRetry() {
        showLoading();
        loadBills();
    }

    @Override
    protected void loadData(boolean isPullRefresh) {
        // Clearing makes the next showTradeRecords treat the response as a first page and rebuild
        // the groups instead of appending.
        if (isPullRefresh && adapter != null) {
            adapter.getData().clear();
        }
        loadBills();
    }

    private void loadBills() {
        // The query uses the base class's pageIndex and pageSize. integralTypeId is sent only for
        // detailType 2, and operation only when it is nonzero. For example, the expense tab with
        // detailType 2 sends type 2, integralTypeId and operation -1, while the all tab with
        // detailType 1 sends neither operation nor integralTypeId.
        Map<String, Object> params = new HashMap<>();
        params.put("appUserId", UserUtils.getUserId());
        params.put("current", pageIndex);
        params.put("size", pageSize);
        params.put("type", detailType);
        if (detailType == 2) {
            params.put("integralTypeId", integralId);
        }
        if (operation != 0) {
            params.put("operation", operation);
        }
        ((WalletPresenter) presenter).loadTradeRecords(context, params);
    }


    @Override
    public void showUser(UserBean userBean) {

    }

    @Override
    public <T> void showIntegral(T data, int type) {

    }

    @Override
    public void showTradeRecords(TradeRecordPageBean tradeRecordPageBean) {
        // Uses the same merge as EarningsDetailActivity.showTradeRecords. An empty adapter takes
        // monthBills after each month group receives its records from the page. Otherwise the
        // page's records are appended to existing groups by equal month, and an empty page turns
        // off load-more.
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

                    // handleData receives the groups only in the first-page branch; appends update
                    // the adapter's list in place and then only notify it.
                    handleData(tradeRecordPageBean.monthBills);
                }
            }
        }
        showListOrCallback(adapter.getData(), EmptyDetailCallback.class);
        finishRefresh();
    }

    @Override
    public void onError2(ThdException e) {
        // Passes the current list to showListOrError before showing the message and ending the
        // refresh.
        showListOrError(adapter.getData());
        ToastUtils.showShortSafe(e.message);
        finishRefresh();
    }

    private void finishRefresh() {
        // The null check covers a response that arrives after unbind has cleared the view fields.
        if (refreshlayout != null) {
            refreshlayout.finishRefresh(0);
            refreshlayout.finishLoadMore();
        }
    }

}
