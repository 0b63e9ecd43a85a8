/*
 * Fills a sliding tab strip and its pager with three child fragments, titled from tabTitles in the
 * same order as the fragment list. The pages are built in lazyLoad; initData does nothing.
 * setViewPager receives the pager, the titles, the host activity and the list together.
 */
package com.galbevex.thd.ui.mine.seecollect.see;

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

/**
 * @描述 我看过的的界面
 */
public class SeeFragment extends BaseFragment {


    @BindView(R.id.see_sliding)
    SlidingTabLayout tablayout;
    @BindView(R.id.see_viewpager)
    ViewPager viewPager;

    /**
     * Titles pair with fragments by position, so this array and the list built in lazyLoad must
     * keep the same length and order.
     */
    private String[] tabTitles={"店铺","商品","文章"};

    @Override
    protected void lazyLoad() {
        // A fresh list of new child fragments is built on each lazyLoad call, each created with
        // argument 0.
        ArrayList<Fragment> fragmentArrayList=new ArrayList<>();
        fragmentArrayList.add(CollectChildPlaceFragment.newInstance(0));
        fragmentArrayList.add(CollectChildHouseFragment.newInstance(0));
        fragmentArrayList.add(CollectChildTextFragment.newInstance(0));
        tablayout.setViewPager(viewPager,tabTitles,getActivity(),fragmentArrayList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_see;
    }

    @Override
    protected void initData(Bundle bundle) {
    }

}
