/*
 * Shows a deduction integral account: the integral balance, the outstanding profit and the
 * cumulative profit, plus a rules dialog. onResume and reloadData call
 * WalletPresenter.loadDeductionIntegralInfo; the presenter replies through showIntegral, which
 * fills the texts and stores the name, rule and type id in fields. showRulesDialog later reads
 * integralName and rule from those fields, so it shows whatever the last successful load left
 * there. onError2 switches to content, then to the error state, and toasts the message.
 */
package com.galbevex.thd.ui.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.TradeRecordPageBean;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.mvp.bean.YoudoBean;
import com.galbevex.thd.ui.mian.login.LoginActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.DensityUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ScrollUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.MyScrollView;
import com.galbevex.thd.wheel.dialog.BottomListDialog;
import com.galbevex.thd.wheel.dialog.HintDialog;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

public class CoinActivity extends BaseActivity implements WalletContract.View2 {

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
    @BindView(R.id.tv_balance_text)
    TextView tv_balance_text;
    @BindView(R.id.tv_ruleName)
    TextView tv_ruleName;
    @BindView(R.id.tv_givenName)
    TextView tv_givenName;
    /**
     * Rule text from the last successful load; it stays null until then, and the rules dialog then
     * shows empty text.
     */
    private String rule;
    private String integralName;
    /**
     * Written on each successful load; within this screen it is only written.
     */
    private String integralTypeId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coin;
    }

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initLoadParams(Object... args) {
        super.initLoadParams(true, R.id.root_layout);
    }

    protected WalletPresenter newPresenter() {
        return new WalletPresenter();
    }

    @Override
    protected void initViews() {
        // Uses setTransparent, whereas the balance screen calls setTranslucent.
        StatusBarUtils.setTransparent(this);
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

    /**
     * Reloads the integral info rather than the user, so the answer comes through showIntegral.
     */
    private void onDelayedSuccess() {
        ((WalletPresenter) presenter).loadDeductionIntegralInfo(context);
    }

    @Override
    protected void initListeners() {
         customhead.setLeftClickListener(this::onBackClick);

        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                ScrollUtils.updateHeaderAlpha(scrollY, customhead, Color.parseColor("#2CC38F"));
            }
        });

    }

    private void onBackClick(View view) {
        finish();
    }

    @OnClick({R.id.bill_detail, R.id.norecorded_question, R.id.freeze_question,R.id.withdraw_record,R.id.bind_bankCard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bill_detail://账单明细
              // The bill detail entry only shows a hint that the feature is still under
              // development.
              new HintDialog(context, "功能正在开发中，敬请期待", (dialog, flag) -> {
                  dialog.dismiss();

              }).hideActionsAlt().show();
                break;
            case R.id.norecorded_question://未入账
                new HintDialog(context, "未入账是指，尚未完成结算，还不能使用的金额", (dialog, flag) -> {
                    dialog.dismiss();

                }).hideActionsAlt().show();
                break;
            // On this screen the freeze_question id explains cumulative profit, not frozen funds.
            case R.id.freeze_question://累计收益说明
                new HintDialog(context, "累计收益指从注册开始至今的累计收益", (dialog, flag) -> {
                    dialog.dismiss();

                }).hideActionsAlt().show();
                break;
            case R.id.withdraw_record://收益明细
               if (UserUtils.isLogin()){
                   Intent intent = new Intent(context, InComeDetailActivity.class);
                   // detailType 2 selects the integral variant of the income detail screen, and
                   // AppHelper.deductionIntegralId identifies which integral it covers.
                   intent.putExtra("detailType", 2);
                   intent.putExtra("integralId",AppHelper.deductionIntegralId);
                   context.startActivity(intent);
               }else {
                   context.startActivity(new Intent(context,LoginActivity.class));
               }
                 break;
            // The bind_bankCard id is reused here to open the rules dialog.
            case R.id.bind_bankCard://规则
                showRulesDialog();
                break;
        }
    }

    /*显示规则*/
    private void showRulesDialog() {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_youdo_rules, null, false);

        // The dialog is shown before its views are filled; they come from v, which is already
        // inflated, so they can still be set afterwards.
        final BottomListDialog dialog = new BottomListDialog(context, v);
        dialog.show();
        RelativeLayout root = v.findViewById(R.id.root);
        TextView dis_tv = v.findViewById(R.id.dialog_equity_dis);
        TextView con_tv = v.findViewById(R.id.dialog_equity_con);
        // Passes the root view and a ratio of 0.65f to DensityUtils.setWidthRatio.
        DensityUtils.setWidthRatio(context,root,0.65f);
        // Tapping the title text closes the dialog.
        dis_tv.setOnClickListener((view) -> {
            dismissRulesDialog(dialog, view);
        });
        dis_tv.setText(integralName+"");
        // Parsed as HTML twice: the first pass turns escaped entities into markup text, the second
        // renders it, so "&lt;b&gt;x&lt;/b&gt;" becomes "<b>x</b>" and then a bold x.
        con_tv.setText(rule ==null?"":Html.fromHtml(Html.fromHtml(rule).toString()));

    }

    /**
     * The view parameter is unused; only the dialog is closed.
     */
    private static void dismissRulesDialog(BottomListDialog dialog, View view) {
        dialog.dismiss();
    }

    @Override
    public void showUser(UserBean userBean) {
        showContent();
        // Only stores the user; the shown amounts come from showIntegral.
        UserUtils.saveUser(userBean);

    }

    @Override
    public void showTradeRecords(TradeRecordPageBean bean) {

    }


    @Override
    public <T> void showIntegral(T t, int index) {
        showContent();
        YoudoBean youdoBean = (YoudoBean) t;
        // Fields and texts change only when the bean passes ValidationUtils.isEmpty; otherwise the
        // earlier name and rule stay in place.
        if (!ValidationUtils.isEmpty(youdoBean)){

            integralTypeId = youdoBean.integralTypeId;
            integralName = youdoBean.integralName;
            customhead.setText(integralName);
            tv_balance_text.setText("" + integralName);
            tv_givenName.setText(integralName+"");
            tv_ruleName.setText(integralName+"");

            // The integral balance is shown with trimZeros, while both profit figures use
            // formatMoney.
            allmoney.setText(AppHelper.trimZeros(youdoBean.integral));
            tv_norecorded_mony.setText(AppHelper.formatMoney(youdoBean.outstandingProfit));//未入账金额
            tv_freeze_mony.setText(AppHelper.formatMoney(youdoBean.cumulativeProfit));//累计收益

            rule = youdoBean.integralRule;

        }

    }

    @Override
    public void onError2(ThdException error) {
        showContent();
        // showError is called right after showContent, so the error state is the last one
        // requested.
        showError();
        ToastUtils.showShortSafe(error.message);


    }





}
