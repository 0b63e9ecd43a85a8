/*
 * Shows the wallet summary: balance, pending income, bank card, coupon and card counts, and three
 * kinds of points, each row opening its own screen once the user is logged in. Data is requested
 * on every onResume and on reload, so the numbers refresh each time the screen comes back into
 * view. The presenter replies through showUser, which fills the text fields, and through
 * showIntegral type 0, which stores cardList. onViewClicked later reads cardList to choose between
 * the card list and card detail screens.
 */
package com.galbevex.thd.ui.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.CardBean;
import com.galbevex.thd.mvp.bean.TradeRecordPageBean;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.ui.bank.BindBankActivity;
import com.galbevex.thd.ui.bank.MyBankActivity;
import com.galbevex.thd.ui.coupon.CouponActivity;
import com.galbevex.thd.ui.home.invitationzone.InvitationZoneActivity;
import com.galbevex.thd.ui.wallet.card.CardActivity;
import com.galbevex.thd.ui.wallet.card.CardDetailActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.ScrollUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.MyScrollView;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.List;

/**
 * 我的钱包
 */

public class WalletActivity extends BaseActivity implements WalletContract.View2 {
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_flagInviteUser)
    TextView tvFlagInviteUser;
    @BindView(R.id.tv_currentBalance)
    TextView tvCurrentBalance;
    @BindView(R.id.tv_bankNum)
    TextView tvBankNum;
    @BindView(R.id.ll_bank_card)
    LinearLayout llBankCard;
    @BindView(R.id.tv_couponNum)
    TextView tvCouponNum;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.tv_exchangeIntegral)
    TextView tvExchangeIntegral;
    @BindView(R.id.tv_exchangeIntegralName)
    TextView tvExchangeIntegralName;
    @BindView(R.id.tv_nearCashIntegral)
    TextView tvNearCashIntegral;
    @BindView(R.id.tv_nearCashIntegralName)
    TextView tvNearCashIntegralName;
    @BindView(R.id.tv_incomeBalance)
    TextView tv_incomeBalance;

    @BindView(R.id.tv_deductionIntegral)
    TextView tvDeductionIntegral;
    @BindView(R.id.tv_deductionIntegralName)
    TextView tvDeductionIntegralName;

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.card_num)
    TextView card_num;
    @BindView(R.id.ll_card)
    LinearLayout llCard;
    /**
     * Stays null until a type 0 result arrives. The card row's click handler treats null or empty
     * the same way and opens the card list.
     */
    private List<CardBean> cardList;

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initLoadParams(Object... params) {
        super.initLoadParams(true, R.id.root_layout);
    }

    protected WalletPresenter newPresenter() {
        return new WalletPresenter();
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setImmersiveLight(this);
        // No request is made here, because onResume runs right after and issues it, both on first
        // display and on every return to this screen.
        showLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onDelayedSuccess();
    }

    @Override
    protected void reloadData() {
        showLoading();
        onDelayedSuccess();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    /**
     * Both requests report back through showUser and showIntegral. onError2 clears the loading
     * state if either fails.
     */
    private void onDelayedSuccess() {
        ((WalletPresenter) presenter).loadUserInfo(context);
        ((WalletPresenter) presenter).loadCouponCount(context);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void initListeners() {
        customhead.setLeftClickListener(view -> onBackClick(view));
        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // The title bar's color follows the scroll offset, with the given green as the
                // target color.
                ScrollUtils.changeHeadColor(scrollY, customhead, Color.parseColor("#2CC38F"));
            }
        });
    }

    @Override
    public void showTradeRecords(TradeRecordPageBean bean) {

    }

    @Override
    public void showUser(UserBean bean) {
        showContent();
        UserUtils.saveUser(bean);
        tvBalance.setText(AppHelper.trimZeros(UserUtils.getBalance()));
        tvCurrentBalance.setText(AppHelper.trimZeros(UserUtils.getUser().currentBalance));
        // The pending-income line is shown only when unaccountedbalance is nonzero, and hidden
        // otherwise.
        tv_incomeBalance.setVisibility(UserUtils.getUser().unaccountedbalance != 0 ? View.VISIBLE : View.GONE);
        tv_incomeBalance.setText("即将到账（元）" + AppHelper.trimZeros(UserUtils.getUser().unaccountedbalance));
        tvBankNum.setText(UserUtils.getUser().bangNum + "张");
        tvCouponNum.setText(UserUtils.getUser().couponNum + "张");
        tvExchangeIntegralName.setText(AppHelper.exchangeIntegralName);
        tvExchangeIntegral.setText(AppHelper.trimZeros(UserUtils.getExchangeIntegral()));
        tvNearCashIntegralName.setText(AppHelper.nearCashIntegralName);
        tvNearCashIntegral.setText(AppHelper.trimZeros(UserUtils.getNearCashIntegral()));
        tvDeductionIntegralName.setText(AppHelper.deductionIntegralName);
        tvDeductionIntegral.setText(AppHelper.trimZeros(UserUtils.getDeductionIntegral()));
    }

    @Override
    public <T> void showIntegral(T bean,int type) {
        if(type==0){
            cardList = (List<CardBean>) bean;
            // A null list shows "0张". Otherwise the list size is used, so two cards show "2张".
            card_num.setText(cardList == null ? "0张" : cardList.size()+"张");
        }
    }

    @Override
    public void onError2(ThdException e) {
        showContent();
        ToastUtils.showShortSafe(e.message);
    }


    /**
     * One handler serves every wallet row. Each branch opens its screen through AppHelper's
     * login-gated start methods.
     */
    @OnClick({R.id.ll_balance, R.id.ll_bank_card, R.id.ll_card,R.id.ll_coupon, R.id.rl_nearCashIntegral, R.id.rl_exchangeIntegral, R.id.rl_deductionIntegral, R.id.tv_flagInviteUser})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_balance:
                AppHelper.startActivityIfLogin(context, BalanceActivity.class);
                break;
            case R.id.ll_bank_card:
                // With zero bound bank cards the bind-card screen opens; with one or more, the
                // user's bank card list opens.
                if (UserUtils.getUser().bangNum == 0) {
                    AppHelper.startActivityIfLogin(context, BindBankActivity.class);
                } else {
                    AppHelper.startActivityIfLogin(context, MyBankActivity.class);
                }
                break;
            case R.id.ll_card:
                // With no cards, the card list opens. With exactly one card, its detail screen
                // opens directly, keyed by cardUserId. With more than one, the list opens so the
                // user can choose.
                if(ValidationUtils.isEmpty(cardList)){
                    AppHelper.startActivityIfLogin(context, CardActivity.class);
                }else if(cardList.size()==1){
                    Intent intent=new Intent(context, CardDetailActivity.class);
                    intent.putExtra("cardUserId",cardList.get(0).cardUserId);
                    AppHelper.startIntentIfLogin(context, intent);
                }else{
                    AppHelper.startActivityIfLogin(context, CardActivity.class);
                }
                break;
            case R.id.ll_coupon:
                AppHelper.startActivityIfLogin(context, CouponActivity.class);
                break;
            case R.id.rl_nearCashIntegral:
                /**奖励金*/
                AppHelper.startActivityIfLogin(context, YouDoActivity.class);
                break;
            case R.id.rl_exchangeIntegral:
                /**可兑换积分*/
                AppHelper.startActivityIfLogin(context, IntegralActivity.class);
                break;
            case R.id.rl_deductionIntegral:
                /**金币*/
                AppHelper.startActivityIfLogin(context, CoinActivity.class);
                break;
            case R.id.tv_flagInviteUser:
                /**邀请专区*/
                AppHelper.startActivityIfLogin(context, InvitationZoneActivity.class);
                break;
        }
    }
}
