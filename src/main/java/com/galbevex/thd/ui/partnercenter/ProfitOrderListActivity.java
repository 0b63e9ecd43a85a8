/*
 * Shows the profit order records of one bill as a scrolling list, with pull-to-refresh set up
 * through the base activity. initData styles the status bar, wires the back button, hands the
 * refresh layout and list to the base, builds the adapter in onDelayedSuccess and then calls
 * reloadData. reloadData shows the loading state and asks ProfitListPresenter for the orders of
 * the "billNo" intent extra at the base's current page. The presenter reports back through
 * showFailure with a loaded ProfitOrderListBean, or through showException on error, and both end
 * by resetting the refresh layout. loadData sends the same request again.
 */
package com.galbevex.thd.ui.partnercenter;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.ProfitOrderListBean;
import com.galbevex.thd.ui.partnercenter.contract.ProfitContract;
import com.galbevex.thd.ui.partnercenter.presenter.ProfitListPresenter;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.DensityUtils;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.PriceFormatUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.recyclerview.divider.ItemDivider;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class ProfitOrderListActivity extends BaseActivity implements ProfitContract.ProfitView {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    /**
     * Backing list given to the adapter when it is built; showFailure replaces this field with the
     * loaded records and passes the new list to setData.
     */
    private List<ProfitOrderListBean.RecordsBean> recordList = new ArrayList<>();
    /**
     * Created in onDelayedSuccess; showException and showFailure both read its data, so they rely
     * on initData having run first.
     */
    private BaseQuickAdapter<ProfitOrderListBean.RecordsBean, BaseViewHolder> adapter;


    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initLoadParams(Object... params) {
        // Ignores params. The base always gets true and the refresh layout id, including from the
        // initLoadParams(true) call in showException.
        super.initLoadParams(true, R.id.refreshlayout);
    }

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Declared to return ProfitListPresenter, so subclasses that override it keep the type that
     * loadProfitOrders casts the presenter to.
     */
    protected ProfitListPresenter newPresenter() {
        return new ProfitListPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.applyStatusBarStyle(this);
        customhead.setLeftClickListener(this::onBackClick);
        super.setupRefresh(refreshlayout, recyclerview);
        // The adapter has to exist before reloadData sends a request whose callbacks call
        // adapter.getData().
        onDelayedSuccess();
        reloadData();
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profit_oder_list;
    }

    @Override
    public void showException(ThdException ex, int requestCode) {
        initLoadParams(true);
        // Nothing here clears the adapter, so rows from an earlier successful load are passed on
        // unchanged.
        showListOrError(adapter.getData());
        ToastUtils.showShort(ex.message);
        AppHelper.resetRefresh(refreshlayout);
    }

    @Override
    public <T> void showFailure(T result, int requestCode) {
        // The result is cast to ProfitOrderListBean, and any other type throws ClassCastException;
        // its records become the new backing list.
        recordList = ((ProfitOrderListBean) result).records;
        setData(recordList);
        // The adapter's rows after setData go to the base's list-or-empty display.
        showListOrEmpty(adapter.getData());
        AppHelper.resetRefresh(refreshlayout);
    }

    @Override
    public void onError2(ThdException e) {

    }

    @Override
    protected void reloadData() {
        // The base reload runs first, then the loading state is shown before the request goes out.
        super.reloadData();
        showLoading();
        loadProfitOrders();
    }

    @Override
    protected void loadData(boolean refresh) {
        // The refresh flag is not used: every call requests whatever page the base currently holds
        // in page.
        loadProfitOrders();
    }

    private void loadProfitOrders() {
        ((ProfitListPresenter) presenter).loadOrders(context, getIntent().getStringExtra("billNo"),page);
    }

    protected void onDelayedSuccess() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        // Guarded so that running this again does not stack a second divider on the list.
        if (recyclerview.getItemDecorationCount() == 0) {
            // #00000000 is fully transparent, so the divider only adds a 10dp gap between rows.
            recyclerview.addItemDecoration(new ItemDivider(Color.parseColor("#00000000"), DensityUtils.dp2px(context, 10.0F)));
        }
        // Tells RecyclerView that its own size does not depend on adapter contents, so item
        // changes need not relayout the list itself.
        recyclerview.setHasFixedSize(true);
        adapter = new BaseQuickAdapter<ProfitOrderListBean.RecordsBean, BaseViewHolder>(R.layout.activity_profit_oder_list_item, recordList) {
            @Override
            protected void convert(BaseViewHolder helper, ProfitOrderListBean.RecordsBean item) {
                convertRecord(helper, item);
            }

            // Fills one row. For example, name "A" and phone "B" give "A(B)", and goodsNum 3 gives
            // "共3件商品". The value goes through String.valueOf and PriceFormatUtils.formatPrice and
            // is prefixed with ¥.
            protected void convertRecord(BaseViewHolder helper, ProfitOrderListBean.RecordsBean item) {
                helper.setText(R.id.tv_order,item.orderNo);
                helper.setText(R.id.tv_create_time,"创建日："+item.createTime);
                helper.setText(R.id.tv_create_personal,item.name+"("+item.phone+")");
                helper.setText(R.id.tv_all,"共"+item.goodsNum+"件商品");
                // image_equity_card is the placeholder shown while goodsImg loads.
                GlideUtils.loadWithPlaceholder((RoundedImageView) helper.getView(R.id.iv_pic), item.goodsImg, R.drawable.image_equity_card);
                helper.setText(R.id.tv_all_profit,"¥"+ PriceFormatUtils.formatPrice(String.valueOf(item.value)));
            }
        };
        recyclerview.setAdapter(adapter);
    }
}
