/*
 * Screen for one integral account. On every resume or reload it asks WalletPresenter for the
 * cash-integral info. showIntegral then fills the header, labels and three amounts from the
 * returned YoudoBean and keeps the name and rule text for the rules dialog. Butter Knife binds the
 * views and a single click handler. That handler opens hint dialogs, the rules bottom sheet, or,
 * for a logged-in user, the withdrawal-record screen. A scroll listener recolors the header as the
 * page scrolls.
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
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.utils.ScrollUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.MyScrollView;
import com.galbevex.thd.wheel.dialog.BottomListDialog;
import com.galbevex.thd.wheel.dialog.HintDialog;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

public class YouDoActivity extends BaseActivity implements WalletContract.View2 {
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
    @BindView(R.id.tv_givenName)
    TextView tv_givenName;
    @BindView(R.id.tv_ruleName)
    TextView tv_ruleName;
    /**
     * Set by showIntegral and read by showRulesDialog. They stay null until the first non-empty
     * response, and the dialog shows an empty body for a null rule.
     */
    private String integralRule,integralName,integralTypeId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_you_do;
    }

    @Override
    protected IPresenter createPresenter() {
        // The base class stores the result as presenter. onDelayedSuccess casts it back to
        // WalletPresenter, so an override of newPresenter must return a WalletPresenter or a
        // subclass of it.
        return  newPresenter();
    }

    @Override
    protected void initLoadParams(Object... args) {
        // The incoming args are not used. The base class always receives true and the root_layout
        // id.
        super.initLoadParams(true, R.id.root_layout);
    }

    protected WalletPresenter newPresenter() {
        return new WalletPresenter();
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setStatusBar(this);
        // The loading state set here is cleared by showContent in showIntegral or onError2.
        showLoading();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so coming back from the withdrawal-record or login screen
        // refreshes the amounts.
        onDelayedSuccess();
    }

    @Override
    protected void reloadData() {
        showLoading();
        onDelayedSuccess();
    }

    private void onDelayedSuccess() {
        ((WalletPresenter) presenter).loadCashIntegralInfo(context);//友豆信息
    }


    private void onBackClick(View view){
        finish();
    }

    @Override
    protected void initListeners() {
        customhead.setLeftClickListener(this::onBackClick);
        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // ScrollUtils derives the header color from scrollY and the fixed green base
                // color.
                ScrollUtils.updateHeadColor(scrollY, customhead, Color.parseColor("#2CC38F"));
            }
        });
    }

    @OnClick({R.id.norecorded_question,R.id.freeze_question,R.id.withdraw_record,R.id.bill_detail,R.id.bind_bankCard})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.bill_detail://  账单明细
                // The callback only dismisses, and hideActionsAlt is chained before show. The
                // three hint cases differ only in their message.
                new HintDialog(context, "功能正在开发中，敬请期待", (dialog, isOk) -> {
                    dialog.dismiss();
                }).hideActionsAlt().show();
                break;
            case R.id.bind_bankCard: //规则
                showRulesDialog();
                break;
            case R.id.freeze_question: //展示累计收益:
                new HintDialog(context, "累计收益指从注册开始至今的累计收益", (dialog, isOk) -> {
                    dialog.dismiss();
                }).hideActionsAlt().show();
                break;
            case R.id.norecorded_question: //展示未入余额
                new HintDialog(context, "未入账是指，尚未完成结算，还不能使用的金额", (dialog, isOk) -> {
                    dialog.dismiss();
                }).hideActionsAlt().show();
                break;
            case R.id.withdraw_record: //查看提现记录
                // Passes detailType 2 and AppHelper.nearCashIntegralId as extras to
                // InComeDetailActivity. A logged-out user is sent to LoginActivity instead.
                if (UserUtils.isLogin()) {
                    Intent intent = new Intent(context, InComeDetailActivity.class);
                    intent.putExtra("detailType", 2);
                    intent.putExtra("integralId", AppHelper.nearCashIntegralId);
                    context.startActivity(intent);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
                break;
        }
    }

    @Override
    public void onError2(ThdException e) {
        // showContent runs before showError so the loading state is replaced. The exception's
        // message is then shown as a short toast.
        this.showContent();
        this.showError();
        ToastUtils.showShortSafe(e.message);
    }

    @Override
    public void showTradeRecords(TradeRecordPageBean data) {

    }

    @Override
    public void showUser(UserBean user) {

    }


    /**
     * 显示规则弹窗
     */
    private void showRulesDialog() {
        // Inflated with a null parent. The root's height is then set through DensityUtils with a
        // 0.65 scale.
        View dialog_layout = LayoutInflater.from(context).inflate(R.layout.dialog_youdo_rules, null, false);
        BottomListDialog youdoRulesDialog = new BottomListDialog(context, dialog_layout);
        // The dialog is shown before its texts are filled. The text is set right after on the same
        // thread, so the dialog displays it.
        youdoRulesDialog.show();
        RelativeLayout root = (RelativeLayout) dialog_layout.findViewById(R.id.root);
        TextView dialog_equity_dis = (TextView) dialog_layout.findViewById(R.id.dialog_equity_dis);
        TextView dialog_equity_con = (TextView) dialog_layout.findViewById(R.id.dialog_equity_con);
        DensityUtils.setHeightScale(context, root, 0.65f);
        // Tapping the title view closes the dialog.
        dialog_equity_dis.setOnClickListener(v -> {
            youdoRulesDialog.dismiss();
        });
        dialog_equity_dis.setText(integralName + "规则");
        // The rule is parsed twice: the first pass turns escaped entities such as &lt;p&gt; into
        // markup text, and the second renders that markup. A null rule gives an empty body.
        dialog_equity_con.setText(integralRule == null?"":Html.fromHtml(Html.fromHtml(integralRule).toString()));
    }


    /**
     * The type argument is ignored here, and every payload is cast to YoudoBean. When isEmpty
     * reports the bean empty, all views keep their previous text and integralRule is unchanged.
     */
    @Override
    public <T> void showIntegral(T data, int type) {
        // showContent runs before the empty check, so even an empty response ends the loading
        // state.
        showContent();
        YoudoBean talkBean=(YoudoBean) data;
        if(!ValidationUtils.isEmpty(talkBean)){
            integralTypeId=talkBean.integralTypeId;
            integralName=talkBean.integralName;
            customhead.setText(integralName);
            tv_balance_text.setText("可用"+integralName);
            tv_givenName.setText(integralName+"转赠");
            tv_ruleName.setText(integralName+"规则");
            // The available amount goes through trimZeros, while the two profit figures go through
            // formatMoney.
            allmoney.setText(AppHelper.trimZeros(talkBean.integral));//可用友豆
            tv_norecorded_mony.setText(AppHelper.formatMoney(talkBean.outstandingProfit));//待结算
            tv_freeze_mony.setText(AppHelper.formatMoney(talkBean.cumulativeProfit));//累积收益
            integralRule=talkBean.integralRule;//规则
        }

    }
}
