/*
 * Lists commission bills page by page and opens a bill's order list on tap. initData styles the
 * header, sets up refresh and the list, then reloadData shows loading and asks ProfitListPresenter
 * for the current page. loadData issues the same request for refresh and load-more. Results arrive
 * in showFailure, which reads the records from the ProfitListBean and passes them to setData.
 * showException keeps the shown rows, toasts the message and stops refreshing.
 */
package com.galbevex.thd.ui.partnercenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.ProfitListBean;
import com.galbevex.thd.ui.partnercenter.contract.ProfitContract;
import com.galbevex.thd.ui.partnercenter.presenter.ProfitListPresenter;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.DensityUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.MoneyTextView;
import com.galbevex.thd.wheel.recyclerview.divider.ItemDivider;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

/**
 * 合伙人提成流水
 */
public class ProfitListActivity extends BaseActivity implements ProfitContract.ProfitView {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;

    private BaseQuickAdapter<ProfitListBean.BillBean, BaseViewHolder> adapter;
    /**
     * Backing list handed to the adapter. showFailure replaces it with each page's records.
     */
    private List<ProfitListBean.BillBean> bills = new ArrayList<>();

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profit_list;
    }

    protected ProfitListPresenter newPresenter(){
        return new ProfitListPresenter();
    };

    @Override
    protected void initLoadParams(Object... objects) {
        // Ignores its arguments and passes true and the refresh layout id upward.
        super.initLoadParams(true, R.id.refreshlayout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(v -> onBackClick(v));

        setupRefresh(refreshlayout,recyclerview);
        // Creates the adapter, which must exist before reloadData so that results have somewhere
        // to go.
        onDelayedSuccess();

        reloadData();
    }

    @Override
    protected void initListeners() {

    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        showLoading();
        loadBills();
    }

    @Override
    protected void loadData(boolean loadMore) {
        loadBills();
    }

    /**
     * Sends the base class's page counter, so refresh and load-more differ only by that field.
     */
    private void loadBills() {
        ((ProfitListPresenter) presenter).loadBills(context,page);
    }

    protected void onDelayedSuccess() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        // The check keeps repeated setup from stacking dividers. The divider is a transparent 10dp
        // gap.
        if (recyclerview.getItemDecorationCount() == 0) {
            recyclerview.addItemDecoration(new ItemDivider(Color.parseColor("#00000000"), DensityUtils.dp2px(context, 10)));
        }
        recyclerview.setHasFixedSize(true);

        // Rows are built from profit_list_item, and each bill fills one row.
        adapter=new BaseQuickAdapter<ProfitListBean.BillBean, BaseViewHolder>(R.layout.profit_list_item,bills) {
            @Override
            protected void convert(BaseViewHolder helper, ProfitListBean.BillBean bean) {
                bindBill(helper, bean);
            }

            protected void bindBill(BaseViewHolder holder, ProfitListBean.BillBean bean) {
                holder.setText(R.id.tv_time,bean.billTime);
                holder.setText(R.id.tv_billNo,"账单号："+bean.billNo);
                ((MoneyTextView)holder.getView(R.id.mtv_money)).setText(AppHelper.formatMoney(bean.billAmount));
                // The detail link opens ProfitOrderListActivity with the bill number, going
                // through startIntentIfLogin.
                holder.setOnClickListener(R.id.tv_detail,v -> onDetailClick(bean,v));
            }

            private void onDetailClick(ProfitListBean.BillBean bean, View v) {
                Intent intent=new Intent(context,ProfitOrderListActivity.class);
                intent.putExtra("billNo",bean.billNo);
                AppHelper.startIntentIfLogin(context,intent);
            }
        };
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void onError2(ThdException exception) {

    }

    @Override
    public <T> void showFailure(T result, int errorCode) {
        // result must be a ProfitListBean, or the cast throws ClassCastException.
        bills=((ProfitListBean)result).records;
        setData(bills);
        // Chooses the list or the empty state from what the adapter holds after setData.
        showListOrEmpty(adapter.getData());
        AppHelper.resetRefresh(refreshlayout);
    }

    @Override
    public void showException(ThdException e, int errorCode) {
        // Reaches the override above, which re-sends true and the refresh layout id.
        initLoadParams(true);
        // Keeps any rows already shown, and falls back to the error state only when there are
        // none.
        showListOrError(adapter.getData());
        ToastUtils.showShortSafe(e.message);
        AppHelper.resetRefresh(refreshlayout);
    }

    @Override
    protected boolean useEventBus() {
        // Opts this screen into the base class's event bus handling.
        return true;
    }
}
