/*
 * Shows the confirmation page for an item bought with exchangeIntegral, and submits the order.
 * initData parses the order info and an optional address from the intent. The header's setAddress
 * call, or an address list request when no address was passed, then triggers loading the quote for
 * that area. Responses arrive in onSuccess keyed by request code: 16 for addresses, 17 for the
 * quote, 18 for the submitted order. The quote fills the single goods row and the balance footer,
 * and recalculatePay splits the total into balance and cash. setAddress and buildCommitOrder both
 * write into the shared commitOrder, which commit sends; the result opens a pay dialog or
 * PayActivity.
 */
package com.galbevex.thd.ui.order.downorder;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.galbevex.thd.R;
import com.galbevex.thd.base.App;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.AddressBean;
import com.galbevex.thd.mvp.bean.CommitOrderBean;
import com.galbevex.thd.mvp.bean.CommitOrderSucBean;
import com.galbevex.thd.mvp.bean.IntegralMallCrimOrderBean;
import com.galbevex.thd.mvp.bean.SureOrderBean;
import com.galbevex.thd.mvp.bean.SureOrderCouponBean;
import com.galbevex.thd.ui.mine.address.AddressActivity;
import com.galbevex.thd.ui.order.OrderContract;
import com.galbevex.thd.ui.order.OrderPresenter;
import com.galbevex.thd.ui.order.downorder.adapter.IntegralBuyGoodsAdapter;
import com.galbevex.thd.ui.pay.PayActivity;
import com.galbevex.thd.ui.pay.PayDialog;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.ClickThrottleUtils;
import com.galbevex.thd.utils.GsonUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.MoneyTextView;
import com.galbevex.thd.wheel.dialog.HintDialog;
import com.galbevex.thd.wheel.loadsir.EmptyAddressCallback;
import com.galbevex.thd.wheel.recyclerview.RecyclerAdapter;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class IntegralGoodOrderSureActivity extends BaseActivity implements OrderContract.OrderView {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.ordersure_recyclerview)
    RecyclerView recyclerview;//商品
    @BindView(R.id.ordersure_tv_money)
    MoneyTextView tv_money;

    //数据
    private int flag;
    /**
     * Parsed from the "infos" extra and passed unchanged to every loadIntegralSureOrder request.
     */
    private SureOrderBean.IntegralSureOrderBean sureOrder;
    private SureOrderCouponBean couponBean;
    private AddressBean address;//地址

    private IntegralBuyGoodsAdapter goodsAdapter;
    private RecyclerAdapter wrapAdapter;
    /**
     * Created once in initData; setAddress fills its address fields and buildCommitOrder its goods
     * and amount fields.
     */
    private CommitOrderBean commitOrder;//进行确认订单提交
    private View footerView;
    private TextView nameText, addressText;
    private List<IntegralMallCrimOrderBean> goodsList = new ArrayList<>();
    private CheckBox balanceCheckBox;
    private RelativeLayout balanceLayout, couponLayout;
    private TextView balanceText;
    /**
     * The only goods row, replaced on each request-17 response; buildCommitOrder and the
     * request-18 branch read it.
     */
    private IntegralMallCrimOrderBean orderBean;
    private SureOrderCouponBean.QueryUseableCouponBean usableCoupon;
    /**
     * Commodity price plus freight, or just the freight when the price is zero or below;
     * recalculatePay starts from it.
     */
    private double goodsTotal;
    private Switch invoiceSwitch;
    private TextView couponText;
    private TextView invoiceText;
    private String remark;//用户的备注
    /**
     * Copy of orderBean.balance, taken just before bindBalanceView and recalculatePay run.
     */
    private double balance;
    private double usedBalance;    // 用户在订单中使用的余额
    private double discountAmount; // 优惠券的使用金额
    private double cashAmount;     // 用户的现金金额
    private Double zeroAmount = 0D;

    @Override
    protected IPresenter createPresenter() {
        // Every other call site casts presenter to OrderPresenter, so an override of newPresenter
        // must still return one.
        return newPresenter();
    }

    @Override
    protected void initLoadParams(Object... args) {
        super.initLoadParams(true, R.id.ordersure_relative);
    }

    protected OrderPresenter newPresenter() {
        return new OrderPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        App.getInstance().addTmpActivity(this);
        getWindow().setBackgroundDrawable(null);
        StatusBarUtils.setTranslucent(this);
        customhead.setLeftClickListener(v -> onBackClick(v));

        // Defaults to -1 when absent; only 0 makes a successful submission post the "29" event.
        flag = getIntent().getIntExtra("flag", -1);
        sureOrder = GsonUtils.fromJson(getIntent().getStringExtra("infos"), SureOrderBean.IntegralSureOrderBean.class);//跳转携带过来的json格式的网络数据
        // Must exist before the header is built, because setAddress writes into it.
        commitOrder = new CommitOrderBean();//确认订单提交传参的处理实体类
        // Runs before createHeaderView so that the header's setAddress call sees any address
        // passed in the intent.
        onDelayedSuccess();

        goodsAdapter = new IntegralBuyGoodsAdapter(context, goodsList);
        wrapAdapter = new RecyclerAdapter<IntegralMallCrimOrderBean>(goodsAdapter);
        // Inflating the header calls setAddress, which needs nameText and addressText and starts
        // the quote request when an address is already known.
        wrapAdapter.addHeaderView(createHeaderView());//商品页面上边的布局
        wrapAdapter.addFooterView(createFooterView());
        recyclerview.setAdapter(wrapAdapter);//创建商品页面

        ((OrderPresenter) presenter).updateUserInfo(context);
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Shows the loading state and reads the "address" extra; when that yields null it requests the
     * user's addresses instead, whose first entry later reaches setAddress through request code
     * 16.
     */
    private void onDelayedSuccess() {
        showLoading();

        address = GsonUtils.fromJson(getIntent().getStringExtra("address"), AddressBean.class);
        if (address == null) {
            ((OrderPresenter) presenter).loadAddresses(context);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private View createHeaderView() { //商品页面上边的布局
        View view = LayoutInflater.from(context).inflate(R.layout.layout_order_address, recyclerview, false);
        nameText = view.findViewById(R.id.goods_head_name);
        addressText = view.findViewById(R.id.goods_head_address);
        setAddress(address);
        view.findViewById(R.id.ordersure_relative_address).setOnTouchListener((view1, motionEvent) -> onAddressTouch(view1, motionEvent));
        view.findViewById(R.id.ordersure_relative_pay).setOnClickListener(v -> onPayClick(v));
        return view;
    }

    /**
     * Consumes every touch event on the address row but opens AddressActivity with type 1 only on
     * ACTION_UP, so one tap starts one screen.
     */
    private boolean onAddressTouch(View view1, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            Intent intent = new Intent(context, AddressActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        }
        return true;
    }

    private void onPayClick(View v) {
        DiscountInfoDialog.newInstance("支付方式", "在线支付").showDialog(((AppCompatActivity) context).getSupportFragmentManager());
    }

    /**
     * The footer is inflated empty here; bindBalanceView looks up its children once a quote
     * arrives.
     */
    private View createFooterView() {
        footerView = LayoutInflater.from(context).inflate(R.layout.integral_order_sure_footer, recyclerview, false);
        return footerView;
    }

    /**
     * 余额
     */
    private void bindBalanceView() {
        // Runs for each request-17 response, so the views are looked up again and the checkbox
        // state is reset from the new quote.
        balanceLayout = footerView.findViewById(R.id.rl_balance);
        // Hidden, unchecked and disabled when the user has no balance or goodsTotal is zero;
        // otherwise shown checked, so balance is applied by default.
        balanceLayout.setVisibility(orderBean.balance == 0 || goodsTotal == 0 ? View.GONE : View.VISIBLE);
        balanceCheckBox = footerView.findViewById(R.id.box_balance);
        balanceCheckBox.setChecked(orderBean.balance != 0 && goodsTotal != 0);
        balanceCheckBox.setEnabled(orderBean.balance != 0 && goodsTotal != 0);
        // Toggling the box recomputes the split between balance and cash.
        balanceCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                recalculatePay();
            }
        });
        footerView.findViewById(R.id.balance_question).setOnClickListener(v -> onBalanceQuestionClick(v));
        balanceText = footerView.findViewById(R.id.buygoods_balance);
        TextView tvUserIntegral = footerView.findViewById(R.id.tv_userIntegral);
        tvUserIntegral.setText("使用" + AppHelper.exchangeIntegralName + "(共" + AppHelper.trimZeros(orderBean.userExchangeIntegral) + ")");
        TextView tvUseIntegral = footerView.findViewById(R.id.tv_useIntegral);
        // Total exchangeIntegral for the order, for example 200 per item with buyNum 3 shows 600.
        tvUseIntegral.setText(AppHelper.trimZeros(orderBean.exchangeIntegral * orderBean.buyNum));
    }

    private void onBalanceQuestionClick(View v) {
        BalanceDialog balanceDialog = new BalanceDialog(context);
        balanceDialog.show();
    }

    @Override
    protected void reloadData() {
        // Retry path: starts again from the address list, which leads back to setAddress and a
        // fresh quote.
        showLoading();
        ((OrderPresenter) presenter).loadAddresses(context);
    }

    @Override
    public void onError2(ThdException e) {

    }

    @OnClick({R.id.ordersure_commit})
    public void commit() {
        // Ignores rapid repeat taps and taps before the adapter exists.
        if (!ClickThrottleUtils.isClickAllowed() || goodsAdapter == null) return;
        // A non-empty header (the goods not sent to the address) blocks submission and is shown inside 【】 in the hint.
        if (!goodsAdapter.getNonDispatchName().isEmpty()) {
            String content = "商品【" + goodsAdapter.getNonDispatchName() + "】配送范围无法覆盖您选择的收货地址，请更换其他商品";
            new HintDialog(context, content, IntegralGoodOrderSureActivity::dismissDialog).hideActionsAlt().show();
            return;
        }
        // A negative cash amount stops submission with a toast.
        if (cashAmount < 0) {
            ToastUtils.showShortSafe("订单提交失败");
            return;
        }
        // When balance covers everything, a payment password must already be set;
        // checkPayPasswordSet returning false ends here without submitting.
        if (0 == cashAmount) {
            if (!AppHelper.checkPayPasswordSet(context)) {
                return;
            }
            buildCommitOrder();
            ((OrderPresenter) presenter).commitOrder(context, commitOrder);
            return;
        }
        // Orders that still need cash are submitted directly; the request-18 response then opens
        // PayActivity.
        buildCommitOrder();
        ((OrderPresenter) presenter).commitOrder(context, commitOrder);
    }

    /**
     * Used as the HintDialog callback; both the confirm and the cancel outcome just close the
     * dialog.
     */
    private static void dismissDialog(Dialog dialog, boolean isConfirm) {
        dialog.dismiss();
    }

    /**
     * Reads orderBean, so it relies on a request-17 response having arrived; the amounts are those
     * of the latest recalculatePay run.
     */
    private void buildCommitOrder() {
        CommitOrderBean.IntegralPurchaseDTOBean iDTO = new CommitOrderBean.IntegralPurchaseDTOBean();
        iDTO.storeId = orderBean.storeId;
        iDTO.storeName = orderBean.storeName;
        iDTO.buyNum = orderBean.buyNum;
        iDTO.goodsId = orderBean.goodsId;
        iDTO.skuId = orderBean.skuId;
        iDTO.spuId = orderBean.spuId;
        iDTO.receiverMessage = goodsAdapter.getFirstRemark();
        commitOrder.integralPurchaseDTO = iDTO;
        commitOrder.sellerOrderType = 3;
        commitOrder.usedCashPaymentAmount = cashAmount;
        commitOrder.usedPayBalanceAmount = usedBalance;
    }

    /**
     * Splits the amount owed into usedBalance and cashAmount. A balance larger than the whole
     * amount pays all of it; otherwise balance pays only the part without freight. With goods 30,
     * freight 10 and no discount: balance 50 gives used 40, cash 0; balance 25 gives used 25, cash
     * 15; balance 35 or exactly 40 gives used 30, cash 10.
     */
    private void recalculatePay() {
        cashAmount = goodsTotal - discountAmount;

        //余额抵扣
        if (balanceCheckBox.isChecked()) {
            if (balance > cashAmount) {
                usedBalance = cashAmount;
                cashAmount = 0;
            } else {
                double tmpCashAmount = cashAmount - orderBean.freightAmount;
                if (balance < tmpCashAmount) {
                    usedBalance = balance;
                } else {
                    usedBalance = tmpCashAmount;
                }
                cashAmount = tmpCashAmount - usedBalance + orderBean.freightAmount;
            }
            // The available-balance line is refreshed only while the box is checked.
            balanceText.setText("共¥" + AppHelper.formatMoney(orderBean.balance) + "，可用¥" + AppHelper.formatMoney(usedBalance));
        } else {
            // Unchecked means no balance is used, and cashAmount stays the full amount after
            // discount.
            usedBalance = 0;
        }
        tv_money.setText(AppHelper.formatMoney(cashAmount));
    }

    @Override
    public <T> void onSuccess(T response, int requestCode) {
        // Request 16, the address list: the first address is used, and an empty list shows the
        // empty-address page.
        if (requestCode == 16) {//地址
            List<AddressBean> addresses = (List<AddressBean>) response;
            if (!ValidationUtils.isEmpty((Object) addresses)) {
                setAddress(addresses.get(0));
            } else {
                showCallback(EmptyAddressCallback.class);
            }
        } else if (requestCode == 17) {
            showContent();

            // Request 17, the quote for the chosen area.
            orderBean = (IntegralMallCrimOrderBean) response;
            if (!ValidationUtils.isEmpty(orderBean)) {
                if (!ValidationUtils.isEmpty(usableCoupon)) {
                    ((OrderPresenter) presenter).loadUsableCoupons(context, usableCoupon);
                }

                // Keeps exactly one row: the first quote adds it, and later quotes after an
                // address change replace it.
                if (goodsAdapter.getItemCount() == 0) {
                    goodsAdapter.addItem(orderBean);
                } else {
                    goodsAdapter.updateItem(0, orderBean);
                }
                wrapAdapter.notifyDataSetChanged();

                goodsTotal = orderBean.totalCommodityPrice;
                // Price 30 with freight 10 gives 40; a price of 0 or below gives just the freight.
                if (goodsTotal <= 0) {
                    goodsTotal = orderBean.freightAmount;
                } else {
                    goodsTotal = goodsTotal + orderBean.freightAmount;
                }

                balance = orderBean.balance;
                bindBalanceView();
                recalculatePay();
            }
        } else if (requestCode == 18) {//提交订单成功，跳转
            // Request 18: the response is round-tripped through JSON so it can be read as
            // CommitOrderSucBean.
            CommitOrderSucBean orderSucBean = GsonUtils.fromJson(GsonUtils.toJson(response), CommitOrderSucBean.class);
            if (ValidationUtils.isEmpty(orderSucBean)) return;
            // Fully covered orders open PayDialog with the used balance and the integral total,
            // passing "3" as the order type.
            if (0 == cashAmount) {
                new PayDialog(context, orderSucBean.orderItemsList, usedBalance + "", orderBean.exchangeIntegral * orderBean.buyNum + "", "3", null).show();
            } else {
                Intent intent = new Intent(context, PayActivity.class);
                intent.putExtra("flag", true);
                intent.putExtra("time", orderSucBean.orderTimeOut);
                intent.putExtra("integral", orderBean.exchangeIntegral * orderBean.buyNum + "");
                intent.putExtra("money", orderSucBean.orderAmountTotal);
                intent.putExtra("usedPayBalance", commitOrder.usedPayBalanceAmount + "");
                intent.putStringArrayListExtra("orderNo", orderSucBean.orderItemsList);
                intent.putExtra("sellerOrderType", "3");
                // paytype is "4" when the item costs exchangeIntegral and "5" when balance is
                // used, "4,5" for both, and is left out when neither applies.
                if (orderBean != null) {
                    String payTypes = null;
                    if (orderBean.exchangeIntegral != 0) {
                        payTypes = "4";
                    }
                    if (commitOrder.usedPayBalanceAmount != 0) {
                        if (payTypes == null) {
                            payTypes = "5";
                        } else {
                            payTypes = payTypes + ",5";
                        }
                    }
                    if (payTypes != null) {
                        intent.putExtra("paytype", payTypes);
                    }
                }
                startActivity(intent);
            }
            // Only flag 0 posts the "29" event, with an empty payload.
            if (flag == 0)
                RxBus.get().post("29", "");
        }
    }

    @Override
    public void onError(ThdException e, int requestCode) {
        // Any failed request shows the list or error state, based on the adapter's rows, and then
        // toasts the message.
        showListOrError(goodsAdapter.getData());
        ToastUtils.showShortSafe(e.message);
    }

    /**
     * Also receives addresses posted on RxBus tag "25" on the main thread, which is active because
     * useEventBus returns true; each call reloads the quote for the new areaNo.
     */
    @Subscribe(tags = {@Tag("25")}, thread = EventThread.MAIN_THREAD)
    public void setAddress(AddressBean address) {
        // A null address changes nothing and sends no request.
        if (null == address) return;
        nameText.setText(address.name + "  " + ValidationUtils.maskPhone(address.phone));
        addressText.setText(address.areaName + address.address);
        ((OrderPresenter) presenter).loadIntegralSureOrder(context, address.areaNo, sureOrder, 3);
        try {
            commitOrder.appUserAddress = address.address;
            commitOrder.appUserAddressName = address.name;
            commitOrder.appUserAddressPhone = address.phone;
            commitOrder.areaCode = address.areaNo;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ordersure;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
