/*
 * Checks that the Mine tab shows the signed-in user's name and level, and the two point balances
 * with their labels. It also checks the counts of followed shops, browsing history and likes, all
 * set up on the server record beforehand, and that the history row starts HistoryActivity.
 */
package com.galbevex.thd.account;

import com.galbevex.thd.R;
import com.galbevex.thd.ui.mian.MainActivity;
import com.galbevex.thd.ui.mine.seecollect.history.HistoryActivity;

import org.junit.Test;

import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab's summary of the signed-in user and its shortcuts. */
public class MineTest extends Screens {
    @Test
    public void theMineTabSumsUpTheUser() {
        User u = signIn("13912000301");
        u.nickname = "小红";
        u.exchangeIntegral = "120";
        u.deductionIntegral = "30";
        // The followed-shop count on screen is the number of entries added to goodsNum, 2 here.
        for (int i = 0; i < 2; i++) server.state().list(u.userId, "goodsNum").add(i);
        // Three browse-history entries give the history count of 3.
        for (int i = 0; i < 3; i++) server.state().list(u.userId, "browseHistory").add(i);
        MainActivity main = launch();
        tab(main, R.id.item_mine);
        assertEquals("小红", text(main, R.id.mine_username));
        assertEquals("普通会员", text(main, R.id.mine_userlever));
        assertEquals("乐券", text(main, R.id.mine_tv_integralname));
        assertEquals("120", text(main, R.id.mine_tv_integral));
        assertEquals("抵扣券", text(main, R.id.mine_tv_deductionIntegralName));
        assertEquals("30", text(main, R.id.mine_tv_deductionIntegral));
        assertEquals("2", text(main, R.id.mine_tv_shopFocus));
        assertEquals("3", text(main, R.id.mine_tv_seeHistory));
        // Nothing was added for likes, so that count reads 0.
        assertEquals("0", text(main, R.id.mine_tv_like));

        click(main, R.id.mine_relative_seeHistory);
        // Only the intent started by the tap is checked; the history screen itself is not run.
        assertEquals(HistoryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
