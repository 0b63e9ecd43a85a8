/*
 * Builds the confirm screen for a service order and turns it into a submitted order and a payment
 * step. initData parses the request from the "infos" extra and asks the presenter for user info
 * and the order with type 6. Results return to onSuccess by code: 17 fills the goods and price
 * views and requests usable coupons, 20 records the preselected coupons, and 18 routes to payment.
 * Travellers live in the adapter and arrive through the tag "54" event; coupon choices arrive
 * through tag "39". Each of these paths ends in refreshPayAmount, which sets the shared cash and
 * balance figures that commit() sends.
 */
package com.galbevex.thd.ui.order.downorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.thd.R;
import com.galbevex.thd.base.App;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.CommitOrderBean;
import com.galbevex.thd.mvp.bean.CommitOrderSucBean;
import com.galbevex.thd.mvp.bean.CouponShopBean;
import com.galbevex.thd.mvp.bean.OrderBean;
import com.galbevex.thd.mvp.bean.ServiceMallCrimOrderBean;
import com.galbevex.thd.mvp.bean.SureOrderBean;
import com.galbevex.thd.mvp.bean.SureOrderCouponBean;
import com.galbevex.thd.ui.coupon.CouponDialog;
import com.galbevex.thd.ui.order.OrderContract;
import com.galbevex.thd.ui.order.OrderPresenter;
import com.galbevex.thd.ui.pay.PayActivity;
import com.galbevex.thd.ui.pay.PayDialog;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.ClickThrottleUtils;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.GsonUtils;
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
 * Presenter results arrive as integer codes: 17 order info, 18 committed order, 20 usable coupons.
 */
public class ServiceOrderSureActivity extends BaseActivity implements OrderContract.OrderView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.trip_recyclerview)
    RecyclerView tripRecyclerview;
    @BindView(R.id.add_trip)
    TextView addTrip;
    @BindView(R.id.buygoods_et_msg)
    EditText buygoodsEtMsg;
    @BindView(R.id.tv_isSupportAfterSales)
    TextView tvIsSupportAfterSales;
    @BindView(R.id.goods_img)
    RoundedImageView goodsImg;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.goods_num)
    TextView goodsNum;
    @BindView(R.id.goods_money)
    TextView goodsMoney;
    @BindView(R.id.tv_allPrice)
    TextView tvAllPrice;

    @BindView(R.id.buygoods_shop_allPrice)
    RelativeLayout buygoodsShopAllPrice;
    @BindView(R.id.ordersure_text)
    TextView ordersureText;

    @BindView(R.id.rl_balance)
    RelativeLayout rlBalance;
    @BindView(R.id.balance_text)
    TextView balanceText;
    @BindView(R.id.box_balance)
    CheckBox boxBalance;
    @BindView(R.id.buygoods_balance)
    TextView buygoodsBalance;
    @BindView(R.id.balance_question)
    ImageView balanceQuestion;
    @BindView(R.id.rl_couponDiscount)
    RelativeLayout rl_couponDiscount;
    @BindView(R.id.tv_coupon_info)
    TextView tv_coupon_info;
    @BindView(R.id.tv_couponPrice)
    TextView tv_couponPrice;
    @BindView(R.id.buygoods_relative_coupon)
    RelativeLayout buygoods_relative_coupon;
    @BindView(R.id.ordersure_tv_money)
    MoneyTextView tv_money;
    @BindView(R.id.ordersure_commit)
    TextView ordersureCommit;
    @BindView(R.id.buygoods_text)
    TextView buygoodsText;
    @BindView(R.id.tv_vipDis_info)
    TextView tv_vipDis_info;
    @BindView(R.id.tv_vipDiscount)
    TextView tv_vipDiscount;
    @BindView(R.id.buygoods_relative_vipDis)
    RelativeLayout buygoods_relative_vipDis;
    @BindView(R.id.rl_vipDiscount)
    RelativeLayout rl_vipDiscount;

    /**
     * Parsed once from the intent and sent unchanged on every load and reload.
     */
    private SureOrderBean.GiftSureOrderBean giftOrder;
    /**
     * Set by result 17; commit() returns early and refreshTrip skips the button update while it is
     * null.
     */
    private ServiceMallCrimOrderBean orderInfo;
    //提交订单信息
    private CommitOrderBean commitOrder;
    /**
     * Non-null once an order was submitted; commit() then goes straight to payment instead of
     * submitting again.
     */
    private CommitOrderSucBean commitOrderSuc;
    private SureOrderCouponBean couponInfo;  //提交所有产品后返回的 可领券列表对象
    private List<CouponShopBean.CouponBean> usableCoupons; //可用优惠券列表
    private SureOrderCouponBean.QueryUseableCouponBean couponQuery;  //提交的对象

    /**
     * Goods total minus member discount, floored at 0; coupons and balance are subtracted later in
     * refreshPayAmount.
     */
    private double payableAmount;//应付金额
    /**
     * Copied from orderInfo.balance when the order loads.
     */
    private double balanceLimit = 0; //最大可用余额
    private double couponTotal;  // 选中优惠券的总额
    /**
     * Cash still owed after coupons and balance; exactly 0 sends payment to PayDialog instead of
     * PayActivity.
     */
    private double cashAmount;//实付金额
    private double usedBalance = 0; //实用余额

    private int pendingState;
    /**
     * When several coupons are marked chosen, only the code of the last one in the list is kept.
     */
    private String couponCode;//就一张选中的优惠券码

    private BaseQuickAdapter<OrderBean.ListTripContactsVOBean, BaseViewHolder> tripAdapter;
    /**
     * Backing list given to the adapter; later reads go through tripAdapter.getData().
     */
    private List<OrderBean.ListTripContactsVOBean> tripList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_ordersure;
    }

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initLoadParams(Object... args) {
        // Ignores args and always passes true with the ordersure_linear id to the base
        // implementation.
        super.initLoadParams(true, R.id.ordersure_linear);
    }

    /**
     * Protected, so a subclass can return a different OrderPresenter; callers cast presenter to
     * that type.
     */
    protected OrderPresenter newPresenter() {
        return new OrderPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        App.getInstance().addTmpActivity(this);
        StatusBarUtils.initStatusBar(this);
        customhead.setLeftClickListener(this::onBackClicked);
        // The "infos" extra must hold JSON for a GiftSureOrderBean.
        giftOrder = GsonUtils.fromJson(getIntent().getStringExtra("infos"), SureOrderBean.GiftSureOrderBean.class);
        commitOrder = new CommitOrderBean();

        //请求接口
        showLoading();
        ((OrderPresenter) presenter).updateUserInfo(context);
        ((OrderPresenter) presenter).loadServiceSureOrder(context, giftOrder, 6);
        // Builds the traveller adapter before any data arrives, so adding and deleting work at
        // once; result 17 builds a new one.
        onDelayedSuccess();
        // Content shows straight away; the load result comes later through onSuccess or onError.
        showContent();
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onDelayedSuccess() {
        tripRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        tripRecyclerview.setNestedScrollingEnabled(false);
        // Each row shows a traveller's real name; tapping it opens AddTripInfoActivity with the
        // row as JSON so it can be edited.
        tripAdapter = new BaseQuickAdapter<OrderBean.ListTripContactsVOBean, BaseViewHolder>(R.layout.order_trip_item, tripList) {
            @Override
            protected void convert(BaseViewHolder helper, OrderBean.ListTripContactsVOBean item) {
                bindHolder(helper, item);

            }

            protected void bindHolder(BaseViewHolder helper, OrderBean.ListTripContactsVOBean item) {
                // Stores the 1-based row number in the item; refreshTrip uses it to find the row
                // an edited traveller replaces, e.g. the third row gets 3.
                item.position = tripAdapter.getData().indexOf(item) + 1;
                helper.setText(R.id.name, item.realName);
                helper.setOnClickListener(R.id.name, view -> openTripInfo(item, view));
            }

            private void openTripInfo(OrderBean.ListTripContactsVOBean item, View view) {
                Intent intent = new Intent(context, AddTripInfoActivity.class);
                intent.putExtra("tripInfo", GsonUtils.toJson(item));
                // The editor starts through startIntentIfLogin, not for a result.
                AppHelper.startIntentIfLogin(context, intent);
            }
        };
        // Long press asks for confirmation, removes the row, then calls refreshTrip with an empty
        // string, which only updates the add button.
        tripAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                HintDialog dialog = new HintDialog(context, "确定要删除该出行人?", (dialog1, flag1) -> {
                    if (flag1) {
                        adapter.remove(position);
                        refreshTrip("");
                        dialog1.dismiss();
                    }
                });
                dialog.setCancelText("取消").useThemeColorsFlag().show();
                // Reports the long click as not consumed.
                return false;
            }
        });
        tripRecyclerview.setAdapter(tripAdapter);
    }

    @OnClick(R.id.add_trip)
    public void onViewClicked() {
        Intent intent = new Intent(context, AddTripInfoActivity.class);
        startActivityForResult(intent, 0);
    }

    //刷新出行人
    @Subscribe(tags = {@Tag("54")}, thread = EventThread.MAIN_THREAD)
    public void refreshTrip(String msg) {
        // An empty message has nothing to merge; only the add button state below is refreshed.
        if (!ValidationUtils.isEmpty((Object) msg)) {
            OrderBean.ListTripContactsVOBean bean = GsonUtils.fromJson(msg, OrderBean.ListTripContactsVOBean.class);
            boolean isAdd = false;

            // A traveller whose position matches a row replaces that row; otherwise it is appended
            // with position count + 1, e.g. with 2 rows it gets 3.
            for (OrderBean.ListTripContactsVOBean trip : tripAdapter.getData()) {
                if (trip.position == bean.position) {
                    tripAdapter.setData(bean.position - 1, bean);
                    isAdd = true;
                }
            }
            if (!isAdd) {
                bean.position = tripAdapter.getItemCount() + 1;
                tripAdapter.addData(bean);
            }
        }

        if (orderInfo != null) {
            // Greys out and disables the add button once there are at least buyNum travellers, and
            // enables it again after a delete brings the count below.
            if (tripAdapter.getItemCount() >= orderInfo.buyNum) {
                addTrip.setClickable(false);
                addTrip.setTextColor(getResources().getColor(R.color.color_666));
                addTrip.setBackgroundResource(R.drawable.rounded_20_666_no_bg);
            } else {
                addTrip.setClickable(true);
                addTrip.setTextColor(getResources().getColor(R.color.colorPrimary));
                addTrip.setBackgroundResource(R.drawable.rounded_20_theme_no_bg);
            }
        }
    }

    //赋值
    private void showGoodsInfo() {
        GlideUtils.loadWithPlaceholder(goodsImg, orderInfo.coverImg, R.drawable.img_default);
        goodsName.setText(orderInfo.goodsName == null ? "" : orderInfo.goodsName);
        goodsNum.setText("x" + orderInfo.buyNum);
        goodsMoney.setText("¥" + AppHelper.formatMoney(orderInfo.retailPrice));
    }

    //赋值
    private void showPriceInfo() {
        //是否显示余额
        rlBalance.setVisibility(orderInfo.balance == 0 ? View.GONE : View.VISIBLE);
        // A zero balance hides the row and leaves the box unchecked and disabled, so
        // refreshPayAmount uses no balance.
        boxBalance.setChecked(orderInfo.balance != 0);
        boxBalance.setEnabled(orderInfo.balance != 0);
        // Each toggle recomputes the cash and balance split.
        boxBalance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                refreshPayAmount();
            }
        });

        balanceQuestion.setOnClickListener(this::onBalanceHelpClick);
        buygoods_relative_coupon.setOnClickListener(this::onCouponClick);

        // The member discount rows show only when there is a discount.
        if (orderInfo.memberDiscountAmount == 0) {
            buygoods_relative_vipDis.setVisibility(View.GONE);
            rl_vipDiscount.setVisibility(View.GONE);
        } else {
            buygoods_relative_vipDis.setVisibility(View.VISIBLE);
            rl_vipDiscount.setVisibility(View.VISIBLE);
            String vipText;
            // An empty userIdentify gets the plain discount wording; a set one adds the
            // gross-profit wording.
            if (ValidationUtils.isEmpty((Object) UserUtils.getUser().userIdentify)) {
                vipText = "省¥" + AppHelper.formatMoney(orderInfo.memberDiscountAmount) + "," + orderInfo.identityTypeName + "专享" + orderInfo.memberDiscount + "折";
            } else {
                vipText = "省¥" + AppHelper.formatMoney(orderInfo.memberDiscountAmount) + "," + orderInfo.identityTypeName + "专享毛利润" + orderInfo.memberDiscount + "折";
            }

            tv_vipDis_info.setText(vipText);
            // The composed text is captured for the dialog shown on tap.
            buygoods_relative_vipDis.setOnClickListener(view -> onVipDiscountClick(vipText, view));
            tv_vipDiscount.setText("-¥" + AppHelper.formatMoney(orderInfo.memberDiscountAmount));
        }

        tvAllPrice.setText("¥" + AppHelper.formatMoney(orderInfo.totalGoodsAmount));


    }

    //点击 ？ 问号
    private void onBalanceHelpClick(View view) {
        new BalanceDialog(context).show();
    }

    private void onCouponClick(View view) {
        // Opens the coupon picker in mode 2 only once coupons have loaded, passing the query and
        // the result as JSON.
        if (ClickThrottleUtils.isClickAllowed()) {
            if (!ValidationUtils.isEmpty(couponInfo)) {
                CouponDialog.newInstance(2, GsonUtils.toJson(couponQuery), GsonUtils.toJson(couponInfo)).showDialog(((AppCompatActivity) context).getSupportFragmentManager());
            }
        }
    }

    //点击优惠信息
    private void onVipDiscountClick(String info, View view) {
        DiscountInfoDialog.newInstance("折扣优惠", info).showDialog(((AppCompatActivity) context).getSupportFragmentManager());

    }

    @Override
    protected void reloadData() {
        showLoading();
        ((OrderPresenter) presenter).updateUserInfo(context);
        ((OrderPresenter) presenter).loadServiceSureOrder(context, giftOrder, 6);
    }

    @Override
    public void onFailure(ThdException error) {

    }

    @Override
    public <T> void onSuccess(T t, int result) {
        if (result == 17) {
            showContent();
            orderInfo = (ServiceMallCrimOrderBean) t;
            if (!ValidationUtils.isEmpty(orderInfo)) {
                showGoodsInfo();
                onDelayedSuccess();
                showPriceInfo();
                // Example: total 300 with member discount 20 gives 280; a discount larger than the
                // total floors to 0.
                payableAmount = orderInfo.totalGoodsAmount - orderInfo.memberDiscountAmount;
                if (payableAmount <= 0) {
                    payableAmount = 0;
                }
                balanceLimit = orderInfo.balance;
                showGoodsInfo();
                // Runs before coupons arrive, so the first figure has no coupon; result 20
                // recalculates.
                refreshPayAmount();
                // The coupon query holds one store entry with one SKU line, and amounts are sent
                // as strings of the goods total.
                couponQuery = new SureOrderCouponBean.QueryUseableCouponBean();
                couponQuery.userId = UserUtils.getUserId();
                List<SureOrderCouponBean.GoodsDtosBean> list = new ArrayList<>();
                SureOrderCouponBean.GoodsDtosBean goodsDtosBean = new SureOrderCouponBean.GoodsDtosBean();
                goodsDtosBean.orderTotalAmout = orderInfo.totalGoodsAmount + "";
                goodsDtosBean.storeId = orderInfo.storeId;
                List<SureOrderCouponBean.SpuPriceDtosBean> speList = new ArrayList<>();
                SureOrderCouponBean.SpuPriceDtosBean spuPriceDtosBean = new SureOrderCouponBean.SpuPriceDtosBean();
                spuPriceDtosBean.buyNum = orderInfo.buyNum;
                spuPriceDtosBean.categoryId = orderInfo.categoryId;
                spuPriceDtosBean.goodsTotalPrice = orderInfo.totalGoodsAmount + "";
                spuPriceDtosBean.skuId = orderInfo.skuId;
                speList.add(spuPriceDtosBean);
                goodsDtosBean.spuPriceDtos = speList;
                list.add(goodsDtosBean);
                couponQuery.goodsDtos = list;
                if (!ValidationUtils.isEmpty(couponQuery))
                    ((OrderPresenter) presenter).loadUsableCoupons(context, couponQuery);

            }
        }

        if (result == 18) {//跳转支付界面
            // Round-trips t through JSON to turn it into a CommitOrderSucBean.
            commitOrderSuc = GsonUtils.fromJson(GsonUtils.toJson(t), CommitOrderSucBean.class);

            // Zero cash means coupons and balance cover everything, so PayDialog settles it with
            // the used balance; otherwise PayActivity gets the order numbers, timeout and total.
            if (0D == cashAmount) {
                PayDialog dialog = new PayDialog(context, commitOrderSuc.orderItemsList, usedBalance + "", "6", null);
                dialog.show();
            } else {
                Intent intent = new Intent(context, PayActivity.class);
                intent.putExtra("flag", true);
                intent.putExtra("time", commitOrderSuc.orderTimeOut);
                intent.putExtra("money", commitOrderSuc.orderAmountTotal);
                intent.putExtra("usedPayBalance", commitOrder.usedPayBalanceAmount + "");

                intent.putStringArrayListExtra("orderNo", commitOrderSuc.orderItemsList);
                intent.putExtra("sellerOrderType", "6");
                String paytype = null;

                // Pay type "5" is added only when balance was used.
                if (commitOrder.usedPayBalanceAmount != 0) {
                    paytype = "5";
                }

                if (paytype != null)
                    intent.putExtra("paytype", paytype);

                startActivity(intent);
            }
        }

        if (result == 20) {  //返回查询的优惠券
            // Coupons the server marks isChoose == 1 count as preselected. Example: chosen coupons
            // of 10 and 5 give couponTotal 15 and maxSelectNum 2.
            couponInfo = (SureOrderCouponBean) t;
            couponTotal = 0.0;
            int num = 0;
            usableCoupons = couponInfo.userUsableCouponVos;
            if (!ValidationUtils.isEmpty((Object) couponInfo.userUsableCouponVos)) {
                for (CouponShopBean.CouponBean couponBean : couponInfo.userUsableCouponVos) {
                    if (couponBean.isChoose == 1) {
                        num += 1;
                        couponTotal += couponBean.couponValue;
                        couponCode = couponBean.couponUseCode;
                    }
                }
                couponInfo.maxSelectNum = num;
                if (tv_coupon_info != null) {
                    if (couponInfo.userUsableCouponVos.size() == 0) {
                        tv_coupon_info.setText("无可用优惠券");
                    } else {
                        tv_coupon_info.setText("优惠¥" + AppHelper.formatMoney(couponTotal));
                    }

                }
                if (tv_couponPrice != null)
                    tv_couponPrice.setText("-¥" + AppHelper.formatMoney(couponTotal));
            } else {
                tv_coupon_info.setText("无可用优惠券");
            }
            // Subtracts the preselected coupons from the cash amount.
            refreshPayAmount();
        }

    }

    @OnClick(R.id.ordersure_commit)
    public void commit() {
        // Checks in order: throttle, loaded order, adapter, enough travellers, non-negative cash;
        // any failure stops the commit.
        if (ClickThrottleUtils.isClickAllowed()) {
            if (orderInfo == null)
                return;
            if (tripAdapter == null)
                return;
            // Example: buyNum 2 with one traveller shows the prompt and sends nothing.
            if (tripAdapter.getItemCount() < orderInfo.buyNum) {
                ToastUtils.showShortSafe("请添加" + orderInfo.buyNum + "个出行人信息");
                return;
            }
            if (this.cashAmount < 0) {
                ToastUtils.showShortSafe("订单提交失败");
                return;
            }
            if (commitOrderSuc == null) {
                // With zero cash the order goes out only if checkPayPasswordSet passes; otherwise
                // it is sent directly.
                if (0D == this.cashAmount) {
                    if (AppHelper.checkPayPasswordSet(context)) {
                        buildCommitOrder();
                        ((OrderPresenter) presenter).commitOrder(context, commitOrder);
                    }
                } else {
                    buildCommitOrder();
                    ((OrderPresenter) presenter).commitOrder(context, commitOrder);
                }
            } else if (0D == this.cashAmount) {   //已提交的
                PayDialog dialog = new PayDialog(context, commitOrderSuc.orderItemsList, usedBalance + "", "6", null);
                dialog.show();
            } else {
                Intent intent = new Intent(context, PayActivity.class);
                intent.putExtra("flag", true);
                intent.putExtra("time", commitOrderSuc.orderTimeOut);
                intent.putExtra("money", commitOrderSuc.orderAmountTotal);
                intent.putExtra("usedPayBalance", commitOrder.usedPayBalanceAmount + "");
                intent.putStringArrayListExtra("orderNo", commitOrderSuc.orderItemsList);
                intent.putExtra("sellerOrderType", "6");
                String paytype = null;

                if (commitOrder.usedPayBalanceAmount != 0) {
                    paytype = "5";
                }
                if (paytype != null)
                    intent.putExtra("paytype", paytype);

                startActivity(intent);
            }
        }
    }


    //构建要提交的订单对象
    private void buildCommitOrder() {
        // Without loaded order info nothing is filled in.
        if (ValidationUtils.isEmpty(orderInfo))
            return;
        commitOrder.sellerOrderType = 6;
        // Amounts are the ones refreshPayAmount last computed.
        commitOrder.usedCashPaymentAmount = cashAmount;
        commitOrder.usedPayBalanceAmount = usedBalance;
        CommitOrderBean.ServicePurchaseDTOBean servicePurchaseDTO = new CommitOrderBean.ServicePurchaseDTOBean();
        servicePurchaseDTO.buyNum = orderInfo.buyNum;
        // Null when no coupon is chosen.
        servicePurchaseDTO.couponUseCode = couponCode;
        servicePurchaseDTO.goodsId = orderInfo.goodsId;
        servicePurchaseDTO.receiverMessage = buygoodsEtMsg.getText().toString().trim();
        servicePurchaseDTO.skuId = orderInfo.skuId;
        servicePurchaseDTO.storeId = orderInfo.storeId;
        servicePurchaseDTO.storeName = orderInfo.storeName;

        commitOrder.productPurchaseDTO = servicePurchaseDTO;

        // Each adapter row becomes one traveller entry, with age sent as text; this local list
        // shadows the field of the same name.
        List<CommitOrderBean.TripContactsPeopleDTOBean> tripList = new ArrayList<>();

        if (tripAdapter != null) {
            List<OrderBean.ListTripContactsVOBean> list = tripAdapter.getData();
            if (!(ValidationUtils.isEmpty((Object) list))) {
                for (OrderBean.ListTripContactsVOBean bean : list) {
                    CommitOrderBean.TripContactsPeopleDTOBean dto = new CommitOrderBean.TripContactsPeopleDTOBean();
                    dto.realName = bean.realName;
                    dto.identityCardNo = bean.identityCardNo;
                    dto.age = bean.age + "";
                    dto.phone = bean.phone;
                    dto.urgentContactsName = bean.urgentContactsName;
                    dto.urgentContactsPhone = bean.urgentContactsPhone;

                    tripList.add(dto);
                }
            }
        }
        commitOrder.productPurchaseDTO.tripContactsPeopleDTO = tripList;
    }

    /**
     * Order matters: coupons first, then balance, then the checkbox may undo the balance. Example:
     * payable 100, coupons 30, balance 50 gives 70, then 50 balance used and 20 cash; unchecked it
     * is 70 cash and 0 balance. With balance 80, 80 > 70, so 70 balance is used and cash is 0.
     */
    private void refreshPayAmount() {
        rl_couponDiscount.setVisibility(couponTotal == 0 ? View.GONE : View.VISIBLE);
        cashAmount = Math.max(payableAmount - couponTotal, 0); //应付 减去 优惠的钱 （可用的）
        //要是 可用余额大于实付，余额使用 = 实付 ，现金实付 = 0
        if (balanceLimit > cashAmount) {
            usedBalance = cashAmount;
            cashAmount = 0;
        } else {
            //现金实付 = 实付 - 可用余额， 余额使用 = 可用余额
            usedBalance = orderInfo.balance;
            cashAmount -= usedBalance;
        }
        // The usable figure is written before the checkbox is applied, so it still shows when the
        // box is unchecked.
        buygoodsBalance.setText("共¥" + AppHelper.formatMoney(orderInfo.balance) + "，可用¥" + AppHelper.formatMoney(usedBalance));
        if (!boxBalance.isChecked()) {
            usedBalance = 0;
            cashAmount = Math.max(payableAmount - couponTotal, 0);
        }
        tv_money.setText(AppHelper.formatMoney(cashAmount));
    }

    @Override
    public void onError(ThdException error, int result) {
        // A failed commit (18) keeps the page content; other failures switch to the error view.
        // The message is shown in both cases.
        if (result != 18) {
            showError();
        }

        ToastUtils.showShortSafe(error.message);
    }

    @Override
    protected boolean useEventBus() {
        // Enables the tag subscriptions refreshTrip and setCoupon.
        return true;
    }

    @Subscribe(tags = {@Tag("39")}, thread = EventThread.MAIN_THREAD)
    public void setCoupon(String coupon) {
        // Recomputes from scratch: resets total and code, then sums every coupon with isChoose 1.
        usableCoupons = GsonUtils.parseJsonArray(coupon, CouponShopBean.CouponBean.class);
        couponTotal = 0.0;
        couponCode = null;
        if (!ValidationUtils.isEmpty((Object) usableCoupons)) {
            for (CouponShopBean.CouponBean bean : usableCoupons) {
                if (bean.isChoose == 1) {
                    couponTotal += bean.couponValue;
                    couponCode = bean.couponUseCode;
                }
            }
        }
        if (tv_coupon_info != null) {
            // With no coupon chosen, shows how many are available, or none.
            if (couponTotal == 0.0) {
                if (ValidationUtils.isEmpty((Object) couponInfo.userUsableCouponVos)) {
                    tv_coupon_info.setText("无可用优惠券");
                } else {
                    tv_coupon_info.setText(couponInfo.userUsableCouponVos.size() + "张可用");
                }
            } else {
                tv_coupon_info.setText("优惠¥" + AppHelper.formatMoney(couponTotal));
            }
        }

        if (tv_couponPrice != null)
            tv_couponPrice.setText("-¥" + AppHelper.formatMoney(couponTotal));
        // Stores the new selection so the next picker opening starts from it.
        couponInfo.userUsableCouponVos = usableCoupons;
        refreshPayAmount();
    }
}
