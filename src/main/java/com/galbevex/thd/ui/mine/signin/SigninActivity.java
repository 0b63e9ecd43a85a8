/*
 * Shows a seven-day sign-in calendar with a streak header, a rules dialog and a sign-in button,
 * driven by SigninPresenter callbacks. initViews sets up the list adapter and asks the presenter
 * for the sign-in config. onSuccess with action 1 rebuilds the seven day items from that config.
 * With action 2 it handles a sign-in result: it shows a reward dialog and fetches the config
 * again. buildSigninItems fills seriesDays and signinRuleText, which the reward and rule dialogs
 * later read, and a bus event tagged "40" disables the button.
 */
package com.galbevex.thd.ui.mine.signin;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.bean.SigninConfigBean;
import com.galbevex.thd.mvp.bean.SigninInfoBean;
import com.galbevex.thd.mvp.bean.SigninSuccessBean;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.DensityUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.dialog.BottomListDialog;
import com.galbevex.thd.wheel.recyclerview.divider.SigninItemDivider;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 签到
 */
public class SigninActivity extends BaseActivity implements SigninContract.SigninView {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.signin_recycleView)
    RecyclerView signinRecyclerView;
    @BindView(R.id.tv_lx_day)
    TextView tvLxDay;
    @BindView(R.id.switch_signinCaution)
    Switch switchSigninCaution;
    @BindView(R.id.bt_signin)
    Button btSignin;
    @BindView(R.id.signin_rule)
    TextView signinRule;
    private SigninLxAdapter signinAdapter;
    /**
     * Null until the first config arrives; buildSigninItems then replaces it with a new seven-item
     * list on each call.
     */
    List<SigninInfoBean> signinInfos;
    /**
     * Holds the latest reward dialog so its bt_know button can dismiss it; each successful sign-in
     * replaces it.
     */
    private BottomListDialog signinDialog;
    /**
     * Streak length from the last config, or 0 when the config has no user part; in the reward
     * dialog a value of 7 hides the tomorrow hint.
     */
    private int seriesDays;
    private boolean dialogShown = false;
    /**
     * Rule text from the last config; null until then, and shown as an empty string by the rule
     * dialog.
     */
    private String signinRuleText;

    @Override
    protected SigninPresenter createPresenter() {
        return new SigninPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.applyStatusBar(this);
        customhead.setLeftClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    /*
     * 显示签到规则弹窗
     * */
    private void onDelayedSuccess() {
        // Reuses the dialog_vipequity layout: its title is hidden, dis becomes a heading that
        // closes the dialog when tapped, and con holds the rule text; the dialog is shown first
        // and its views are filled afterwards.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_vipequity, null, false);
        BottomListDialog dialog = new BottomListDialog(context, dialogView);
        dialog.show();
        dialogView.findViewById(R.id.dialog_equity_title).setVisibility(View.GONE);
        RelativeLayout relativeLayout = (RelativeLayout) dialogView.findViewById(R.id.root);
        TextView dis = (TextView) dialogView.findViewById(R.id.dialog_equity_dis);
        TextView con = (TextView) dialogView.findViewById(R.id.dialog_equity_con);
        // Passes 0.65 as the width scale for the dialog's root layout.
        DensityUtils.setWidthScale(context, relativeLayout, 0.65F);
        dis.setOnClickListener((view) -> dismissDialog(dialog, view));
        dis.setText("签到规则");
        con.setText(signinRuleText == null ? "" : signinRuleText);
    }


    private static void dismissDialog(BottomListDialog dialog, View view) {
        dialog.dismiss();
    }

    @Override
    protected void initViews() {
        super.initViews();
        signinRecyclerView.addItemDecoration(new SigninItemDivider(context));
        // The adapter is created with signinInfos as it stands now, which is null on a fresh
        // start; the real seven items reach it later through setData in buildSigninItems.
        signinAdapter = new SigninLxAdapter(context, signinInfos);
        signinRecyclerView.setAdapter(signinAdapter);
        // Tapping the rule text opens the dialog with whatever rule text the most recent config
        // supplied, or an empty body before any config.
        signinRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDelayedSuccess();
            }
        });
        ((SigninPresenter) presenter).fetchSigninConfig(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signin;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * The action code tells the two requests apart. Action 1 is a config result and is passed on
     * even when null, because buildSigninItems returns early on null. Action 2 is a sign-in result
     * and is ignored when null or not successful. Any other code does nothing.
     */
    @Override
    public <T> void onSuccess(T data, int action) {
        if (action == 1) {
            buildSigninItems((SigninConfigBean) data);
        } else if (action == 2) {
            if (data != null) {
                SigninSuccessBean successBean = (SigninSuccessBean) data;
                if (successBean.isSuccess()) {
                    // Posts an empty payload under tag "2" so other bus subscribers can react to
                    // the sign-in; this activity itself subscribes only to tag "40".
                    RxBus.get().post("2", "");
                    View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_signin, null, false);
                    dialogView.findViewById(R.id.bt_know).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The null check is needed because this listener is attached before
                            // signinDialog is assigned further down.
                            if (signinDialog != null) {
                                signinDialog.dismiss();
                            }
                        }
                    });
                    TextView giftTip = (TextView) dialogView.findViewById(R.id.tv_gift_tip);
                    int rewardType = successBean.getRewardType();
                    long integral = successBean.getIntegral();
                    successBean.getCouponCode();
                    // Reward type 1 shows the integral highlighted in green, followed by
                    // AppHelper.exchangeIntegralName. Any other type shows the coupon name on a second line.
                    if (1 == rewardType) {
                        giftTip.setText(Html.fromHtml("获得" + " <font color='#2CC38F'>" + integral + "</font> " + AppHelper.exchangeIntegralName));
                    } else {
                        giftTip.setText("获得优惠券" + "\n" + successBean.couponName);
                    }
                    // Hidden with INVISIBLE, not GONE, so on streak day 7 the tomorrow hint keeps
                    // its space in the layout.
                    if (seriesDays == 7) {
                        dialogView.findViewById(R.id.tv_tomorrow).setVisibility(View.INVISIBLE);
                    } else {
                        dialogView.findViewById(R.id.tv_tomorrow).setVisibility(View.VISIBLE);
                    }
                    // A new dialog is built for each success and overwrites the field, so the
                    // bt_know listener above always closes the newest one.
                    signinDialog = new BottomListDialog(this, false, dialogView);
                    signinDialog.show();
                    /*
                     *签到成功后执行刷新功能
                     * */
                    ((SigninPresenter) presenter).fetchSigninConfig(this);
                }
            }
        }
    }

    /**
     * Both error callbacks are empty, so on a failed request the screen keeps whatever list,
     * streak and button state it already had.
     */
    @Override
    public void onError(ThdException e, int errorCode) {

    }

    @Override
    public void onError2(ThdException e) {

    }

    /**
     * 构建签到类
     *
     * @param configBean
     */
    private void buildSigninItems(SigninConfigBean configBean) {
        // A null config leaves the previous list, streak and rule text unchanged.
        if (configBean == null) return;
        // The seven beans are filled field by field in three passes. The config's per-day reward
        // settings come first, then the user's per-day flag and time, then the icons. The bean for
        // day n holds the values named for day n; for example, threeIntegral becomes the integral
        // of the third bean, which is third in the adapter list.
        SigninInfoBean signinInfoBean1 = new SigninInfoBean();
        SigninInfoBean signinInfoBean2 = new SigninInfoBean();
        SigninInfoBean signinInfoBean3 = new SigninInfoBean();
        SigninInfoBean signinInfoBean4 = new SigninInfoBean();
        SigninInfoBean signinInfoBean5 = new SigninInfoBean();
        SigninInfoBean signinInfoBean6 = new SigninInfoBean();
        SigninInfoBean signinInfoBean7 = new SigninInfoBean();
        //签到配置信息
        SigninConfigBean.SignInConfigBean signInConfig = configBean.getSignInConfig();
        // With no config part, the beans keep SigninInfoBean's default reward fields, and
        // signinRuleText keeps its earlier value instead of being reset.
        if (signInConfig != null) {
            signinRuleText = signInConfig.signInRule;
            //1
            signinInfoBean1.dayRewardType = signInConfig.oneDayRewardType;
            signinInfoBean1.integral = signInConfig.oneIntegral;
            signinInfoBean1.integralTypeId = signInConfig.oneIntegralTypeId;
            signinInfoBean1.couponName = signInConfig.oneCouponName;
            signinInfoBean1.couponCode = signInConfig.oneCouponCode;
            //2
            signinInfoBean2.dayRewardType = signInConfig.twoDayRewardType;
            signinInfoBean2.integral = signInConfig.twoIntegral;
            signinInfoBean2.integralTypeId = signInConfig.twoIntegralTypeId;
            signinInfoBean2.couponName = signInConfig.twoCouponName;
            signinInfoBean2.couponCode = signInConfig.twoCouponCode;
            //3
            signinInfoBean3.dayRewardType = signInConfig.threeDayRewardType;
            signinInfoBean3.integral = signInConfig.threeIntegral;
            signinInfoBean3.integralTypeId = signInConfig.threeIntegralTypeId;
            signinInfoBean3.couponName = signInConfig.threeCouponName;
            signinInfoBean3.couponCode = signInConfig.threeCouponCode;
            //4
            signinInfoBean4.dayRewardType = signInConfig.fourDayRewardType;
            signinInfoBean4.integral = signInConfig.fourIntegral;
            signinInfoBean4.integralTypeId = signInConfig.fourIntegralTypeId;
            signinInfoBean4.couponName = signInConfig.fourCouponName;
            signinInfoBean4.couponCode = signInConfig.fourCouponCode;
            //5
            signinInfoBean5.dayRewardType = signInConfig.fiveDayRewardType;
            signinInfoBean5.integral = signInConfig.fiveIntegral;
            signinInfoBean5.integralTypeId = signInConfig.fiveIntegralTypeId;
            signinInfoBean5.couponName = signInConfig.fiveCouponName;
            signinInfoBean5.couponCode = signInConfig.fiveCouponCode;
            //6
            signinInfoBean6.dayRewardType = signInConfig.sixDayRewardType;
            signinInfoBean6.integral = signInConfig.sixIntegral;
            signinInfoBean6.integralTypeId = signInConfig.sixIntegralTypeId;
            signinInfoBean6.couponName = signInConfig.sixCouponName;
            signinInfoBean6.couponCode = signInConfig.sixCouponCode;
            //7
            signinInfoBean7.dayRewardType = signInConfig.sevenDayRewardType;
            signinInfoBean7.integral = signInConfig.sevenIntegral;
            signinInfoBean7.integralTypeId = signInConfig.sevenIntegralTypeId;
            signinInfoBean7.couponName = signInConfig.sevenCouponName;
            signinInfoBean7.couponCode = signInConfig.sevenCouponCode;
        }
        //用户签到数据
        SigninConfigBean.UserSignInBean userSignIn = configBean.getUserSignIn();
        // The streak is computed before the null check below, so the header always shows a number.
        // For example, seriesDays 3 makes the header read 已连续签到 3 天 with the 3 in the highlight
        // colour, and a missing user part shows 0.
        seriesDays = userSignIn == null ? 0 : userSignIn.seriesDays;
        String lxDay = "已连续签到" + " <font color='#2CC38F'>" + seriesDays + "</font> " + "天";
        tvLxDay.setText(Html.fromHtml(lxDay));
        // Each bean's oneDayTime field takes that day's own time; for example, bean 2 gets
        // twoDayTime and bean 7 gets sevenDayTime.
        if (userSignIn != null) {
            //在第几天
            signinInfoBean1.flagDay = userSignIn.flagOneDay;
            signinInfoBean1.oneDayTime = userSignIn.oneDayTime;

            signinInfoBean2.flagDay = userSignIn.flagTwoDay;
            signinInfoBean2.oneDayTime = userSignIn.twoDayTime;

            signinInfoBean3.flagDay = userSignIn.flagThreeDay;
            signinInfoBean3.oneDayTime = userSignIn.threeDayTime;

            signinInfoBean4.flagDay = userSignIn.flagFourDay;
            signinInfoBean4.oneDayTime = userSignIn.fourDayTime;

            signinInfoBean5.flagDay = userSignIn.flagFiveDay;
            signinInfoBean5.oneDayTime = userSignIn.fiveDayTime;

            signinInfoBean6.flagDay = userSignIn.flagSixDay;
            signinInfoBean6.oneDayTime = userSignIn.sixDayTime;

            signinInfoBean7.flagDay = userSignIn.flagSevenDay;
            signinInfoBean7.oneDayTime = userSignIn.sevenDayTime;
        }

        //设置大礼
        signinInfoBean7.isBigGift = true;

        //每天显示的icon
        signinInfoBean1.signinDayIcon = R.drawable.signin_day1;
        signinInfoBean2.signinDayIcon = R.drawable.signin_day2;
        signinInfoBean3.signinDayIcon = R.drawable.signin_day3;
        signinInfoBean4.signinDayIcon = R.drawable.signin_day4;
        signinInfoBean5.signinDayIcon = R.drawable.signin_day5;
        signinInfoBean6.signinDayIcon = R.drawable.signin_day6;
        signinInfoBean7.signinDayIcon = R.drawable.signin_day7;
        //已经签到了的icon
        signinInfoBean1.signinedDayIcon = R.drawable.signined_day1;
        signinInfoBean2.signinedDayIcon = R.drawable.signined_day2;
        signinInfoBean3.signinedDayIcon = R.drawable.signined_day3;
        signinInfoBean4.signinedDayIcon = R.drawable.signined_day4;
        signinInfoBean5.signinedDayIcon = R.drawable.signined_day5;
        signinInfoBean6.signinedDayIcon = R.drawable.signined_day6;

        // A new list is built on every call, so the refresh after a sign-in replaces the seven
        // items rather than appending seven more, and the adapter receives them through setData.
        signinInfos = new ArrayList<>();
        signinInfos.add(signinInfoBean1);
        signinInfos.add(signinInfoBean2);
        signinInfos.add(signinInfoBean3);
        signinInfos.add(signinInfoBean4);
        signinInfos.add(signinInfoBean5);
        signinInfos.add(signinInfoBean6);
        signinInfos.add(signinInfoBean7);
        signinAdapter.setData(signinInfos);
    }

    /**
     * Runs on the main thread for bus events tagged "40"; the String payload is ignored, and the
     * button changes to 已签到 and is disabled.
     */
    @Subscribe(
            thread = EventThread.MAIN_THREAD,tags = {@Tag("40")}
    )
    public void setSigninBt(String bindingTelephoneResponse) {
          btSignin.setText("已签到");
          btSignin.setEnabled(false);
    }

    /**
     * The button stays enabled until the tag "40" event arrives, so each tap before then calls
     * signIn again.
     */
    @OnClick(R.id.bt_signin)
    public void onViewClicked() {
            ((SigninPresenter) presenter).signIn(this);
    }

}
