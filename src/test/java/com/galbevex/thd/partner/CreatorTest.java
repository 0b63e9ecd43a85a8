package com.galbevex.thd.partner;

import android.app.Dialog;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.galbevex.thd.R;
import com.galbevex.thd.ui.ckcenter.CkCenterActivity;
import com.galbevex.thd.ui.ckcenter.InComeActivity;
import com.galbevex.thd.ui.ckcenter.VipCodeActivity;
import com.galbevex.thd.ui.ckcenter.VipEquityActivity;
import com.galbevex.thd.ui.mian.MainActivity;
import com.galbevex.thd.ui.shop.ShopDetailActivity;

import org.junit.Test;

import java.util.Arrays;
import org.robolectric.shadows.ShadowDialog;

import stubserver.PartnerApi;
import stubserver.User;
import stubserver.WalletApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The creator center, from the Mine tab; sharing an identity's invite code, whose screen
 * nothing in the app opens (only MineAdapter, which nothing uses, does), so it starts as that would.
 */
public class CreatorTest extends PartnerCase {
    @Test
    public void theCreatorCenterShowsTheRanksIncomeAndEquitiesToOpen() {
        User u = server.state().newUser("13817000601");
        PartnerApi.identity(server.state(), u, 1);
        paid(member(u, "13817000602"), 1, 200, 6);
        // a member: the Mine tab's creator-center entry opens the center
        WalletApi.CardOrder silver = new WalletApi.CardOrder();
        silver.cardId = 1;
        silver.paid = true;
        server.state().list(u.userId, "cardOrders").add(silver);
        signIn(u.phone);
        MainActivity main = launch();
        ((BottomNavigationView) main.findViewById(R.id.main_navigation)).setSelectedItemId(R.id.item_mine);
        settle();
        tap(main, R.id.mine_ckcenter);
        CkCenterActivity center = opened(main);
        // the ranks above the first; 10% of the member's finished order as the recommendation income, paid into the balance
        assertTrue(texts(center).toString(), shows(center, "合伙人", "高级合伙人", "20.00", "0.0", "20.0"));
        // the user's own identity and team, and no inviter
        assertTrue(texts(center).toString(), shows(center, "推广员", "1", "没有大佬邀请我加入哦"));
        tap(center, R.id.ckcenter_linear_tjjl);
        InComeActivity income = opened(center);
        assertTrue(texts(income).toString(), shows(income, "团购赢利股", "+20.00", "已入账"));
        tap(center, R.id.ckcenter_tv_seevip);
        VipEquityActivity equities = opened(center);
        assertTrue(texts(equities).toString(), shows(equities, "推广员", "专属折扣", "团购赢利股", "消费返积分"));
        assertEquals(View.GONE, equities.findViewById(R.id.vipequity_open).getVisibility());
        // the next rank, not held yet: its gift bag opens it
        ViewPager pages = find((ViewGroup) equities.findViewById(R.id.banner));
        pages.setCurrentItem(1);
        settle();
        assertTrue(texts(equities).toString(), shows(equities, "专属客服", "购买创客伴侣，立即开通"));
        tap(equities, R.id.vipequity_open);
        ShopDetailActivity product = opened(equities);
        assertEquals("CG0002", product.getIntent().getStringExtra("spu"));
    }

    @Test
    public void anIdentitysInviteCodeIsSharedOnceOneIsChosen() {
        User u = server.state().newUser("13817000701");
        PartnerApi.identity(server.state(), u, 2);
        signIn(u.phone);
        VipCodeActivity codes = start(VipCodeActivity.class);
        assertTrue(texts(codes).toString(), shows(codes, "推广员", "合伙人", u.inviteCode));
        assertFalse(texts(codes).contains("高级合伙人"));
        tap(codes, R.id.vipcode_share);
        assertEquals("请先选择分享的身份", toast());
        tap(row(codes.getWindow().getDecorView(), R.id.recyclerview, 1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).containsAll(Arrays.asList("合伙人", "邀请码 " + u.inviteCode)));
    }

    private static ViewPager find(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            if (v instanceof ViewPager) return (ViewPager) v;
            if (v instanceof ViewGroup && find((ViewGroup) v) != null) return find((ViewGroup) v);
        }
        return null;
    }
}
