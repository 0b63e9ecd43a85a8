/*
 * Shows one team member for a chosen month: a header with their name, avatar, contact line, team
 * size and level, above a list the presenter fills. initData reads the member from the intent,
 * adds the header to the list, binds the header views, builds a month picker and requests the
 * first page. Every request sends the member id, userType, the year-month dateRange and the page
 * to PartnerTeamPresenter. Picking a month or reloading resets page to 1 and rewrites dateRange
 * and monthTitle before loading. Results arrive in showTeamDetail, and errors in onError2.
 */
package com.galbevex.thd.ui.partnercenter;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.PartnerTeamEntity;
import com.galbevex.thd.ui.partnercenter.contract.PartnerTeamDetailContract;
import com.galbevex.thd.ui.partnercenter.adapter.PartnerTeamDetailAdapter;
import com.galbevex.thd.ui.partnercenter.presenter.PartnerTeamPresenter;
import com.galbevex.thd.utils.CalendarUtils;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.retrofit.error.ThdException;
import com.galbevex.thd.wheel.wheelview.WheelView;
import com.galbevex.thd.wheel.wheelview.picker.builder.TimePickerBuilder;
import com.galbevex.thd.wheel.wheelview.picker.listener.CustomLayoutListener;
import com.galbevex.thd.wheel.wheelview.picker.listener.OnTimeSelectListener;
import com.galbevex.thd.wheel.wheelview.picker.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 合伙人某一个月调下级
 */
public class PartnerTeamDetailActivity extends BaseActivity implements PartnerTeamDetailContract.PartnerTeamDetailView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.rl)
    RecyclerView mRecyclerView;

    private TextView tvTime;
    private TextView tvName;
    private RoundedImageView headImage;
    private TextView tvId;
    private TextView tvTeamPersonal;
    private TextView tvLevelName;
    private ImageView levelImage;

    /**
     * Starts with no rows. initData adds the header, and setData supplies rows after each load.
     */
    private PartnerTeamDetailAdapter adapter = new PartnerTeamDetailAdapter(null);
    private TimePickerView timePicker;
    /**
     * Passed unchanged with every team request.
     */
    private String userType = "1";
    /**
     * Header label for the month being shown. It changes together with dateRange, on a picker
     * choice or on reload.
     */
    private String monthTitle = CalendarUtils.getMonth() + "月   " + CalendarUtils.getYear() + "年";
    /**
     * Year and month joined by a hyphen, sent as the filter. After a picker choice it takes the
     * yyyy-MM form instead.
     */
    private String dateRange = CalendarUtils.getYear() + "-" + CalendarUtils.getMonth();
    /**
     * Member whose team is listed, taken from the "object" extra. bindHead and loadTeam
     * dereference it, so the extra must be present.
     */
    private PartnerTeamEntity.PartnerTeamItemEntity teamItem;

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_partner_team_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        teamItem = (PartnerTeamEntity.PartnerTeamItemEntity) getIntent().getSerializableExtra("object");
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(v -> onBackClick(v));

        setupRefresh(refreshlayout, mRecyclerView);
        mRecyclerView.setHasFixedSize(true);
        View head = View.inflate(this, R.layout.layout_partner_team_detail_head, null);
        // The header becomes the adapter's first row, so it scrolls with the list instead of
        // staying fixed.
        adapter.addHeaderView(head);
        mRecyclerView.setAdapter(adapter);

        // Must run before loadTeam, which writes to the tvTime found here.
        bindHead(head);
        initTimePicker();
        showLoading();
        loadTeam();
    }


    @Override
    protected void initListeners() {

    }


    private void onBackClick(View v) {
        finish();
    }

    /**
     * Finds the header views and fills them from teamItem. The nickname is preferred over the user
     * name, and the identity type over the level.
     */
    private void bindHead(View head) {
        tvTime = (TextView) head.findViewById(R.id.tv_time);
        tvName = (TextView) head.findViewById(R.id.tv_name);
        headImage = (RoundedImageView) head.findViewById(R.id.iv_pic);
        tvId = (TextView) head.findViewById(R.id.tv_id);
        tvTeamPersonal = (TextView) head.findViewById(R.id.tv_team_personal);
        tvLevelName = (TextView) head.findViewById(R.id.tv_level_name);
        levelImage = (ImageView) head.findViewById(R.id.iv_level);
        tvTime.setText(monthTitle);
        // Falls back to the user name when the nickname is null or empty.
        tvName.setText(TextUtils.isEmpty(teamItem.getNickname()) ? teamItem.getUserName() : teamItem.getNickname());
        GlideUtils.loadWithPlaceholder(headImage, teamItem.getHeadImg(), R.drawable.default_user_head);

        // Builds "name  phone" with two spaces when a name exists, otherwise just the phone.
        StringBuffer buffer = new StringBuffer("");
        if (!TextUtils.isEmpty(teamItem.getName()))
            buffer.append(teamItem.getName() + "  ");
        buffer.append(teamItem.getPhone());
        tvId.setText(buffer.toString());
        SpannableString teams = new SpannableString("团队" + teamItem.getTeamNum() + "人");
        // Colours only the number. For a teamNum of "12" the text is "团队12人", and the span runs
        // from index 2 to 4, covering "12". getTeamNum must not return null, or length() throws.
        teams.setSpan(new ForegroundColorSpan(Color.parseColor("#C9934B")), 2, teamItem.getTeamNum().length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTeamPersonal.setText(teams);

        // A non-empty identity type replaces the level in both the label and the icon.
        if (TextUtils.isEmpty(teamItem.getIdentityTypeName())){
            tvLevelName.setText(teamItem.getLevelName());
            GlideUtils.loadDefault(levelImage, teamItem.getLevelIcon());
        }else {
            tvLevelName.setText(teamItem.getIdentityTypeName());
            GlideUtils.loadDefault(levelImage, teamItem.getIdentityTypeIcon());
        }

        // Tapping the month label opens the picker built in initTimePicker, which must exist by
        // then.
        tvTime.setOnClickListener(v -> onTimeClick(v));
    }

    private void onTimeClick(View v) {
        timePicker.show();
    }

    /**
     * Builds a picker that shows only year and month. Its range runs from the user's creation time
     * to the current month, and it opens on the end bound.
     */
    private void initTimePicker() {
        Calendar startDate = Calendar.getInstance();
        // getCreateTime must start with a numeric year and month separated by hyphens. Otherwise
        // the split index or parseInt throws.
        String[] dates = UserUtils.getCreateTime().split("-");
        // Day 0 rolls back to the last day of the previous month index. For month 5, index 5 is
        // June, so the bound lands on the last day of May, the month the number names.
        startDate.set(Integer.parseInt(dates[0]), Integer.parseInt(dates[1]), 0);
        Calendar endDate = Calendar.getInstance();
        endDate.set(CalendarUtils.getYear(), CalendarUtils.getMonth(), 0);
        //时间选择器
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A choice is stored in both formats and paging restarts at 1. loadTeam then
                // updates the header label and requests that month.
                dateRange = formatYearMonth(date);
                monthTitle = formatMonthTitle(date);
                page = 1;
                loadTeam();
            }
        }).setLayoutRes(R.layout.pickerview_custom_time, new CustomLayoutListener() {
            @Override
            public void customLayout(View v) {
                TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // returnData passes the selected date to onTimeSelect, and only then is
                        // the picker closed.
                        timePicker.returnData();
                        timePicker.dismiss();
                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timePicker.dismiss();
                    }
                });
            }
        }).setType(new boolean[]{true, true, false, false, false, false}).setRangeDate(startDate, endDate).setItemCount(20).setCyclic(false).setDate(endDate).setDividerType(WheelView.DividerType.WRAP).setLineSpacingMultiplier(2.5F).setOutSideCancelable(true).build();
    }

    @Override
    protected void loadData(boolean loadMore) {
        loadTeam();
    }

    @Override
    protected void reloadData() {
        reloadData(true);
    }

    /**
     * Drops any picked month, returning to the current month and page 1 before loading.
     */
    private void reloadData(boolean showLoading) {
        if (showLoading) {
            showLoading();
        }
        page = 1;
        dateRange = CalendarUtils.getYear() + "-" + CalendarUtils.getMonth();
        monthTitle = CalendarUtils.getMonth() + "月   " + CalendarUtils.getYear() + "年";
        loadTeam();
    }

    @Override
    protected void initLoadParams(Object... objects) {
        // Ignores its arguments and always passes true and the refresh layout id upward.
        super.initLoadParams(true, R.id.refreshlayout);
    }

    /**
     * Sets the label first, so bindHead must already have run. The page is sent as a string.
     */
    protected void loadTeam() {
        tvTime.setText(monthTitle);
        ((PartnerTeamPresenter) presenter).loadTeam(this, teamItem.getUserId(), userType, dateRange, String.valueOf(page));
    }

    protected PartnerTeamPresenter newPresenter() {
        return new PartnerTeamPresenter();
    }

    @Override
    public void showTeamDetail(PartnerTeamEntity data) {
        // Hands this page's records to setData, then redraws every adapter row, header included.
        showContent();
        setData(data.getPage().getRecords());
        adapter.notifyDataSetChanged();
    }

    private String formatMonthTitle(Date date) {
        // Builds the same month-then-year layout as the initial monthTitle, with three spaces
        // between the parts and a padded month.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM月   yyyy年");
        return dateFormat.format(date);
    }

    private String formatYearMonth(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
        return dateFormat.format(date);
    }

    @Override
    public void onError2(ThdException exception) {
        showError();
    }

    @Override
    public void showException(ThdException e, int errorCode) {

    }

    @Override
    public <T> void showFailure(T result, int errorCode) {

    }
}
