/*
 * Hosts three fragment tabs under a bottom navigation bar and switches them in R.id.frameContent
 * by hiding one and showing or adding the next. The fragments are built 25 ms after initViews, and
 * restoredOr reuses any fragment the FragmentManager already holds under its class-name tag. The
 * navigation listener, selectNavItem and RxBus string events tagged "1" all end in selectTab.
 * selectTab skips the current index and keeps selectedIndex and currentFragment matching the
 * visible tab.
 */
package com.galbevex.thd.ui.partnercenter;

import android.app.ProgressDialog;
import android.support.annotation.IdRes;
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

public class PartnerCenterActivity extends BaseActivity {
    @BindView(R.id.main_navigation)
    BottomNavigationView mainNavigation;
    private ArrayList<Fragment> fragments;
    /**
     * Starts at 0 to match the tab initFragments shows, so a later selectTab(0) is skipped as a
     * repeat.
     */
    private int selectedIndex = 0;
    private ProgressDialog progressDialog;
    private long lastExitTime = 0;
    /**
     * Starts as a fresh Fragment that was never added, so the first switchFragment has a non-null
     * fragment to hide.
     */
    private Fragment currentFragment = new Fragment();

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_partner_center;
    }

    @Override
    protected void initViews() {
        StatusBarUtils.initStatusBar(this);
        mainNavigation.setItemIconTintList(null);
        // Building the fragments after a posted delay means fragments is null until then, and a
        // tab request before that fails inside selectTab's try block and is only printed.
        getWindow().getDecorView().postDelayed(this::onDelayedSuccess, 25);
    }


    private void onDelayedSuccess() {
        initFragments();
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(restoredOr(new PartnerCenterHomeFragment()));
        fragments.add(restoredOr(new PersonalEquityFragment()));
        fragments.add(restoredOr(new TeamManagementFragment()));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            // Only fragments that were restored are already added; hiding them all first leaves
            // just the selected one visible after a recreation.
            if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
        switchFragment(fragments.get(0));
        mainNavigation.getMenu().getItem(0).setChecked(true);
    }

    private Fragment restoredOr(Fragment created) {
        // Looks up the tag that switchFragment gives on add, which is the class name, so a
        // recreated activity reuses existing instances instead of adding duplicates.
        Fragment restored = getSupportFragmentManager().findFragmentByTag(created.getClass().getName());
        return restored != null ? restored : created;
    }

    public void selectNavItem(@IdRes int id) {
        // BottomNavigationView runs the selected-item listener for this call, so the change goes
        // through onNavItemSelected and selectTab like a user tap.
        mainNavigation.setSelectedItemId(id);
    }

    @Override
    protected void initListeners() {
        mainNavigation.setOnNavigationItemSelectedListener(this::onNavItemSelected);
    }

    /**
     * Menu ids map to indices 0, 1 and 2. These must follow the order the fragments are added in
     * initFragments.
     */
    private boolean onNavItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.partner_center_item_home:
                selectTab(0);
                // Returning true lets the bar mark the item as selected, and returning false for
                // an unknown id leaves the selection unchanged.
                return true;
            case R.id.partner_center_item_earnings:
                selectTab(1);
                return true;
            case R.id.partner_center_item_tea:
                selectTab(2);
                return true;
            default:
                return false;

        }
    }

    private void switchFragment(Fragment targetFragment) {
        //用于fragment事务管理
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A fragment is added only once, with its class name as tag. After that it is shown and
        // hidden, so its view and state persist across tab changes.
        if (!targetFragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.frameContent, targetFragment, targetFragment.getClass().getName());
        } else {
            transaction.hide(currentFragment).show(targetFragment);
        }
        currentFragment = targetFragment;
        transaction.commit();
    }


    private void selectTab(int position) {
        if (position == selectedIndex) {
            return;
        }
        try {
            // Out-of-range positions are silently ignored, and selectedIndex changes only when the
            // switch ran without throwing.
            if (position >= 0 && fragments.size() > position) {
                switchFragment(fragments.get(position));
                mainNavigation.getMenu().getItem(position).setChecked(true);
                // The index moves only when the switch succeeded.
                selectedIndex = position;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("1")})
    public void rxBusMain(String msg) {
        // The message must be a decimal tab index, and Integer.parseInt throws
        // NumberFormatException before selectTab's catch can apply. For example, "2" selects the
        // team tab.
        selectTab(Integer.parseInt(msg));
    }


}
