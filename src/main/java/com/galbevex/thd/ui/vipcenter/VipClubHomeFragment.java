/*
 * Shows the VIP club home: a pager of membership levels and a list of equity cards for the
 * selected level. On resume the presenter loads the center user (request 0), which saves
 * experience points and requests the level list (1). That list is classified against the points,
 * rotated and shown in the banner. Selecting a level, first the user's own and later by swiping,
 * clears the cards and requests membership (2), which may add a coupon card and then requests
 * grade equities (5); those add equity, activity and upgrade-rule cards and refresh the adapter,
 * so the shared card list fills across two responses.
 */
package com.galbevex.thd.ui.vipcenter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseFragment;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.mvp.bean.VipClubBean;
import com.galbevex.thd.mvp.bean.VipEquityBean;
import com.galbevex.thd.ui.vipcenter.adapter.MemberLevelViewHolder;
import com.galbevex.thd.ui.vipcenter.adapter.VipClubHomeAdapter;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.DensityUtils;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.recyclerview.divider.ItemDivider;
import com.galbevex.thd.wheel.retrofit.error.ThdException;
import com.galbevex.thd.wheel.viewpager.Banner;
import com.galbevex.thd.wheel.viewpager.Transformer;

import java.util.ArrayList;
import java.util.List;

public class VipClubHomeFragment extends BaseFragment implements VipClubContract.VipClubView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.bannerView)
    RelativeLayout bannerView;

    private Dialog loadingDialog;
    private List<VipEquityBean> equityList = new ArrayList<>();
    private List<VipEquityBean.EquityInfoVOsBean> equityInfoList = new ArrayList<>();//权益
    /**
     * Cards for the recycler view, handed to the adapter; refreshEquity clears it, and responses 2
     * and 5 append to it in that order.
     */
    private List<VipClubBean> items = new ArrayList<>();
    private VipClubHomeAdapter adapter;//适配器
    /**
     * Level whose equities are shown: first the user's own level, then whichever banner page was
     * selected.
     */
    private VipClubBean.MemberListBean currentMember;
    private VipClubBean.MembershipBean membership;
    private VipClubBean.VipClubCenterUserBean vipCenterUser;
    /**
     * Levels in banner order, rotated one step left from the server order (see the type 1 branch).
     */
    private List<VipClubBean.MemberListBean> memberList;

    private boolean pageChanged;
    private View topBgView;
    /**
     * Last selected banner page; starting at -1 makes the first selection of any page count as a
     * change.
     */
    private int selectedPage = -1;
    /**
     * Set on a page change and consumed when scrolling goes idle, so one refresh runs per settled
     * swipe.
     */
    private boolean needRefresh;
    /**
     * Index of the user's current level in the server's list, before rotation.
     */
    private int bannerPosition;

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    protected VipPresenter newPresenter() {
        return new VipPresenter();
    }

    @Override
    protected void configure(Object... args) {
        super.configure(true, R.id.recyclerview);
    }

    @Override
    protected boolean isRxBusEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip_club_home;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.initStatusBar(getActivity());

        customhead.setLeftClickListener(this::onBackClick);
        initRecyclerView();
    }

    private void onBackClick(View v) {
        getActivity().finish();
    }

    private void initRecyclerView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        // Transparent 10dp gaps between cards.
        recyclerview.addItemDecoration(new ItemDivider(context.getResources().getColor(R.color.transparent), DensityUtils.dp2px(context, 10.0F)));
        recyclerview.setNestedScrollingEnabled(false);
        adapter = new VipClubHomeAdapter(context, items);
        recyclerview.setAdapter(adapter);
    }

    /**
     * Fills the header with user stats, then, if levels are known, sets up the level pager and
     * moves it to the user's level.
     */
    private void showBanner() {
        bannerView.setVisibility(View.VISIBLE);

        if (!ValidationUtils.isEmpty(vipCenterUser)) {
            ImageView vipequity_userimg = bannerView.findViewById(R.id.vipequity_userimg);
            TextView vipequity_growNum = bannerView.findViewById(R.id.vipequity_growNum);
            TextView vipequity_dayNum = bannerView.findViewById(R.id.vipequity_dayNum);

            GlideUtils.loadWithPlaceholder(vipequity_userimg, vipCenterUser.headImg, R.drawable.default_user_head);
            vipequity_growNum.setText(AppHelper.trimZeros(vipCenterUser.levelExperience));
            vipequity_dayNum.setText(vipCenterUser.registrationDays);
        }

        // Without levels, the pager and its listener stay unset.
        if (ValidationUtils.isEmpty(memberList)) {
            return;
        }
        topBgView = bannerView.findViewById(R.id.top_bg);
        try {
            // Maps the server index of the current level to its rotated banner index: index 0
            // moves to the last slot, any other index k moves to k-1. With 4 levels, 0 gives 3 and
            // 2 gives 1. A colour string Color.parseColor rejects is caught and logged, leaving
            // the background unchanged.
            topBgView.setBackgroundColor(Color.parseColor(memberList.get((bannerPosition == 0 ? memberList.size() : bannerPosition) - 1).levelBackgroundColor));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Manual, non-looping pager that keeps every level page alive offscreen.
        banner.setAutoPlay(false)
                .setOffscreenPageLimit(memberList.size())
                .setPages(memberList, MemberLevelViewHolder::new)
                .setBannerStyle(0)
                .setBannerAnimation(Transformer.Scale)
                .setLoop(false)
                .start();
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reselecting the page already shown does nothing.
                if (selectedPage != position) {
                    currentMember = memberList.get(position);
                    try {
                        topBgView.setBackgroundColor(Color.parseColor(currentMember.levelBackgroundColor));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    selectedPage = position;
                    pageChanged = true;
                    needRefresh = true;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is idle, so the equity request waits until the swipe settles.
                if (state == 0 && needRefresh) {
                    needRefresh = false;
                    //刷新权益信息
                    refreshEquity();
                }
            }
        });

        // Same index mapping as the background colour above, so the pager opens on the user's
        // level.
        banner.setPosition((bannerPosition == 0 ? memberList.size() : bannerPosition) - 1);
    }

    // 刷新权益信息
    private void refreshEquity() {
        // Old cards are cleared now, but the adapter is only notified when request 5 succeeds. The
        // first argument is 3 for a current level with no next threshold (the top level),
        // otherwise the state 0, 1 or 2. For example, a current level with nextGrowupExp 5000
        // sends 0.
        items.clear();

        ((VipPresenter) presenter).loadMembership(context, currentMember.current == 0 && currentMember.nextGrowupExp == 0?3:currentMember.current, 0, currentMember.membershipId);
    }

    @Override
    protected void lazyLoad() {
        // Only shows the loading state; data is requested from onResume, so it reloads each time
        // the fragment resumes while visible.
        showLoading();
    }

    protected void loadData() {
        ((VipPresenter) presenter).loadVipCenter(context);
    }

    @Override
    public void onError2(ThdException e) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reapplies status bar styling each time the fragment is shown again.
            StatusBarUtils.initStatusBar(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment that is not visible loads nothing here.
        if (isVisible()) {
            StatusBarUtils.initStatusBar(getActivity());
            loadData();
        }
    }

    @Override
    public <T> void onSuccess(T t, int requestType) {
        showContent();
        if (requestType == 0) {
            vipCenterUser = (VipClubBean.VipClubCenterUserBean) t;
            if (!ValidationUtils.isEmpty(vipCenterUser)) {
                // Copies the server's experience into the stored user; the type 1 branch reads
                // points back from there.
                UserBean user = UserUtils.getUser();
                user.levelExperience = vipCenterUser.levelExperience;
                UserUtils.saveUser(user);

                ((VipPresenter) presenter).loadMemberList(context);
            }
        } else if (requestType == 1) {
            List<VipClubBean.MemberListBean> beanList = (List<VipClubBean.MemberListBean>) t;
            List<VipClubBean.MemberListBean> memberListBeans = new ArrayList<>();
            double points = UserUtils.getUser().levelExperience;

            for (VipClubBean.MemberListBean member : beanList) {
                // Classifies each level. It is current (0) when points lie in [growupExp,
                // nextGrowupExp) or it has no next threshold, owned (2) when points reach the next
                // threshold, and not owned (1) below growupExp. With 1200 points, a 1000–3000
                // level is current and a 0–1000 level is owned.
                if (points >= member.growupExp) {
                    if (member.nextGrowupExp == 0 || points < member.nextGrowupExp) {
                        //当前等级
                        member.current = 0;//正在使用的
                        currentMember = member;
                        bannerPosition = beanList.indexOf(currentMember);
                        // Sends the membership request for the user's level from inside the loop,
                        // before the banner is built.
                        refreshEquity();
                    } else {
                        member.current = 2;//已拥有
                    }
                } else {
                    member.current = 1;//未拥有
                }
                memberListBeans.add(member);
            }
            memberList = new ArrayList<>();
            memberList.addAll(memberListBeans);
            // Rotates one step left: position i takes element i+1 and the last position takes
            // element 0, so levels [A,B,C,D] show as [B,C,D,A].
            for (int i = 0; i < memberListBeans.size(); i++) {
                if (i < memberListBeans.size() - 1) {
                    memberList.set(i, memberListBeans.get(i + 1));
                } else {
                    memberList.set(i, memberListBeans.get(0));
                }
            }

            showBanner();
        } else if (requestType == 5) {//vip权益列表
            List<VipClubBean.GradeEquityBean> equities = (List<VipClubBean.GradeEquityBean>) t;
            if (!ValidationUtils.isEmpty(equities)) {
                // The grade-equity card follows any coupon card added by request 2.
                VipClubBean vipClubBean = new VipClubBean(VipClubBean.GradeEquity);
                vipClubBean.gradeEquityBeanList = equities;
                items.add(vipClubBean);
                for (VipClubBean.GradeEquityBean equity : equities) {
                    // Type 2 equities also get an activity card, but only on the user's own level
                    // and when flagUnlock is "1".
                    if (equity.equityType == 2) {
                        if (currentMember.current == 0 && "1".equals(equity.flagUnlock)) {
                            VipClubBean orgBean = new VipClubBean(VipClubBean.VipActivity);
                            orgBean.vipActivityBean = new VipClubBean.VipActivityBean();
                            orgBean.vipActivityBean.name = equity.equityName;
                            orgBean.vipActivityBean.tipText = equity.equitySubtitle;
                            orgBean.vipActivityBean.imgUrl = equity.equityBanner;
                            orgBean.vipActivityBean.equityId = equity.equityId + "";
                            items.add(orgBean);
                        }
                    }
                }
            }
            // Upgrade rules use the membership from request 2. Only conditions flagged "0" become
            // rule cards, so each card's flag is 0, and type marks single consumption (1), card
            // purchase (2) or total consumption (3).
            if (!ValidationUtils.isEmpty(membership)) {
                List<VipClubBean.UpgradeRulesBean> rulesBeans = new ArrayList<>();
                if ("0".equals(membership.flagSingleConsumption)) {
                    VipClubBean.UpgradeRulesBean bean = new VipClubBean.UpgradeRulesBean();
                    bean.flag = Integer.valueOf(membership.flagSingleConsumption);
                    bean.gackgroundImg = membership.singleBackgroundImg;
                    bean.type = 1;
                    rulesBeans.add(bean);
                }
                if ("0".equals(membership.flagBuyCard)) {
                    VipClubBean.UpgradeRulesBean bean = new VipClubBean.UpgradeRulesBean();
                    bean.flag = Integer.valueOf(membership.flagBuyCard);
                    bean.gackgroundImg = membership.cardBackgroundImg;
                    bean.cardTypeId = membership.cardTypeId;
                    bean.type = 2;
                    rulesBeans.add(bean);
                }
                if ("0".equals(membership.flagTotalConsumption)) {
                    VipClubBean.UpgradeRulesBean bean = new VipClubBean.UpgradeRulesBean();
                    bean.flag = Integer.valueOf(membership.flagTotalConsumption);
                    bean.gackgroundImg = membership.totalConsumptionBackgroundImg;
                    bean.type = 3;
                    rulesBeans.add(bean);
                }
                if (rulesBeans.size() > 0) {
                    VipClubBean upgrade = new VipClubBean(VipClubBean.UpgradeRules);
                    // The title names the next level when the current level is viewed, or the
                    // viewed level when it is not owned; for owned levels it stays unset.
                    if (currentMember.current == 0) {
                        upgrade.nextLevelName = "下一级"+currentMember.nextLevelName;
                    } else if (currentMember.current == 1) {
                        upgrade.nextLevelName = currentMember.levelName;
                    }
                    upgrade.upgradeRulesBeanList = rulesBeans;
                    items.add(upgrade);
                }
            }
            // Only place the adapter is told about the rebuilt list.
            adapter.notifyDataSetChanged();
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } else if (requestType == 2) {//会员卡权益
            membership = (VipClubBean.MembershipBean) t;

            // Adds a coupon card only for the user's own level with coupon flag "0"; the
            // grade-equity request below is sent either way.
            if (!ValidationUtils.isEmpty(currentMember) && "0".equals(currentMember.flagEquityCoupon) && currentMember.current == 0 && !ValidationUtils.isEmpty(membership)) {
                VipClubBean vipClubBean = new VipClubBean(VipClubBean.ExclusiveCoupon);
                List<VipClubBean.ExclusiveCouponBean> royalights = new ArrayList<>();
                VipClubBean.ExclusiveCouponBean couponBean = new VipClubBean.ExclusiveCouponBean();
                couponBean.cumulativeEquityCoupon = membership.cumulativeEquityCoupon;
                couponBean.equityCouponTotal = membership.equityCouponTotal;
                royalights.add(couponBean);
                vipClubBean.exclusiveCouponBean = royalights;
                items.add(vipClubBean);
            }

            ((VipPresenter) presenter).loadGradeEquity(context, currentMember.membershipId + "");
        }
    }

    @Override
    public void onError(ThdException e, int requestType) {
        showContent();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // When the level list fails, the base class chooses between list and error view using the
        // current cards.
        if (requestType == 1) {//会员列表
            showListOrError(adapter.getData());
        }

        ToastUtils.showShortSafe(e.message);
    }

    /**
     * Builds, but neither shows nor stores, a loading dialog with the given caption; cancelable
     * controls both back-press and outside-touch dismissal.
     */
    public Dialog createLoadingDialog(Context context, String dialogText, boolean cancelable) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        TextView stringTv = view.findViewById(R.id.loading_title);
        stringTv.setText(dialogText);
        Dialog loadingDialog = new Dialog(context, R.style.LoadingDialog);
        loadingDialog.setCanceledOnTouchOutside(cancelable);
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setContentView(view);
        return loadingDialog;
    }

}
