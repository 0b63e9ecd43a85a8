/*
 * Checkout screen that reads order, card or coupon-package details from the launching Intent,
 * shows the amount, and lets the user pick WeChat or Alipay. The confirm button builds a
 * payment-type code and sends one of three presenter requests, chosen by whether a coupon package
 * or a card id was passed. The presenter answers through onResult: code 0 hands the server payload
 * to PayManager, and code 1 starts the payment countdown. PayManager calls back into
 * startPayResult, which forwards the same Intent data to PayResultActivity.
 */
package com.galbevex.thd.ui.pay;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbevex.thd.R;
import com.galbevex.thd.base.App;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.entity.PayType;
import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.RightCouponListBean;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.ui.pay.adapter.PayAdapter;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.ClickThrottleUtils;
import com.galbevex.thd.utils.DateUtils;
import com.galbevex.thd.utils.GsonUtils;
import com.galbevex.thd.utils.NumberUtils;
import com.galbevex.thd.utils.PayManager;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.CountDownTextView;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.MoneyTextView;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class PayActivity extends BaseActivity implements PayContract.PayView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.pay_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.pay_time)
    CountDownTextView tv_time;
    @BindView(R.id.pay_money)
    MoneyTextView tv_money;

    private List<PayType> payTypes = new ArrayList<>();
    private PayAdapter adapter;
    private String payType;
    private PayManager payManager;

    /**
     * Order numbers from the "orderNo" extra; may be null, and are passed unchanged to the
     * presenter, the order page and the result screen.
     */
    private ArrayList<String> orderNos;

    private String money;
    private String integral;
    private boolean fromOrderList;
    /**
     * Optional payment-type prefix from the "paytype" extra, joined in pay() with the chosen
     * method's code.
     */
    private String payTypeExtra;
    private String usedPayBalance;
    private String cardId;        //购买会员卡的id
    private String sellerOrderType;
    /**
     * Raw JSON of a coupon package; when present it replaces the amount and switches pay() to the
     * coupon request.
     */
    private String purchaseCouponPackage;
    private RightCouponListBean.RightsIncrementCouponBean couponBean;
    private String mapCardCouponPackage;
    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected PayPresenter newPresenter() {
        PayPresenter presenter = new PayPresenter();
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initViews() {
        getWindow().setBackgroundDrawable(null);
        // Registers this screen in App's temporary-activity list, which PayResultActivity clears
        // with finishTmpActivity.
        App.getInstance().addTmpActivity(this);
        StatusBarUtils.setStatusBar(this);

        sellerOrderType = AppHelper.getIntentString(this, "sellerOrderType");
        mapCardCouponPackage = AppHelper.getIntentString(this, "mapCardCouponPackage");

        money = AppHelper.getIntentString(this, "money");
        usedPayBalance = AppHelper.getIntentString(this, "usedPayBalance");
        integral = AppHelper.getIntentString(this, "integral");
        cardId = AppHelper.getIntentString(this, "cardId");
        fromOrderList = getIntent().getBooleanExtra("flag", false);
        orderNos = getIntent().getStringArrayListExtra("orderNo");

        payTypeExtra = getIntent().getStringExtra("paytype");
        purchaseCouponPackage = getIntent().getStringExtra("purchaseCouponPackage");

        // A parsed coupon package overrides the amount: a purchasePrice of 9.9 makes money "9.9"
        // whatever the "money" extra held.
        if (!ValidationUtils.isEmpty(purchaseCouponPackage)) {
            couponBean = GsonUtils.fromJson(purchaseCouponPackage, RightCouponListBean.RightsIncrementCouponBean.class);

            if (!ValidationUtils.isEmpty(couponBean)) {
                money = String.valueOf(couponBean.purchasePrice);
            }
        }

        tv_money.setText(NumberUtils.format2Decimals(money));

        //固定的几种支付方式
        payTypes.add(new PayType("微信支付", false));
        payTypes.add(new PayType("支付宝支付", false));
        adapter = new PayAdapter(payTypes, money);
        recyclerview.setAdapter(adapter);
        // startPayResult is PayManager's callback; the manager is released in onDestroy.
        payManager = new PayManager(this, this::startPayResult);
        // Only plain orders have a deadline. The presenter is asked for the order timeout, which
        // comes back through onResult code 1, while card and coupon purchases hide the timer.
        if (ValidationUtils.isEmpty(couponBean) && ValidationUtils.isEmpty(cardId)) {
            ((PayPresenter) presenter).checkOrderTimeOut(context, orderNos);
            tv_time.setVisibility(View.VISIBLE);
        } else {
            tv_time.setVisibility(View.GONE);
        }
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    protected void initListeners() {
        customhead.setLeftClickListener(this::onBackClick);
        adapter.setOnCheckClickListener(this::selectPayType);
    }

    /**
     * Stores the tapped row's type string, which pay() compares against the method labels; payType
     * stays null until a row is tapped.
     */
    private void selectPayType(int pos) {
        payType = payTypes.get(pos).type;
    }

    @OnClick(R.id.pay_sure)
    public void pay() {
        // Returns early on taps that ClickThrottleUtils rejects, so quick double taps do not
        // submit twice.
        if (!ClickThrottleUtils.isClickAllowed()) return;
        if (TextUtils.isEmpty(payType)) {
            ToastUtils.showShort("请选择支付方式");
        } else if ("余额".equals(payType)) {
            // The balance must strictly exceed the amount: a balance of 50 against money 50 shows
            // the shortage toast. Both strings go through Double.valueOf, which throws on null or
            // non-numeric text.
            if (Double.valueOf(UserUtils.getBalance()) >Double.valueOf( money)) {
                if (AppHelper.checkPayPasswordSet(context)) {
                    new PayDialog(context, orderNos, money).show();
                }
            } else {
                ToastUtils.showShortSafe("余额不足");
            }
        } else {
            // Builds the type code. With no "paytype" extra, WeChat gives "1" and Alipay "2"; with
            // extra "3", Alipay gives "3,2". Any other payType leaves the extra as is, possibly
            // null.
            String typenum = payTypeExtra;
            if ("微信支付".equals(payType)) {
                typenum = (typenum == null ? "1" : typenum + ",1");
            } else if ("支付宝支付".equals(payType)) {
                typenum = (typenum == null ? "2" : typenum + ",2");
            }

            // A coupon package takes priority, then a card id; otherwise the order numbers are
            // submitted together with sellerOrderType and mapCardCouponPackage.
            if (ValidationUtils.isEmpty(couponBean)) {
                if (ValidationUtils.isEmpty(cardId)) {
                    ((PayPresenter) presenter).submitPayment(context, typenum, "", orderNos, sellerOrderType, mapCardCouponPackage);
                } else {
                    ((PayPresenter) presenter).submitCardPayment(context, typenum, cardId);
                }
            } else {
                ((PayPresenter) presenter).submitCouponPayment(context, typenum, couponBean);
            }
        }
    }

    /**
     * Parses the server duration into milliseconds and ticks every 1000 ms. Each tick rewrites the
     * label with the remaining time, and at zero it shows the order-cancelled text.
     */
    private void startCountDown(String time) {
        tv_time.setStart(context, DateUtils.parseDurationMillis(time), 1000, new CountDownTextView.CountDownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_time.setText("支付剩余时间 " + DateUtils.formatDuration(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                tv_time.setText("支付超时，订单已自动取消");
            }
        });
    }

    @Override
    public <T> void onResult(T data, int what) {
        if (what == 0) {
            BaseBean baseBean = (BaseBean) data;
            if ("微信支付".equals(payType)) {
                payManager.payWechat(baseBean.data);
            } else if ("支付宝支付".equals(payType)) {
                payManager.payAsync((String) baseBean.data, 1);
            }
        } else if (what == 1) {
            startCountDown((String) data);
        }
    }

    @Override
    public void onUserUpdated(UserBean t) {
        UserUtils.saveUser(t);
        // Saves the refreshed user, then redraws only adapter position 0.
        if (adapter != null)
            adapter.notifyItemChanged(0);
    }

    @Override
    public void onError2(ThdException mApiException) {
        ToastUtils.showShortSafe(mApiException.message);
    }

    /**
     * Uses "purchaseCouponPackageStr" for the coupon JSON and "orderNos" for the order list, the
     * keys PayResultActivity reads.
     */
    public void startPayResult(String type) {
        Intent i = new Intent(context, PayResultActivity.class);
        i.putExtra("type", type);
        i.putExtra("money", money);
        i.putExtra("usedPayBalance", usedPayBalance);
        i.putExtra("integral", integral);
        i.putStringArrayListExtra("orderNos", orderNos);
        i.putExtra("cardId", cardId);
        i.putExtra("purchaseCouponPackageStr", purchaseCouponPackage);
        i.putExtra("sellerOrderType", sellerOrderType);
        startActivity(i);
    }

    @Override
    public void onBackPressed() {
        // When opened from the order list, this opens the order page before the normal back
        // handling finishes the screen.
        if (fromOrderList) {
            AppHelper.openOrderPage(context, orderNos, 1);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases PayManager before the superclass teardown runs.
        payManager.release();
        super.onDestroy();
    }
}
