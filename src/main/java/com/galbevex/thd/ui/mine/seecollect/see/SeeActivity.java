/*
 * Shows a screen with a status-bar spacer and a two-page pager switched by a radio group: page 0
 * is a SeeFragment and page 1 is a CollectFragment. initViews sizes the spacer and builds the
 * pages. initListeners maps each checked radio id to a page index through switchPage, and the back
 * view finishes the activity.
 */
package com.galbevex.thd.ui.mine.seecollect.see;

import android.support.v4.app.Fragment;
import android.widget.RadioGroup;
import android.widget.Space;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.base.BaseFPagerAdapter;
import com.galbevex.thd.ui.mine.seecollect.collect.CollectFragment;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.view.NSViewPager;

import java.util.ArrayList;

/**
 * @描述 我看过的
 */
public class SeeActivity extends BaseActivity {
    @BindView(R.id.statusBar)
    Space statusBar;
    @BindView(R.id.seecollect_group)
    RadioGroup group;
    @BindView(R.id.seecollect_viewpager)
    NSViewPager viewpager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_see;
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setStatusBarHeight(context, statusBar);
        initPages();
    }

    /**
     * Page order in this list is the pager's index order, so switchPage(0) shows SeeFragment and
     * switchPage(1) shows CollectFragment.
     */
    private ArrayList<Fragment> fragments;

    private void initPages() {
        fragments = new ArrayList<>();
        fragments = new ArrayList<>();
        fragments.add(new SeeFragment());
        fragments.add(new CollectFragment());

        viewpager.setAdapter(new BaseFPagerAdapter(getSupportFragmentManager(), fragments));
        // The offscreen limit equals the page count (2 here), so both pages are kept while the
        // user moves between them.
        viewpager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    protected void initListeners() {
        group.setOnCheckedChangeListener((group, checkedId) -> onCheckedChanged(group, checkedId));
    }

    /**
     * Only the two known radio ids move the pager; any other id falls to default and leaves the
     * current page as it is.
     */
    private void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.seecollect_rb_collect:
                switchPage(1);
                break;
            case R.id.seecollect_rb_see:
                switchPage(0);
                break;
            default:
                break;
        }
    }

    /**
     * Moves only when index is non-negative and below the pager's current child view count; any
     * exception from the move is printed and swallowed, so the page stays where it was.
     */
    private void switchPage(int index) {
        try {
            if (index >= 0 && viewpager.getChildCount() > index) {
                viewpager.setCurrentItem(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.seecollect_back)
    public void back() {
        finish();
    }
}
