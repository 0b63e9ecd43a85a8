/*
 * Activity that lists past coupons in two tabs, each page a fragment. ButterKnife fills the three
 * view fields before initData runs. initData sets up the status bar, wires the header's back
 * button to finish the activity and builds the tabs.
 */
package com.galbevex.thd.ui.coupon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.NSViewPager;

import java.util.ArrayList;

/**
 * @describe  优惠劵记录
 */
public class CouponHistoryActivity extends BaseActivity {


    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.coupon_sliding)
    SlidingTabLayout sliding;
    @BindView(R.id.coupon_viewpager)
    NSViewPager viewPager;

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.initStatusBar(this);
        customhead.setLeftClickListener(view -> onBackClick(view));
        initTabs();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void initTabs() {
        // Titles and fragments are matched by position, so both lists must keep the same order.
        String[] titles = new String[]{"已使用", "已过期"};
        ArrayList<Fragment> fragments = new ArrayList<>();
        // The fragments are created with first arguments 4 and 5, and this one also gets empty id
        // and JSON strings.
        fragments.add(UnusableFragment.newInstance(4, "", ""));
        fragments.add(StaleFragment.newInstance(5));
        sliding.setViewPager(viewPager, titles, this, fragments);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_history;
    }

}
