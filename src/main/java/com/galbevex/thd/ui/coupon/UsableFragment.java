/*
 * Lists coupons in one of several modes chosen by the integer type argument. Modes 0 and 6 list
 * coupons to claim, mode 3 lists the user's coupons for a store with pull-to-refresh, and modes 5
 * and -1 let the user pick coupons for an order from a list passed in the arguments. onCreate
 * reads the arguments each mode needs, initData picks the adapter, and lazyLoad either asks the
 * presenter for data or shows the passed list directly. Presenter results come back to
 * onDataResult keyed by request code. Picks are kept as isChoose and isSelected flags on the
 * coupon objects, which getCouponList hands back to the host.
 */
package com.galbevex.thd.ui.coupon;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseFragment;
import com.galbevex.thd.mvp.bean.CouponListBean;
import com.galbevex.thd.mvp.bean.CouponShopBean;
import com.galbevex.thd.mvp.bean.ShopDetailBean;
import com.galbevex.thd.mvp.bean.SureOrderCouponBean;
import com.galbevex.thd.ui.home.ActivityListActivity;
import com.galbevex.thd.ui.home.giftbagzone.GiftBagZoneActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.GsonUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.loadsir.EmptyCouponCallback;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class UsableFragment extends BaseFragment<CouponPresenter>
        implements CouponContract.CouponView {
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_userCouponInfo)
    TextView tv_userCouponInfo;
    private BaseQuickAdapter adapter;
    /**
     * Screen mode; onCreate, initData, lazyLoad and the click handler all branch on it.
     */
    private int type;
    private String argKey;
    private String goodsType;
    private String couponType;
    /**
     * The tapped coupon and its row are kept so the claim result or error can rebind that same
     * row.
     */
    private CouponShopBean.CouponBean selectedCoupon;
    private int clickPosition;
    private String giveInfo;
    /**
     * Cap on how many coupons may have isChoose set. It is read from the order bean only in modes
     * 5 and -1 and stays 0 otherwise.
     */
    public int maxSelectNum;
    private CouponShopBean shopInfo;
    /**
     * Starts empty and is replaced by the order list in onCreate or by each loaded result in
     * onDataResult.
     */
    private List<CouponShopBean.CouponBean> coupons = new ArrayList<>();
    private String storeId;
    private ShopDetailBean.DiscountDetailInfoVOBean discountInfo;
    /**
     * True from sending a claim until its result or any error arrives; taps are refused in the
     * meantime.
     */
    private boolean requesting = false;

    @Override
    protected CouponPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * obj and argKey use the same bundle key, so what is passed as obj is read back as argKey. It
     * becomes the first argument of the claimable-coupon loads.
     */
    public static UsableFragment newInstance(int type, String obj, String goodsType, String giveInfo) {
        UsableFragment fragment = new UsableFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("", obj);
        bundle.putString("goodsType", goodsType);
        bundle.putString("giveInfoList", giveInfo);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Same as newInstance but without goodsType, which onCreate then reads as null.
     */
    public static UsableFragment newInstanceWithGiveInfo(int type, String obj, String giveInfo) {
        UsableFragment fragment = new UsableFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("", obj);
        bundle.putString("giveInfoList", giveInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 传入店铺id和优惠券类型
     */
    public static UsableFragment newStoreInstance(int type, String storeId, String couponType) {
        // Only mode 3 reads storeId and couponType back in onCreate, so other modes get neither.
        UsableFragment fragment = new UsableFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("storeId", storeId);
        bundle.putString("couponType", couponType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onError2(ThdException t) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            argKey = getArguments().getString("");
            goodsType = getArguments().getString("goodsType");
            // Mode 0 parses giveInfoList as discount info for the list header; mode 6 keeps the
            // raw text for the presenter.
            if (type == 0) {
                discountInfo = GsonUtils.fromJson(getArguments().getString("giveInfoList"), ShopDetailBean.DiscountDetailInfoVOBean.class);
            } else if (type == 6) {
                giveInfo = getArguments().getString("giveInfoList");
            } else if (type == -1) { //确认订单
                // Modes -1 and 5 parse the same order bean. When parsing yields null, maxSelectNum
                // stays 0 and coupons stays empty.
                SureOrderCouponBean couponBean = GsonUtils.fromJson(getArguments().getString("giveInfoList"), SureOrderCouponBean.class);
                if (couponBean != null) {
                    maxSelectNum = couponBean.maxSelectNum;
                    coupons = couponBean.userUsableCouponVos;
                }
            } else if (type == 3) {
                storeId = getArguments().getString("storeId");
                couponType = getArguments().getString("couponType");
            }else if (type == 5) {
                SureOrderCouponBean couponBean = GsonUtils.fromJson(getArguments().getString("giveInfoList"), SureOrderCouponBean.class);
                if (couponBean != null) {
                    maxSelectNum = couponBean.maxSelectNum;
                    coupons = couponBean.userUsableCouponVos;
                }
            }
        }

    }

    @Override
    protected void configure(Object... params) {
        super.configure(true);
    }

    protected CouponPresenter newPresenter() {
        return new CouponPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Pull-to-refresh is enabled only in mode 3.
        refreshLayout.setEnabled(type == 3);
        setupRefresh(refreshLayout, recyclerview);
        // Modes 0 and 6 get the claim adapter, 5 and -1 the order selection adapter, and every
        // other mode the plain coupon adapter. The background is the same in each branch.
        if (type == 0) {
            refreshLayout.setBackgroundColor(Color.parseColor("#F5F5F5"));
            adapter = new GetCouponAdapter(context, presenter, type);
        } else if (type == 5||type == -1) {
            refreshLayout.setBackgroundColor(Color.parseColor("#F5F5F5"));
            adapter = new OrderSureCouponAdapter(context, presenter, type);
        } else if (type == 6) {
            refreshLayout.setBackgroundColor(Color.parseColor("#F5F5F5"));
            adapter = new GetCouponAdapter(context, presenter, type);
        }else {
            refreshLayout.setBackgroundColor(Color.parseColor("#F5F5F5"));
            adapter = new CouponAdapter(context, presenter, type);
        }
        recyclerview.setAdapter(adapter);
        // A zero change duration stops RecyclerView's cross-fade when one row is rebound after a
        // claim or the list is redrawn after a pick.
        recyclerview.getItemAnimator().setChangeDuration(0);
        // The loading state stays until onDataResult, onRequestError or the local fill in lazyLoad
        // replaces it.
        showLoading();
    }


    @Override
    protected void lazyLoad() {
        switch (type) {
            case 0:
                presenter.loadStoreCoupons(context, argKey, goodsType);
                break;
            case 6:
                presenter.loadShopCoupons(context, argKey, giveInfo);
                break;
            case 3:
                // Mode 3 asks for the user's coupons, passing "0" as the first argument along with
                // the current page index.
                presenter.loadCouponList(context, "0", pageIndex, couponType, storeId);
                break;
            case 5:
            case -1:
                // Modes 5 and -1 need no request; the preselected coupons are summed for the
                // label. For example, chosen coupons worth 10 and 5 give couponNum 2 and price 15,
                // so the label shows. A price of 0 hides the label, even when zero-value coupons
                // are chosen.
                if (!ValidationUtils.isEmpty(coupons)) {
                    double price = 0;
                    int couponNum = 0;
                    for (CouponShopBean.CouponBean coupon : coupons) {
                        if (coupon.isChoose == 1) {
                            couponNum++;
                            price += coupon.couponValue;
                        }
                    }
                    if (price == 0) {
                        tv_userCouponInfo.setVisibility(View.GONE);
                    } else {
                        tv_userCouponInfo.setVisibility(View.VISIBLE);
                        tv_userCouponInfo.setText(AppHelper.colorSpan("" + couponNum + "", AppHelper.formatMoney(price), "#FF572A"));
                    }
                    adapter.setNewData(coupons);
                }
                // Runs even when coupons is empty, so the empty coupon view replaces the loading
                // state.
                showListOrCallback(adapter.getData(), EmptyCouponCallback.class);
                break;
        }
    }

    @Override
    protected void loadData(boolean isRefresh) {
        // isRefresh is ignored; a refresh repeats the same load as the first display.
        lazyLoad();
    }

    @Override
    protected void onRetry() {
        showLoading();
        lazyLoad();
    }

    @Override
    protected void initViews() {
        adapter.setOnItemChildClickListener((adapter12, view, position) -> onItemChildClick(adapter12, view, position));

    }


    /**
     * 领取或点击某一项优惠券的时候调用
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Blocks every tap, selections included, while a claim is in flight.
        if (requesting) {
            ToastUtils.showShortSafe("正在领取中,请稍后...");
            return;
        }
        clickPosition = position;
        selectedCoupon = (CouponShopBean.CouponBean) adapter.getData().get(position);
        switch (type) {
            case 5:
            case -1:
                List<CouponShopBean.CouponBean> data = adapter.getData();
                CouponShopBean.CouponBean couponBean = data.get(position);
                List<Integer> storeIds = new ArrayList<>();
                // Deselect: after clearing the flag, the stores of the coupons still chosen are
                // collected. Every coupon from those stores is then disabled, the chosen ones
                // included. A chosen coupon stays tappable because this branch is checked before
                // isSelected. For example, with A from store 7 still chosen, deselecting B from
                // store 8 disables all store 7 coupons and enables the rest. This runs in both
                // mode 5 and mode -1.
                if (couponBean.isChoose == 1) {//点击已经选中的优惠券,取消选中
                    couponBean.isChoose = 0;
                    //获取当前选中的
                    for (CouponShopBean.CouponBean bean : data) {
                        if (bean.isChoose == 1) {
                            storeIds.add(bean.storeId);
                        }
                        bean.isSelected = true; //全都激活
                    }
                    //保持同一个店铺只能勾选一个优惠券
                    for (CouponShopBean.CouponBean bean : data) {
                        if (storeIds.contains(bean.storeId)) {
                            bean.isSelected = false;
                        } else {
                            bean.isSelected = true;
                        }
                    }

                } else { //点击未选中的优惠券,勾选
                    // A coupon disabled by the store rule or the count rule cannot be picked until
                    // another one is deselected.
                    if (!couponBean.isSelected) {
                        ToastUtils.showShortSafe("请先取消已勾选优惠券再进行选择");
                        return;
                    }
                    //判断已经选中的优惠券是否达到最大选中数量
                    int selectNum = 0;
                    for (CouponShopBean.CouponBean bean : data) {
                        if (bean.isChoose == 1) {
                            selectNum++;
                        }
                    }
                    // With maxSelectNum at 0 this refuses every pick.
                    if (selectNum >= maxSelectNum) {
                        ToastUtils.showShortSafe("请先取消已勾选优惠券再进行选择");
                    } else {
                        couponBean.isChoose = 1;
                        // Mode -1 applies both rules after the pick. Once the count reaches the
                        // cap every coupon is disabled; otherwise only coupons that share a store
                        // with a chosen one are disabled. For example, with a cap of 2 and one
                        // coupon chosen from store 7, only store 7's coupons are disabled.
                        if (type == -1) {
                            int selectedNum = 0;
                            //获取当前选中的
                            for (CouponShopBean.CouponBean bean : data) {
                                if (bean.isChoose == 1) {
                                    storeIds.add(bean.storeId);
                                    selectedNum++;
                                }
                            }
                            //保持同一个店铺只能勾选一个优惠券
                            for (CouponShopBean.CouponBean bean : data) {
                                if (selectedNum >= maxSelectNum) {
                                    bean.isSelected = false;
                                } else {
                                    if (storeIds.contains(bean.storeId)) {
                                        bean.isSelected = false;
                                    } else {
                                        bean.isSelected = true;
                                    }
                                }
                            }
                        } else {

                            //判断已选中的优惠券数量
                            int selectedNum = 0;
                            // Mode 5 applies only the count rule, so several coupons from one
                            // store may be chosen.
                            for (CouponShopBean.CouponBean bean : data) {
                                if (bean.isChoose == 1) {
                                    selectedNum++;
                                }
                            }
                            for (CouponShopBean.CouponBean bean : data) {
                                if (selectedNum >= maxSelectNum) {
                                    bean.isSelected = false;
                                } else {
                                    bean.isSelected = true;
                                }
                            }
                        }
                    }
                }
                // The label is recomputed from all chosen coupons, as in lazyLoad. The whole list
                // is redrawn because the enabled state of any row may have changed.
                double price = 0;
                int couponNum = 0;

                for (CouponShopBean.CouponBean bean : data) {
                    if (bean.isChoose == 1) {
                        couponNum++;
                        price += bean.couponValue;
                    }
                }
                if (price == 0) {
                    tv_userCouponInfo.setVisibility(View.GONE);
                } else {
                    tv_userCouponInfo.setVisibility(View.VISIBLE);
                    tv_userCouponInfo.setText(AppHelper.colorSpan("" + couponNum + "", AppHelper.formatMoney(price), "#FF572A"));
                }
                adapter.notifyDataSetChanged();
                break;
            case 6:
            case 0: //领取优惠券
                // Only isGet values 1 and 2 can be claimed. The button is blanked and disabled
                // until the result reaches onDataResult case 1 or onRequestError, and both of
                // those clear requesting.
                if (selectedCoupon.isGet == 1 || selectedCoupon.isGet == 2) {
                    requesting = true;
                    ((TextView) view).setText("");
                    view.setEnabled(false);
                    presenter.receiveCoupon(context, selectedCoupon.couponCode);
                } else {
                    ToastUtils.showShortSafe("已领取过该优惠券");
                }
                break;
            case 3: //跳转到指定界面
                // A type 5 coupon with storeId 0 opens the gift bag zone behind a login check; any
                // other coupon is routed by its jumpType.
                if (selectedCoupon.couponType == 5 && selectedCoupon.storeId == 0) {
                    AppHelper.startActivityIfLogin(context, GiftBagZoneActivity.class);
                } else {
                    CouponJumpHelper.jump(context, selectedCoupon.jumpType, selectedCoupon.couponUseScopeValueList);
                }
                break;
        }
    }

    /**
     * For modes 5 and -1 these rows carry the isChoose flags, so the host reads the picks from
     * here.
     */
    public List<CouponShopBean.CouponBean>  getCouponList() {
        return this.adapter.getData();
    }

    @Override
    public <T> void onDataResult(T result, int requestType) {
        switch (requestType) {
            case 3:
            case 0:
                // Codes 3 and 0 both carry a CouponShopBean. The header is removed before it is
                // added so that repeated loads do not stack headers.
                shopInfo = (CouponShopBean) result;
                if (shopInfo != null) {
                    coupons = shopInfo.couponAppVoList;
                    handleData(coupons);
                    adapter.removeAllHeaderView();
                    adapter.addHeaderView(buildHeaderView(shopInfo));
                }
                break;
            case 1:
                // Claim result: null sets isGet to 0 and an Integer becomes the new isGet.
                // Rebinding the tapped row then shows that state.
                if (result == null) {
                    selectedCoupon.isGet = 0;
                } else if (result instanceof Integer) {
                    selectedCoupon.isGet = (Integer) result;
                }
                adapter.setData(clickPosition, selectedCoupon);
                requesting = false;
                break;
            case 2:
                CouponListBean listBean = (CouponListBean) result;
                if (listBean != null){
                    coupons = listBean.records;
                    handleData(coupons);
                }
                break;
        }
        // Every request code ends by updating the empty view and stopping any refresh animation.
        showListOrCallback(adapter.getData(), EmptyCouponCallback.class);
        AppHelper.resetRefresh(refreshLayout);
    }


    @Override
    public void onRequestError(ThdException e, int requestType) {
        // Any failed request, not only a claim, clears the flag so taps work again.
        requesting = false;
        if (requestType == 1) {
            // The claim failed: the tapped row is bound again, so its button is back.
            adapter.setData(clickPosition, selectedCoupon);
        }
        handleData(true);
        showListOrError(adapter.getData());
        // The exception's message is shown for every request code.
        ToastUtils.showShortSafe(e.message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon;
    }

    private View buildHeaderView(CouponShopBean shopInfo) {
        View head = LayoutInflater.from(context).inflate(R.layout.layout_coupon_head, recyclerview, false);
        LinearLayout linear = head.findViewById(R.id.coupon_head_linear);
        // Only mode 0 sets discountInfo, so other modes get a header without the discount row.
        // When present, the row is inserted first in the header.
        if (discountInfo != null) {
            View disView = LayoutInflater.from(context).inflate(R.layout.layout_coupon_head_dis, linear, false);
            TextView disType = disView.findViewById(R.id.discounts_type);
            TextView disInfo = disView.findViewById(R.id.discounts_info);
            if (discountInfo.discountType == 0) {
                disType.setText("");
            } else if (discountInfo.discountType == 1) {
                disType.setText("");
            } else {
                disType.setText("");
            }
            disInfo.setOnClickListener(v -> onDiscountInfoClick(v));
            disInfo.setText(discountInfo.activityTitle);
            linear.addView(disView, 0);
        }
        return head;
    }

    private void onDiscountInfoClick(View v) {
        Intent intent = new Intent(context, ActivityListActivity.class);
        // The activity id is passed as a string extra.
        intent.putExtra("discountActivityId", "" + discountInfo.discountActivityId);
        context.startActivity(intent);
    }
}
