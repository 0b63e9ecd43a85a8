/*
 * Lists the user's collected goods and lets them open, browse or uncollect each one. initData
 * reads type from the arguments and builds a BaseQuickAdapter whose rows choose the price display
 * and badges by goodsType; initViews then wires tap and long-press. Loading goes through
 * CollectPresenter.loadShops only when type is 1, and results return in onSuccess by methodId: 2
 * for a page of goods, 5 for a finished uncollect. A confirmed uncollect stores its row index in
 * deletePosition, which onSuccess later uses to drop that row.
 */
package com.galbevex.thd.ui.mine.seecollect.child;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseFragment;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.mvp.bean.ShopListBean;
import com.galbevex.thd.ui.mian.login.LoginActivity;
import com.galbevex.thd.ui.mine.seecollect.CollectContract;
import com.galbevex.thd.ui.mine.seecollect.CollectPresenter;
import com.galbevex.thd.ui.shop.BigGiftDetailActivity;
import com.galbevex.thd.ui.shop.GiftShopListActivity;
import com.galbevex.thd.ui.shop.IntegralDetailActivity;
import com.galbevex.thd.ui.shop.IntegralShopListActivity;
import com.galbevex.thd.ui.shop.ServiceShopDetailActivity;
import com.galbevex.thd.ui.shop.ServiceShopListActivity;
import com.galbevex.thd.ui.shop.ShopDetailActivity;
import com.galbevex.thd.ui.shop.ShopListActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.view.MoneyTextView;
import com.galbevex.thd.wheel.dialog.HintDialog;
import com.galbevex.thd.wheel.loadsir.EmptyCollectCallback;
import com.galbevex.thd.wheel.loadsir.EmptySeeCallback;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏界面fragemnt
 */
public class CollectChildHouseFragment extends BaseFragment implements CollectContract.View2 {
    /**
     * Tab index set by newInstance; 1 enables loading, and both 0 and 1 select an empty-state
     * view.
     */
    private int type;

    @BindView(R.id.collectplace_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;

    private BaseQuickAdapter<HomeBean.ShopInfoBean, BaseViewHolder> adapter;
    private List<HomeBean.ShopInfoBean> shopList = new ArrayList<>();
    /**
     * Row index of the pending uncollect, written when the dialog is confirmed and read when
     * methodId 5 succeeds.
     */
    private int deletePosition;

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The position goes into both the field and the arguments; initData reads the arguments copy,
     * so type survives the system recreating the fragment, which resets fields.
     */
    public static CollectChildHouseFragment newInstance(int position) {
        CollectChildHouseFragment fragment = new CollectChildHouseFragment();
        fragment.type = position;
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    protected CollectPresenter newPresenter() {
        return new CollectPresenter();
    }

    @Override
    protected void configure(Object... objects) {
        // Passes true to the base configure whatever objects are given.
        super.configure(true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Reads back the Integer written by newInstance; without that key the unboxing would
            // throw.
            type = (int) arguments.getSerializable("type");
        }
        setupRefresh(refreshLayout, recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BaseQuickAdapter<HomeBean.ShopInfoBean, BaseViewHolder>(R.layout.item_shop_collectsee, shopList) {

            @Override
            protected void convert(BaseViewHolder helper, HomeBean.ShopInfoBean shopInfoBean) {
                bindItem(helper, shopInfoBean);
            }

            protected void bindItem(BaseViewHolder holder, HomeBean.ShopInfoBean bean) {
                // The first data row gets the rounded-top background and every other row plain
                // white, so the list reads as one card; indexOf compares by equals and returns the
                // first match.
                if (adapter.getData().indexOf(bean) == 0) {
                    holder.setBackgroundRes(R.id.root_layout, R.drawable.rounded_10_top_white_bg);
                } else {
                    holder.setBackgroundColor(R.id.root_layout, mContext.getResources().getColor(R.color.white));
                }

                GlideUtils.loadDefault((ImageView) holder.getView(R.id.shop_collectsee_img), bean.coverImg);
                // The own-shop mark needs both flagOwnShop "1" and goodsType 1; in that case the
                // title gets a leading margin from AppHelper.leadingMarginText.
                if ("1".equals(bean.flagOwnShop) && bean.goodsType == 1) {//自营
                    holder.setGone(R.id.ownShop, true);
                    holder.setText(R.id.shop_collectsee_title, AppHelper.leadingMarginText(context, bean.goodsName));
                } else {
                    holder.setGone(R.id.ownShop, false);
                    holder.setText(R.id.shop_collectsee_title, bean.goodsName);
                }

                // When the user discount applies, the label reads 指导价 for discountComputeType 2
                // and 折扣价 for any other value.
                if (bean.isUseUserDiscount == 1) {
                    holder.setText(R.id.discountComputeType, bean.discountComputeType == 2 ? "指导价" : "折扣价");
                    holder.setGone(R.id.userDiscount, true);
                    holder.setText(R.id.userDiscountStr, bean.userDiscountStr);
                } else {
                    holder.setGone(R.id.userDiscount, false);
                }

                holder.setGone(R.id.gift, "2".equals(bean.discountType));
                holder.setGone(R.id.dis, "1".equals(bean.discountType));
                holder.setGone(R.id.sub, "0".equals(bean.discountType));
                MoneyTextView moneyTextView = holder.getView(R.id.shop_collectsee_money);
                // Goods types 1, 2 and 5 show the currency icon and a numeric price trimmed by
                // AppHelper.trimZeros; other types, such as 3, show priceStr as given, with no
                // icon.
                if (bean.goodsType == 1 || bean.goodsType == 2 || bean.goodsType == 5) {
                    moneyTextView.setIconVis(true);
                    moneyTextView.setText(AppHelper.trimZeros(bean.price));
                } else {
                    moneyTextView.setIconVis(false);
                    moneyTextView.setText(bean.priceStr);
                }
                holder.setOnClickListener(R.id.find_like, view -> {
                    openShopList(bean, view);
                });
            }

            // Opens the list screen for the goods' categoryId, or the login screen when no user is
            // logged in; goodsType 1, 2, 3 and 5 each map to their own list activity.
            private void openShopList(HomeBean.ShopInfoBean bean, View view) {
                if (UserUtils.isLogin()) {
                    Intent mIntent = new Intent();
                    if (bean.goodsType == 1) {
                        mIntent.setClass(context, ShopListActivity.class);
                    } else if (bean.goodsType == 2) {
                        mIntent.setClass(context, GiftShopListActivity.class);
                    } else if (bean.goodsType == 3) {
                        mIntent.setClass(context, IntegralShopListActivity.class);
                    } else if (bean.goodsType == 5) {
                        mIntent.setClass(context, ServiceShopListActivity.class);
                    }
                    mIntent.putExtra("id", bean.categoryId);
                    context.startActivity(mIntent);
                } else {
                    CollectChildHouseFragment.this.context.startActivity(new Intent(CollectChildHouseFragment.this.context, LoginActivity.class));
                }
            }
        };
        // 这里默认都加一个空的布局
        adapter.addHeaderView(inflateView(R.layout.layout_base_color, recyclerView));

        recyclerView.setAdapter(adapter);
        // Shows the loading state until lazyLoad or onRetry brings in the first result.
        showLoading();
    }

    @Override
    protected void initViews() {
        // A tap opens the detail screen for the row's goodsType, each with its own extras: type 1
        // passes type, position and spuId, while types 2, 3 and 5 pass goodsNo under different
        // keys.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeBean.ShopInfoBean shopInfoBean = CollectChildHouseFragment.this.adapter.getData().get(position);
                Intent intent = new Intent();
                if (shopInfoBean.goodsType == 1) {
                    intent.setClass(context, ShopDetailActivity.class);
                    intent.putExtra("type", type + "");
                    intent.putExtra("position", position);
                    intent.putExtra("spuId", shopInfoBean.goodsId + "");
                } else if (shopInfoBean.goodsType == 2) {
                    intent.setClass(context, BigGiftDetailActivity.class);
                    intent.putExtra("comboGoodsNo", shopInfoBean.goodsNo);
                } else if (shopInfoBean.goodsType == 3) {
                    intent.setClass(context, IntegralDetailActivity.class);
                    intent.putExtra("integralGoodsNo", shopInfoBean.goodsNo);
                } else if (shopInfoBean.goodsType == 5) {
                    intent.setClass(context, ServiceShopDetailActivity.class);
                    intent.putExtra("goodsNo", shopInfoBean.goodsNo);
                }
                // Types other than 1, 2, 3 and 5 leave the intent without a component, and the tap
                // does nothing.
                if (intent.getComponent() != null) {
                    startActivity(intent);
                }
            }
        });

        adapter.setOnItemLongClickListener((adapter, view, position) ->
                showCancelDialog(adapter, view, position)
        );
    }

    /**
     * Asks for confirmation before uncollecting; the dialog listener runs onCancelConfirmed with
     * the long-pressed position.
     */
    private boolean showCancelDialog(BaseQuickAdapter adapter, View view, int position) {
        new HintDialog(context, "确定要取消关注?", (dialog, isSure) -> {
            onCancelConfirmed(position, dialog, isSure);
        }).setCancelText("取消").useThemeColorsFlag().show();
        // Returning true reports the long click as consumed.
        return true;
    }

    /**
     * Only a confirmed dialog acts: it sends the single goodsId with its goodsType to cancelShops,
     * records the position for the later removal in onSuccess, and closes the dialog.
     */
    private void onCancelConfirmed(int position, Dialog dialog, boolean isSure) {
        if (isSure) {
            List<Integer> idLists = new ArrayList<>();
            HomeBean.ShopInfoBean shopInfoBean = adapter.getData().get(position);
            int goodsId = shopInfoBean.goodsId;
            idLists.add(goodsId);
            ((CollectPresenter) presenter).cancelShops(context, idLists, shopInfoBean.goodsType);
            deletePosition = position;
            dialog.dismiss();
        }
    }

    /**
     * Only type 1 requests goods, using the current pageIndex; for any other type no request is
     * sent.
     */
    private void loadData() {
        if (type == 1)
            ((CollectPresenter) presenter).loadShops(context, pageIndex);
    }

    @Override
    protected void lazyLoad() {
        pageIndex = 1;
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume while the fragment is visible.
        if (isVisible()) {
            onRetry();
        }
    }

    @Override
    protected void onRetry() {
        showLoading();
        pageIndex = 1;
        loadData();
    }

    /**
     * Ignores scrollUp and requests the page currently held in pageIndex.
     */
    @Override
    protected void loadData(boolean scrollUp) {
        loadData();
    }

    /**
     * methodId 2 replaces shopList with the returned records and passes them to the base
     * handleData; methodId 5 removes the row stored in deletePosition and redraws the whole list.
     * The refresh state is reset for every methodId.
     */
    @Override
    public <T> void onSuccess(T result, int methodId) {
        if (methodId == 2) {
            shopList = ((ShopListBean) result).records;
            handleData(shopList);
            updateEmptyView();
        } else if (methodId == 5) {
            adapter.getData().remove(deletePosition);
            adapter.notifyDataSetChanged();
        }
        AppHelper.resetRefresh(refreshLayout);
    }

    @Override
    public void onError(ThdException e, int methodId) {
        // Only a failed list load updates the list state; every error, a failed uncollect
        // included, shows its message as a toast.
        if (methodId == 2) {
            handleData(true);
            showListOrError(adapter.getData());
        }
        ToastUtils.showShortSafe(e.message);
    }

    @Override
    public void onError2(ThdException e) {

    }

    /**
     * Types 0 and 1 each show their own empty view when the adapter holds no data; other types
     * leave the view unchanged.
     */
    private void updateEmptyView() {
        if (type == 0) {
            showListOrCallback(adapter.getData(), EmptySeeCallback.class);
        } else if (type == 1) {
            showListOrCallback(adapter.getData(), EmptyCollectCallback.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collectchild;
    }

    @Override
    protected boolean isRxBusEnabled() {
        return true;
    }
}
