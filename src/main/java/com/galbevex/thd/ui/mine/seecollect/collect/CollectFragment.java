/*
 * Shows three collection lists as tabs. initData does nothing; lazyLoad builds the Place, House
 * and Text child fragments and attaches them, with the matching titles, to the sliding tab strip
 * and its pager.
 */
package com.galbevex.thd.ui.mine.seecollect.collect;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseFragment;
import com.galbevex.thd.ui.mine.seecollect.child.CollectChildHouseFragment;
import com.galbevex.thd.ui.mine.seecollect.child.CollectChildPlaceFragment;
import com.galbevex.thd.ui.mine.seecollect.child.CollectChildTextFragment;

import java.util.ArrayList;

public class CollectFragment extends BaseFragment {
    @BindView(R.id.collect_sliding)
    SlidingTabLayout tablayout;
    @BindView(R.id.collect_viewpager)
    ViewPager viewPager;

    /**
     * Titles pair with fragments by position in lazyLoad's list, so both must keep the same order
     * and length.
     */
    private String[] tabTitles = {"店铺", "商品", "文章"};


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collect;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void lazyLoad() {
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(CollectChildPlaceFragment.newInstance(1));
        list.add(CollectChildHouseFragment.newInstance(1));
        list.add(CollectChildTextFragment.newInstance(1));
        // requireActivity throws IllegalStateException when no activity is attached, so the else
        // branch only returns normally if an activity is found on that second look.
        if (getActivity() != null)
            tablayout.setViewPager(viewPager, tabTitles, getActivity(), list);
        else
            tablayout.setViewPager(viewPager, tabTitles, requireActivity(), list);
    }
}
