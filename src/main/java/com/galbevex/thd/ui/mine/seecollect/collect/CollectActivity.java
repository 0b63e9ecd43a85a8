/*
 * Shows four collection lists as tabs of a pager. initViews sets up the status bar and back
 * button, reads the requested tab from the intent extra "index" (default 0), then calls initTabs.
 * initTabs builds the four child fragments and hands them, with the titles, to the sliding tab
 * strip that drives the pager.
 */
package com.galbevex.thd.ui.mine.seecollect.collect;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.ui.mine.seecollect.child.CollectChildHouseFragment;
import com.galbevex.thd.ui.mine.seecollect.child.CollectChildPersonFragment;
import com.galbevex.thd.ui.mine.seecollect.child.CollectChildPlaceFragment;
import com.galbevex.thd.ui.mine.seecollect.child.CollectChildTextFragment;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.view.CustomHeadLayout;

import java.util.ArrayList;

public class CollectActivity extends BaseActivity {

    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    /**
     * Titles are matched to fragments by position, so keep this order and length the same as the
     * list built in initTabs.
     */
    private String[] tabTitles = {"商品","店铺","达人","内容"};
    private ArrayList<Fragment> fragments;
    private int tab;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initViews() {
        StatusBarUtils.initStatusBar(this);
        customhead.setLeftClickListener(v -> onBackClick(v));
        tab = getIntent().getIntExtra("index", 0);
        initTabs();
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Fragment order sets tab order: House is tab 0, Place 1, Person 2 and Text 3. Person is
     * created with argument 0, and the others get 1.
     */
    private void initTabs() {
        fragments = new ArrayList<>();
        fragments.add(CollectChildHouseFragment.newInstance(1));
        fragments.add(CollectChildPlaceFragment.newInstance(1));
        fragments.add(CollectChildPersonFragment.newInstance(0));
        fragments.add(CollectChildTextFragment.newInstance(1));
        tablayout.setViewPager(viewpager,tabTitles,this,fragments);
        tablayout.setCurrentTab(1);
        // The last setCurrentTab call decides the selected tab. A non-zero index is also applied
        // to the pager directly; with 0 the pager is left as the tab strip set it.
        tablayout.setCurrentTab(tab,true);
        if (tab!=0){
            viewpager.setCurrentItem(tab);
        }

    }
}
