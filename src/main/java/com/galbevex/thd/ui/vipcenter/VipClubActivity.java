/*
 * Hosts three VIP club fragments under a bottom navigation bar. The fragments are created after a
 * short delay posted on the decor view, and then the tab index from the intent is shown.
 * Navigation taps and RxBus string events tagged "47" both go through showTab. showTab ignores the
 * current index and any out-of-range index, then swaps fragments by hiding the current one and
 * adding or showing the target.
 */
package com.galbevex.thd.ui.vipcenter;

import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import butterknife.BindView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.utils.StatusBarUtils;

import java.util.ArrayList;

public class VipClubActivity extends BaseActivity {

    /**
     * Null until the delayed initFragments runs; a showTab call before then fails inside its try
     * block and is only logged.
     */
    private ArrayList<Fragment> fragments;
    @BindView(R.id.main_navigation)
    BottomNavigationView mainNavigation;
    /**
     * 当前点击的索引
     */
    private int currentPosition = -1;
    private long lastClickTime = 0;
    /**
     * A placeholder that is never added, so the first switch has a non-null fragment to hide.
     */
    private Fragment currentFragment = new Fragment();
    /**
     * intent传值过来的Position
     */
    private int initialPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_club;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setImmersiveStatusBar(this);
        // 使用图标原本的颜色
        mainNavigation.setItemIconTintList(null);
        // Defaults to the first tab when the extra "mCurrent" is absent.
        initialPosition = getIntent().getIntExtra("mCurrent", 0);
        VipClubActivity activity = this;
        // The fragment setup runs 25 ms later on the main thread, not during initViews.
        getWindow().getDecorView().postDelayed(activity::onDelayedSuccess, 25);
    }

    private void onDelayedSuccess() {
        initFragments();
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(new VipClubHomeFragment());
        // Both upgrade entries are the same class built with different arguments, so the
        // fragment's state decides which content it shows.
        fragments.add(VipClubUpgradeFragment.newInstance(2, "", "升级攻略"));
        fragments.add(VipClubUpgradeFragment.newInstance(4, "", "全部会员"));
        showTab(initialPosition);
    }

    @Override
    protected void initListeners() {
        VipClubActivity activity = this;
        mainNavigation.setOnNavigationItemSelectedListener(activity::onNavigationItemSelected);
    }

    /**
     * Menu ids map to list indexes, with home as 0, upgrade as 1 and all as 2; an unknown id
     * returns false, so that selection is not accepted.
     */
    private boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.vip_club_item_all:
                showTab(2);
                return true;
            case R.id.vip_club_item_home:
                showTab(0);
                return true;
            case R.id.vip_club_item_upgrade:
                showTab(1);
                return true;
        }
        return false;
    }


    private void switchFragment(Fragment targetFragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        if (!targetFragment.isAdded()) {
            if (currentFragment != null) {
                fragmentTransaction.hide(currentFragment);
            }
            // The tag is the class name, so the two VipClubUpgradeFragment instances get the same
            // tag.
            fragmentTransaction.add(R.id.frameContent, targetFragment, targetFragment.getClass().getName());
        } else {
            fragmentTransaction
                    .hide(currentFragment)
                    .show(targetFragment);
        }
        // Updated before commit, and commit applies the transaction asynchronously, so this field
        // can lead the visible state briefly.
        currentFragment = targetFragment;

        fragmentTransaction.commit();
    }

    /**
     * 展示标签
     *
     * @param position 点击的title索引
     */
    private void showTab(int position) {
        // 当前点击位置与之前显示的相同，则直接return;
        if (position == currentPosition) {
            return;
        }
        try {
            // Negative or too-large indexes do nothing, leaving currentPosition unchanged.
            if (position >= 0 && fragments.size() > position) {
                switchFragment(fragments.get(position));
                currentPosition = position;
                // Checks the menu item at the same index, so the menu order must match the
                // fragment list order for the right item to light up.
                MenuItem item = mainNavigation.getMenu().getItem(position);
                item.setChecked(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(tags = {
            @Tag("47")
    }, thread = EventThread.MAIN_THREAD)
    public void rxBusMain(String msg) {
        // parseInt throws on non-numeric text, and it does so outside showTab's try block.
        int index = Integer.parseInt(msg);
        showTab(index);
    }

}
