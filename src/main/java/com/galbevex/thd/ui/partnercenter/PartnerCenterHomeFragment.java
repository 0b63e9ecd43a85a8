/*
 * Renders the partner-center home page: a user card, earnings totals, a grid of this month's
 * profit by type, and an upgrade-task panel with progress toward recommended members, a
 * single-purchase goal and a cumulative-purchase goal. loadAllData is the central trigger. It asks
 * the presenter for four datasets, and the presenter calls back into the show* view methods. It
 * also makes its own upgrade check, which can open a congratulation popup. The pull-to-refresh
 * spinner is stopped only in showUpgradeTask or onError2, so a refresh stays open until the
 * upgrade-task reply or an error arrives. The last upgrade-task reply is kept in a field so the
 * three explain icons can read their rule text later.
 */
package com.galbevex.thd.ui.partnercenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseFragment;
import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.PartnerCenterHomeEquityEntity;
import com.galbevex.thd.mvp.bean.ProfitOverEntity;
import com.galbevex.thd.mvp.bean.UpgradeTaskEntity;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.ui.home.giftbagzone.GiftBagZoneActivity;
import com.galbevex.thd.ui.home.invitationzone.InvitationZoneActivity;
import com.galbevex.thd.ui.mian.MainActivity;
import com.galbevex.thd.ui.mian.login.LoginActivity;
import com.galbevex.thd.ui.partnercenter.contract.PartnerCenterHomeContract;
import com.galbevex.thd.ui.partnercenter.presenter.PartnerCenterHomePresenter;
import com.galbevex.thd.ui.vipcenter.VipCodeDialog;
import com.galbevex.thd.ui.wallet.BalanceActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.DensityUtils;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.PriceFormatUtils;
import com.galbevex.thd.utils.ScrollUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.MoneyTextView;
import com.galbevex.thd.wheel.popup.WheelPopupWindow;
import com.galbevex.thd.wheel.recyclerview.divider.ItemDivider;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Acts as the view of PartnerCenterHomeContract; each presenter result lands in one of the show*
 * methods below, which only write into the bound views and adapters.
 */
public class PartnerCenterHomeFragment extends BaseFragment<PartnerCenterHomePresenter> implements PartnerCenterHomeContract.PartnerCenterHomeView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.rl_team)
    RelativeLayout rlTeam;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.ll_partner_card)
    LinearLayout llPartnerCard;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.to_upgrade)
    TextView to_upgrade;
    @BindView(R.id.userimg)
    RoundedImageView userimg;
    @BindView(R.id.affiche_recyclerview)
    RecyclerView affiche_recyclerview;
    @BindView(R.id.task_recyclerview)
    RecyclerView task_recyclerview;
    @BindView(R.id.rlv_equity)
    RecyclerView mEquityRecyclerView;
    @BindView(R.id.ll_recommended)
    LinearLayout llRecommended;
    @BindView(R.id.tv_recommended)
    TextView tvRecommended;
    @BindView(R.id.pb_recommended)
    ProgressBar pbRecommended;
    @BindView(R.id.tv_recommended_share)
    TextView tvRecommendedShare;
    @BindView(R.id.ll_single)
    LinearLayout llSingle;
    @BindView(R.id.tv_single)
    TextView tvSingle;
    @BindView(R.id.ll_consume)
    LinearLayout llConsume;
    @BindView(R.id.tv_cusum)
    TextView tvCusum;
    @BindView(R.id.pb_consume)
    ProgressBar pbConsume;
    @BindView(R.id.tv_cusume_more)
    TextView tvCusumeMore;
    @BindView(R.id.ll_upgrade_task)
    LinearLayout llUpgradeTask;
    @BindView(R.id.rl_equity)
    LinearLayout rlEquity;
    @BindView(R.id.tv_cumulative_profit)
    MoneyTextView tvCumulativeProfit;
    @BindView(R.id.tv_sure_equity)
    MoneyTextView tvSureEquity;
    @BindView(R.id.tv_imminent_arrival)
    MoneyTextView tvImminentArrival;
    @BindView(R.id.tv_team_num)
    TextView tvTeamNum;
    @BindView(R.id.tv_today_payment_order_num)
    MoneyTextView tvTodayPaymentOrderNum;
    @BindView(R.id.tv_today_predict_profit)
    MoneyTextView tvTodayPredictProfit;
    @BindView(R.id.tv_today_settlement_profit)
    MoneyTextView tvTodaySettlementProfit;
    /**
     * Running sum of vertical scroll deltas from the scroll listener, replayed into the header
     * whenever the fragment resumes or is shown again so the header matches the current scroll
     * position.
     */
    private int scrollOffset = 0;
    /**
     * Latest upgrade-task reply, replaced on every showUpgradeTask; the recommend, single and
     * consume explain icons take their dialog text from it.
     */
    private UpgradeTaskEntity upgradeTask;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_partner_center_home;
    }

    @Override
    protected boolean isRxBusEnabled() {
        return true;
    }

    @Override
    protected PartnerCenterHomePresenter createPresenter() {
        // Delegates to newPresenter, which is protected so a subclass can supply a different
        // presenter without overriding this method.
        return newPresenter();
    }

    protected PartnerCenterHomePresenter newPresenter() {
        return new PartnerCenterHomePresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Only pull-down refresh is used; each refresh reruns the full load, and the spinner is
        // finished later by showUpgradeTask or onError2.
        refreshlayout.setEnableLoadMore(false);
        refreshlayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                loadAllData();
            }
        });
        customhead.setLeftClickListener(view -> onBackClick(view));
        // Adapters must exist before any show* callback runs, because those callbacks cast
        // getAdapter() to BaseQuickAdapter and replace its data.
        initRecyclerViews();
        // Fills the card from the locally cached user before any network reply; showUser calls
        // this again once fresh user data arrives.
        refreshUserInfo();
    }

    private void onBackClick(View v) {
        getActivity().finish();
    }

    /**
     * Guards against a null layout because this can run from a network callback after the view has
     * gone.
     */
    private void stopRefresh() {
        if (refreshlayout != null) {
            refreshlayout.finishRefresh();
        }
    }

    /**
     * Reads everything from UserUtils' cached user, so it reflects whatever showUser last saved.
     */
    private void refreshUserInfo() {
        //展示用户信息
        GlideUtils.loadWithPlaceholder(userimg, UserUtils.getHeadImg(), R.drawable.default_user_head);
        userName.setText(UserUtils.getShowName());
        //背景背景
        Glide.with(context).asBitmap().load(UserUtils.getUser().partnerBgColor).
                into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                        // The value in partnerBgColor is used as Glide's load source, and the
                        // decoded bitmap becomes the card background; if the load never completes,
                        // the card keeps its layout background.
                        BitmapDrawable drawable = new BitmapDrawable(getResources(), resource);
                        llPartnerCard.setBackground(drawable);
                    }
                });
        tvInviteCode.setText("复制邀请码" + UserUtils.getUser().inviteCode);
        // The upgrade button is hidden only when parentIdentityTypeId is exactly 0; any other
        // value shows it.
        if (UserUtils.getUser().parentIdentityTypeId == 0L) {
            //升级按钮
            to_upgrade.setVisibility(View.GONE);
        } else {
            to_upgrade.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets up three lists, each with a BaseQuickAdapter that starts with null data and is filled
     * later through setNewData.
     */
    private void initRecyclerViews() {
        {
            //升级任务
            task_recyclerview.setHasFixedSize(true);
            task_recyclerview.setLayoutManager(new LinearLayoutManager(context));
            // Members are separated by a 5dp white divider.
            task_recyclerview.addItemDecoration(new ItemDivider(Color.parseColor("#FFFFFF"), DensityUtils.dp2px(context, 5.0f)));
            BaseQuickAdapter mAdapter = new BaseQuickAdapter<UpgradeTaskEntity.RecommendedMemberEntity, BaseViewHolder>(R.layout.partner_center_task_item, null) {

                @Override
                protected void convert(BaseViewHolder helper, UpgradeTaskEntity.RecommendedMemberEntity item) {
                    // Rows alternate backgrounds by their position in the adapter data, found with
                    // indexOf: index 0, 2, 4 get the rounded grey drawable and index 1, 3 get
                    // plain white.
                    if (getData().indexOf(item) % 2 == 0) {
                        helper.setBackgroundRes(R.id.root_layout, R.drawable.rounded_22_no_f8f8f8_bg);
                    } else {
                        helper.setBackgroundColor(R.id.root_layout, getResources().getColor(R.color.white));
                    }
                    GlideUtils.loadWithPlaceholder((RoundedImageView) helper.getView(R.id.iv), item.getHeadImg(), R.drawable.default_user_head);
                    // The display name falls back in order: nickname, then name, then user name,
                    // each skipped when empty; for example, an empty nickname and name "Li" shows
                    // "Li".
                    if (!TextUtils.isEmpty(item.getNickname())) {
                        helper.setText(R.id.tv_name, item.getNickname());
                    } else if (!TextUtils.isEmpty(item.getName())) {
                        helper.setText(R.id.tv_name, item.getName());
                    } else {
                        helper.setText(R.id.tv_name, item.getUserName());
                    }
                    // Shows the member's creation time followed by a "reached target" suffix.
                    helper.setText(R.id.tv_time, item.getCreateTime() + "已达标");
                }
            };
            task_recyclerview.setAdapter(mAdapter);
        }
        {
            //顶部公告
            affiche_recyclerview.setHasFixedSize(true);
            affiche_recyclerview.setLayoutManager(new LinearLayoutManager(context));
            affiche_recyclerview.addItemDecoration(new ItemDivider(Color.parseColor("#EEEEEE"), DensityUtils.dp2px(context, .5f)));
            BaseQuickAdapter mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.partner_center_affiche_item, null) {

                @Override
                protected void convert(BaseViewHolder helper, String item) {

                }
            };
            affiche_recyclerview.setAdapter(mAdapter);
        }
        {
            //权益概览
            mEquityRecyclerView.setLayoutManager(new GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false));
            // Two-column grid, one cell per profit type.
            BaseQuickAdapter mAdapter = new BaseQuickAdapter<ProfitOverEntity, BaseViewHolder>(R.layout.item_partner_center_equity, null) {

                @Override
                protected void convert(BaseViewHolder helper, ProfitOverEntity item) {
                    String thisMonthProfit = item.getThisMonthProfit();
                    MoneyTextView cash = helper.getView(R.id.tv_cash);
                    // An entry with no integral-type name is treated as cash: the type label is
                    // hidden and the amount shows with an icon and decimals; an entry with a name
                    // shows that name and drops both icon and decimals.
                    if (ValidationUtils.isEmpty((Object) item.getIntegralTypeName())){
                        helper.setVisible(R.id.tv_youdou,false);
                        cash.setIconVis(true);
                        cash.setIsdecimals(true);
                    }else {
                        helper.setVisible(R.id.tv_youdou,true);
                        helper.setText(R.id.tv_youdou,item.getIntegralTypeName());
                        cash.setIconVis(false);
                        cash.setIsdecimals(false);
                    }
                    // The amount text is set after the icon and decimal switches, so the
                    // formatting chosen above applies to it.
                    cash.setText(thisMonthProfit);
                    // The label is the profit name prefixed with "this month".
                    helper.setText(R.id.tv_type, "本月" + item.getProfitName());
                }
            };
            mEquityRecyclerView.setAdapter(mAdapter);
        }
    }

    @Override
    protected void lazyLoad() {
        // First load when the fragment becomes visible; showLoading stays until showUpgradeTask
        // calls showContent or onError2 calls showError.
        showLoading();
        loadAllData();
    }

    @Override
    protected void onRetry() {
        showLoading();
        loadAllData();
    }

    @Override
    protected void initViews() {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Adds each step's delta; starting from 0, the sum equals the current scrollY,
                // e.g. scrolling 0→120→80 leaves 80.
                scrollOffset = scrollOffset + (scrollY - oldScrollY);
                ScrollUtils.updateHeadLayout(context, scrollOffset, customhead);
            }
        });
        rlTeam.setOnClickListener(view -> onTeamClick(view));
    }

    private void onTeamClick(View view) {
        //我的团队
        AppHelper.startActivityIfLogin(context, PartnerTeamActivity.class);
    }

    /**
     * A single handler for every clickable view listed here; several IDs share a target, and the
     * explain icons depend on upgradeTask having been received.
     */
    @OnClick({R.id.invite_friend, R.id.tv_cusume_more, R.id.tv_order_more, R.id.tv_single_more, R.id.to_upgrade, R.id.tv_task_more, R.id.tv_equity_more, R.id.iv_showInviteCodePic, R.id.tv_invite_code, R.id.tv_recommended_share, R.id.tv_balance, R.id.iv_recommend, R.id.iv_single, R.id.iv_consume})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.invite_friend:
                //邀请好友
                AppHelper.startActivityIfLogin(context, InvitationZoneActivity.class);
                break;
            // The "more" links under both the cumulative and the single-purchase tasks open the
            // gift-bag zone.
            case R.id.tv_cusume_more:
            case R.id.tv_single_more:
                //礼包专区
                AppHelper.startActivityIfLogin(context, GiftBagZoneActivity.class);
                break;
            case R.id.tv_order_more:
                //权益订单
                AppHelper.startActivityIfLogin(context, EquityOrderActivity.class);
                break;
            // The upgrade button and the task "more" link both open the partner-equity screen.
            case R.id.to_upgrade:
                //合伙人权益
                AppHelper.startActivityIfLogin(context, PartnerEquityActivity.class);
                break;
            case R.id.tv_task_more:
                //升级任务
                AppHelper.startActivityIfLogin(context, PartnerEquityActivity.class);
                break;
            case R.id.tv_equity_more:
                //权益一览
                ((PartnerCenterActivity) context).selectNavItem(R.id.partner_center_item_earnings);
                break;
            case R.id.iv_showInviteCodePic:
                //查看邀请码
                if (UserUtils.isLogin()){
                    // Logged-in users get the invite-code dialog; others are sent to the login
                    // screen directly.
                    new VipCodeDialog(context).show();
                }else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.tv_invite_code:
                //复制邀请码
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the raw invite code, without the "copy invite code" label shown on the
                // button, and confirms with a toast.
                cmb.setPrimaryClip(ClipData.newPlainText("Label", UserUtils.getUser().inviteCode));
                ToastUtils.showShort("复制成功");
                break;
            case R.id.tv_recommended_share:
                //去推荐好友
                AppHelper.startActivityIfLogin(context, InvitationZoneActivity.class);
                break;
            case R.id.tv_balance:
                //余额
                AppHelper.startActivityIfLogin(context, BalanceActivity.class);
                break;
            case R.id.iv_recommend:
                // Each explain icon passes its own rule text from the stored task;
                // showExplainDialog ignores empty text, so an icon with no explanation does
                // nothing.
                showExplainDialog(upgradeTask.getRecommendedMemberUpExplain(), view);
                break;
            case R.id.iv_single:
                showExplainDialog(upgradeTask.getSinglePurchaseUpExplain(), view);
                break;
            case R.id.iv_consume:
                showExplainDialog(upgradeTask.getCusumPurchaseUpExplain(), view);
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible again, the header is reapplied from the saved offset and all data is
        // reloaded; hiding triggers nothing.
        if (!hidden) {
            ScrollUtils.updateHeadLayout(context, scrollOffset, customhead);
            loadAllData();
        }
    }

    /**
     * 取消合伙人状态的时候，返回到主页
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("50")
    })
    public void refreshPartner(String msg) {
        // Bus handler for tag "50", run on the main thread; the message itself is ignored. It only
        // acts when the cached user's userIdentify is empty, returning to MainActivity.
        if (TextUtils.isEmpty(UserUtils.getUser().userIdentify)) {
            Intent intent = new Intent(context, MainActivity.class);
            // CLEAR_TOP removes activities stacked above an existing MainActivity, so back does
            // not return to this partner page.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only reapplies the header when the fragment is actually shown, since a hidden fragment
        // still receives onResume.
        if (isVisible()) {
            ScrollUtils.updateHeadLayout(context, scrollOffset, customhead);
        }
    }

    private void loadAllData() {
        // The four presenter requests are issued together and can return in any order; each
        // updates only its own section.
        presenter.loadHome(context);
        presenter.loadProfitList(context);
        presenter.loadUpgradeTask(context);
        presenter.loadUser(context);
        // Runs outside the presenter, so its result never affects the refresh spinner or the
        // loading state.
        checkLevelUp();
    }

    @Override
    public void showHomeEquity(PartnerCenterHomeEquityEntity data) {
        // Every figure goes through emptyToZero so a missing value shows as zero instead of blank.
        tvCumulativeProfit.setText(PriceFormatUtils.emptyToZero((CharSequence) data.getCumulativeProfit()));
        tvSureEquity.setText(PriceFormatUtils.emptyToZero((CharSequence) data.getSureWithdraw()));
        tvImminentArrival.setText(PriceFormatUtils.emptyToZero((CharSequence) data.getImminentArrival()));
        tvTeamNum.setText("共" + PriceFormatUtils.emptyToZero((CharSequence) data.getTeamNum()) + "人");
        tvTodayPaymentOrderNum.setText(PriceFormatUtils.emptyToZero((CharSequence) data.getTodayPaymentOrder()));
        // The two "today" profit figures are also passed through formatMoney after the zero
        // substitution, unlike the others.
        tvTodayPredictProfit.setText(AppHelper.formatMoney(PriceFormatUtils.emptyToZero((CharSequence) data.getTodayPredictProfit())));
        tvTodaySettlementProfit.setText(AppHelper.formatMoney(PriceFormatUtils.emptyToZero((CharSequence) data.getTodaySettlementProfit())));
    }

    @Override
    public void showProfitOverview(List<ProfitOverEntity> data) {
        // When there is no profit data, the whole equity section is hidden rather than leaving an
        // empty grid.
        if (ValidationUtils.isEmpty((Object) data)) {
            rlEquity.setVisibility(View.GONE);
        } else {
            rlEquity.setVisibility(View.VISIBLE);
            ((BaseQuickAdapter) mEquityRecyclerView.getAdapter()).setNewData(data);
        }
    }

    private void checkLevelUp() {
        // Asks the server whether the user has just gained a higher identity; errors are silently
        // dropped.
        RetrofitManager.getInstance().createApiService().checkIdentityUpgrade(String.valueOf(UserUtils.getUserId()))
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(new BasePresenter(), context) {

                    @Override
                    protected void onError(ThdException throwable) {

                    }


                    @Override
                    protected void onSuccess(Object object) {
                        onLevelUpResult((BaseBean) object);
                    }

                    protected void onLevelUpResult(BaseBean<String> bean) {
                        String data = bean.data;
                        // A non-empty data string is the new identity name and opens the
                        // congratulation popup; an empty reply shows nothing.
                        if (!ValidationUtils.isEmpty((Object) data)) {
                            // The popup is focusable, ignores outside touches and dims the
                            // background, so the user has to press the upgrade button to leave it.
                            com.example.zhouwei.library.CustomPopWindow popup = new com.example.zhouwei.library.CustomPopWindow.PopupWindowBuilder(PartnerCenterHomeFragment.this.context)
                                    .setView(R.layout.layout_partner_level_up)
                                    .setFocusable(true)
                                    .setOutsideTouchable(false)
                                    .enableBackgroundDark(true).create();
                            TextView tv_name = (TextView) popup.getPopupWindow().getContentView().findViewById(R.id.tv_name);
                            TextView tv_content = (TextView) popup.getPopupWindow().getContentView().findViewById(R.id.tv_content);
                            popup.getPopupWindow().getContentView().findViewById(R.id.tv_upgrade).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The popup closes before the confirmation request is sent, so
                                    // it does not wait for the server reply.
                                    popup.dissmiss();
                                    RetrofitManager.getInstance().createApiService().goOnEquity(String.valueOf(UserUtils.getUserId()))
                                            .compose(RxSchedulers.schedulersTransformer())
                                            .subscribe(new ResponseObserver(new BasePresenter(), PartnerCenterHomeFragment.this.context) {

                                                @Override
                                                protected void onError(ThdException throwable) {

                                                }


                                                @Override
                                                protected void onSuccess(Object object) {
                                                    onUpgradeResult((BaseBean) object);
                                                }

                                                protected void onUpgradeResult(BaseBean<Boolean> bean) {
                                                    // After confirming, the user is reloaded; showUser
                                                    // then saves it and redraws the card, e.g. the
                                                    // upgrade button's visibility.
                                                    PartnerCenterHomeFragment.this.presenter.loadUser(PartnerCenterHomeFragment.this.context);
                                                }
                                            });

                                }
                            });
                            popup.getPopupWindow().getContentView().setOnKeyListener(new View.OnKeyListener() {
                                @Override
                                public boolean onKey(View v, int keyCode, KeyEvent event) {
                                    // Consumes every back-key event, both press and release, so
                                    // back cannot close the popup.
                                    return keyCode == KeyEvent.KEYCODE_BACK;
                                }
                            });
                            tv_name.setText(data);
                            tv_content.setText(String.format("恭喜您\n升级成为%s", data));
                            // Anchored to the header view only to reach its window; the popup
                            // itself is centred.
                            popup.showAtLocation(customhead, Gravity.CENTER, 0, 0);
                        }
                    }
                });
    }

    @Override
    public void showUpgradeTask(UpgradeTaskEntity data) {
        // Stored before use so later explain-icon clicks see this reply.
        this.upgradeTask = data;
        // This reply ends both the pull-to-refresh and the initial loading state, whatever the
        // other three requests are doing.
        stopRefresh();
        showContent();
        // A required member count of 0 or less hides the recommend row and member list entirely.
        if (upgradeTask.getRecommendedMemberNum() > 0) {
            //组队
            llRecommended.setVisibility(View.VISIBLE);
            task_recyclerview.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(upgradeTask.getRecommendedIdentityTypeName())) {
                upgradeTask.setRecommendedIdentityTypeName("合伙人");
            }
            // The current count is the size of the returned member list, 0 when it is null; it
            // drives the text, the progress bar and the button label.
            int currentNum = upgradeTask.getRecommendedMembers() == null ? 0 : upgradeTask.getRecommendedMembers().size();
            SpannableString text = new SpannableString(
                    "推荐" + upgradeTask.getRecommendedIdentityTypeName() +
                            "：" + currentNum + "/" + upgradeTask.getRecommendedMemberNum() + "人");
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#CD9C5D"));
            // The highlight starts after the two-character "recommend" prefix, the name and the
            // one-character colon; with the default three-character name and 12 members, it covers
            // characters 6 to 8, i.e. "12".
            int start = 3 + upgradeTask.getRecommendedIdentityTypeName().length();
            text.setSpan(span, start, start + String.valueOf(currentNum).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvRecommended.setText(text);
            // The bar's maximum is the required count, so 12 of 20 members fills it to 60%.
            pbRecommended.setMax(upgradeTask.getRecommendedMemberNum());
            pbRecommended.setProgress(currentNum);
            // The button reads "go complete" at zero progress and "continue" once any member
            // counts.
            tvRecommendedShare.setText(currentNum == 0 ? "去完成" : "继续完成");
            //最新团队成员
            if (upgradeTask.getRecommendedMembers() == null || upgradeTask.getRecommendedMembers().isEmpty()) {
                // The member list is hidden when no members came back, even though the recommend
                // row stays visible.
                task_recyclerview.setVisibility(View.GONE);
            } else {
                ((BaseQuickAdapter) task_recyclerview.getAdapter()).setNewData(upgradeTask.getRecommendedMembers());
            }
        } else {
            llRecommended.setVisibility(View.GONE);
            task_recyclerview.setVisibility(View.GONE);
        }

        //单笔
        if (upgradeTask.getSinglePurchaseGiftAmount() > 0) {
            // The all-# pattern has no grouping and no forced decimals, so 299.0 prints as "299"
            // and 99.5 as "99.5".
            DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
            tvSingle.setText(String.format("一次性购买%s元礼包", decimalFormat.format(upgradeTask.getSinglePurchaseGiftAmount())));
            llSingle.setVisibility(View.VISIBLE);
        } else {
            llSingle.setVisibility(View.GONE);
        }

        //累计消费
        if (upgradeTask.getCusumPurchaseGiftAmount() > 0) {
            DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
            // Both amounts use the same trimmed format, so the highlighted length matches the
            // printed text.
            String currentConsume = decimalFormat.format(upgradeTask.getAlreadyPurchaseGiftAmount());
            String consume = decimalFormat.format(upgradeTask.getCusumPurchaseGiftAmount());
            SpannableString text = new SpannableString("累计购买礼包：" + currentConsume + "/" + consume + "元");
            // The prefix "cumulative gift purchase:" is seven characters, so the span starts at 7;
            // with "150.5" it covers characters 7 to 12.
            text.setSpan(new ForegroundColorSpan(Color.parseColor("#CD9C5D")),
                    7, 7 + currentConsume.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvCusum.setText(text);
            // Progress values are truncated to int, so 199.9 of 500 shows as 199 on the bar.
            pbConsume.setMax((int) upgradeTask.getCusumPurchaseGiftAmount());
            pbConsume.setProgress((int) upgradeTask.getAlreadyPurchaseGiftAmount());
            // The check uses the truncated amount, so anything below 1 yuan, e.g. 0.5, still reads
            // "go complete".
            tvCusumeMore.setText((int) upgradeTask.getAlreadyPurchaseGiftAmount() == 0 ? "去完成" : "继续完成");
            llConsume.setVisibility(View.VISIBLE);
        } else {
            llConsume.setVisibility(View.GONE);
        }
        // The whole task panel is hidden only when all three task rows ended up hidden.
        if (llRecommended.getVisibility() == View.GONE &&
                llSingle.getVisibility() == View.GONE &&
                llConsume.getVisibility() == View.GONE) {
            llUpgradeTask.setVisibility(View.GONE);
        } else {
            llUpgradeTask.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showUser(UserBean data) {
        // A null user is ignored, leaving the cached user and the card unchanged.
        if (data != null) {
            UserUtils.saveUser(data);
            refreshUserInfo();
        }
    }

    private void showExplainDialog(String text, View parent) {
        // Empty rule text opens nothing, so icons without an explanation do nothing when tapped.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // A new dimmed popup is built on each call; the cancel button is the only dismissal wired
        // here.
        WheelPopupWindow rulesPop = new WheelPopupWindow.Builder(context)
                .layoutId(R.layout.layout_partner_equity_upgrade_content)
                .dimBackground(true)
                .build();
        TextView tv_content = (TextView) rulesPop.getContentView().findViewById(R.id.tv_content);
        tv_content.setText(text);
        rulesPop.getContentView().findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            dismissPopup(rulesPop, view);
        });
        rulesPop.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    private static void dismissPopup(WheelPopupWindow rulesPop, View view) {
        rulesPop.dismiss();
    }

    @Override
    protected void configure(Object... tdlMsg) {
        // Any arguments passed in are ignored; the base class always receives true and the fl
        // container ID.
        super.configure(true, R.id.fl);
    }

    @Override
    public void onError2(ThdException s) {
        // Any presenter error both ends pull-to-refresh and switches the page to its error state,
        // from which onRetry reloads.
        stopRefresh();
        showError();
    }

    @Override
    public void showException(ThdException e, int apiCode) {

    }

    @Override
    public <T> void showFailure(T s, int apiCode) {

    }
}
