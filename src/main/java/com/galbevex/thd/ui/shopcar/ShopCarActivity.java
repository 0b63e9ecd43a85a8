/*
 * Shows the shopping cart screen, grouped by store, with a bottom bar that switches between a
 * checkout mode (sum and checkout button) and an edit mode (delete and move-to-favourites). On
 * start the list is filled from the cart cached by SpUtils under "SHOP_CAR", and the presenter is
 * asked for the cart only when that cache is empty, while shop info is always requested. Presenter
 * results return through onSuccess keyed by an int flag. Cart results are reshaped into store
 * groups, handed to ShopCarAdapter and written back to the cache. Totals, the select-all box and
 * the checkout label are rebuilt in refreshMoney, which RxBus tag "26" also triggers, while tags
 * "27", "29" and "41" reset the selection, delete or reload.
 */
package com.galbevex.thd.ui.shopcar;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.mvp.bean.ShopCarBean;
import com.galbevex.thd.mvp.bean.ShopCarCategoryBean;
import com.galbevex.thd.ui.order.downorder.OrderSureActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.GsonUtils;
import com.galbevex.thd.utils.SpUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.MoneyTextView;
import com.galbevex.thd.wheel.dialog.HintDialog;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class ShopCarActivity extends BaseActivity implements ShopCarContract.ShopCarView {
    @BindView(R.id.shopcar_allbox)
    CheckBox checkBox;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.shopcar_discDetail_icon)
    ImageView shopcarDiscDetailIcon;
    @BindView(R.id.shopcar_discDetail)
    LinearLayout shopcarDiscDetail;
    @BindView(R.id.shopcar_discount)
    LinearLayout shopcarDiscount;
    @BindView(R.id.shopcar_delete)
    TextView shopcar_delete;
    @BindView(R.id.shopcar_tocollecte)
    TextView shopcar_tocollecte;
    @BindView(R.id.shopcar_money)
    MoneyTextView tv_money;
    @BindView(R.id.shopcar_discAll)
    TextView shopcarDiscAll;
    @BindView(R.id.shopcar_sure)
    TextView tv_sure;
    @BindView(R.id.shopcar_ll_sum)
    LinearLayout shopcar_ll_sum;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.shopcar_relative_bottom)
    RelativeLayout relative_bottom;

    /**
     * Store groups shown by the adapter; replaced wholesale by the cache read in initData and by
     * each cart result in onSuccess, after which the new list is pushed with setStoreList.
     */
    private List<ShopCarCategoryBean.UseableGoodsVoListBean> cartList = new ArrayList<ShopCarCategoryBean.UseableGoodsVoListBean>();
    private List<HomeBean.ShopInfoBean> shopInfoList = new ArrayList<>();
    private ShopCarAdapter adapter;
    /**
     * Rebuilt by refreshMoney from the adapter's payable and discount strings, and serialized to
     * JSON when the discount detail dialog opens.
     */
    private ShopCarBean.DiscountDetailBean discountDetail = new ShopCarBean.DiscountDetailBean();

    /**
     * Mirrors the select-all box; allSelect flips it and refreshMoney recomputes it from the
     * adapter.
     */
    private boolean allChecked; // 全选

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    protected ShopCarPresenter newPresenter() {
        return new ShopCarPresenter();
    }

    @Override
    protected void initLoadParams(Object... params) {
        // Ignores the passed params and always hands the base class true plus the refresh layout
        // id.
        super.initLoadParams(true, R.id.refreshlayout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftVis(true);

        // Read before the adapter is built so the adapter starts with the cached groups and the
        // screen can show them without waiting for the network.
        cartList = SpUtils.getList("SHOP_CAR", new TypeToken<List<ShopCarCategoryBean.UseableGoodsVoListBean>>() {
        }.getType());
        adapter = new ShopCarAdapter(context, cartList, shopInfoList, (ShopCarPresenter) presenter, getSupportFragmentManager());
        // A zero change duration stops the cross-fade that notifyItemChanged from refreshMoney
        // would otherwise run on each check toggle.
        recyclerview.getItemAnimator().setChangeDuration(0);
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(adapter);
        showLoading();
        // With an empty cache the loading view stays up until onSuccess or onError runs; otherwise
        // content is shown at once, and since the list is non-empty in that branch, the header's
        // right text and the bottom bar both become visible.
        if (ValidationUtils.isEmpty(cartList))
            ((ShopCarPresenter) presenter).loadCartList(context);
        else {
            showContent();
            customhead.setRightVis(!ValidationUtils.isEmpty(cartList));
            //底部合计
            relative_bottom.setVisibility(ValidationUtils.isEmpty(cartList) ? View.GONE : View.VISIBLE);
        }

        ((ShopCarPresenter) presenter).loadShopList(context);
        // refreshList treats "0" on tag "27" as unchecking everything rather than reloading.
        RxBus.get().post("27", "0");
    }

    @Override
    protected void initListeners() {
        customhead.setLeftClickListener(this::onBackClick);

        customhead.setRightTextClickListener(this::toggleEditMode);

        shopcar_delete.setOnClickListener(this::onDeleteClick);
        shopcar_tocollecte.setOnClickListener(this::onCollectClick);

        // Load-more is off; pull-to-refresh bypasses the cache and fetches both shop info and the
        // cart again.
        refreshlayout.setEnableLoadMore(false);
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ((ShopCarPresenter) presenter).loadShopList(context);
                ((ShopCarPresenter) presenter).loadCartList(context);
            }
        });
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * The visibility of shopcar_ll_sum is the only record of the mode: visible means checkout
     * mode, so this switches to edit mode, otherwise back. onSuccess flags 2 and 5 restore the
     * checkout mode with the same steps.
     */
    private void toggleEditMode(View view) {
        if (shopcar_ll_sum.getVisibility() == View.VISIBLE) {
            customhead.setRightText("完成");
            shopcar_ll_sum.setVisibility(View.GONE);
            tv_sure.setVisibility(View.GONE);
            shopcar_delete.setVisibility(View.VISIBLE);
            shopcar_tocollecte.setVisibility(View.VISIBLE);
        } else {
            customhead.setRightText("整理");
            shopcar_delete.setVisibility(View.GONE);
            shopcar_tocollecte.setVisibility(View.GONE);
            shopcar_ll_sum.setVisibility(View.VISIBLE);
            tv_sure.setVisibility(View.VISIBLE);
        }
    }

    private void onDeleteClick(View view) {
        // With nothing checked the click does nothing, and no message is shown.
        if (adapter.getCheckedCount() > 0)
            new HintDialog(context, "确定要删除该商品吗?", this::onDeleteConfirm)
                    .setCancelText("我再想想")
                    .useThemeColorsFlag()
                    .show();
    }

    private void onDeleteConfirm(Dialog dialog, boolean confirmed) {
        // Only a confirmed answer sends the delete for the checked SKU ids and closes the dialog
        // here.
        if (confirmed) {
            ((ShopCarPresenter) presenter).deleteSku(context, adapter.getCheckedSkuIds());
            dialog.dismiss();
        }
    }

    /**
     * A successful collect comes back as flag 5, which then deletes the same checked SKUs from the
     * cart.
     */
    private void onCollectClick(View view) {
        ((ShopCarPresenter) presenter).collectGoods(context, adapter.getCheckedSpuIds(), 1, 1);
    }

    @OnClick(R.id.shopcar_allbox)
    public void allSelect() {
        // The toggle uses the field, not checkBox.isChecked(), then forces the box to match and
        // applies the state to every item through the adapter.
        allChecked = !allChecked;
        checkBox.setChecked(allChecked);
        adapter.selectAll(allChecked);
    }

    @OnClick(R.id.shopcar_sure)
    public void goBuy() {
        // Checkout goes through AppHelper.buyIfPaid with the adapter's pay password; its callback
        // asks the presenter for goAccount, whose success (flag 4) opens the order confirmation.
        if (adapter != null && adapter.getCheckedCount() > 0)
            AppHelper.buyIfPaid(context, adapter.getPayPassword(), this::updateSelected);
        else
            ToastUtils.showShortSafe("请选择要结算的商品");
    }

    /**
     * The boolean from the callback is not used; the presenter always gets the adapter's current
     * checked list.
     */
    private void updateSelected(boolean setClearFlag) {
        ((ShopCarPresenter) presenter).goAccount(context, adapter.getGoAccountList());
    }

    @OnClick(R.id.shopcar_discDetail)
    public void onViewClicked() {
        // The dialog receives a JSON snapshot of discountDetail as last computed by refreshMoney.
        DiscountDetailDialog.newInstance(GsonUtils.toJson(discountDetail)).showDialog(getSupportFragmentManager());
    }

    @Override
    public <T> void onSuccess(T response, int flag) {
        // Every flag ends the loading state before its own handling.
        showContent();
        //获取店铺信息
        if (flag == 0) {
            //当前店铺的状态
            shopInfoList = (List<HomeBean.ShopInfoBean>) response;
            // Flag 0 carries shop info, so the cast assumes the presenter sends a list of
            // ShopInfoBean under that flag.
            adapter.setShopInfoList(shopInfoList);
        } else if (flag == 1) {
            ShopCarCategoryBean bean = (ShopCarCategoryBean) response;
            // With a null bean this stays empty, so the cart shown and the cached copy are both
            // cleared.
            List<ShopCarCategoryBean.UseableGoodsVoListBean> storeList = new ArrayList<>();
            if (bean != null) {
                if (!ValidationUtils.isEmpty(bean.useableGoodsVoList)) {
                    for (ShopCarCategoryBean.UseableGoodsVoListBean b : bean.useableGoodsVoList) {
                        //如果商品列表不为空
                        if (!ValidationUtils.isEmpty(b.skuInfoVoList)) {
                            // Plain goods are wrapped in a pseudo-activity with discountActivityId
                            // -1 and appended to the store's activities, so ShopCarActivityAdapter
                            // lists them without an activity header.
                            ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean a = new ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean();
                            //代表正品
                            a.discountActivityId = -1;
                            a.skuInfoVoList = b.skuInfoVoList;

                            b.activityInfoVoList.add(a);
                        }
                    }

                    storeList.addAll(bean.useableGoodsVoList);
                }

                if (!ValidationUtils.isEmpty(bean.disabledSkuVoList)) {
                    // Disabled SKUs form one extra pseudo-store with storeId -1 placed last,
                    // titled with their count, e.g. three disabled SKUs give "失效商品3件".
                    ShopCarCategoryBean.UseableGoodsVoListBean subBean = new ShopCarCategoryBean.UseableGoodsVoListBean();
                    subBean.storeId = -1;
                    subBean.isCanGetCouponFlag = 1;
                    subBean.storeName = "失效商品" + bean.disabledSkuVoList.size() + "件";
                    subBean.skuInfoVoList = bean.disabledSkuVoList;
                    storeList.add(subBean);
                }
            }
            // storeList is both shown and cached; the old cache entry is removed before the new
            // list is written.
            cartList = storeList;
            adapter.setStoreList(cartList);
            // Recomputes totals and bar visibility now that the adapter holds the new groups.
            onDelayedSuccess();
            // 清空购物车数据
            SpUtils.removeList("SHOP_CAR");
            // 再次添加商品
            SpUtils.putList("SHOP_CAR", storeList);
        } else if (flag == 4) {
            // Flag 4 opens order confirmation with the adapter's confirmed-order list as JSON and
            // a flag extra of 0.
            Intent intent = new Intent(context, OrderSureActivity.class);
            intent.putExtra("infos", GsonUtils.toJson(adapter.getSureOrderList()));
            intent.putExtra("flag", 0);
            startActivity(intent);
        } else if (flag == 5) {
            ((ShopCarPresenter) presenter).deleteSku(context, adapter.getCheckedSkuIds());
            ToastUtils.showShortSafe("商品已移入收藏夹");
            customhead.setRightText("整理");
            shopcar_delete.setVisibility(View.GONE);
            shopcar_tocollecte.setVisibility(View.GONE);
            shopcar_ll_sum.setVisibility(View.VISIBLE);
            tv_sure.setVisibility(View.VISIBLE);
        } else if (2 == flag) {
            customhead.setRightText("整理");
            shopcar_delete.setVisibility(View.GONE);
            shopcar_tocollecte.setVisibility(View.GONE);
            shopcar_ll_sum.setVisibility(View.VISIBLE);
            tv_sure.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(ThdException error, int flag) {
        // cartList keeps its last value on failure, so the header and bottom bar reflect what was
        // shown before the error.
        customhead.setRightVis(!ValidationUtils.isEmpty(cartList));
        //底部合计
        relative_bottom.setVisibility(ValidationUtils.isEmpty(cartList) ? View.GONE : View.VISIBLE);

        AppHelper.resetRefresh(refreshlayout);
        showListOrError(adapter.getData());
    }

    @Override
    public void onError2(ThdException error) {

    }

    private void onDelayedSuccess() {
        // An empty index skips the single-row refresh in refreshMoney and only recomputes totals
        // and labels.
        refreshMoney("");
        customhead.setRightVis(!ValidationUtils.isEmpty(cartList));
        //底部合计
        relative_bottom.setVisibility(ValidationUtils.isEmpty(cartList) ? View.GONE : View.VISIBLE);

        AppHelper.resetRefresh(refreshlayout);
    }

    // 更新勾选情况
    @Subscribe(tags = {@Tag("26")}, thread = EventThread.MAIN_THREAD)
    public void refreshMoney(String index) {
        // A non-empty index must parse as an int, or Integer.valueOf throws; it names one adapter
        // row to rebind.
        if (!ValidationUtils.isEmpty(index))
            adapter.notifyItemChanged(Integer.valueOf(index));

        // 更新全选状态
        allChecked = adapter.isAllChecked();
        checkBox.setChecked(allChecked);

        // vals[0] is the payable amount and vals[1] the store discount; both are parsed as
        // BigDecimal, so they must be numeric strings.
        String[] vals = adapter.getPayableAndDiscount();
        tv_money.setText(vals[0]);
        // Total before discount is payable plus discount, e.g. vals {"90", "10"} gives totalPrice
        // "100", storeDiscount and totalDiscount "10" and realTotalPrice "90".
        discountDetail.totalPrice = new java.math.BigDecimal(vals[0]).add(new java.math.BigDecimal(vals[1])).toPlainString();
        discountDetail.storeDiscount = discountDetail.totalDiscount = vals[1];
        discountDetail.vipDiscount = "0";
        discountDetail.realTotalPrice = vals[0];

        // The checkout label shows the checked count, e.g. 3 gives "结算(3)".
        if (adapter.getCheckedCount() == 0)
            tv_sure.setText("结算");
        else
            tv_sure.setText("结算(" + adapter.getCheckedCount() + ")");

        // Only the exact string "0" hides the discount label; otherwise "10" shows "店铺减¥10".
        if ("0".equals(vals[1]))
            shopcarDiscAll.setVisibility(View.GONE);
        else {
            shopcarDiscAll.setVisibility(View.VISIBLE);
            shopcarDiscAll.setText("店铺减¥" + vals[1]);
        }
    }

    @Subscribe(tags = {@Tag("27")}, thread = EventThread.MAIN_THREAD)
    public void refreshList(String index) {
        // Any value other than "0" reloads the cart when a presenter exists; "0" unchecks the box
        // and every item without a reload.
        if (!"0".equals(index) && presenter != null) {
            ((ShopCarPresenter) presenter).loadCartList(context);
        } else if ("0".equals(index)) {
            checkBox.setChecked(false);
            adapter.selectAll(false);
        }
    }

    @Subscribe(tags = {@Tag("29")}, thread = EventThread.MAIN_THREAD)
    public void delete(String index) {
        // Deletes whatever is checked at the moment the "29" event arrives, then rebinds all rows.
        if (presenter != null && adapter != null) {
            ((ShopCarPresenter) presenter).deleteSku(context, adapter.getCheckedSkuIds());
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(tags = {@Tag("41")}, thread = EventThread.MAIN_THREAD)
    public void refresh(String index) {
        ((ShopCarPresenter) presenter).loadCartList(context);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posts "1" on tag "27" after leaving, which refreshList-style subscribers treat as a
        // request to reload the cart.
        RxBus.get().post("27", "1");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopcar;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
