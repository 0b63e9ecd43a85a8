/*
 * Drives a task-center screen: a scrollable list whose header shows the user's points balance and
 * a sign-in panel, followed by one row per task category (daily, growth, newbie), each with its
 * own nested list of tasks. initData builds the adapters and header views first, then reloadData
 * asks MinePresenter for the sign-in config and the task data. Results come back through
 * showResult, keyed by request code: 111 for the sign-in config, 222 for a sign-in result and 10
 * for the task data. The first config result triggers one automatic sign-in. A successful sign-in,
 * or the "今日已签到" error, reloads the config so the seven-day grid shows the new state.
 */
package com.galbevex.thd.ui.mine.signin;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hwangjr.rxbus.RxBus;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.mvp.bean.SigninConfigBean;
import com.galbevex.thd.mvp.bean.SigninInfoBean;
import com.galbevex.thd.mvp.bean.SigninSuccessBean;
import com.galbevex.thd.mvp.bean.TaskCenterBean;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.mvp.contract.MineContract;
import com.galbevex.thd.mvp.presenter.MinePresenter;
import com.galbevex.thd.ui.home.invitationzone.InvitationZoneActivity;
import com.galbevex.thd.ui.mian.MainActivity;
import com.galbevex.thd.ui.setting.AccountActivity;
import com.galbevex.thd.ui.shop.ShopListActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.DensityUtils;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.ScrollUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.dialog.BottomListDialog;
import com.galbevex.thd.wheel.recyclerview.divider.ItemDivider;
import com.galbevex.thd.wheel.recyclerview.divider.SigninItemDivider;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务中心
 */
public class TaskCenterActivity extends BaseActivity implements MineContract.MineView {

    /**
     * Bound by ButterKnife from activity_task_center; it is the outer list, and the header view is
     * added to it as its first item.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;

    /**
     * Holds the most recent sign-in result dialog, so the dialog's own "bt_know" button can
     * dismiss it.
     */
    private BottomListDialog signinDialog;

    /**
     * Header views below are looked up once in createHeaderView and then written by showResult and
     * bindSigninConfig, so the header must be built before any result arrives.
     */
    private LinearLayout signinLayout;

    private TextView onceSigninInfo;
    private LinearLayout continuousSigninLayout;
    private LinearLayout onceSigninLayout;
    private BaseQuickAdapter<TaskCenterBean, BaseViewHolder> taskAdapter;
    private TextView continuousDayText;
    private RecyclerView signinRecyclerView;
    private List<SigninInfoBean> signinInfos;
    private BaseQuickAdapter signinAdapter;
    private TextView signinRuleText;
    /**
     * Rule text from the latest config; null until config code 111 has delivered a non-null
     * SignInConfig, and the rule dialog shows "" in that case.
     */
    private String signinRule;
    private int seriesDays;
    private List<HomeBean.FocusPicAreaListBean> focusPicList;
    private List<HomeBean> homeList = new ArrayList<>();
    /**
     * Running total of vertical scroll in pixels, summed from every onScrolled dy.
     */
    private int scrollY = 0;
    private ArrayList<HomeBean.RecomTabBean> recomTabs = new ArrayList<>();
    /**
     * Becomes true after the first non-null config result, so the automatic sign-in runs only once
     * per screen.
     */
    private boolean configLoaded = false;

    @Override
    protected IPresenter createPresenter() {
        // Goes through newPresenter, which is protected, so a subclass can supply a different
        // MinePresenter; showResult and reloadData cast presenter to MinePresenter.
        return newPresenter();
    }

    protected MinePresenter newPresenter() {
        return new MinePresenter();
    }

    @Override
    protected void initLoadParams(Object... objects) {
        // Ignores the arguments it receives and always passes true and the outer list's id to the
        // base implementation.
        super.initLoadParams(true, R.id.recyclerview);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Order matters: onDelayedSuccess creates taskAdapter and the header views before
        // reloadData starts the requests whose results write to them.
        StatusBarUtils.setTranslucent(this);
        customhead.setLeftClickListener(this::onBackClick);
        onDelayedSuccess();
        reloadData();
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Sets up the outer list with an empty task adapter, adds the sign-in header and switches to
     * the content state. Data arrives later through showResult code 10.
     */
    protected void onDelayedSuccess() {
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.setHasFixedSize(true);
        // One row per TaskCenterBean. showResult fills only one of the three task lists in each
        // bean, and that list decides the row's category.
        taskAdapter = new BaseQuickAdapter<TaskCenterBean, BaseViewHolder>(R.layout.task_center_item, null) {


            @Override
            protected void convert(BaseViewHolder helper, TaskCenterBean item) {
                bindTaskGroup(helper, item);
            }

            // Checks daily, then growth, then newbie, and uses the first non-empty list. If all
            // three are empty, the title is not set and the nested list gets an empty list.
            protected void bindTaskGroup(BaseViewHolder holder, TaskCenterBean information) {
                List<TaskCenterBean.DayDutiesDetailsVOsBean> informationList = new ArrayList<>();
                if (!ValidationUtils.isEmpty((Object) information.dayDutiesDetailsVOs)) {
                    holder.setText(R.id.tv_categoryName, "日常任务");
                    // Only daily tasks can be collapsed. With five tasks and the checkbox
                    // unchecked, subList(0, 3) shows tasks 0 to 2; once checked, all five are
                    // shown. With three or fewer tasks the checkbox is hidden and every task is
                    // listed.
                    if (information.dayDutiesDetailsVOs.size() > 3) {
                        CheckBox more = holder.getView(R.id.cb_more);
                        if (more.isChecked()) {
                            informationList.addAll(information.dayDutiesDetailsVOs);
                        } else {
                            // addAll copies the three items into the new list, so informationList
                            // does not stay tied to the bean's own list.
                            informationList.addAll(information.dayDutiesDetailsVOs.subList(0, 3));
                        }
                        // In BaseQuickAdapter, setGone(id, true) makes the view visible, so the
                        // "more" checkbox appears only in this branch.
                        holder.setGone(R.id.cb_more, true);
                        // The listener is replaced on every bind. Toggling rebinds all rows, and
                        // bindTaskGroup then reads isChecked again and rebuilds the shown list.
                        more.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                taskAdapter.notifyDataSetChanged();
                            }
                        });

                    } else {
                        holder.setGone(R.id.cb_more, false);
                        informationList.addAll(information.dayDutiesDetailsVOs);
                    }
                } else if (!ValidationUtils.isEmpty((Object) information.grownDutiesDetailVOs)) {
                    holder.setText(R.id.tv_categoryName, "成长任务");
                    informationList.addAll(information.grownDutiesDetailVOs);
                } else if (!ValidationUtils.isEmpty((Object) information.newhandDutiesDetailVOs)) {
                    holder.setText(R.id.tv_categoryName, "新手任务");
                    informationList.addAll(information.newhandDutiesDetailVOs);
                }


                // A decoration count of 0 marks a nested list that is being set up for the first
                // time. Only then are the layout manager, the divider and the adapter attached, so
                // repeated binds do not stack dividers.
                RecyclerView recyclerView = holder.getView(R.id.item_recyclerview);
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    // Half-dp divider in light grey between nested task items; dp2px converts it
                    // to pixels for the current screen density.
                    recyclerView.addItemDecoration(new ItemDivider(Color.parseColor("#EEEEEE"), DensityUtils.dp2px(context, 0.5f)));
                    BaseQuickAdapter<TaskCenterBean.DayDutiesDetailsVOsBean, BaseViewHolder> adapter = new BaseQuickAdapter<TaskCenterBean.DayDutiesDetailsVOsBean, BaseViewHolder>(R.layout.tast_center_tast_item, informationList) {
                        @Override
                        protected void convert(BaseViewHolder helper, TaskCenterBean.DayDutiesDetailsVOsBean item) {
                            bindTaskItem(helper, item);
                        }

                        // Fills one task row: icon, title, award text such as "+10" followed by
                        // the points name, and the description, which is shown only when
                        // dutiesRemarks is not empty.
                        protected void bindTaskItem(BaseViewHolder holder, TaskCenterBean.DayDutiesDetailsVOsBean taskCenterBean) {
                            GlideUtils.loadDefault(holder.getView(R.id.iv_icon), taskCenterBean.dutiesIcons);
                            holder.setText(R.id.tv_title, taskCenterBean.dutiesName);
                            holder.setGone(R.id.tv_describe, !ValidationUtils.isEmpty((Object) taskCenterBean.dutiesRemarks));
                            holder.setText(R.id.tv_describe, taskCenterBean.dutiesRemarks);
                            holder.setText(R.id.tv_award, "+" + AppHelper.trimZeros(taskCenterBean.personalRewardsIntegral) + AppHelper.exchangeIntegralName);
                            TextView btn = holder.getView(R.id.tv_status);
                            // Statuses 1 and 2 get an active "去完成" button. Statuses 3 and 4 get an
                            // identical disabled "已完成" button, and being disabled stops a click
                            // listener left from an earlier bind of this view. Any other status
                            // changes none of the button's settings.
                            if (taskCenterBean.dutiesStatus == 1 || taskCenterBean.dutiesStatus == 2) {
                                btn.setText("去完成");
                                btn.setBackgroundResource(R.drawable.rounded_15_no_primary_bg);
                                btn.setTextColor(getResources().getColor(R.color.white));
                                btn.setEnabled(true);
                                btn.setOnClickListener(view -> {
                                    onTaskClicked(taskCenterBean, view);
                                });

                            } else if (taskCenterBean.dutiesStatus == 3) {
                                btn.setText("已完成");
                                btn.setBackgroundResource(R.drawable.rounded_15_no_eee_bg);
                                btn.setTextColor(getResources().getColor(R.color.color_999));
                                btn.setEnabled(false);

                            } else if (taskCenterBean.dutiesStatus == 4) {
                                btn.setText("已完成");
                                btn.setBackgroundResource(R.drawable.rounded_15_no_eee_bg);
                                btn.setTextColor(getResources().getColor(R.color.color_999));
                                btn.setEnabled(false);
                            }
                            // Progress is shown only when dailyPartakeNum is from 2 to 999998. For
                            // example, 3 with finishTimes 1 shows "已完成1/3"; a value of 1 or 999999
                            // hides it.
                            if (taskCenterBean.dailyPartakeNum > 1 && taskCenterBean.dailyPartakeNum < 999999) {
                                holder.setGone(R.id.tv_progress, true);
                                holder.setText(R.id.tv_progress, "已完成" + taskCenterBean.finishTimes + "/" + taskCenterBean.dailyPartakeNum);
                            } else {
                                holder.setGone(R.id.tv_progress, false);
                            }

                        }

                        // Routes by dutiesDetailType, and each navigation goes through
                        // AppHelper.startActivityIfLogin. Types 2, 3 and 5 first post event "2"
                        // under tag "1" on RxBus, then open MainActivity. Type 6, and any type not
                        // listed, does nothing.
                        private void onTaskClicked(TaskCenterBean.DayDutiesDetailsVOsBean taskCenterBean, View view) {
                            if (taskCenterBean.dutiesDetailType == 1) {
                                //邀请好友
                                AppHelper.startActivityIfLogin(context, InvitationZoneActivity.class);
                            } else if (taskCenterBean.dutiesDetailType == 2) {
                                // Posted before MainActivity opens, so any subscriber to tag "1"
                                // receives the event before the activity starts.
                                RxBus.get().post("1", "2");
                                AppHelper.startActivityIfLogin(context, MainActivity.class);
                            } else if (taskCenterBean.dutiesDetailType == 3) {
                                RxBus.get().post("1", "2");
                                AppHelper.startActivityIfLogin(context, MainActivity.class);
                            } else if (taskCenterBean.dutiesDetailType == 4) {
                                //浏览店铺
                                AppHelper.startActivityIfLogin(context, ShopListActivity.class);
                            } else if (taskCenterBean.dutiesDetailType == 5) {
                                RxBus.get().post("1", "2");
                                AppHelper.startActivityIfLogin(context, MainActivity.class);
                            } else if (taskCenterBean.dutiesDetailType == 6) {
                                // no page is opened for this task type
                            } else if (taskCenterBean.dutiesDetailType == 7) {
                                AppHelper.startActivityIfLogin(context, AccountActivity.class);
                            }

                        }

                    };
                    recyclerView.setAdapter(adapter);

                } else {
                    // the nested adapter already exists: show the current list (e.g. after toggling "more")
                    ((BaseQuickAdapter) recyclerView.getAdapter()).setNewData(informationList);
                }

            }
        };
        // The header sits at adapter position 0, so the task rows set later by setNewData follow
        // it, and replacing them leaves the header in place.
        taskAdapter.addHeaderView(createHeaderView());
        recyclerview.setAdapter(taskAdapter);
        showContent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_center;
    }

    @Override
    protected void reloadData() {
        // Both requests are issued together, and their results arrive separately through
        // showResult as codes 111 and 10, each followed by showContent.
        showLoading();
        ((MinePresenter) presenter).loadSigninConfig(context);
        ((MinePresenter) presenter).loadTaskCenter(context, 0, 0);
    }


    private View createHeaderView() {
        // Inflated against the outer list but not attached to it, so its layout params fit the
        // RecyclerView when the adapter adds it as a header.
        View signinView = inflateView(R.layout.task_center_header, recyclerview);
        signinLayout = signinView.findViewById(R.id.ll_signin);
        TextView tvTopIntegralName = signinView.findViewById(R.id.tv_topIntegralName);
        TextView tvTopIntegral = signinView.findViewById(R.id.tv_topIntegral);
        tvTopIntegralName.setText("我的" + AppHelper.exchangeIntegralName);
        // The balance is read from UserUtils only here, when the header is built; nothing else in
        // this class updates this text.
        tvTopIntegral.setText(AppHelper.trimZeros((Object) UserUtils.getExchangeIntegral()));
        continuousSigninLayout = signinView.findViewById(R.id.ll_continuous_signin);
        onceSigninLayout = signinView.findViewById(R.id.ll_once_signin);
        continuousDayText = signinView.findViewById(R.id.tv_lx_day);
        signinRecyclerView = signinView.findViewById(R.id.signin_recycleView);
        signinRuleText = signinView.findViewById(R.id.signin_rule);
        onceSigninInfo = signinView.findViewById(R.id.tv_onceSignin_info);
        return signinView;
    }

    @Override
    protected void initListeners() {
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling down, so scrollY is the net offset. For example,
                // 30 then 20 down and 10 up gives 40, and the title bar's alpha follows that
                // value.
                scrollY = scrollY + dy;
                ScrollUtils.updateTitleAlpha(context, scrollY, customhead);

            }
        });

    }

    public View inflateView(int layout, ViewGroup viewGroup) {
        // attachToRoot is false: the parent only supplies layout params, and the caller decides
        // where the view goes.
        return LayoutInflater.from(context).inflate(layout, viewGroup, false);
    }


    @Override
    public void showUser(UserBean user) {
        // Null users are ignored, so a failed user load leaves the saved user unchanged.
        if (user != null) {
            UserUtils.saveUser(user);
        }
    }

    @Override
    public <T> void showResult(T t, int requestCode) {
        // Code 111 is the sign-in config. A signInType of 2 shows the seven-day grid. Otherwise a
        // singleDayRewardType of 1 shows a single points reward. Any other reward type only sets
        // the coupon text and leaves both layouts' visibility unchanged.
        if (requestCode == 111) {
            if (t != null) {
                SigninConfigBean signinConfigBean = (SigninConfigBean) t;
                if (signinConfigBean.isSuccess()) {
                    SigninConfigBean.SignInConfigBean signInConfig = signinConfigBean.getSignInConfig();
                    if (signInConfig != null) {
                        signinRule = signInConfig.signInRule;
                        if (2 == signInConfig.signInType) {
                            continuousSigninLayout.setVisibility(View.VISIBLE);
                            onceSigninLayout.setVisibility(View.GONE);
                            bindSigninConfig(signinConfigBean);
                        } else if (1 == signInConfig.singleDayRewardType) {
                            // Html.fromHtml draws the amount in green; for example, an integral of
                            // 5 turns into "获得 5" followed by the points name.
                            String once = "获得 <font color='#2CC38F'>" + AppHelper.trimZeros(signInConfig.integral) + "</font> " + AppHelper.exchangeIntegralName;
                            onceSigninInfo.setText(Html.fromHtml(once));
                            onceSigninLayout.setVisibility(View.VISIBLE);
                            continuousSigninLayout.setVisibility(View.GONE);
                        } else {
                            onceSigninInfo.setText("获得优惠券");
                        }
                        // The rule link is wired only after a non-null config has arrived, which
                        // is also when signinRule is filled.
                        signinRuleText.setOnClickListener(this::onRuleClick);
                    }

                }
                // Without this flag a loop would run: signIn succeeds, then code 222 reloads the
                // config, code 111 arrives and would sign in again. The flag is set even when the
                // config was not successful.
                if(!configLoaded){
                    ((MinePresenter) presenter).signIn(context);
                }
                configLoaded=true;
            }
        } else if (requestCode == 222) {
            if (t != null) {
                SigninSuccessBean signinSuccessBean = (SigninSuccessBean) t;
                if (signinSuccessBean.isSuccess()) {
                    // Posts an empty event under tag "2" on RxBus each time a sign-in succeeds.
                    RxBus.get().post("2", "");
                    View view = LayoutInflater.from(context).inflate(R.layout.dialog_signin, null, false);
                    view.findViewById(R.id.bt_know).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (signinDialog != null) {
                                signinDialog.dismiss();
                            }
                        }
                    });
                    TextView giftTip = view.findViewById(R.id.tv_gift_tip);
                    final int rewardType = signinSuccessBean.getRewardType();
                    final long integral = signinSuccessBean.getIntegral();
                    final String couponCode = signinSuccessBean.getCouponCode();
                    // A reward type of 1 shows the points amount. Any other value shows the coupon
                    // name under "获得优惠券".
                    if (1 == rewardType) {
                        giftTip.setText(Html.fromHtml("获得 <font color='#2CC38F'>" + AppHelper.trimZeros(integral) + "</font> " + AppHelper.exchangeIntegralName));
                    } else {
                        giftTip.setText("获得优惠券" + "\n" + signinSuccessBean.couponName);
                    }
                    view.findViewById(R.id.tv_tomorrow).setVisibility(View.VISIBLE);
                    // A new dialog is created on each success and stored in signinDialog, so the
                    // "know" button dismisses the latest one.
                    signinDialog = new BottomListDialog(context, false, view);
                    signinDialog.show();
                }
                ((MinePresenter) presenter).loadSigninConfig(context);
            }
        }else if(requestCode==10){
            // Code 10 is the task data. Each category with a non-empty list and an enabled flag of
            // 0 becomes its own single-list row, in the order daily, growth, newbie. For example,
            // non-empty daily with dayEnabled 0 and non-empty newbie with newhandEnabled 1 give
            // just one daily row.
            TaskCenterBean taskCenterBean = (TaskCenterBean) t;
            if (taskCenterBean != null) {
                List<TaskCenterBean> list = new ArrayList<>();
                if (!ValidationUtils.isEmpty((Object) taskCenterBean.dayDutiesDetailsVOs) && taskCenterBean.dayEnabled == 0) {
                    TaskCenterBean taskCenterBean2 = new TaskCenterBean();
                    taskCenterBean2.dayDutiesDetailsVOs = taskCenterBean.dayDutiesDetailsVOs;
                    list.add(taskCenterBean2);
                }
                if (!ValidationUtils.isEmpty((Object) taskCenterBean.grownDutiesDetailVOs) && taskCenterBean.grownEnabled == 0) {
                    TaskCenterBean taskCenterBean3 = new TaskCenterBean();
                    taskCenterBean3.grownDutiesDetailVOs = taskCenterBean.grownDutiesDetailVOs;
                    list.add(taskCenterBean3);
                }
                if (!ValidationUtils.isEmpty((Object) taskCenterBean.newhandDutiesDetailVOs) && taskCenterBean.newhandEnabled == 0) {
                    TaskCenterBean taskCenterBean4 = new TaskCenterBean();
                    taskCenterBean4.newhandDutiesDetailVOs = taskCenterBean.newhandDutiesDetailVOs;
                    list.add(taskCenterBean4);
                }
                taskAdapter.setNewData(list);
            }
        }
        // Runs for every request code, including unknown ones and null results, so the loading
        // state always ends here.
        showContent();
    }

    private void onRuleClick(View view) {
        showSigninRuleDialog();
    }

    @Override
    public void onError2(ThdException e) {
        // Ends the loading state and toasts the server message.
        showContent();
        ToastUtils.showShortSafe(e.message);
        // The "今日已签到" error (already signed in today) reloads the config so the grid and streak
        // text show the current sign-in state.
        if ("今日已签到".equals(e.message)) {
            ((MinePresenter) presenter).loadSigninConfig(context);
        }
    }


    /**
     * Builds one SigninInfoBean per day from the config's numbered per-day fields, adds the user's
     * per-day flags and times, and puts a new adapter on the grid. If the config is null, all
     * seven entries keep their default values; if the user's sign-in data is null, the streak
     * shows 0 and no day is flagged.
     */
    private void bindSigninConfig(SigninConfigBean signinConfigBean) {
        if (signinConfigBean == null) return;

        SigninInfoBean info1 = new SigninInfoBean();
        SigninInfoBean info2 = new SigninInfoBean();
        SigninInfoBean info3 = new SigninInfoBean();
        SigninInfoBean info4 = new SigninInfoBean();
        SigninInfoBean info5 = new SigninInfoBean();
        SigninInfoBean info6 = new SigninInfoBean();
        SigninInfoBean info7 = new SigninInfoBean();
        SigninConfigBean.SignInConfigBean configBean = signinConfigBean.getSignInConfig();
        if (configBean != null) {

            info1.dayRewardType = configBean.oneDayRewardType;
            info1.integral = configBean.oneIntegral;
            info1.integralTypeId = configBean.oneIntegralTypeId;
            // couponName holds the day label shown in the grid cell; this bean has no separate
            // label field.
            info1.couponName = "第一天";
            info1.couponCode = configBean.oneCouponCode;

            info2.dayRewardType = configBean.twoDayRewardType;
            info2.integral = configBean.twoIntegral;
            info2.integralTypeId = configBean.twoIntegralTypeId;
            info2.couponName = "第二天";
            info2.couponCode = configBean.twoCouponCode;


            info3.dayRewardType = configBean.threeDayRewardType;
            info3.integral = configBean.threeIntegral;
            info3.integralTypeId = configBean.threeIntegralTypeId;
            info3.couponName = "第三天";
            info3.couponCode = configBean.threeCouponCode;

            info4.dayRewardType = configBean.fourDayRewardType;
            info4.integral = configBean.fourIntegral;
            info4.integralTypeId = configBean.fourIntegralTypeId;
            info4.couponName = "第四天";
            info4.couponCode = configBean.fourCouponCode;

            info5.dayRewardType = configBean.fiveDayRewardType;
            info5.integral = configBean.fiveIntegral;
            info5.integralTypeId = configBean.fiveIntegralTypeId;
            info5.couponName = "第五天";
            info5.couponCode = configBean.fiveCouponCode;

            info6.dayRewardType = configBean.sixDayRewardType;
            info6.integral = configBean.sixIntegral;
            info6.integralTypeId = configBean.sixIntegralTypeId;
            info6.couponName = "第六天";
            info6.couponCode = configBean.sixCouponCode;

            info7.dayRewardType = configBean.sevenDayRewardType;
            info7.integral = configBean.sevenIntegral;
            info7.integralTypeId = configBean.sevenIntegralTypeId;
            info7.couponName = "第七天";
            info7.couponCode = configBean.sevenCouponCode;
        }
        final SigninConfigBean.UserSignInBean userSignIn = signinConfigBean.getUserSignIn();
        // A missing userSignIn counts as a streak of 0, so the text reads "已连续签到 0 天".
        seriesDays = userSignIn == null ? 0 : userSignIn.seriesDays;
        String cTip = "已连续签到 <font color='#2CC38F'>" + seriesDays + "</font> 天";
        continuousDayText.setText(Html.fromHtml(cTip));

        if (userSignIn != null) {
            info1.flagDay = userSignIn.flagOneDay;
            info1.oneDayTime = userSignIn.oneDayTime;

            info2.flagDay = userSignIn.flagTwoDay;
            info2.oneDayTime = userSignIn.twoDayTime;

            info3.flagDay = userSignIn.flagThreeDay;
            info3.oneDayTime = userSignIn.threeDayTime;

            info4.flagDay = userSignIn.flagFourDay;
            info4.oneDayTime = userSignIn.fourDayTime;

            info5.flagDay = userSignIn.flagFiveDay;
            info5.oneDayTime = userSignIn.fiveDayTime;

            info6.flagDay = userSignIn.flagSixDay;
            info6.oneDayTime = userSignIn.sixDayTime;

            info7.flagDay = userSignIn.flagSevenDay;
            info7.oneDayTime = userSignIn.sevenDayTime;

        }
        signinInfos = new ArrayList<>();
        signinInfos.add(info1);
        signinInfos.add(info2);
        signinInfos.add(info3);
        signinInfos.add(info4);
        signinInfos.add(info5);
        signinInfos.add(info6);
        signinInfos.add(info7);

        if (signinLayout != null) {
            // signinInfos holds seven entries at this point, so this sets the sign-in panel
            // visible.
            signinLayout.setVisibility(ValidationUtils.isEmpty((Object) signinInfos) ? View.GONE : View.VISIBLE);
        }
        // The divider is added only once, because this method runs again on every config reload
        // while the grid view stays the same.
        if (signinRecyclerView.getItemDecorationCount() == 0) {
            signinRecyclerView.addItemDecoration(new SigninItemDivider(context));
        }
        // A new adapter replaces the old one on each call, so the grid always shows the freshly
        // built seven entries.
        signinAdapter = new BaseQuickAdapter<SigninInfoBean, BaseViewHolder>(R.layout.item_signin, signinInfos) {
            @Override
            protected void convert(BaseViewHolder helper, SigninInfoBean item) {
                bindSigninItem(helper, item);
            }

            protected void bindSigninItem(BaseViewHolder holder, SigninInfoBean information) {
                // A flagDay of "1" marks a signed day and gets the filled style. Any other value,
                // including null, gets the light style.
                if ("1".equals(information.flagDay)) {
                    holder.getView(R.id.signin_item_root).setBackground(context.getResources().getDrawable(R.drawable.rounded_5_no_primary_bg));
                    TextView vTip = holder.getView(R.id.tv_award);
                    // Points rewards show their amount, for example "+5". Other reward types show
                    // a gift image with empty text.
                    if (1 == information.dayRewardType) {
                        vTip.setBackgroundResource(R.drawable.circle_14a875_bg);
                        vTip.setTextColor(Color.parseColor("#FFFFFF"));
                        vTip.setText("+" + AppHelper.trimZeros((Object) information.integral));
                    } else {
                        vTip.setBackgroundResource(R.drawable.signined_gift);
                        vTip.setTextColor(Color.parseColor("#FFFFFF"));
                        vTip.setText("");
                    }
                    holder.setText(R.id.tv_day, information.couponName);
                    holder.setTextColor(R.id.tv_day, context.getResources().getColor(R.color.white));
                } else {
                    holder.getView(R.id.signin_item_root).setBackground(context.getResources().getDrawable(R.drawable.rounded_5_no_eff5f3_bg));
                    TextView vTip = holder.getView(R.id.tv_award);
                    if (1 == information.dayRewardType) {
                        vTip.setBackgroundResource(R.drawable.circle_ash_white_bg);
                        vTip.setTextColor(Color.parseColor("#425F55"));
                        vTip.setText("+" + AppHelper.trimZeros((Object) information.integral));
                    } else {
                        vTip.setBackgroundResource(R.drawable.signin_item_gift);
                        vTip.setTextColor(Color.parseColor("#425F55"));
                        vTip.setText("");
                    }
                    holder.setText(R.id.tv_day, information.couponName);
                    holder.setTextColor(R.id.tv_day, Color.parseColor("#425F55"));
                }
            }
        };
        signinRecyclerView.setAdapter(signinAdapter);
    }

    private void showSigninRuleDialog() {
        // Reuses the dialog_vipequity layout: its title is hidden, the "dialog_equity_dis" text
        // becomes the "签到规则" label that closes the dialog on tap, and the body shows signinRule.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_vipequity, null, false);
        BottomListDialog bottomListDialog = new BottomListDialog(context, view);
        bottomListDialog.show();
        view.findViewById(R.id.dialog_equity_title).setVisibility(View.GONE);
        RelativeLayout root = view.findViewById(R.id.root);
        TextView vdis = view.findViewById(R.id.dialog_equity_dis);
        TextView vCon = view.findViewById(R.id.dialog_equity_con);
        // Limits the dialog content to 65% of the screen width.
        DensityUtils.setDialogWidthRatio(context, root, 0.65f);
        vdis.setOnClickListener(view1 -> dismissDialog(bottomListDialog, view1));
        vdis.setText("签到规则");
        vCon.setText(signinRule == null ? "" : signinRule);
    }

    /**
     * The clicked view is not used; the call only dismisses the given dialog.
     */
    private static void dismissDialog(BottomListDialog bottomListDialog, View v) {
        bottomListDialog.dismiss();
    }
}
