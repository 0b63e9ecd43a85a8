/*
 * Shows the goods of one discount activity: a header banner with the activity image and the title
 * text from the response, followed by a refreshable list of items with price, discount badges and
 * a buy button. initData reads the activity id from the intent, builds the adapter and header, and
 * then reloadData sends the first request. Later refreshes and pages go through loadData, which
 * sends the same request with the current page. showData and showError receive the presenter's
 * answers and fill or reset the list.
 */
package com.galbevex.thd.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.bean.ActivityBean;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.ui.shop.ShopContract;
import com.galbevex.thd.ui.shop.ShopDetailActivity;
import com.galbevex.thd.ui.shop.ShopPresenter;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.MoneyTextView;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

/**
 * ActivityListActivity 活动列表
 */
public class ActivityListActivity extends BaseActivity<ShopPresenter> implements ShopContract.ShopView {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    private ImageView headerImage;
    private BaseQuickAdapter<HomeBean.ShopInfoBean, BaseViewHolder> adapter;
    private TextView headerText;
    private List<HomeBean.ShopInfoBean> shopList = new ArrayList<>();
    /**
     * Raw intent extra. A null value is sent as activity id 0, and a non-numeric string makes
     * Integer.valueOf throw.
     */
    private String discountActivityId;
    private String activityName;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_activity_list;
    }

    @Override
    protected ShopPresenter createPresenter() {
        return newPresenter();
    }

    protected ShopPresenter newPresenter() {
        return new ShopPresenter();
    }

    @Override
    protected void initLoadParams(Object... params) {
        super.initLoadParams(true, R.id.refreshlayout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.initStatusBar(this);
        discountActivityId = getIntent().getStringExtra("discountActivityId");
        setupRefresh(refreshLayout, recyclerview);

        // The adapter and header must exist before reloadData, because the response handlers write
        // into headerImage and the adapter.
        onDelayedSuccess();

        reloadData();
    }

    private void onDelayedSuccess() {
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseQuickAdapter<HomeBean.ShopInfoBean, BaseViewHolder>(R.layout.item_activity_list, shopList) {
            @Override
            protected void convert(BaseViewHolder helper, HomeBean.ShopInfoBean item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, HomeBean.ShopInfoBean item) {
                // The sold-out label shows only when remaining stock is exactly the string "0";
                // null or any other text hides it.
                helper.setVisible(R.id.tv_sellOut, "0".equals(item.remainRepertory));

                GlideUtils.loadWithPlaceholder(((ImageView) helper.getView(R.id.shoplist_img)), item.cover, R.drawable.img_default);

                // In this adapter, setGone(id, true) shows the view and false hides it, so the
                // subhead shows only when it is non-empty.
                helper.setGone(R.id.tv_subhead, !ValidationUtils.isEmpty((Object) item.subhead));
                helper.setText(R.id.tv_subhead, item.subhead);
                MoneyTextView moneyTextView = (MoneyTextView) helper.getView(R.id.shoplist_money);
                moneyTextView.setText(AppHelper.formatMoney(item.price));

                //自营
                if ("1".equals(item.flagOwnShop)) {
                    helper.setGone(R.id.ownShop, true);
                    helper.setText(R.id.shoplist_title, AppHelper.leadingMarginText((Context) context, item.spuName));
                } else {
                    helper.setGone(R.id.ownShop, false);
                    helper.setText(R.id.shoplist_title, item.spuName);

                }
                //用户折扣字段
                if (item.isUseUserDiscount == 1) {
                    // A discountComputeType of 2 labels the price 指导价 and any other value labels
                    // it 折扣价. The whole block is hidden unless isUseUserDiscount is exactly 1.
                    helper.setText(R.id.discountComputeType, item.discountComputeType == 2 ? "指导价" : "折扣价");
                    helper.setGone(R.id.userDiscount, true);
                    helper.setText(R.id.userDiscountStr, item.userDiscountStr);
                } else {
                    helper.setGone(R.id.userDiscount, false);
                }


                // At most one of gift, dis and sub is shown, for discountType "2", "1" and "0"
                // respectively. A missing info object or any other type hides all three.
                if (ValidationUtils.isEmpty(item.discountDetailInfoVO)) {
                    helper.setGone(R.id.gift, false);
                    helper.setGone(R.id.dis, false);
                    helper.setGone(R.id.sub, false);
                } else {
                    helper.setGone(R.id.gift, "2".equals(item.discountDetailInfoVO.discountType));
                    helper.setGone(R.id.dis, "1".equals(item.discountDetailInfoVO.discountType));
                    helper.setGone(R.id.sub, "0".equals(item.discountDetailInfoVO.discountType));
                }
                helper.setOnClickListener(R.id.tv_buy, v -> {
                    openShopDetail(item, v);
                });
            }


            private void openShopDetail(HomeBean.ShopInfoBean item, View v) {
                Intent intent = new Intent(context, ShopDetailActivity.class);
                // spuId is sent as a string extra, so a numeric id of 15 arrives as "15".
                intent.putExtra("spuId", item.spuId + "");
                startActivity(intent);
            }
        };
        adapter.addHeaderView(createHeaderView());
        recyclerview.setAdapter(adapter);

    }

    private View createHeaderView() {
        // Inflated with no parent. The two views are kept in fields so showData can fill them once
        // the response arrives.
        View header = LayoutInflater.from(context).inflate(R.layout.layout_activitybanner, null);
        headerImage = header.findViewById(R.id.img);
        headerText = header.findViewById(R.id.tv_activity_text);
        return header;
    }

    @Override
    protected void reloadData() {
        showLoading();
        requestActivityData();
    }

    private void requestActivityData() {
        // The leading false and null arguments are the same on every call; only page changes
        // between the first load and later pages.
        presenter.loadActivity(false, context, page, null, discountActivityId == null ? 0 : Integer.valueOf(discountActivityId));
    }


    @Override
    protected void loadData(boolean isOnRefresh) {
        requestActivityData();
    }

    @Override
    protected void initListeners() {
        customhead.setLeftClickListener(this::onBackClick);
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    public void onError2(ThdException e) {

    }

    @Override
    public <T> void showData(T result, int whichRequest) {
        ActivityBean activityBean = (ActivityBean) result;
        // An empty response, or a missing section, leaves that part of the screen unchanged. The
        // list is replaced only when goodsPageVO is present, so the empty view is not shown
        // otherwise.
        if (!ValidationUtils.isEmpty(activityBean)) {
            if (!ValidationUtils.isEmpty(activityBean.activityVO)) {
                GlideUtils.loadWithPlaceholder(headerImage, activityBean.activityVO.activityImg, R.drawable.img_default);
                customhead.setText(activityBean.activityVO.activityName);
            }
            if (!ValidationUtils.isEmpty(activityBean.goodsPageVO)) {
                shopList = activityBean.goodsPageVO.records;
                setData(shopList);
                showListOrEmpty(adapter.getData());
            }
        }
        // The refresh indicator is reset even when nothing was shown.
        AppHelper.resetRefresh(refreshLayout);
    }

    @Override
    public void showError(ThdException e, int whichRequest) {
        // Every request code is treated the same on error: setData, then the list or the error
        // state, then a toast.
        setData(true);
        showListOrError(adapter.getData());
        ToastUtils.showShortSafe(e.message);
    }
}
