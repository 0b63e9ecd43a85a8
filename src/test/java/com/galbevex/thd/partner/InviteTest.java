/*
 * Signs in a user and seeds invited members and a follower on the stub server. It then opens the
 * invitation zone and the fans list from the Mine tab and checks the rewards, the ranking, the
 * records and a follow-back. The private mine helper selects the Mine tab and settles before any
 * entry is clicked.
 */
package com.galbevex.thd.partner;

import android.support.design.widget.BottomNavigationView;

import com.galbevex.thd.R;
import com.galbevex.thd.ui.find.findhome.FindHomeActivity;
import com.galbevex.thd.ui.home.invitationzone.InvitationRecordActivity;
import com.galbevex.thd.ui.home.invitationzone.InvitationZoneActivity;
import com.galbevex.thd.ui.mian.AgreementActivity;
import com.galbevex.thd.ui.mian.MainActivity;
import com.galbevex.thd.ui.mine.other.FansActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The invitation zone, my invitation records, my fans and following one back. */
public class InviteTest extends PartnerCase {
    @Test
    public void theInvitationZoneShowsTheRewardsTheRankingAndMyRecords() {
        User u = signIn("13817000801");
        User a = member(u, "13817000802");
        member(u, "13817000803");
        // A member invited by someone else, who must not appear in this user's records.
        member(server.state().newUser("13817000804"), "13817000805");
        MainActivity main = mine();
        click(main, R.id.ming_invitation);
        InvitationZoneActivity zone = next(main);
        // 20 points to the inviter and 10 to the friend, for each friend; the inviters by friends brought
        assertTrue(texts(zone).toString(), shows(zone, "20", "10", "2", "40", "138****0801", "累计邀请2人"));
        assertEquals("40", u.exchangeIntegral);
        assertEquals("10", a.exchangeIntegral);
        tap(zone, R.id.bottom_bt);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        tap(zone, R.id.invite_rules);
        assertEquals("15", ((AgreementActivity) opened(zone)).getIntent().getStringExtra("articleProtocolType"));

        // Row 3 of the zone's list holds the link to the full records.
        tap(row(zone.getWindow().getDecorView(), R.id.recyclerview, 3).findViewById(R.id.tv_more));
        InvitationRecordActivity records = opened(zone);
        assertTrue(texts(records).toString(), shows(records, "138****0802", "138****0803", "20乐券"));
        assertFalse(texts(records).contains("138****0805"));
    }

    @Test
    public void aFanIsFollowedBack() {
        User u = signIn("13817000901");
        User fan = server.state().newUser("13817000902");
        fan.nickname = "老粉丝";
        // The fan's follow of the user is what lists the fan among the user's fans.
        server.state().list(fan.userId, "follows").add(u.userId);
        MainActivity main = mine();
        click(main, R.id.ming_publish);
        FindHomeActivity home = next(main);
        tap(home, R.id.rl_fans);
        FansActivity fans = opened(home);
        assertTrue(texts(fans).toString(), shows(fans, "老粉丝", "0个内容 0人关注", "关注"));
        // Row 1 is the fan. Its follow button adds the fan to the user's follows, checked at the
        // end.
        tap(row(fans.getWindow().getDecorView(), R.id.recyclerview, 1).findViewById(R.id.tour_attention));
        assertTrue(texts(fans).toString(), shows(fans, "老粉丝", "已关注"));
        assertTrue(server.state().list(u.userId, "follows").contains(fan.userId));
    }

    private MainActivity mine() {
        MainActivity main = launch();
        ((BottomNavigationView) main.findViewById(R.id.main_navigation)).setSelectedItemId(R.id.item_mine);
        settle();
        return main;
    }
}
