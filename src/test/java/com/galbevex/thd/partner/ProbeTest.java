package com.galbevex.thd.partner;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;

import com.galbevex.thd.R;
import com.galbevex.thd.ui.partnercenter.*;

import org.junit.Test;

import stubserver.User;

public class ProbeTest extends PartnerCase {
    @Test
    public void probe() {
        User u = signIn("13817000101");
        User a = member(u, "13817000102"), b = member(u, "13817000103"), c = member(a, "13817000104");
        server.state().users.get(u.userId).areaNo = "440106";
        paid(u, 2, 99, 3);
        paid(a, 1, 200, 3);
        paid(b, 1, 100, 6);
        paid(c, 1, 300, 3);
        paid(a, 1, 50, 5);
        PartnerCenterActivity center = start(PartnerCenterActivity.class);
        settle();
        System.out.println("HOME " + texts(center));
        try { tap(center, R.id.to_upgrade); PartnerEquityActivity eq = opened(center); settle(); System.out.println("EQ " + texts(eq));
            tap(row(eq.getWindow().getDecorView(), R.id.recyclerview, 1).findViewById(R.id.recyclerview) );
        } catch (Throwable t) { t.printStackTrace(); }
        try { ((BottomNavigationView) center.findViewById(R.id.main_navigation)).setSelectedItemId(R.id.partner_center_item_earnings); settle(); System.out.println("EARN " + texts(center)); } catch (Throwable t) { t.printStackTrace(); }
        try { ((BottomNavigationView) center.findViewById(R.id.main_navigation)).setSelectedItemId(R.id.partner_center_item_tea); settle(); System.out.println("TEAM " + texts(center)); } catch (Throwable t) { t.printStackTrace(); }
        for (Class<? extends android.app.Activity> k : java.util.Arrays.asList(PartnerEquityDetailActivity.class, EquityOrderActivity.class, CashEquityDetailActivity.class, IntegralEquityDetailActivity.class,
                PartnerTeamActivity.class, MonthEquityRankActivity.class, MyProfitActivity.class, ProfitListActivity.class,
                com.galbevex.thd.ui.ckcenter.CkCenterActivity.class, com.galbevex.thd.ui.ckcenter.VipCodeActivity.class, com.galbevex.thd.ui.ckcenter.VipEquityActivity.class,
                com.galbevex.thd.ui.home.invitationzone.InvitationZoneActivity.class, com.galbevex.thd.ui.home.invitationzone.InvitationRecordActivity.class)) {
            try { android.app.Activity x = start(k); settle(); System.out.println(k.getSimpleName() + " " + texts(x)); } catch (Throwable t) { System.out.println("FAIL " + k.getSimpleName()); t.printStackTrace(); }
        }
    }
}
