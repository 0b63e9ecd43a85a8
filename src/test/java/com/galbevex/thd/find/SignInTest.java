/*
 * Checks the daily sign-in that the task center performs when it opens, and the task list it
 * shows, against sign-in dates seeded into the stub server. daysAgo writes past dates as
 * yyyy-MM-dd strings, so a streak is built by adding consecutive days before the screen starts.
 * Rewards are read back from the user's exchangeIntegral string.
 */
package com.galbevex.thd.find;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galbevex.thd.R;
import com.galbevex.thd.ui.shop.ShopListActivity;
import com.galbevex.thd.ui.mine.signin.TaskCenterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The daily sign-in on opening the task center, and the tasks that earn points. */
public class SignInTest extends FindCase {
    private static String daysAgo(int n) {
        // The offset is n × 86400000 ms in long arithmetic, so daysAgo(2) is the local date
        // 172800000 ms before now, formatted in the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - n * 86400000L));
    }

    @Test
    public void openingTheTaskCenterSignsInOnceADayAndTheStreakSetsTheReward() {
        User u = signIn("13800001811");
        // Yesterday and the day before make today the third day in a row.
        server.state().list(u.userId, "signIns").add(daysAgo(1));
        server.state().list(u.userId, "signIns").add(daysAgo(2));
        TaskCenterActivity tasks = start(TaskCenterActivity.class);
        assertTrue(text(inDialog(R.id.tv_gift_tip)).startsWith("获得 10 "));
        assertEquals("已连续签到 3 天", text(tasks, R.id.tv_lx_day));
        assertEquals(7, rows(tasks, R.id.signin_recycleView));
        // 10 for the third day, 2 for the daily task "每日签到"
        assertEquals("12", u.exchangeIntegral);
        tap(inDialog(R.id.bt_know));

        TaskCenterActivity again = start(TaskCenterActivity.class);
        assertEquals("今日已签到", toast());
        // The second opening only toasts: the count stays at the single gift dialog from the first
        // opening, and the points stay at 12.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.bt_know) != null).count());
        assertEquals("已连续签到 3 天", text(again, R.id.tv_lx_day));
        assertEquals("12", u.exchangeIntegral);
    }

    @Test
    public void theTaskListShowsWhatIsDoneAndLeadsToTheRest() {
        User u = signIn("13800001812");
        // Today's date is already recorded, so opening the screen counts as signed in and toasts
        // instead of signing in again.
        server.state().list(u.userId, "signIns").add(daysAgo(0));
        TaskCenterActivity tasks = start(TaskCenterActivity.class);
        assertEquals("今日已签到", toast());
        // Four category rows, with daily tasks at index 1 and growth and novice tasks at 2 and 3.
        assertEquals(4, rows(tasks, R.id.recyclerview));
        View daily = row(tasks, R.id.recyclerview, 1);
        assertEquals("日常任务", text(daily, R.id.tv_categoryName));
        RecyclerView dailyTasks = daily.findViewById(R.id.item_recyclerview);
        assertEquals(3, dailyTasks.getAdapter().getItemCount());
        assertEquals("每日签到", text(row(dailyTasks, 0), R.id.tv_title));
        assertEquals("已完成", text(row(dailyTasks, 0), R.id.tv_status));
        View browse = row(dailyTasks, 1);
        assertEquals("浏览店铺", text(browse, R.id.tv_title));
        // No stores have been browsed, so progress reads 0 of 3, and tapping its status opens the
        // store list.
        assertEquals("已完成0/3", text(browse, R.id.tv_progress));
        tap(browse.findViewById(R.id.tv_status));
        assertEquals(ShopListActivity.class.getName(), shadowOf(tasks).getNextStartedActivity().getComponent().getClassName());
        assertEquals("成长任务", text(row(tasks, R.id.recyclerview, 2), R.id.tv_categoryName));
        assertEquals("新手任务", text(row(tasks, R.id.recyclerview, 3), R.id.tv_categoryName));
        assertEquals("2", u.exchangeIntegral);
    }
}
