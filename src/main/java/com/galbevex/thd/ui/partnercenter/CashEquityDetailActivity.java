/*
 * Shows the bill records of a partner equity one page at a time, under a tab strip of equities and
 * a header with the current month and its income. initData reads the intent, sets up the list and
 * tabs, then asks the presenter for titles. showTitles picks the tab for equityId and calls
 * loadBills, whose reply arrives in showEquityDetail. equityId, page, monthBills and tvTime hold
 * the shared load state, and tab clicks and reloadData reset them before fetching again. Scrolling
 * keeps the header in step with the month of the first visible record, looking up that month's
 * income in monthBills.
 */
package com.galbevex.thd.ui.partnercenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.galbevex.thd.ui.partnercenter.adapter.CashEquityDetailAdapter;
import com.galbevex.thd.ui.partnercenter.contract.EquityDetailContract;
import com.galbevex.thd.ui.partnercenter.presenter.EquityDetailPresenter;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class CashEquityDetailActivity extends BaseActivity implements EquityDetailContract.EquityDetailView {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.tv_month_total_income)
    TextView tvMonthTotalIncome;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    /**
     * Moves the tab highlight whenever tab clicks or showTitles call handlePageSelected.
     */
    private FragmentContainerHelper navigatorHelper = new FragmentContainerHelper();

    private CashEquityDetailAdapter adapter;

    /**
     * Null until showTitles runs, and getCount treats null as zero tabs.
     */
    private List<EquityDetailTitleEntity> titles;

    private String defaultTime = "";

    private String equityId = "";

    /**
     * Month summaries taken from the first response that had any. showEquityDetail adopts a
     * response's list only while this is null or empty, so it is cleared whenever the equity
     * changes or loading starts over.
     */
    private List<EquityDetailEntityPgae.MonthBills> monthBills = null;

    private String from = "";

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_equity_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        StatusBarUtils.setTranslucent(this);
        customhead.setLeftClickListener((View view) -> {
            onBackClicked(view);
        });

        // equityId chooses the preselected tab and the first query. from is passed on to the
        // adapter and to the bill detail screen.
        equityId = getIntent().getStringExtra("equityId");
        customhead.setText(getIntent().getStringExtra("title"));
        from = getIntent().getStringExtra("from");

        adapter = new CashEquityDetailAdapter(null, from);
        setupRefresh(refreshlayout, mRecyclerView);
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked record's id opens PartnerBillDetailActivity as "object", with type
                // "2" and the same from value, through AppHelper.startIntentIfLogin.
                EquityDetailEntity entity = (EquityDetailEntity) adapter.getData().get(position);
                String id = entity.getIncomesExpensesRecordId();
                Intent intent = new Intent(CashEquityDetailActivity.this, PartnerBillDetailActivity.class);
                intent.putExtra("object", id);
                intent.putExtra("type", "2");
                intent.putExtra("from", CashEquityDetailActivity.this.from);
                AppHelper.startIntentIfLogin(CashEquityDetailActivity.this, intent);

            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {//根据滚动条变化更新月收入
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When the scroll state changes, the month of the first visible record is compared
                // with the header text. Only on a change is the header rewritten and that month's
                // income looked up in monthBills. For example, scrolling from March records into
                // February ones sets the header to February and to February's income.
                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                int itemPos = llm.findFirstVisibleItemPosition();
                String curDate = tvTime.getText().toString().trim();
                BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
                String date = ((EquityDetailEntity) adapter.getData().get(itemPos)).getMonth();
                if (!curDate.equals(date)) {
                    tvTime.setText(date);
                    tvMonthTotalIncome.setText("收入：¥" + ((EquityDetailPresenter) presenter).getMonthIncome(monthBills, date));
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The navigator has to be set before loadTitles, because showTitles calls
        // magicIndicator.getNavigator().
        setupMagicIndicator();
        ((EquityDetailPresenter) presenter).loadTitles(CashEquityDetailActivity.this);
    }

    private void onBackClicked(View view) {
        finish();
    }

    protected EquityDetailPresenter newPresenter() {
        return new EquityDetailPresenter();
    }

    @Override
    public void showException(ThdException exception, int model) {

    }

    @Override
    public <T> void showFailure(T entity, int model) {

    }

    /**
     * Does the same monthBills lookup that the scroll listener uses.
     */
    public String computeMonthIncome(String date) {
        return ((EquityDetailPresenter) presenter).getMonthIncome(monthBills, date);
    }

    /**
     * 设置导航栏
     */
    private void setupMagicIndicator() {
        // With adjust mode off, each tab takes its own width instead of all tabs sharing the bar
        // evenly.
        final CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView simplePagerTitleView = new ClipPagerTitleView(context);
                simplePagerTitleView.setTextColor(getResources().getColor(R.color.color_222));
                simplePagerTitleView.setClipColor(getResources().getColor(R.color.color_222));
                simplePagerTitleView.setTextSize(Utils.dp2px(context, 14.0F));
                // Falls back to an empty label when the title list or the entry's name is empty.
                simplePagerTitleView.setText(ValidationUtils.isEmpty((Object) titles) || ValidationUtils.isEmpty((Object) titles.get(index).getEquityName()) ? "" : titles.get(index).getEquityName());

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onTitleSelected(index, view);
                    }
                });
                return simplePagerTitleView;
            }

            // The new equityId, page 1, the default month text and an emptied monthBills must all
            // be set before loadBills, so the reply is handled as a fresh first page.
            private void onTitleSelected(int index, View view) {
                navigatorHelper.handlePageSelected(index);
                equityId = titles.get(index).getEquityId();
                page = 1;
                tvTime.setText(defaultTime);
                if (monthBills != null)
                    monthBills.clear();
                loadBills();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Draws a fixed-colour line under the selected tab, 2dp high and exactly 25dp
                // wide.
                indicator.setColors(Color.parseColor("#C9934B"));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(Utils.dp2px(context, 2.0F));
                indicator.setLineWidth(Utils.dp2px(context, 25.0F));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        navigatorHelper.attachMagicIndicator(magicIndicator);
    }

    @Override
    protected void loadData(boolean isReload) {
        // Fetches the current page for the current equityId.
        loadBills();
    }

    @Override
    protected void reloadData() {
        // Clears titles and month bills and resets the page and the header, then starts again from
        // loadTitles, so showTitles reselects the tab and loads bills.
        showLoading();
        if (titles != null)
            titles.clear();
        if (monthBills != null)
            monthBills.clear();
        page = 1;
        tvTime.setText(defaultTime);
        ((EquityDetailPresenter) presenter).loadTitles(CashEquityDetailActivity.this);
    }

    private void loadBills() {
        ((EquityDetailPresenter) presenter).loadEquityDetail(this, equityId, defaultTime, String.valueOf(page));
    }

    @Override
    protected void initLoadParams(Object... params) {
        super.initLoadParams(true, R.id.refreshlayout);
    }

    @Override
    public void showEquityDetail(EquityDetailEntityPgae equityDetailEntityPgae) {
        // Example: page 1 brings months A and B, and they are kept. Page 2 brings C, but
        // monthBills stays A and B because it is no longer empty.
        if (monthBills == null || monthBills.isEmpty()) {
            monthBills = equityDetailEntityPgae.getMonthBills();
        }
        if (monthBills == null || monthBills.size() == 0) {
            mRelativeLayout.setVisibility(View.GONE);
        } else {
            mRelativeLayout.setVisibility(View.VISIBLE);

        }
        // Only a first page resets the header. With month bills it shows the first month and its
        // total income and clears the adapter's month positions. Without them the header is
        // hidden.
        if (page == 1
                && equityDetailEntityPgae.getMonthBills() != null
                && !equityDetailEntityPgae.getMonthBills().isEmpty()) {
            tvTime.setText(equityDetailEntityPgae.getMonthBills().get(0).getMonth());
            tvMonthTotalIncome.setText("收入：¥" + equityDetailEntityPgae.getMonthBills().get(0).getTotalIncome());
            adapter.clearMonthPositions();
        } else if (page == 1) {
            mRelativeLayout.setVisibility(View.GONE);
        }
        // Records go to the inherited setData only when the response has a page, and the adapter's
        // contents then choose between the list and the empty view.
        if (!ValidationUtils.isEmpty(equityDetailEntityPgae.getPage())) {
            setData(equityDetailEntityPgae.getPage().getRecords());
        }
        showListOrEmpty(adapter.getData());
    }

    @Override
    public void showTitles(List<EquityDetailTitleEntity> titles) {

        //设置全部选项
        EquityDetailTitleEntity fullEntity = new EquityDetailTitleEntity();
        fullEntity.setEquityName("全部");
        fullEntity.setEquityId("0");
        // The extra entry is inserted into the list the presenter passed in, so index 0 is always
        // the "全部" tab with id "0".
        titles.add(0, fullEntity);

        this.titles = titles;
        // The navigator re-reads getCount and the titles now that the list is set.
        magicIndicator.getNavigator().notifyDataSetChanged();
        // indexOfEquity maps equityId to a tab position, and that tab's id replaces equityId
        // unless it is the "0" entry.
        int index = ((EquityDetailPresenter) presenter).indexOfEquity(equityId, titles);
        //选中“全部”时保留原有的 equityId
        equityId = titles.get(index).getEquityId().equals("0") ? this.equityId : titles.get(index).getEquityId();
        navigatorHelper.handlePageSelected(index);
        loadBills();
    }

    @Override
    public void onError2(ThdException exception) {
        // Shows the base activity's error state when this failure path is reported.
        showError();
    }
}
