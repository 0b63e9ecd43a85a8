/*
 * Lists coupon package purchase records in a pull-to-refresh list. initData sets up the header,
 * the refresh layout and the list adapter, then reloadData shows loading and asks VipPresenter for
 * the current page. Refresh goes through loadData to the same request. The presenter answers
 * through onSuccess, which passes the records to the base class's setData and switches between the
 * list and the empty view, or through onError, which shows the error state and a toast. page,
 * setData and the view-state helpers come from BaseActivity.
 */
package com.galbevex.thd.ui.vipcenter.giftequitycoupon;

import android.annotation.SuppressLint;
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
import com.galbevex.thd.mvp.bean.PackageRecordListBean;
import com.galbevex.thd.ui.vipcenter.VipClubContract;
import com.galbevex.thd.ui.vipcenter.VipPresenter;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.DateUtils;
import com.galbevex.thd.utils.DensityUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.recyclerview.divider.ItemDivider;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买记录
 */
public class BuyRecordActivity extends BaseActivity implements VipClubContract.VipClubView {

    /**
     * Backs the adapter at first; onSuccess later reassigns this field to each response's list.
     */
    private List<PackageRecordListBean.PackageRecordBean> records = new ArrayList<>();
    private BaseQuickAdapter<PackageRecordListBean.PackageRecordBean, BaseViewHolder> adapter;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_record;
    }

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    protected VipPresenter newPresenter() {
        return new VipPresenter();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initLoadParams(Object... params) {
        // Ignores the params it receives and passes true and the refresh layout id to the base
        // loading setup.
        super.initLoadParams(true, R.id.refreshlayout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.initStatusBar(this);
        customhead.setText("");
        customhead.setLeftClickListener(this::onBackClick);
        setupRefresh(refreshlayout, recyclerview);
        // The adapter must exist before the first response arrives, because onSuccess and onError
        // both read adapter.getData().
        onDelayedSuccess();
        reloadData();
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        showLoading();
        loadRecords();
    }

    @Override
    protected void loadData(boolean isRefresh) {
        // isRefresh is ignored; which page is loaded depends only on the inherited page value.
        loadRecords();
    }

    private void loadRecords() {
        ((VipPresenter) presenter).loadPackageRecords(context, page);
    }

    protected void onDelayedSuccess() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(manager);
        // Guards against adding a second divider if this setup runs again.
        if (recyclerview.getItemDecorationCount() == 0) {
            ItemDivider divider = new ItemDivider(Color.parseColor("#EEEEEE"), DensityUtils
                    .dp2px(context, 1f));
            recyclerview.addItemDecoration(divider);
        }
        recyclerview.setHasFixedSize(true);
        adapter = new BaseQuickAdapter<PackageRecordListBean.PackageRecordBean, BaseViewHolder>(R.layout
                .buy_record_item, records) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void convert(BaseViewHolder baseViewHolder, PackageRecordListBean.PackageRecordBean item) {
                // The title joins the order name and the coupon count with an opening parenthesis
                // between them.
                baseViewHolder.setText(R.id.tv_title, item.couponOrderName + "(" + item.couponNum + "");
                // The pay time is reformatted to a year-month-day date.
                baseViewHolder.setText(R.id.tv_date, "" + DateUtils.reformatDate(item.payTime, "yyyy-MM-dd"));
                baseViewHolder.setText(R.id.tv_price, "" + AppHelper.formatMoney(item.orderAmount));
            }
        };
        recyclerview.setAdapter(adapter);
    }

    @Override
    public <T> void onSuccess(T t, int type) {
        // Every success is cast to PackageRecordListBean, and type is ignored, since this screen
        // makes only one kind of request.
        PackageRecordListBean recordBean = (PackageRecordListBean) t;
        records = recordBean.records;
        setData(records);
        // Shows the empty view or the list depending on what the adapter holds after setData.
        showListOrEmpty(adapter.getData());
        // Resets the refresh layout after each successful response.
        AppHelper.resetRefresh(refreshlayout);
    }

    @Override
    public void onError(ThdException e, int type) {
        // setData(true) is called on failure, before the view switches to error or list depending
        // on the adapter's current data.
        setData(true);
        showListOrError(adapter.getData());
        ToastUtils.showShortSafe(e.message);
    }

    @Override
    public void onError2(ThdException e) {

    }
}
