/*
 * Shows the outcome after a payment using the amount, balance, points, order, card and coupon
 * extras sent by PayActivity.startPayResult. It renders the paid total and decides which buttons
 * appear. For card purchases it asks the presenter for VIP upgrade info, which returns through
 * onResult code 0 and opens a dialog. The two buttons lead to the order page, the VIP center or
 * the home screen.
 */
package com.galbevex.thd.ui.pay;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.galbevex.thd.R;
import com.galbevex.thd.base.App;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.mvp.bean.VipLevelUpInfoBean;
import com.galbevex.thd.ui.mian.MainActivity;
import com.galbevex.thd.ui.partnercenter.UpgradeChecker;
import com.galbevex.thd.ui.vipcenter.VipClubActivity;
import com.galbevex.thd.ui.vipcenter.VipLevelUpDialog;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.ClickThrottleUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.MoneyTextView;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;

public class PayResultActivity extends BaseActivity implements PayContract.PayView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.payresult_title)
    TextView tv_title;
    @BindView(R.id.payresult_msg)
    MoneyTextView tv_msg;

    @BindView(R.id.payresult_tv_seeorder)
    TextView payresult_tv_seeorder;
    @BindView(R.id.payresult_tv_gohome)
    TextView payresult_tv_gohome;


    private String payResultType;//支付方式
    private String money;//支付金额
    private String usedPayBalance;//用户余额支付金额
    private String integral;
    private ArrayList<String> orderNos;
    private String cardId;        //购买会员卡的id
    private String sellerOrderType;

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
        return R.layout.activity_payresult;
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setStatusBar(this);
        App.getInstance().addTmpActivity(this);
        customhead.setLeftClickListener(this::onBackClick);
        onDelayedSuccess();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    private void onBackClick(View v) {
        onBackPressed();
    }


    private void onDelayedSuccess() {
        payResultType = getIntent().getStringExtra("type");
        money = getIntent().getStringExtra("money");
        usedPayBalance = getIntent().getStringExtra("usedPayBalance");
        integral = getIntent().getStringExtra("integral");
        cardId = getIntent().getStringExtra("cardId");
        String purchaseCouponPackage = getIntent().getStringExtra("purchaseCouponPackageStr");
        sellerOrderType = getIntent().getStringExtra("sellerOrderType");
        orderNos = getIntent().getStringArrayListExtra("orderNos");

        // Missing amounts default to "0" so the Double.valueOf sums below do not fail on null or
        // empty text.
        if (ValidationUtils.isEmpty(money)) {
            money = "0";
        }
        if (ValidationUtils.isEmpty(usedPayBalance)) {
            usedPayBalance = "0";
        }

        // With no points, money 10 and usedPayBalance 5 show 15 with the currency icon. Points 200
        // with money 0 show only the trimmed points and the points name. Points with money 10 and
        // balance 5 show the points plus "15元". integral has no default, so it is parsed only when
        // non-empty.
        if (ValidationUtils.isEmpty(integral) || Double.valueOf(integral) == 0) {
            //无积分返回
            tv_msg.setIconVis(true);
            double sumMoney = Double.valueOf(money) + Double.valueOf(usedPayBalance);
            tv_msg.setText(AppHelper.formatMoney(sumMoney));
        } else {
            tv_msg.setIconVis(false);
            if (Double.valueOf(money) == 0) {
                //完全积分交易
                tv_msg.setText(AppHelper.trimZeros(integral) + AppHelper.exchangeIntegralName);
            } else {
                //混合支付
                tv_msg.setText(AppHelper.trimZeros(integral) + AppHelper.exchangeIntegralName + "+" + AppHelper.formatMoney(Double.valueOf(money) + Double.valueOf(usedPayBalance)) + "元");
            }
        }

        // Posts an empty payload on RxBus tag "2" each time the result is set up.
        RxBus.get().post("2", "");

        // The view-order button is hidden whenever a card id or coupon package was passed.
        payresult_tv_seeorder.setVisibility(ValidationUtils.isEmpty(cardId) && ValidationUtils.isEmpty(purchaseCouponPackage) ? View.VISIBLE : View.GONE);


        // For a card purchase with sellerOrderType other than "-1", the home button is restyled to
        // lead to the VIP center, matching the condition in gohome(), and upgrade info is
        // requested.
        if (!ValidationUtils.isEmpty(cardId)) {
            if ("-1".equals(sellerOrderType)) {
                payresult_tv_seeorder.setVisibility(View.GONE);

            } else {
                payresult_tv_gohome.setText("前往会员中心");
                payresult_tv_gohome.setBackgroundResource(R.drawable.swy_bt_bg);
                payresult_tv_gohome.setTextColor(getResources().getColor(R.color.white));

                ((PayPresenter) presenter).loadVipLevelUpInfo(context, cardId);
            }
        }

        // A coupon-package purchase calls finishTmpActivity at once, without waiting for a button
        // tap.
        if (!ValidationUtils.isEmpty(purchaseCouponPackage)) {
            App.getInstance().finishTmpActivity();
        }

        // Only sellerOrderType "2" runs the upgrade check, which is given the head layout.
        if (!ValidationUtils.isEmpty(sellerOrderType) && "2".equals(sellerOrderType)) {
            new UpgradeChecker(context, customhead).checkUpgrade();
        }
    }

    @OnClick(R.id.payresult_tv_seeorder)
    public void orderMsg(View view) {
        if (!ClickThrottleUtils.isClickAllowed()) return;

        // sellerOrderType "6" opens the order page with mode 4, and any other value uses mode 2;
        // the same order numbers are passed either way.
        if ("6".equals(sellerOrderType)) {
            AppHelper.openOrderPage(context, orderNos, 4);
        } else {
            AppHelper.openOrderPage(context, orderNos, 2);
        }
    }

    @OnClick(R.id.payresult_tv_gohome)
    public void gohome() {
        if (!ClickThrottleUtils.isClickAllowed()) return;

        // Card purchases outside type "-1" go to the VIP center. All others post "0" on RxBus tag
        // "1" and open MainActivity. Both paths then call finishTmpActivity.
        if (!ValidationUtils.isEmpty(cardId) && !"-1".equals(sellerOrderType)) {
            AppHelper.startActivityIfLogin(context, VipClubActivity.class);
            App.getInstance().finishTmpActivity();
        } else {
            RxBus.get().post("1", "0");
            startActivity(new Intent(context, MainActivity.class));
            App.getInstance().finishTmpActivity();
        }
    }


    @Override
    public <T> void onResult(T data, int what) {
        // Code 0 is the reply to loadVipLevelUpInfo; a null body shows no dialog.
        if (what == 0) {
            VipLevelUpInfoBean vipLevelUpInfoBean = (VipLevelUpInfoBean) data;
            if (vipLevelUpInfoBean != null) {
                VipLevelUpDialog vipLevelUpDialog = new VipLevelUpDialog(context, vipLevelUpInfoBean);
                vipLevelUpDialog.show();
            }
        }
    }

    @Override
    public void onUserUpdated(UserBean t) {
    }

    @Override
    public void onError2(ThdException mApiException) {

    }

    @Override
    public void onBackPressed() {
        // Back runs the normal handling first, then clears the temporary activities.
        super.onBackPressed();
        App.getInstance().finishTmpActivity();
    }
}
