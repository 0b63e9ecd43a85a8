/*
 * Shows the wallet balance screen: available balance, unrecorded amount and frozen amount.
 * initViews puts up the loading state; onResume and reloadData ask WalletPresenter.loadUserInfo,
 * and the presenter answers through showUser on success or onError2 on failure, both of which
 * switch back to content. showUser stores the user with UserUtils and reads the amounts back from
 * UserUtils.getUser(). Taps on the bound ids reach onViewClicked, which opens detail, bank or
 * withdraw screens or shows explanatory hint dialogs, checking login for some of them.
 */
package com.galbevex.thd.ui.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.TradeRecordPageBean;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.ui.bank.BindBankActivity;
import com.galbevex.thd.ui.bank.withdraw.WithdrawActivity;
import com.galbevex.thd.ui.mian.login.LoginActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.ScrollUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.MyScrollView;
import com.galbevex.thd.wheel.dialog.HintDialog;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

public class BalanceActivity extends BaseActivity implements WalletContract.View2 {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.allmoney)
    TextView allmoney;
    @BindView(R.id.tv_norecorded_mony)
    TextView tv_norecorded_mony;
    @BindView(R.id.tv_freeze_mony)
    TextView tv_freeze_mony;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance;
    }

    @Override
    protected IPresenter createPresenter() {
        // onDelayedSuccess casts presenter to WalletPresenter, so newPresenter must keep returning
        // that type or a subclass of it.
        return newPresenter();
    }

    @Override
    protected void initLoadParams(Object... args) {
        // Any args are ignored; the base implementation always gets true and the root layout id.
        super.initLoadParams(true, R.id.root_layout);
    }

    protected WalletPresenter newPresenter() {
        return new WalletPresenter();
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setTranslucent(this);
        showLoading();
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Loads again on every return to the foreground, so the amounts refresh after coming back
        // from the withdraw or bank screens.
        onDelayedSuccess();
    }

    @Override
    protected void reloadData() {
        showLoading();
        onDelayedSuccess();
    }

    /**
     * The result arrives asynchronously through showUser or onError2, not as a return value.
     */
    private void onDelayedSuccess() {
        ((WalletPresenter) presenter).loadUserInfo(context);
    }

    @Override
    protected void initListeners() {
        customhead.setLeftClickListener(this::onBackClick);

        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Each scroll event updates the header's alpha from the current offset, using the
                // fixed green as the header color.
                ScrollUtils.updateHeaderAlpha(scrollY, customhead, Color.parseColor("#2CC38F"));
            }
        });

    }

    private void onBackClick(View view) {
        finish();
    }

    @OnClick({R.id.balance_detail, R.id.bill_detail, R.id.bind_bankCard, R.id.norecorded_question, R.id.freeze_question,R.id.withdraw_record,R.id.withdraw_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the income detail screen with detailType 1, or the login screen when logged
            // out.
            case R.id.balance_detail://可用余额
                if (UserUtils.isLogin()) {
                    Intent intent = new Intent(context, InComeDetailActivity.class);
                    intent.putExtra("detailType", 1);
                    context.startActivity(intent);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            // Identical to the available-balance case: same screen, same detailType 1.
            case R.id.bill_detail://账单明细
                if (UserUtils.isLogin()) {
                    Intent intent = new Intent(context, InComeDetailActivity.class);
                    intent.putExtra("detailType", 1);
                    context.startActivity(intent);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.bind_bankCard://绑定银行卡
                AppHelper.startActivityIfLogin(context,BindBankActivity.class);
                break;
            case R.id.norecorded_question://未入账
                // Explains the unrecorded amount; hideActionsAlt is called on the dialog before it
                // is shown, and the callback only dismisses it.
                new HintDialog(context, "未入账是指，尚未完成结算，还不能使用的金额", (dialog, flag) -> {
                    dialog.dismiss();

                }).hideActionsAlt().show();
                break;
            case R.id.freeze_question://冻结金额说明
                new HintDialog(context, "冻结金额是指暂时无法使用的金额。冻结金额包含：1、您申请的正在处理中的提现金额；2、订单下单成功，订单中使用的金额从可用余额扣除变成冻结金额，如果取消订单，订单金额从冻结金额返回可用余额。", (dialog, flag) -> {
                    dialog.dismiss();

                }).hideActionsAlt().show();
                break;
            case R.id.withdraw_bt://提现
                // Unlike the neighbouring cases, withdraw opens its screen with no login check
                // here.
                context.startActivity(new Intent(context, WithdrawActivity.class));
                break;
            case R.id.withdraw_record://提现记录
                if (UserUtils.isLogin()) {
                    // Withdraw records use the earnings detail screen with the extra key Type set
                    // to 3.
                    Intent intent = new Intent(context, EarningsDetailActivity.class);
                    intent.putExtra("Type", 3);
                    context.startActivity(intent);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
                break;
        }
    }


    @Override
    public void showUser(UserBean userBean) {
        showContent();
        // The user is saved first and then read back through UserUtils.getUser() to fill the three
        // amounts.
        UserUtils.saveUser(userBean);

        // The available balance goes through trimZeros, while the other two amounts use
        // formatMoney.
        allmoney.setText(AppHelper.trimZeros(UserUtils.getUser().currentBalance));
        tv_norecorded_mony.setText(AppHelper.formatMoney(UserUtils.getUser().unaccountedbalance));
        tv_freeze_mony.setText(AppHelper.formatMoney(UserUtils.getUser().freezeBalance));

    }

    /**
     * Trade records are not shown on this screen, so this callback and showIntegral do nothing.
     */
    @Override
    public void showTradeRecords(TradeRecordPageBean bean) {

    }
    @Override
    public <T> void showIntegral(T t, int index) { }

    @Override
    public void onError2(ThdException error) {
        // Leaves the loading state and shows the server message as a short toast; the text views
        // keep their previous values.
        showContent();
        ToastUtils.showShortSafe(error.message);
    }
}
