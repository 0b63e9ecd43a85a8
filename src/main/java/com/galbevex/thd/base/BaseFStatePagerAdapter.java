/*
 * Serves a fixed list of fragments and optional titles exactly as BaseFPagerAdapter does, but
 * through FragmentStatePagerAdapter. That base class can destroy off-screen fragments and keep
 * only their saved state.
 */
package com.galbevex.thd.base;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class BaseFStatePagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;

    public BaseFStatePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        titles = new ArrayList<>();
    }

    public BaseFStatePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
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
        // A titles list shorter than fragments gives empty titles for the extra pages, and the
        // two-argument constructor makes every title empty.
        if (position <= titles.size() - 1) {
            return titles.get(position);
        }
        return "";
    }
}
