/*
 * Hosts three tabs of income and expense records, each an InComeFragment in a ViewPager, for one
 * detail type and an optional points type read from the launching intent. initViews sets the
 * header title from those extras and then builds the tabs. Every fragment gets the same detailType
 * and integralId, so the tabs differ only in their operation filter.
 */
package com.galbevex.thd.ui.wallet;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.view.CustomHeadLayout;

import java.util.ArrayList;

public class InComeDetailActivity extends BaseActivity {


    @BindView(R.id.slidingtab)
    SlidingTabLayout sliding;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;

    /**
     * Tab titles (all, income, expense). Their order must match the operation codes given to the
     * fragments in initTabs.
     */
    private String[] titles = {"全部", "收入", "支出",};
    private int detailType;
    private String integralId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_incomedetail;
    }

    @Override
    protected void initListeners() {
        customhead.setLeftClickListener(this::onBackClick);

    }

    @Override
    protected void initViews() {
        StatusBarUtils.initStatusBar(this);
        // detailType defaults to 1. integralId stays null when the extra is absent, and the
        // fragments use it only when detailType is 2.
        detailType = getIntent().getIntExtra("detailType", 1);
        integralId = getIntent().getStringExtra("integralId");
        if (detailType == 1) {
            customhead.setText("收支明细");
        } else if (detailType == 2) {
            // For type 2, the title prefix depends on which AppHelper value integralId equals,
            // with AppHelper.exchangeIntegralName as the fallback. Any detailType other than 1 or 2 leaves the
            // title unset.
            if (AppHelper.deductionIntegralId.equals(integralId)) {
                customhead.setText(AppHelper.deductionIntegralName + "明细");
            } else if (AppHelper.nearCashIntegralId.equals(integralId)) {
                customhead.setText(AppHelper.nearCashIntegralName + "明细");
            } else {
                customhead.setText(AppHelper.exchangeIntegralName + "明细");
            }
        }


        initTabs();
    }


    private void initTabs() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Tab index 0 gets operation 0, which the fragment treats as no filter; index 1 gets 1 and
        // index 2 gets -1.
        for (int i = 0; i < 3; i++) {
            if (i == 0) {
                fragments.add(InComeFragment.newInstance(0, detailType, integralId));
            } else if (i == 1) {
                fragments.add(InComeFragment.newInstance(1, detailType, integralId));
            } else {
                fragments.add(InComeFragment.newInstance(-1, detailType, integralId));
            }
        }
        // Ties the tab strip to the pager and opens on the first (all) tab.
        sliding.setViewPager(viewPager, titles, this, fragments);
        sliding.setCurrentTab(0);
    }


    private void onBackClick(View view) {
        finish();
    }


}
