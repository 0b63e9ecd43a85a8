/*
 * Serves a fixed list of fragments to a ViewPager by position through FragmentPagerAdapter, which
 * keeps created fragments in the FragmentManager. Tab titles are held in a parallel list that may
 * be shorter than the fragment list or empty.
 */
package com.galbevex.thd.base;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class BaseFPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;

    public BaseFPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        titles = new ArrayList<>();
    }

    public BaseFPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Positions past the end of titles get an empty title, as do all positions when the
        // two-argument constructor was used.
        if(position<=titles.size()-1){
            return titles.get(position);
        }
        return "";
    }
}
