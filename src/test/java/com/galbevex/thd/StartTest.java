/*
 * Boots the app twice in one test: first through the splash and guide to the main screen, checking
 * every bottom tab shows its fragment, then through the splash again, expecting it to skip the
 * guide.
 */
package com.galbevex.thd;

import android.app.Activity;
import android.support.design.widget.BottomNavigationView;

import android.support.v4.app.Fragment;

import com.galbevex.thd.ui.find.FindFragment;
import com.galbevex.thd.ui.home.HomeFragment;
import com.galbevex.thd.ui.mian.GuideActivity;
import com.galbevex.thd.ui.mian.MainActivity;
import com.galbevex.thd.ui.mian.SplashActivity;
import com.galbevex.thd.ui.mine.MineFragment;
import com.galbevex.thd.ui.place.PlaceFragment;
import com.galbevex.thd.ui.shopcar.ShopCarFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The start, through the guide on a first launch and straight to the main screen after it. */
public class StartTest extends AppTestCase {
    @Test
    public void firstLaunchShowsTheGuideThenTheMainScreenAndLaterLaunchesGoStraightToIt() {
        Activity splash = start(SplashActivity.class);
        // Waiting for the splash to finish lets it start the next screen before next reads it.
        waitUntil(splash::isFinishing);
        Activity guide = next(splash);
        assertTrue(guide instanceof GuideActivity);

        MainActivity main = launchFromGuide(guide);
        BottomNavigationView tabs = main.findViewById(R.id.main_navigation);
        assertEquals(5, tabs.getMenu().size());
        int[] items = {R.id.item_home, R.id.item_wy, R.id.item_find, R.id.item_car, R.id.item_mine};
        for (int i = 0; i < items.length; i++) {
            tabs.setSelectedItemId(items[i]);
            settle();
            Fragment shown = null;
            // Of the visible fragments the last one listed wins; it must match FRAGMENTS at the
            // tab's index.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f.isVisible()) shown = f;
            assertEquals(FRAGMENTS[i], shown.getClass());
            assertTrue(shown.getView() != null);
        }
        // None of the steps above may have shown a toast.
        assertNull(toast());

        // Same test, so whatever the first launch stored still holds and the guide is skipped.
        Activity again = start(SplashActivity.class);
        waitUntil(again::isFinishing);
        assertTrue(next(again) instanceof MainActivity);
    }

    private static final Class<?>[] FRAGMENTS = {HomeFragment.class, PlaceFragment.class, FindFragment.class,
            ShopCarFragment.class, MineFragment.class};

    private MainActivity launchFromGuide(Activity guide) {
        android.support.v4.view.ViewPager pager = guide.findViewById(R.id.viewpager);
        // The enter button is clicked only after paging to the guide's last page.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        click(guide, R.id.guide3_into);
        return (MainActivity) next(guide);
    }
}
