/*
 * Shows a paged list of point-income records for one equity, with one tab per equity title and a
 * month header showing that month's total income. initData wires the list and tab bar, then asks
 * the presenter for titles. showTitles picks the starting tab and calls loadData, and each detail
 * response returns through showEquityDetail. The tab navigator, the scroll listener and the header
 * share the titles, monthBills, equityId and page fields, so these must be set before the views
 * that read them are refreshed.
 */
package com.galbevex.thd.ui.partnercenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.EquityDetailEntity;
import com.galbevex.thd.mvp.bean.EquityDetailEntityPgae;
import com.galbevex.thd.mvp.bean.EquityDetailTitleEntity;
import com.galbevex.thd.ui.partnercenter.adapter.IntegralEquityDetailAdapter;
import com.galbevex.thd.ui.partnercenter.contract.EquityDetailsContract;
import com.galbevex.thd.ui.partnercenter.presenter.IntegralDetailPresenter;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class IntegralEquityDetailActivity extends BaseActivity implements EquityDetailsContract.EquityDetailsView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    /**
     * Tab selection reaches the indicator only through this helper's handlePageSelected calls,
     * from tab clicks and from showTitles.
     */
    private FragmentContainerHelper magicIndicatorHelper = new FragmentContainerHelper();
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    /**
     * Starts empty; records arrive through setData in showEquityDetail.
     */
    private IntegralEquityDetailAdapter adapter = new IntegralEquityDetailAdapter(null);
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.tv_month_total_income)
    TextView tvMonthTotalIncome;
    private String month = "";
    //权益id，积分id
    private String equityId = "", integralTypeId = "";
    /**
     * Null until showTitles runs; the navigator adapter counts null as zero tabs.
     */
    private List<EquityDetailTitleEntity> titles;
    // 月份账单列表
    private List<EquityDetailEntityPgae.MonthBills> monthBills = null;

    @Override
    protected IPresenter createPresenter() {
        // newPresenter can be overridden, but every presenter call here casts to
        // IntegralDetailPresenter, so the override must return that type.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_equity_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(this::onBackClick);
        customhead.setText("积分收益明细");
        // Either extra may be missing; showTitles prefers equityId and falls back to
        // integralTypeId when choosing the starting tab.
        equityId = getIntent().getStringExtra("equityId");
        integralTypeId = getIntent().getStringExtra("integralTypeId");

        setupRefresh(refreshlayout, mRecyclerView);
        // Built before titles load; the adapter reads titles lazily, so showTitles only needs
        // notifyDataSetChanged to fill the tabs.
        onDelayedSuccess();

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the bill detail for the tapped record, passing its record id as "object"
                // and "1" as "type".
                String incomesExpensesRecordId = ((EquityDetailEntity) adapter.getData().get(position)).getIncomesExpensesRecordId();
                Intent intent = new Intent(IntegralEquityDetailActivity.this, PartnerBillDetailActivity.class);
                intent.putExtra("object", incomesExpensesRecordId);
                intent.putExtra("type", "1");
                AppHelper.startIntentIfLogin(IntegralEquityDetailActivity.this, intent);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Fires when scrolling starts or stops, not on every frame. If the first visible
                // record belongs to a month other than the one shown, tvTime and the income line
                // switch to that month.
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int position = linearLayoutManager.findFirstVisibleItemPosition();
                String s = tvTime.getText().toString().trim();
                List<EquityDetailEntity> list = ((BaseQuickAdapter) recyclerView.getAdapter()).getData();
                String time = list.get(position).getMonth();
                if (!s.equals(time)) {
                    tvTime.setText(time);
                    // For a month total of 50 and a type name of A, this gives "收入：50  A"; the
                    // total is looked up in monthBills by the month string.
                    tvMonthTotalIncome.setText("收入：" + ((IntegralDetailPresenter) presenter).getMonthIncome(monthBills, time) + "  " + list.get(position).getIntegralTypeNam());
                }
            }
        });

        ((IntegralDetailPresenter) presenter).loadTitles(this);
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Same lookup as the scroll header: the income for a month string, taken from the month bills
     * held in monthBills.
     */
    public String getMonthTotal(String time) {
        return ((IntegralDetailPresenter) presenter).getMonthIncome(monthBills, time);
    }

    protected IntegralDetailPresenter newPresenter() {
        return new IntegralDetailPresenter();
    }

    private void onDelayedSuccess() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the tabs evenly across the bar's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setTextColor(getResources().getColor(R.color.color_222));
                clipPagerTitleView.setClipColor(getResources().getColor(R.color.color_222));
                clipPagerTitleView.setTextSize(Utils.dp2px(context, 14.0f));
                clipPagerTitleView.setText(ValidationUtils.isEmpty(titles) ? "" : titles.get(index).getEquityName());
                clipPagerTitleView.setOnClickListener(view -> {
                    // A tab click switches to that title's equity, restarts at page 1 and empties
                    // monthBills, so the next response's month bills are taken afresh in
                    // showEquityDetail.
                    magicIndicatorHelper.handlePageSelected(index);
                    equityId = titles.get(index).getEquityId();
                    page = 1;

                    tvTime.setText(month);
                    if (monthBills != null)
                        monthBills.clear();

                    loadData();

                });

                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#C9934B"));
                // MODE_EXACTLY draws the line at the fixed 25dp width set below rather than at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(Utils.dp2px(context, 2.0f));
                indicator.setLineWidth(Utils.dp2px(context, 25.0f));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        magicIndicatorHelper.attachMagicIndicator(magicIndicator);
    }

    @Override
    protected void loadData(boolean isFirst) {
        // Ignores isFirst and requests whatever page currently holds.
        loadData();
    }

    @Override
    protected void reloadData() {
        // Resets page and month state as a tab click does, but reloads the titles rather than the
        // details, so showTitles chooses the tab again before any data loads.
        showLoading();
        page = 1;
        tvTime.setText(month);
        if (monthBills != null)
            monthBills.clear();

        ((IntegralDetailPresenter) presenter).loadTitles(this);
    }

    /**
     * Requests page number page for the month filter and the current equityId; the result arrives
     * in showEquityDetail.
     */
    private void loadData() {
        ((IntegralDetailPresenter) presenter).loadEquityDetail(this, month, equityId, String.valueOf(page));
    }

    @Override
    protected void initLoadParams(Object... params) {
        // Passes fixed arguments and ignores params.
        super.initLoadParams(true, R.id.refreshlayout);
    }

    @Override
    public void showEquityDetail(EquityDetailEntityPgae data) {
        // After a reset monthBills is empty, so page 1's list is kept; page 2 and later leave it
        // unchanged.
        if (monthBills == null || monthBills.isEmpty()) { // 只需要第一页的月份账单
            monthBills = data.getMonthBills();
        }
        if (monthBills == null || monthBills.size() == 0) {
            // The month header row is hidden whenever there are no month bills to show.
            mRelativeLayout.setVisibility(View.GONE);
        } else {
            mRelativeLayout.setVisibility(View.VISIBLE);
        }
        // On page 1 the header shows the first month's total with the first record's type name,
        // and the adapter's stored month positions are cleared for the new list.
        if (page == 1) {
            if (data.getMonthBills() != null && !data.getMonthBills().isEmpty()) {
                tvTime.setText(data.getMonthBills().get(0).getMonth());
                String typeName = ValidationUtils.isEmpty(data.getPage()) || ValidationUtils.isEmpty(data.getPage().getRecords()) ? "" : data.getPage().getRecords().get(0).getIntegralTypeNam();
                tvMonthTotalIncome.setText("收入：" + data.getMonthBills().get(0).getTotalIncome() + "  " + typeName);
                adapter.clearMonthPositions();
            }
        }

        if (!ValidationUtils.isEmpty(data.getPage())) {
            setData(data.getPage().getRecords());
        }

        // Chooses between the list and the empty state from the adapter's data after this page is
        // added.
        showListOrEmpty(adapter.getData());
    }

    @Override
    public void showTitles(List<EquityDetailTitleEntity> list) {
        // Stored before notifyDataSetChanged so that the navigator counts and labels the new list.
        this.titles = list;
        if (ValidationUtils.isEmpty(list)) {
            magicIndicator.getNavigator().notifyDataSetChanged();
            showEmpty();
            return;
        }

        int index = 0;
        // equityId takes precedence over integralTypeId; with neither, the first tab (index 0) is
        // selected.
        if (!TextUtils.isEmpty(equityId)) {
            index = ((IntegralDetailPresenter) presenter).indexOfEquity(equityId, list);
        } else if (!TextUtils.isEmpty(integralTypeId)) {
            index = ((IntegralDetailPresenter) presenter).indexOfIntegralType(integralTypeId, list);
        }

        magicIndicator.getNavigator().notifyDataSetChanged();
        // With a single title the tab bar is hidden, though that title is still selected and
        // loaded below.
        if (list.size() == 1)
            magicIndicator.setVisibility(View.GONE);
        // Replaces equityId with the chosen title's id, so later loads use it even when the tab
        // was found by integralTypeId.
        equityId = list.get(index).getEquityId();
        magicIndicatorHelper.handlePageSelected(index);

        loadData();
    }


    @Override
    public <T> void showFailure(T body, int taskId) {

    }

    @Override
    public void showException(ThdException e, int taskId) {

    }

    @Override
    public void onError2(ThdException e) {
        // The screen switches to its error state on this callback only.
        showError();
    }
}
