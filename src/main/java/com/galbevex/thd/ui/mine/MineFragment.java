/*
 * Builds the personal-centre page: the user's avatar, name, level, points, balance and coupon
 * count, badges for orders in five states, follow and history counts, and a floating upgrade
 * reminder. It also routes taps to other screens, sending signed-out users to login. refreshPage
 * runs on resume while visible and when the fragment is unhidden; pull-to-refresh calls
 * refreshData directly. refreshData paints the cached user and then asks MinePresenter for fresh
 * data. The answers come back through showUser, showResult and onError2. The fields scrollOffset
 * and the static integral names in AppHelper are shared between these paths.
 */
package com.galbevex.thd.ui.mine;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galbevex.thd.R;
import com.galbevex.thd.base.App;
import com.galbevex.thd.base.BaseFragment;
import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.contract.MineContract;
import com.galbevex.thd.mvp.presenter.MinePresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.OrderNumMsg;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.ui.aftersale.AsOrderActivity;
import com.galbevex.thd.ui.ckcenter.CkCenterActivity;
import com.galbevex.thd.ui.ckcenter.VipEquityActivity;
import com.galbevex.thd.ui.coupon.CouponActivity;
import com.galbevex.thd.ui.find.findhome.FindHomeActivity;
import com.galbevex.thd.ui.home.invitationzone.InvitationZoneActivity;
import com.galbevex.thd.ui.message.MessageListActivity;
import com.galbevex.thd.ui.mian.login.LoginActivity;
import com.galbevex.thd.ui.mine.help.MyHelpActivity;
import com.galbevex.thd.ui.mine.other.FeedBackActivity;
import com.galbevex.thd.ui.mine.seecollect.collect.CollectActivity;
import com.galbevex.thd.ui.mine.seecollect.history.HistoryActivity;
import com.galbevex.thd.ui.order.myorder.OrderActivity;
import com.galbevex.thd.ui.partnercenter.MyProfitActivity;
import com.galbevex.thd.ui.partnercenter.PartnerTeamActivity;
import com.galbevex.thd.ui.setting.SettingActivity;
import com.galbevex.thd.ui.vipcenter.VipClubActivity;
import com.galbevex.thd.ui.vipcenter.VipCodeDialog;
import com.galbevex.thd.ui.wallet.BalanceActivity;
import com.galbevex.thd.ui.wallet.CoinActivity;
import com.galbevex.thd.ui.wallet.IntegralActivity;
import com.galbevex.thd.ui.wallet.WalletActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.utils.ScrollUtils;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.DragFloatView;
import com.galbevex.thd.view.MoneyTextView;
import com.galbevex.thd.view.MyScrollView;
import com.galbevex.thd.wheel.dialog.HintDialog;
import com.galbevex.thd.wheel.retrofit.BaseObserver;
import com.galbevex.thd.wheel.retrofit.RetrofitClient;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;
import com.galbevex.thd.wheel.rong.RongManager;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的
 */
public class MineFragment extends BaseFragment implements MineContract.MineView {
    @BindView(R.id.mine_relative_balance)
    RelativeLayout mineRelativeWallet;//我的钱包
    @BindView(R.id.mine_tv_money)
    MoneyTextView mineTvMoney;
    @BindView(R.id.mine_tv_deductionIntegral)
    TextView mineTvDeductionIntegral;
    @BindView(R.id.mine_relative_level)
    RelativeLayout mineRelativeLevel;
    @BindView(R.id.mine_level)
    ImageView mineLevel;
    @BindView(R.id.mine_userimg)
    RoundedImageView mineUserimg;
    @BindView(R.id.mine_username)
    TextView mineUsername;
    @BindView(R.id.mine_tv_integral)
    TextView mineTvIntegral;
    @BindView(R.id.mine_tv_card)
    TextView mineTvCard;
    @BindView(R.id.mine_userlever)
    TextView mineUserlever;
    @BindView(R.id.mine_allorder)
    TextView mineAllorder;
    /**
     * Order-count badges for five order states; setCountText hides any badge whose count is zero.
     */
    @BindView(R.id.mine_tv_point_dfk)
    TextView mineTvPointDfk;
    @BindView(R.id.mine_tv_point_dfh)
    TextView mineTvPointDfh;
    @BindView(R.id.mine_tv_point_dsh)
    TextView mineTvPointDsh;
    @BindView(R.id.mine_tv_point_dpj)
    TextView mineTvPointDpj;
    @BindView(R.id.mine_tv_point_tk)
    TextView mineTvPointTk;
    @BindView(R.id.mine_linear_num)
    LinearLayout mineLinearNum;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.mine_signin)
    TextView mineSignin;
    /**
     * Floating reminder whose visibility follows flagUpgradeReminder in the code-9 result of
     * showResult.
     */
    @BindView(R.id.mine_dragfloat)
    DragFloatView mine_dragfloat;
    @BindView(R.id.ming_kf)
    LinearLayout mingKf;
    @BindView(R.id.mine_tv_shopFocus)
    TextView mine_tv_shopFocus;
    @BindView(R.id.mine_tv_stoFocus)
    TextView mine_tv_stoFocus;
    @BindView(R.id.mine_tv_seeHistory)
    TextView mine_tv_seeHistory;
    @BindView(R.id.mine_tv_like)
    TextView mine_tv_like;
    @BindView(R.id.mine_tv_integralname)
    TextView mineTvIntegralname;
    @BindView(R.id.mine_tv_deductionIntegralName)
    TextView mineTvDeductionIntegralName;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.mine_unlogin)
    TextView mineUnlogin;
    @BindView(R.id.mine_relative_head)
    RelativeLayout mineRelativeHead;
    @BindView(R.id.mine_relative_integral)
    RelativeLayout mineRelativeIntegral;
    @BindView(R.id.ll_invitation_code)
    LinearLayout ll_invitation_code;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.mine_relative_redPacket)
    RelativeLayout mineRelativeRedPacket;
    @BindView(R.id.ming_aftersale)
    LinearLayout mingAftersale;
    @BindView(R.id.ming_ck_center)
    LinearLayout mingCkCenter;
    @BindView(R.id.ming_eva)
    LinearLayout mingEva;
    @BindView(R.id.ming_feedback)
    LinearLayout mingFeedback;
    @BindView(R.id.ming_help)
    LinearLayout mingHelp;
    @BindView(R.id.ming_pay)
    LinearLayout mingPay;
    @BindView(R.id.ming_rec)
    LinearLayout mingRec;
    @BindView(R.id.ming_send)
    LinearLayout mingSend;
    @BindView(R.id.ming_vipcode)
    LinearLayout mingVipcode;
    /**
     * Last vertical scroll position reported by scrollView, kept so refreshPage can re-apply the
     * header styling for that position after the page returns.
     */
    private int scrollOffset = 0;

    /**
     * Every presenter call in this class casts to MinePresenter, so newPresenter's return type
     * keeps those casts valid; a subclass supplies its own presenter by overriding newPresenter.
     */
    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    protected MinePresenter newPresenter() {
        return new MinePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Only pull-to-refresh is used here, so load-more is switched off.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        refreshlayout.setEnableLoadMore(false);
    }

    /**
     * Left empty; loading is driven by onResume and onHiddenChanged through refreshPage.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    protected boolean isRxBusEnabled() {
        return true;
    }

    @Override
    protected void initViews() {
        // The second right-hand header button opens settings and the first opens the message list.
        customhead.setRightClickListener2(this::openSettings);
        customhead.setRightClickListener1(this::onMessageClick);
        //监听顶部距离
        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Stored before restyling so a later refreshPage can reapply the same offset.
                scrollOffset = scrollY;
                ScrollUtils.applyScroll(context, scrollOffset, customhead);
            }
        });
        // refreshData ends the spinner itself when signed out; when signed in, showUser or
        // onError2 ends it once the user request answers.
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
    }

    /**
     * Opens settings directly when the stored token is the empty string or the user is signed in;
     * otherwise the launch is handed to AppHelper.startActivityIfLogin.
     */
    private void openSettings(View v) {
        if ("".equals(UserUtils.getToken()) || UserUtils.isLogin())
            startActivity(new Intent(context, SettingActivity.class));
        else AppHelper.startActivityIfLogin(context, SettingActivity.class);
    }

    private void onMessageClick(View v) {
        AppHelper.startActivityIfLogin(context, MessageListActivity.class);
    }

    /**
     * 用户信息
     */
    @Override
    public void showUser(UserBean bean) {
        // A null bean leaves the screen as it is, but the spinner is still stopped below.
        if (bean != null) {
            // Saved before updateUserInfo runs, because that method reads the points, coupon count
            // and balance from UserUtils rather than from bean.
            UserUtils.saveUser(bean);
            updateUserInfo(bean);
            ((MinePresenter) presenter).loadOrderCounts(context);
            ((MinePresenter) presenter).refreshUserFlags(context);
            // Posts tag "50" with an empty payload so that RxBus subscribers to that tag hear once
            // a user has been loaded.
            RxBus.get().post("50", "");
        }
        // Runs for null and non-null beans alike, so every user response ends the refresh.
        finishRefresh();
    }

    @Override
    public <T> void showResult(T t, int code) {
        // t is cast according to code, so the presenter must pair each code with the matching type
        // or a ClassCastException follows.
        if (code == 0) {
            // 订单统计
            updateOrderCounts((OrderNumMsg) t);
        } else if (code == 9) {
            //判断用户是否完成任务
            UserBean.JudgeMemberBean judgeMemberBean = (UserBean.JudgeMemberBean) t;
            // A flag of 0 shows the floating reminder and any other value hides it; an empty
            // result leaves the current visibility unchanged.
            if (!ValidationUtils.isEmpty(judgeMemberBean)) {
                if (judgeMemberBean.flagUpgradeReminder == 0) mine_dragfloat.setVisibility(View.VISIBLE);
                else mine_dragfloat.setVisibility(View.GONE);
            }
        } else if (code == 10) {
            // The bean only decides whether real counts or "--" appear; the counts themselves come
            // from UserUtils.
            updateFocusCounts((UserBean) t);
        }
    }


    @Override
    public void onError2(ThdException exception) {
        // Falls back to the last saved user, or to the signed-out look when none is stored, then
        // shows the error text and stops the spinner.
        updateUserInfo(UserUtils.getUser());
        ToastUtils.showShort(exception.message);
        finishRefresh();
    }

    /**
     * Runs on the main thread for tag "2" events. It reloads the user only while the fragment is
     * not user-visible, because a visible page reloads through refreshData.
     */
    @Subscribe(tags = {@Tag("2")}, thread = EventThread.MAIN_THREAD)
    public void refreshUser(String userStatus) {
        if (!getUserVisibleHint()) ((MinePresenter) presenter).loadUserInfo(context);
    }

    private void finishRefresh() {
        // The null check lets network callbacks call this even when the bound layout is gone.
        if (refreshlayout != null) {
            refreshlayout.finishRefresh();
        }
    }

    /**
     * 关注个数
     */
    private void updateFocusCounts(UserBean bean) {
        // Shows "--" in all four counters when the bean is null or the user is signed out.
        if (bean != null && UserUtils.isLogin()) {
            mine_tv_shopFocus.setText(UserUtils.getGoodsNum());
            mine_tv_stoFocus.setText(UserUtils.getStoreNum());
            mine_tv_like.setText(UserUtils.getContentNum());
            mine_tv_seeHistory.setText(UserUtils.getBrowseHistory());
        } else {
            mine_tv_shopFocus.setText("--");
            mine_tv_stoFocus.setText("--");
            mine_tv_like.setText("--");
            mine_tv_seeHistory.setText("--");
        }
    }

    /**
     * Reloads the whole page. The order of steps is: the unread badge, the stats request, the task
     * check, painting from cache, a user request or ending the spinner, and finally the integral
     * type names.
     */
    public void refreshData() {
        // Runs before the guard, so the badge is updated even when the rest of the refresh is
        // skipped.
        RongManager.updateUnreadBadge(customhead);
        // Nothing else happens while there is no presenter or the fragment is not user-visible; in
        // that case the spinner is not stopped here.
        if (presenter == null || !getUserVisibleHint()) return;

        ((MinePresenter) presenter).refreshUserStats(context);

        //判断用户是否完成任务
        if (UserUtils.isLogin()) ((MinePresenter) presenter).loadJudgeMember(context);

        //本地更新数据
        updateUserInfo(UserUtils.getUser());
        // Signed in, the spinner stops when showUser or onError2 answers; signed out there is
        // nothing to wait for, so it stops at once.
        if (UserUtils.isLogin()) {
            ((MinePresenter) presenter).loadUserInfo(context);
        } else {
            finishRefresh();
        }
        // Fetched on every refresh whether or not the user is signed in. The result fills static
        // AppHelper fields that other code reads, and two labels on this page.
        RetrofitClient.getInstance().getApi().queryIntegralType()
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new BaseObserver<BaseBean<JsonElement>, BasePresenter>(new BasePresenter(), context) {
                    @Override
                    protected void onSuccess(BaseBean<JsonElement> data) {
                        handleInfo(data);
                    }

                    protected void handleInfo(BaseBean<JsonElement> baseBean) {
                        try {
                            // data is a Gson JsonElement whose toString gives JSON text that
                            // org.json parses again. optString returns an empty string for an
                            // absent key, so a missing field clears its AppHelper value instead of
                            // throwing.
                            JSONObject ja = new JSONObject(baseBean.data.toString());
                            AppHelper.exchangeIntegralName = ja.optString("exchangeIntegralName");
                            AppHelper.exchangeIntegralId = ja.optString("exchangeIntegralId");
                            AppHelper.deductionIntegralName = ja.optString("deductionIntegralName");
                            AppHelper.deductionIntegralId = ja.optString("deductionIntegralId");
                            AppHelper.nearCashIntegralName = ja.optString("nearCashIntegralName");
                            AppHelper.nearCashIntegralId = ja.optString("nearcashIntegralId");
                            AppHelper.exchangeIntegralRules = ja.optString("exchangeIntegralRules");
                        } catch (JSONException e) {
                            // After a parse failure only the exchange name is cleared; the other
                            // AppHelper fields keep their previous values.
                            AppHelper.exchangeIntegralName = "";
                            e.printStackTrace();
                        }
                        // Runs after the try block as well, so after a parse failure the labels
                        // show whatever AppHelper holds.
                        mineTvIntegralname.setText(AppHelper.exchangeIntegralName);
                        mineTvDeductionIntegralName.setText(AppHelper.deductionIntegralName);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        // A failed request clears the exchange name but leaves the labels as they
                        // were.
                        AppHelper.exchangeIntegralName = "";
                    }
                });
    }

    @Override
    public void onHiddenChanged(boolean hid) {
        super.onHiddenChanged(hid);
        if (!hid) refreshPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisible keeps a hidden fragment from reloading when its host resumes; onHiddenChanged
        // handles it when it is shown later.
        if (isVisible()) refreshPage();
    }

    /**
     * Stops any running pull spinner, reloads, resets the status bar, then re-applies the header
     * styling.
     */
    private void refreshPage() {
        finishRefresh();

        refreshData();
        StatusBarUtils.setStatusBar(getActivity());
        // Handler() binds to the current thread's looper, here the main one, so the header styling
        // runs after the current message and after the status bar change; customhead is
        // null-checked because the view may be gone by then.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (customhead != null) ScrollUtils.applyScroll(context, scrollOffset, customhead);
            }
        });
    }

    /**
     * Signed in with a bean, it fills every field. Otherwise it shows the default avatar and the
     * login prompt, and puts "--" in points, balance and coupons.
     */
    private void updateUserInfo(UserBean userBean) {
        if (userBean != null && UserUtils.isLogin()) {
            GlideUtils.loadWithPlaceholder(mineUserimg, userBean.headImg, R.drawable.default_user_head);
            // Falls back to userName when nickname is null or empty.
            if (TextUtils.isEmpty(userBean.nickname)) mineUsername.setText(userBean.userName);
            else mineUsername.setText(userBean.nickname);
            int flagIdentity = userBean.flagIdentity;
            // The icon is hidden when levelLogo is empty, yet still loaded with vip_icon as
            // placeholder, so it is ready if shown later.
            mineLevel.setVisibility(ValidationUtils.isEmpty((Object) userBean.levelLogo) ? View.GONE : View.VISIBLE);
            GlideUtils.loadWithPlaceholder(mineLevel, userBean.levelLogo, R.drawable.vip_icon);
            // Prefers userIdentify and falls back to userLevelName. If userIdentify is empty and
            // userLevelName is null or holds "null", setTextOrGone hides the label.
            setTextOrGone(mineUserlever, ValidationUtils.isEmpty((Object) userBean.userIdentify) ? userBean.userLevelName : userBean.userIdentify);
            mineUnlogin.setVisibility(View.GONE);
            mineUsername.setVisibility(View.VISIBLE);
            mineRelativeLevel.setVisibility(View.VISIBLE);
            ll_invitation_code.setVisibility(View.VISIBLE);
            mineTvIntegral.setText(AppHelper.trimZeros((Object) UserUtils.getExchangeIntegral()));//当前积分数
            mineTvDeductionIntegral.setText(AppHelper.trimZeros((Object) UserUtils.getDeductionIntegral()));//可抵扣积分数
            // The balance comes from UserUtils.getUser() rather than from userBean, and is passed
            // through trimZeros here and again inside setMoneyText.
            setMoneyText(mineTvMoney, AppHelper.trimZeros(Double.valueOf(UserUtils.getUser().currentBalance)));// 钱包
            // Appending "" turns the numeric coupon count into text.
            mineTvCard.setText(UserUtils.getCouponNum() + "");
        } else {
            mineUserimg.setImageResource(R.drawable.default_user_head);
            mineUnlogin.setVisibility(View.VISIBLE);
            mineUsername.setVisibility(View.GONE);
            mineLevel.setVisibility(View.GONE);
            mineRelativeLevel.setVisibility(View.GONE);
            ll_invitation_code.setVisibility(View.GONE);
            mineTvIntegral.setText("--");
            mineTvDeductionIntegral.setText("--");
            setMoneyText(mineTvMoney, "--");
            mineTvCard.setText("--");
        }
    }

    //更新各个状态的订单数量
    private void updateOrderCounts(OrderNumMsg bean) {
        // A null bean hides all five badges. orderState1 to orderState5 feed the five badge views
        // in the order listed.
        setCountText(mineTvPointDfk, bean == null ? 0 : bean.orderState1);
        setCountText(mineTvPointDfh, bean == null ? 0 : bean.orderState2);
        setCountText(mineTvPointDsh, bean == null ? 0 : bean.orderState3);
        setCountText(mineTvPointDpj, bean == null ? 0 : bean.orderState4);
        setCountText(mineTvPointTk, bean == null ? 0 : bean.orderState5);
    }

    /**
     * Shows cs when it is non-null and its text does not contain "null" anywhere; for example
     * "Gold" shows, but "null" or "Level null" hides the view.
     */
    public void setTextOrGone(TextView textView, CharSequence cs) {
        if (!(cs == null || cs.toString().contains("null"))) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(cs);
        } else textView.setVisibility(View.GONE);
    }

    //设置订单个数
    public void setCountText(TextView textView, int count) {
        if (count == 0) textView.setVisibility(View.GONE);
        else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(count + "");
        }
    }

    //金额特殊处理
    public void setMoneyText(MoneyTextView moneyTextView, String content) {
        // The money icon is hidden only for the exact text "--", the signed-out placeholder; any
        // other content keeps it visible.
        moneyTextView.setIconVis(!"--".equals(content));
        moneyTextView.setText(AppHelper.trimZeros((Object) content));
    }

    /**
     * One ButterKnife handler for every tappable entry, switching on view id. Entries either call
     * AppHelper.startActivityIfLogin or check UserUtils.isLogin themselves and open LoginActivity
     * when signed out.
     */
    @OnClick({R.id.mine_relative_head, R.id.mine_username, R.id.mine_unlogin, R.id.mine_relative_level,
            R.id.mine_relative_integral, R.id.ming_kf, R.id.mine_relative_shopFocus, R.id.mine_relative_stoFocus, R.id.mine_relative_like, R.id.mine_dragfloat,
            R.id.mine_relative_seeHistory, R.id.mine_level, R.id.ming_ck_center,
            R.id.ming_invitation, R.id.ming_publish, R.id.mine_userimg, R.id.ll_invitation_code,
            R.id.mine_allorder, R.id.ming_pay, R.id.ming_send, R.id.ming_rec, R.id.ming_eva,
            R.id.ming_aftersale, R.id.ming_feedback, R.id.ming_help, R.id.ming_vipcode, R.id.mine_relative_redPacket,
            R.id.mine_relative_balance, R.id.mine_relative_coin, R.id.tv_wallet, R.id.ll_my_team, R.id.ll_my_profit,
            R.id.mine_linear_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_my_profit:
                AppHelper.startActivityIfLogin(context, MyProfitActivity.class);
                break;
            case R.id.ll_my_team:
                AppHelper.startActivityIfLogin(context, PartnerTeamActivity.class);
                break;
            case R.id.mine_relative_coin://现金劵
                AppHelper.startActivityIfLogin(context, CoinActivity.class);
                break;
            case R.id.tv_wallet://钱包记录
                AppHelper.startActivityIfLogin(context, WalletActivity.class);
                break;
            // Tapping the header area does nothing.
            case R.id.mine_relative_head:
                break;
            //拨打电话
            case R.id.ming_kf:
                // Signed in, each tap fetches the service number again before showing the dialog;
                // signed out, it opens login.
                if (!UserUtils.isLogin()) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else
                    RetrofitClient.getInstance().getApi().queryAppGetWebSiteTel().compose(RxSchedulers.schedulersTransformer()).subscribe
                            (new BaseObserver<BaseBean, BasePresenter>(new BasePresenter(), context) {
                                @Override
                                protected void onSuccess(BaseBean data) {
                                    showServicePhoneDialog(data);
                                }

                                // 弹出客服电话
                                protected void showServicePhoneDialog(final BaseBean data) {
                                    // data.data is cast to String, so the number must arrive as a
                                    // string; it is wrapped by htmlColored for the dialog text.
                                    new HintDialog(MineFragment.this.context, R.style.BaseDialog, AppHelper.htmlColored((String) data.data, "", "", ""),
                                            (dialog, confirm) -> confirmCall(data, dialog, confirm)).show();
                                }

                                private void confirmCall(BaseBean data, Dialog dialog, boolean confirm) {
                                    // The dialog closes for either choice; only confirm goes on to
                                    // the CALL_PHONE permission request.
                                    dialog.dismiss();
                                    if (confirm)
                                        AndPermission.with(App.getAppContext())
                                                .runtime()
                                                .permission(Manifest.permission.CALL_PHONE)
                                                .onGranted(list -> dialNumber(data, list))
                                                .onDenied(list -> onPermissionDenied(list))
                                                .start();
                                }

                                // 拨打电话
                                private void dialNumber(BaseBean data, List<String> list) {
                                    Intent intent = new Intent();
                                    // ACTION_DIAL opens the dialer with the number filled in; the
                                    // user still places the call.
                                    intent.setAction(Intent.ACTION_DIAL);
                                    intent.setData(Uri.parse("tel:" + data.data));
                                    MineFragment.this.context.startActivity(intent);
                                }

                                // 权限失败
                                private void onPermissionDenied(List<String> list) {

                                }

                                @Override
                                protected void handleFailure(ThdException e) {
                                    // A failed lookup clears AppHelper.servicePhone and shows no
                                    // dialog.
                                    AppHelper.servicePhone = "";
                                }
                            });
                break;
            // Opens CollectActivity with "index" 0; the store-follow and like entries below open
            // the same activity with 1 and 3.
            case R.id.mine_relative_shopFocus://店铺关注
                if (UserUtils.isLogin()) {
                    Intent go_collect = new Intent(context, CollectActivity.class);
                    go_collect.putExtra("index", 0);
                    context.startActivity(go_collect);
                } else
                    context.startActivity(new Intent(context, LoginActivity.class));
                break;
            case R.id.mine_relative_stoFocus://门店关注
                if (UserUtils.isLogin()) {
                    Intent go_collect = new Intent(context, CollectActivity.class);
                    go_collect.putExtra("index", 1);
                    context.startActivity(go_collect);
                } else
                    context.startActivity(new Intent(context, LoginActivity.class));
                break;
            case R.id.mine_relative_like://我的点赞
                if (UserUtils.isLogin()) {
                    Intent go_collect = new Intent(context, CollectActivity.class);
                    go_collect.putExtra("index", 3);
                    context.startActivity(go_collect);
                } else
                    context.startActivity(new Intent(context, LoginActivity.class));
                break;
            // Recent history opens its own HistoryActivity and passes no extra.
            case R.id.mine_relative_seeHistory://最近看过
                if (UserUtils.isLogin()) {
                    Intent seehistory = new Intent(context, HistoryActivity.class);
                    context.startActivity(seehistory);
                } else
                    context.startActivity(new Intent(context, LoginActivity.class));
                break;
            case R.id.ming_feedback: //意见反馈
                AppHelper.startActivityIfLogin(context, FeedBackActivity.class);
                break;
            case R.id.ming_aftersale: //售后
                AppHelper.startActivityIfLogin(context, AsOrderActivity.class);
                break;
            case R.id.mine_relative_redPacket://跳转红包
                AppHelper.startActivityIfLogin(context, CouponActivity.class);
                break;
            // Opens VipClubActivity with "mCurrent" 2; the level, logo and centre entries below
            // open it with no extra.
            case R.id.mine_dragfloat:
                if (UserUtils.isLogin()) {
                    Intent intent = new Intent(context, VipClubActivity.class);
                    intent.putExtra("mCurrent", 2);
                    context.startActivity(intent);
                } else
                    context.startActivity(new Intent(context, LoginActivity.class));
                break;
            case R.id.mine_relative_integral://我的积分
                AppHelper.startActivityIfLogin(context, IntegralActivity.class);
                break;
            case R.id.mine_relative_balance://我的钱包
                AppHelper.startActivityIfLogin(context, BalanceActivity.class);
                break;
            case R.id.mine_relative_level:
            case R.id.mine_level:
            case R.id.ming_ck_center:
                AppHelper.startActivityIfLogin(context, VipClubActivity.class);
                break;
            case R.id.mine_ckcenter: // vip中心
                // Members go to CkCenterActivity and everyone else to VipEquityActivity.
                AppHelper.startActivityIfLogin(context, UserUtils.isMember() ? CkCenterActivity.class : VipEquityActivity.class);
                break;
            case R.id.ming_publish:
                AppHelper.startActivityIfLogin(context, FindHomeActivity.class);
                break;
            // Avatar and name open FindHomeActivity, the same screen as ming_publish.
            case R.id.mine_userimg://用戶頭像
            case R.id.mine_username:
                AppHelper.startActivityIfLogin(context, FindHomeActivity.class);
                break;
            case R.id.ll_invitation_code:
                // The invitation-code entry needs a signed-in user, while ming_vipcode below opens
                // the same dialog with no login check.
                if (UserUtils.isLogin()) new VipCodeDialog(context).show();
                else context.startActivity(new Intent(context, LoginActivity.class));
                break;
            case R.id.ming_vipcode: //vip会员码
                new VipCodeDialog(context).show();
                break;
            case R.id.mine_unlogin:
                context.startActivity(new Intent(context, LoginActivity.class));
                break;
            // All orders pass "index" 0 to OrderActivity; the four order entries that follow pass
            // 1 to 4.
            case R.id.mine_allorder: //我的全部订单
                if (UserUtils.isLogin()) {
                    Intent allorder = new Intent(context, OrderActivity.class);
                    allorder.putExtra("index", 0);
                    context.startActivity(allorder);
                } else
                    context.startActivity(new Intent(context, LoginActivity.class));
                break;
            case R.id.ming_pay: //待付款
                if (UserUtils.isLogin()) {
                    Intent topay = new Intent(context, OrderActivity.class);
                    topay.putExtra("index", 1);
                    context.startActivity(topay);
                } else
                    context.startActivity(new Intent(context, LoginActivity.class));
                break;
            case R.id.ming_send:
                if (UserUtils.isLogin()) {
                    Intent due = new Intent(context, OrderActivity.class);
                    due.putExtra("index", 2);
                    context.startActivity(due);
                } else
                    context.startActivity(new Intent(context, LoginActivity.class));
                break;
            case R.id.ming_rec:
                if (UserUtils.isLogin()) {
                    Intent rec = new Intent(context, OrderActivity.class);
                    rec.putExtra("index", 3);
                    context.startActivity(rec);
                } else
                    context.startActivity(new Intent(context, LoginActivity.class));
                break;
            case R.id.ming_eva:
                if (UserUtils.isLogin()) {
                    Intent eva = new Intent(context, OrderActivity.class);
                    eva.putExtra("index", 4);
                    context.startActivity(eva);
                } else
                    context.startActivity(new Intent(context, LoginActivity.class));
                break;
            case R.id.ming_invitation://邀请专区
                AppHelper.startActivityIfLogin(context, InvitationZoneActivity.class);
                break;
            case R.id.ming_help://我的帮助
                AppHelper.startActivityIfLogin(context, MyHelpActivity.class);
                break;
        }
    }
}
