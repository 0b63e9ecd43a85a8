/*
 * Shows the shopping cart as a refreshable list of stores, each holding groups of SKUs, and drives
 * selection, deletion, moving to favorites and checkout through ShopCarPresenter. Visibility
 * changes and user actions ask the presenter to load or change data. Results come back through
 * onSuccess, whose integer type code picks the branch, while onError restores the bottom bar and
 * the list or error state. The adapter owns selection and money totals, and this fragment mirrors
 * them into the select-all box, the payable amount, the checkout count and a DiscountDetailBean
 * for the discount dialog. RxBus events on tags 26, 27, 29 and 41 trigger the money refresh, list
 * reload, deletion and reload handlers on the main thread.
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

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseFragment;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.mvp.bean.ShopCarBean;
import com.galbevex.thd.mvp.bean.ShopCarCategoryBean;
import com.galbevex.thd.ui.mian.MainActivity;
import com.galbevex.thd.ui.order.downorder.OrderSureActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.GsonUtils;
import com.galbevex.thd.utils.SpUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.MoneyTextView;
import com.galbevex.thd.wheel.dialog.HintDialog;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车
 */
public class ShopCarFragment extends BaseFragment implements ShopCarContract.ShopCarView {


    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.shopcar_relative_bottom)
    RelativeLayout relative_bottom;
    @BindView(R.id.shopcar_money)
    MoneyTextView tv_money;
    @BindView(R.id.shopcar_allbox)
    CheckBox checkBox;
    @BindView(R.id.shopcar_sure)
    TextView tv_sure;
    @BindView(R.id.shopcar_discAll)
    TextView shopcarDiscAll;
    @BindView(R.id.shopcar_discDetail)
    LinearLayout shopcarDiscDetail;
    @BindView(R.id.shopcar_discount)
    LinearLayout shopcarDiscount;
    @BindView(R.id.shopcar_discDetail_icon)
    ImageView shopcarDiscDetailIcon;
    @BindView(R.id.shopcar_delete)
    TextView shopcar_delete;
    @BindView(R.id.shopcar_tocollecte)
    TextView shopcar_tocollecte;
    @BindView(R.id.shopcar_ll_sum)
    LinearLayout shopcar_ll_sum;
    private ShopCarAdapter adapter;
    /**
     * Store-level rows for the adapter; each cart load replaces the whole list, and when disabled
     * SKUs exist an invalid-items group is appended last.
     */
    private List<ShopCarCategoryBean.UseableGoodsVoListBean> goodsList = new ArrayList<>();
    /**
     * Replaced on onSuccess type 0 and then pushed to the adapter.
     */
    private List<HomeBean.ShopInfoBean> shopInfoList = new ArrayList<>();// 店铺列表
    /**
     * Rebuilt in refreshMoney from the adapter's totals and serialized when the discount detail is
     * opened; until the first refresh it is an unfilled bean.
     */
    private ShopCarBean.DiscountDetailBean discountDetail = new ShopCarBean.DiscountDetailBean();
    /**
     * Local mirror of the select-all box; refreshMoney resyncs it from the adapter, so the next
     * toggle starts from the real state.
     */
    private boolean allSelected = false; //全选状态

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopcar;
    }

    @Override
    protected boolean isRxBusEnabled() {
        return true;
    }

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }


    @Override
    protected void configure(Object... params) {
        // Forwards fixed arguments, true and the refresh layout id, to the base class in place of
        // the params passed in.
        super.configure(true, R.id.refreshlayout);
    }

    /**
     * createPresenter delegates here, and the rest of the fragment casts presenter to
     * ShopCarPresenter, so an override must return that type or a subclass.
     */
    protected ShopCarPresenter newPresenter() {
        return new ShopCarPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter receives the same list objects, but goodsList and shopInfoList are later
        // reassigned, so new data reaches the adapter only through setStoreList and
        // setShopInfoList.
        adapter = new ShopCarAdapter(context, goodsList, shopInfoList, (ShopCarPresenter) presenter, getChildFragmentManager());
        // Zero change duration stops the item cross-fade when notifyItemChanged redraws a row
        // after a money refresh.
        recyclerview.getItemAnimator().setChangeDuration(0);
        recyclerview.setHasFixedSize(true);
        recyclerview.setItemViewCacheSize(20);
        recyclerview.setAdapter(adapter);
        if (getActivity() != null) {
            // The back arrow is hidden when this fragment is hosted in MainActivity and shown
            // elsewhere, where onBackClick finishes the host activity.
            if (getActivity() instanceof MainActivity) {
                customhead.setLeftVis(false);
            } else {
                customhead.setLeftVis(true);
            }
        }
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void onUserVisible() {
        // After the base handling, the cart is fetched with a loading view only when the in-memory
        // list or the cached "List-SHOP_CAR" string is empty; shop info is reloaded on every call.
        super.onUserVisible();
        // 列表为空或者sp缓存为空时， 网络加载购物车数据
        if (ValidationUtils.isEmpty(goodsList) || ValidationUtils.isEmpty(SpUtils.getSp().getString("List-SHOP_CAR",""))){
            showLoading();
            ((ShopCarPresenter) presenter).loadCartList(context);}
        // The adapter gets the current list even when a load has just started; onSuccess type 1
        // replaces it later.
        adapter.setStoreList(goodsList);//设置刷新数据
        ((ShopCarPresenter) presenter).loadShopList(context);//获取店铺信息
    }

    @Override
    protected void onRetry() {
        // Retry reruns the whole visibility routine, so the cart is refetched only under the same
        // empty-list or empty-cache condition.
        onUserVisible();
    }

    @Override
    protected void initViews() {
        customhead.setLeftClickListener(this::onBackClick);
        // The header's right text switches between normal mode and edit mode; edit mode swaps
        // checkout for delete and move-to-favorites.
        customhead.setRightTextClickListener(this::toggleEditMode);
        shopcar_delete.setOnClickListener(this::onDeleteClick);
        shopcar_tocollecte.setOnClickListener(this::onMoveToFavoritesClick);
        // Only pull-to-refresh is used. It reloads both shops and cart, and the spinner is stopped
        // by refreshSummary or onError through AppHelper.resetRefresh.
        refreshlayout.setEnableLoadMore(false);
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ((ShopCarPresenter) presenter).loadShopList(context); // 刷新店铺信息
                ((ShopCarPresenter) presenter).loadCartList(context); // 刷新购物车
            }
        });
    }

    private void onBackClick(View view) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * 切换编辑模式
     */
    private void toggleEditMode(View view) {
        // The visibility of the sum block serves as the edit-mode flag: visible means normal mode,
        // so a click enters edit mode, and otherwise it returns to normal. onSuccess types 2 and 5
        // and resetState repeat the return-to-normal steps.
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
        // With nothing checked the click does nothing, and no prompt appears.
        if (adapter.getCheckedCount() > 0) {
            new HintDialog(context, "确定要删除该商品吗?", this::onDeleteConfirm)
                    .setCancelText("我再想想")
                    .useThemeColorsFlag().show();
        }

    }

    private void onDeleteConfirm(Dialog dialog, boolean confirm) {
        // Only a confirm sends the checked SKU ids for deletion and dismisses the dialog here; on
        // cancel this callback does nothing.
        if (confirm) {
            ((ShopCarPresenter) presenter).deleteSku(context, adapter.getCheckedSkuIds());
            dialog.dismiss();
        }

    }

    /**
     * Sends the checked SPU ids with two fixed arguments of 1; when it succeeds, onSuccess type 5
     * removes the same checked SKUs from the cart.
     */
    private void onMoveToFavoritesClick(View view) {
        ((ShopCarPresenter) presenter).collectGoods(context, adapter.getCheckedSpuIds(), 1, 1);
    }

    /**
     * 全选、取消全选
     */
    @OnClick(R.id.shopcar_allbox)
    public void allSelect() {
        // Flips the local flag rather than reading the box, then forces the box and every adapter
        // selection to match it.
        allSelected = !allSelected;
        checkBox.setChecked(allSelected);
        adapter.selectAll(allSelected);
    }

    /**
     * 去购买
     */
    @OnClick(R.id.shopcar_sure)
    public void goBuy() {
        if (adapter != null && adapter.getCheckedCount() > 0) {
            // buyIfPaid receives the adapter's pay password and calls checkout as its callback.
            AppHelper.buyIfPaid(context, adapter.getPayPassword(), this::checkout);
        } else {
            ToastUtils.showShortSafe("请选择要结算的商品");
        }
    }

    /**
     * The presenter prepares checkout for the adapter's selected items, and onSuccess type 4 later
     * opens the order screen.
     */
    private void checkout(boolean credible) {
        ((ShopCarPresenter) presenter).goAccount(context, adapter.getGoAccountList());
    }

    @OnClick(R.id.shopcar_discDetail)
    public void onViewClicked() {
        // The dialog receives a JSON snapshot of discountDetail as refreshMoney last computed it.
        DiscountDetailDialog.newInstance(GsonUtils.toJson(discountDetail)).showDialog(getChildFragmentManager());
    }

    @Override
    public <T> void onSuccess(T data, int type) {
        // Each success, whatever its type, switches the page from loading to content first.
        showContent();
        if (type == 0) {
            //获取店铺信息
            shopInfoList = (List<HomeBean.ShopInfoBean>) data;
            adapter.setShopInfoList(shopInfoList);
        } else if (type == 1) {
            //购物车列表
            ShopCarCategoryBean cartListBean = (ShopCarCategoryBean) data;
            // Builds a fresh store list. Each valid store with a non-empty store-level SKU list
            // gets an extra group holding those SKUs, then all valid stores are added, then one
            // invalid-items pseudo store if any SKUs are disabled. Example: 2 valid stores and 3
            // disabled SKUs give 3 rows, the last named "失效商品3件".
            List<ShopCarCategoryBean.UseableGoodsVoListBean> storeList = new ArrayList<>();
            if (cartListBean != null) {
                // 有效商品添加
                if (!ValidationUtils.isEmpty(cartListBean.useableGoodsVoList)) {
                    for(ShopCarCategoryBean.UseableGoodsVoListBean item : cartListBean.useableGoodsVoList) {
                        if (!ValidationUtils.isEmpty(item.skuInfoVoList)) {
                            ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean model = new ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean();
                            // The added group uses discountActivityId -1, the same value the
                            // invalid group below uses.
                            model.discountActivityId = -1;
                            model.skuInfoVoList = item.skuInfoVoList;
                            // Appends to the store's existing activity list, so that list must be
                            // non-null here.
                            item.activityInfoVoList.add(model);
                        }
                    }
                    storeList.addAll(cartListBean.useableGoodsVoList);
                }
                // 失效商品添加
                if (!ValidationUtils.isEmpty(cartListBean.disabledSkuVoList)) {
                    ShopCarCategoryBean.UseableGoodsVoListBean invalidEntity = new ShopCarCategoryBean.UseableGoodsVoListBean();
                    // The pseudo store uses storeId -1 and holds all the disabled SKUs in one
                    // activity group.
                    invalidEntity.storeId = -1;
                    invalidEntity.isCanGetCouponFlag = 1;
                    invalidEntity.storeName = "失效商品" + cartListBean.disabledSkuVoList.size() + "件";
                    List<ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean> activityInfoLst = new ArrayList<>();
                    ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean invalidActi = new ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean();
                    invalidActi.discountActivityId = -1;
                    invalidActi.skuInfoVoList = cartListBean.disabledSkuVoList;
                    activityInfoLst.add(invalidActi);
                    invalidEntity.activityInfoVoList = activityInfoLst;
                    storeList.add(invalidEntity);
                }
            }

            // Null cart data leaves storeList empty, so the cart becomes empty and refreshSummary
            // hides the bottom bar.
            goodsList = storeList;

            adapter.setStoreList(goodsList);
            refreshSummary();
            // 通知更新sp
            SpUtils.removeList("SHOP_CAR");
            // The cached "SHOP_CAR" entry is removed and then rewritten with the new list.
            SpUtils.putList("SHOP_CAR",storeList);
        } else if (type == 4) {
            //去结算
            Intent intent = new Intent(context, OrderSureActivity.class);
            // The selected items go to the order screen as JSON under "infos", with flag 0.
            intent.putExtra("infos", GsonUtils.toJson(adapter.getSureOrderList()));
            intent.putExtra("flag", 0);
            startActivity(intent);
        } else if (type == 5) {
            // 收藏
            ((ShopCarPresenter) presenter).deleteSku(context, adapter.getCheckedSkuIds());
            ToastUtils.showShortSafe("商品已移入收藏夹");
            customhead.setRightText("整理");
            shopcar_delete.setVisibility(View.GONE);
            shopcar_tocollecte.setVisibility(View.GONE);
            shopcar_ll_sum.setVisibility(View.VISIBLE);
            tv_sure.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            customhead.setRightText("整理");
            shopcar_delete.setVisibility(View.GONE);
            shopcar_tocollecte.setVisibility(View.GONE);
            shopcar_ll_sum.setVisibility(View.VISIBLE);
            tv_sure.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(ThdException e, int type) {
        // On any failure, the header text and bottom bar follow whether goodsList is empty, the
        // refresh spinner stops, and showListOrError receives the adapter's data.
        customhead.setRightVis(!ValidationUtils.isEmpty(goodsList));
        relative_bottom.setVisibility(ValidationUtils.isEmpty(goodsList) ? View.GONE : View.VISIBLE);
        AppHelper.resetRefresh(refreshlayout);
        showListOrError(adapter.getData());
    }

    @Override
    public void onError2(ThdException e) {
    }

    /**
     * 刷新金额和折扣等
     */
    private void refreshSummary() {
        // An empty tag makes refreshMoney skip the row notify and only recompute the totals.
        refreshMoney("");
        customhead.setRightVis(!ValidationUtils.isEmpty(goodsList));
        relative_bottom.setVisibility(ValidationUtils.isEmpty(goodsList) ? View.GONE : View.VISIBLE);
        AppHelper.resetRefresh(refreshlayout);
    }

    /**
     * 刷新金额和折扣等
     *
     * @param tag 需要刷新的条目位置，为空时不刷新条目
     */
    @Subscribe(tags = {@Tag("26")}, thread = EventThread.MAIN_THREAD)
    public void refreshMoney(String tag) {
        if (!ValidationUtils.isEmpty(tag)) {
            // A non-empty tag must be a row position in decimal; Integer.valueOf throws
            // NumberFormatException for any other text.
            adapter.notifyItemChanged(Integer.valueOf(tag));
        }
        // 同步全选状态
        allSelected = adapter.isAllChecked();
        checkBox.setChecked(allSelected);
        // sum[0] is the payable amount and sum[1] the store discount, both decimal strings.
        // totalPrice is their exact BigDecimal sum; for example, "90.00" and "10" give "100.00".
        String[] sum = adapter.getPayableAndDiscount();
        tv_money.setText(sum[0]);
        discountDetail.totalPrice = new java.math.BigDecimal(sum[0]).add(new java.math.BigDecimal(sum[1])).toPlainString();
        // Only the store discount counts: the VIP discount is fixed at "0" and the real total
        // equals the payable amount.
        discountDetail.storeDiscount = discountDetail.totalDiscount = sum[1];
        discountDetail.vipDiscount = "0";
        discountDetail.realTotalPrice = sum[0];
        if(adapter.getCheckedCount() == 0){
            tv_sure.setText("结算");
        }else{
            tv_sure.setText("结算(" + adapter.getCheckedCount() + ")");
        }
        // The discount line is hidden only when sum[1] is exactly "0"; a value such as "0.00"
        // still shows it.
        if ("0".equals(sum[1])) {
            shopcarDiscAll.setVisibility(View.GONE);
        } else {
            shopcarDiscAll.setVisibility(View.VISIBLE);
            shopcarDiscAll.setText("店铺减¥" + sum[1]);
        }
    }

    /**
     * 刷新列表
     *
     * @param tag "0" 时取消全选，否则重新加载购物车
     */
    @Subscribe(tags = {@Tag("27")}, thread = EventThread.MAIN_THREAD)
    public void refreshList(String tag) {
        // Any tag other than "0" reloads the cart once a presenter exists; "0" clears the
        // select-all box and every adapter selection.
        if (!"0".equals(tag) && presenter != null) {
            ((ShopCarPresenter) presenter).loadCartList(context);
        } else if ("0".equals(tag)) {
            checkBox.setChecked(false);
            adapter.selectAll(false);
        }
    }

    /**
     * 删除选中商品
     */
    @Subscribe(tags = {@Tag("29")}, thread = EventThread.MAIN_THREAD)
    public void delete(String tag) {
        // Ignores the event until both presenter and adapter exist.
        if (presenter == null || adapter == null){
            return;
        }
        ((ShopCarPresenter) presenter).deleteSku(context, adapter.getCheckedSkuIds());
        // Redraws the list right after the deletion request is sent.
        adapter.notifyDataSetChanged();
    }

    /**
     * 刷新购物车列表
     */
    @Subscribe(tags = {@Tag("41")}, thread = EventThread.MAIN_THREAD)
    public void refresh(String eventTag) {

        ((ShopCarPresenter) presenter).loadCartList(context);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page becomes visible and no user is logged in, the list is cleared and the
        // header text and bottom bar are hidden.
        if (getUserVisibleHint()) {
            StatusBarUtils.setStatusBarStyle(getActivity());
            if (!UserUtils.isLogin()) {
                adapter.setStoreList(null);
                customhead.setRightVis(false);
                relative_bottom.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean isHid) {
        super.onHiddenChanged(isHid);
        if (!isHid) {
            // A fragment that is shown again returns to normal mode and reloads through
            // resetState.
            resetState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only while the fragment is visible, so a hidden fragment does not reload on resume.
        if (isVisible()) {
            resetState();
        }
    }

    /**
     * Forces normal, non-edit mode, then either clears the cart for a logged-out user or reruns
     * onUserVisible through onRetry.
     */
    private void resetState() {
        StatusBarUtils.setStatusBarStyle(getActivity());
        customhead.setRightText("整理");
        shopcar_delete.setVisibility(View.GONE);
        shopcar_tocollecte.setVisibility(View.GONE);
        shopcar_ll_sum.setVisibility(View.VISIBLE);
        tv_sure.setVisibility(View.VISIBLE);
        if (!UserUtils.isLogin()) {
            adapter.setStoreList(null);
            customhead.setRightVis(false);
            relative_bottom.setVisibility(View.GONE);
        } else {
            onRetry();
        }
    }

}
