/*
 * Shows a partner's team: a grid of member counts per level, two tabs for direct and indirect
 * members whose titles carry counts, a month picker and a member list. Two presenter requests feed
 * it. loadTeamList is answered in showFailure under code 0 and fills the grid after a total entry
 * is put first. loadTeamMembers, built from levelId, dateParam and page, is answered in
 * showPartnerTeam. Tab clicks, month picks and refreshes change that shared state, set page back
 * to 1 and call onDelayedSuccess to request the list again.
 */
package com.galbevex.thd.ui.partnercenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.imagepicker.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.PartnerTeamEntity;
import com.galbevex.thd.mvp.bean.TeamCutBean;
import com.galbevex.thd.ui.partnercenter.adapter.PantnerTeamAdapter;
import com.galbevex.thd.ui.partnercenter.contract.PartnerTeamContract;
import com.galbevex.thd.ui.partnercenter.presenter.PartnerTeamListPresenter;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.CalendarUtils;
import com.galbevex.thd.utils.DateUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.loadsir.PartnerTeamEmptyCallback;
import com.galbevex.thd.wheel.retrofit.error.ThdException;
import com.galbevex.thd.wheel.wheelview.WheelView;
import com.galbevex.thd.wheel.wheelview.picker.builder.TimePickerBuilder;
import com.galbevex.thd.wheel.wheelview.picker.listener.CustomLayoutListener;
import com.galbevex.thd.wheel.wheelview.picker.listener.OnTimeSelectListener;
import com.galbevex.thd.wheel.wheelview.picker.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

/**
 * 合伙人团队
 */
public class PartnerTeamActivity extends BaseActivity implements PartnerTeamContract.PartnerTeamView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;

    @BindView(R.id.rl)
    RecyclerView mRecyclerView;

    /**
     * Starts with no data; showPartnerTeam fills it.
     */
    private PantnerTeamAdapter teamAdapter = new PantnerTeamAdapter(null);

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    /**
     * Grid adapter for the level counts; its first entry is the total that showFailure adds.
     */
    private BaseQuickAdapter<TeamCutBean.LevelsBean, BaseViewHolder> sumAdapter;

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;

    @BindView(R.id.sum_recyclerview)
    RecyclerView sum_recyclerview;

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Tracks the selected tab so the indicator line follows title clicks, since no ViewPager
     * drives it.
     */
    private FragmentContainerHelper indicatorHelper = new FragmentContainerHelper();
    /**
     * Tab index i stands for levelId i + 1.
     */
    private String[] levelTitles = {"直推", "间推"};
    /**
     * Level used by the list request: "1" for the first tab or "2" for the second. refreshData
     * keeps it.
     */
    private String levelId = "1";

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(this::onBackClick);

        initSumList();

        initIndicator();

        setupRefresh(refreshlayout, mRecyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(teamAdapter);
        teamAdapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(context, PartnerTeamDetailActivity.class);
            // The clicked record is passed whole under the key "object".
            intent.putExtra("object", (PartnerTeamEntity.PartnerTeamItemEntity) adapter1.getData().get(position));
            AppHelper.startIntentIfLogin(context,intent);
        });
        // The label must show before the first request, and the picker is built here so that
        // tvTime clicks have one to show.
        tvTime.setText(dateText);
        initTimePicker();
        // Requests the level counts and the first member page together; each answer is handled on
        // its own callback.
        showLoading();
        ((PartnerTeamListPresenter) presenter).loadTeamList(context);
        onDelayedSuccess();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void initSumList() {
        // Three counts per row.
        sum_recyclerview.setLayoutManager(new GridLayoutManager(context, 3));
        sumAdapter = new BaseQuickAdapter<TeamCutBean.LevelsBean, BaseViewHolder>(R.layout.partner_team_sum_item, null) {
            @Override
            protected void convert(BaseViewHolder helper, TeamCutBean.LevelsBean item) {
                helper.setText(R.id.tv_name, item.levelName);
                // A missing count shows as "0".
                helper.setText(R.id.tv_num, item.memberNum == null ? "0" : item.memberNum);
            }
        };
        sum_recyclerview.setAdapter(sumAdapter);
        sumAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The entry with levelId "0" is the made-up total, so tapping it opens nothing; other
            // entries open the member page for that level with its id and name.
            if (!"0".equals((sumAdapter.getData().get(position).levelId))) {
                Intent intent = new Intent(context, TeamUserPageActivity.class);
                intent.putExtra("levelName", sumAdapter.getData().get(position).levelName);
                intent.putExtra("levelId", sumAdapter.getData().get(position).levelId);
                AppHelper.startIntentIfLogin(context,intent);
            }
        });
    }

    protected PartnerTeamListPresenter newPresenter() {
        return new PartnerTeamListPresenter();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        tvTime.setOnClickListener(this::onTimeClick);
    }

    private void onTimeClick(View view) {
        pickerView.show();
    }

    private TimePickerView pickerView;
    /**
     * Request month as "yyyy-MM" text. It starts at the current year and month and is replaced by
     * formatYearMonth after a pick.
     */
    private String dateParam = DateUtils.reformatDate(CalendarUtils.getYear() + "-" + CalendarUtils.getMonth(), "yyyy-MM");
    /**
     * Label text, in the same month-then-year layout as formatMonth.
     */
    private String dateText = CalendarUtils.getMonth() + "月   " + CalendarUtils.getYear() + "年";
    @BindView(R.id.tv_time)
    TextView tvTime;

    private void initTimePicker() {
        Calendar startCalendar = Calendar.getInstance();
        // The creation time must have at least two "-"-separated numeric parts, or parsing throws.
        String[] times = UserUtils.getCreateTime().split("-");
        // Calendar months count from 0, and day 0 rolls back one day. A second part of 5 therefore
        // gives month index 5 (June), day 0, which is the last day of May, so the range begins in
        // the creation month.
        startCalendar.set(Integer.parseInt(times[0]), Integer.parseInt(times[1]), 0);

        Calendar endCalendar = Calendar.getInstance();
        // Set the same way as the start, so the range ends in the month CalendarUtils reports;
        // that month is also the preselected value.
        endCalendar.set(CalendarUtils.getYear(), CalendarUtils.getMonth(), 0);

        // Only the year and month wheels are enabled, outside taps do not dismiss the picker, and
        // it opens on the end month.
        pickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Both strings come from the same picked date, so the request and the label stay
                // in step; page resets so the new month starts from its first page.
                dateParam = formatYearMonth(date);//发送到接口参数格式
                dateText = formatMonth(date);//显示格式
                page = 1;//重置
                onDelayedSuccess();
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomLayoutListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tvCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Finish calls returnData to deliver the wheel selection, then
                                // closes; cancel closes without delivering it.
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setRangeDate(startCalendar, endCalendar)
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .setDate(endCalendar)// 默认选中项
                .setDividerType(WheelView.DividerType.WRAP) //设置分割线的类型
                .setLineSpacingMultiplier(2.5f)
                .setCenterLabel(true)
                .build();
    }

    /**
     * MM月   yyyy年 格式
     */
    private String formatMonth(Date date) {
        // The pattern matches dateText's layout, three spaces included; MM zero-pads the month.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月   yyyy年");
        return simpleDateFormat.format(date);
    }

    /**
     * yyyy-MM 格式
     */
    private String formatYearMonth(Date date) {
        // Request format; MM zero-pads single-digit months.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        return simpleDateFormat.format(date);
    }

    private void initIndicator() {//设置导航栏
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the titles across the full width, each with weight 1.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return levelTitles == null ? 0 : levelTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setTextColor(getResources().getColor(R.color.color_666));
                clipPagerTitleView.setClipColor(getResources().getColor(R.color.color_222));
                // Text size converted from 14 dp with the image picker's Utils.
                clipPagerTitleView.setTextSize(Utils.dp2px(context, 14));
                // Until a page 1 answer arrives, both counts are empty strings, so the titles read
                // like "直推()".
                clipPagerTitleView.setText(levelTitles[index] + "(" + (index == 0 ? directNum : indirectNum) + ")");
                clipPagerTitleView.setOnClickListener(v -> {//导航切换选择时
                    // Moves the indicator to the clicked title, then reloads the list for level
                    // index + 1 from page 1.
                    indicatorHelper.handlePageSelected(index);
                    levelId = String.valueOf(index + 1);//"1" 直推 ， "2" 间推
                    page = 1;
                    onDelayedSuccess();
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#C9934B"));
                // Exact mode fixes the line at 25 dp wide and 3 dp high.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(Utils.dp2px(context, 3));
                indicator.setLineWidth(Utils.dp2px(context, 25));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Attaching lets handlePageSelected move this indicator.
        indicatorHelper.attachMagicIndicator(magicIndicator);
    }

    @Override
    protected void loadData(boolean isPullToRefresh) {
        // Refetches the list for the current level, month and page; the pull flag is not used.
        onDelayedSuccess();
    }

    @Override
    protected void reloadData() {
        refreshData(true);
    }

    /**
     * Requests the levels again and returns to page 1 of the current month while keeping the
     * selected level. The delay flag only decides whether the loading view is shown first.
     */
    private void refreshData(boolean delay) {
        if (delay) {
            showLoading();
        }
        ((PartnerTeamListPresenter) presenter).loadTeamList(context);//获取等级信息
        page = 1;
        dateParam = DateUtils.reformatDate(CalendarUtils.getYear() + "-" + CalendarUtils.getMonth(), "yyyy-MM");
        dateText = CalendarUtils.getMonth() + "月   " + CalendarUtils.getYear() + "年";
        onDelayedSuccess();
    }


    /**
     * Filled from page 1 answers and shown in the tab titles.
     */
    private String directNum = "", indirectNum = "";

    @Override
    protected void initLoadParams(Object... objects) {
        // Ignores the incoming arguments; the base gets true and the refresh layout id.
        super.initLoadParams(true, R.id.refreshlayout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_partner_team;
    }

    protected void onDelayedSuccess() {//加载团队成员列表
        // The label is updated on every request so that it matches dateParam.
        tvTime.setText(dateText);
        ((PartnerTeamListPresenter) presenter).loadTeamMembers(this, levelId, dateParam, String.valueOf(page));
    }

    @Override
    public <T> void showFailure(T data, int whichRequest) {
        switch (whichRequest) {
            // A null answer leaves the grid as it was. Both branches put a total entry with
            // levelId "0" first, taking its count from totalNum or "0"; when there is no levels
            // list, the total is the only entry.
            case 0://获取等级信息
                TeamCutBean teamCutBean = (TeamCutBean) data;

                if (teamCutBean != null){
                    if (teamCutBean.levels == null) {
                        List<TeamCutBean.LevelsBean> listBean = new ArrayList<>();
                        TeamCutBean.LevelsBean levelsBean = new TeamCutBean.LevelsBean();
                        levelsBean.levelId = "0";
                        levelsBean.levelName = "总人数";
                        levelsBean.memberNum = teamCutBean.totalNum == null ? "0" : teamCutBean.totalNum;
                        listBean.add(levelsBean);
                        teamCutBean.levels = listBean;
                    } else {
                        TeamCutBean.LevelsBean levelsBean = new TeamCutBean.LevelsBean();
                        levelsBean.levelId = "0";
                        levelsBean.levelName = "总人数";
                        levelsBean.memberNum = teamCutBean.totalNum == null ? "0" : teamCutBean.totalNum;
                        teamCutBean.levels.add(0, levelsBean);
                    }
    
                    sumAdapter.setNewData(teamCutBean.levels);
                }
                break;
        }
    }

    /**
     * Left empty, so these failures leave the screen as it is.
     */
    @Override
    public void showException(ThdException t, int whichRequest) {

    }

    @Override
    public void showPartnerTeam(PartnerTeamEntity list) {
        // Content is shown on any list answer, before the data is checked.
        showContent();

        // Later pages keep the counts from the first page; the navigator is told to rebuild its
        // titles with the new counts.
        if (page == 1) {
            directNum = list.getDirectSubordinatesNum();
            indirectNum = list.getIndirectSubordinateNum();
            //刷新导航text
            magicIndicator.getNavigator().notifyDataSetChanged();
        }

        // Records go to setData only when the answer has a page object.
        if (!ValidationUtils.isEmpty(list.getPage())){
            setData(list.getPage().getRecords());
        }
        teamAdapter.notifyDataSetChanged();
        // Lets the base choose between the list and PartnerTeamEmptyCallback based on the
        // adapter's data.
        showListOrCallback(teamAdapter.getData(), PartnerTeamEmptyCallback.class);
    }

    @Override
    public void onError2(ThdException t) {
        // List failures switch the screen to its error state.
        showError();
    }
}
