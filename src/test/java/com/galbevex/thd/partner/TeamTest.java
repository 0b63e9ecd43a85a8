/*
 * Sets up a partner of identity 2 with two direct members and four orders, one of them closed. One
 * of the direct members brought in a third member. The test opens the team tab of the partner
 * center and checks the team summary and the month's ranking. It then checks the direct and
 * indirect tabs of the member list, one member's own team, and the page of one level.
 */
package com.galbevex.thd.partner;

import android.support.design.widget.BottomNavigationView;
import android.view.View;

import com.galbevex.thd.R;
import com.galbevex.thd.ui.partnercenter.MonthEquityRankActivity;
import com.galbevex.thd.ui.partnercenter.PartnerCenterActivity;
import com.galbevex.thd.ui.partnercenter.PartnerTeamActivity;
import com.galbevex.thd.ui.partnercenter.PartnerTeamDetailActivity;
import com.galbevex.thd.ui.partnercenter.TeamManagementFragment;
import com.galbevex.thd.ui.partnercenter.TeamUserPageActivity;

import org.junit.Test;

import java.util.Arrays;

import stubserver.PartnerApi;
import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My team, its members by level and by who brought them, and this month's ranking. */
public class TeamTest extends PartnerCase {
    @Test
    public void theTeamShowsItsMembersTheirTeamsAndTheRanking() {
        User u = server.state().newUser("13817000401");
        PartnerApi.identity(server.state(), u, 2);
        // a and b are direct members. c was invited by a, so c counts only in a's team and in the
        // indirect tab.
        User a = member(u, "13817000402"), b = member(u, "13817000403"), c = member(a, "13817000404");
        a.nickname = "直推甲";
        b.nickname = "直推乙";
        c.nickname = "间推丙";
        // a is raised to identity 1 and listed as 推广员, while b stays at the base level.
        PartnerApi.identity(server.state(), a, 1);
        paid(a, 1, 200, 3);
        paid(c, 1, 300, 3);
        paid(b, 1, 100, 6);
        // State 5 is closed, so b's 900 is left out and b shows ¥100.00. a shows ¥500.00, from a's
        // own 200 plus c's 300.
        paid(b, 1, 900, 5);
        signIn(u.phone);
        PartnerCenterActivity center = start(PartnerCenterActivity.class);
        ((BottomNavigationView) center.findViewById(R.id.main_navigation)).setSelectedItemId(R.id.partner_center_item_tea);
        settle();
        View team = shown(center, TeamManagementFragment.class).getView();
        // the direct members by what they and theirs paid for this month (the closed order not counted)
        assertTrue(texts(team).toString(), waitUntil(() -> texts(team).containsAll(Arrays.asList("合伙人", "3", "直推甲", "¥500.00", "直推乙", "¥100.00"))));

        tap(team.findViewById(R.id.tv_team_rank_more));
        MonthEquityRankActivity rank = opened(center);
        assertTrue(texts(rank).toString(), shows(rank, "直推甲", "¥500.00", "直推乙", "¥100.00"));

        tap(team.findViewById(R.id.tv_team_more));
        PartnerTeamActivity members = opened(center);
        assertTrue(texts(members).toString(), shows(members, "总人数", "3", "普通会员", "直推甲", "推广员", "团队1人", "500.00", "直推乙", "普通会员", "团队0人", "100.00"));
        assertFalse(texts(members).contains("间推丙"));
        // Tab 1 lists the indirect members only, so c appears and a does not.
        tap(tabs(members).get(1));
        assertTrue(texts(members).toString(), shows(members, "间推丙", "300.00"));
        assertFalse(texts(members).contains("直推甲"));

        // Back on tab 0, row 0 is a, whose detail shows c and c's 300.00 as a's team.
        tap(tabs(members).get(0));
        tap(row(members.getWindow().getDecorView(), R.id.rl, 0));
        PartnerTeamDetailActivity detail = opened(members);
        assertTrue(texts(detail).toString(), shows(detail, "直推甲", "团队1人", "推广员", "间推丙", "300.00"));

        // Row 1 of the level summary opens the level page with levelId "1", which lists all three
        // members.
        tap(row(members.getWindow().getDecorView(), R.id.sum_recyclerview, 1));
        TeamUserPageActivity level = opened(members);
        assertEquals("1", level.getIntent().getStringExtra("levelId"));
        assertTrue(texts(level).toString(), shows(level, "普通会员", "直推甲", "直推乙", "间推丙"));
    }
}
