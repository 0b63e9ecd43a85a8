/*
 * Drives the partner screens against the stub server, whose state each test fills first and reads
 * back afterwards. The first test builds a team of three invited members with two orders and
 * launches the app. The level-up popup then leads into the partner center, where the test checks
 * the team's figures and the copying of the invite code. It also checks that asking for the
 * center's data a second time pays nothing twice. The second test gives a user identity 1 on the
 * server, then walks the upgrade options: switching identity in the top strip, the task buttons,
 * and one equity's detail.
 */
package com.galbevex.thd.partner;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galbevex.thd.R;
import com.galbevex.thd.ui.home.giftbagzone.GiftBagZoneActivity;
import com.galbevex.thd.ui.home.invitationzone.InvitationZoneActivity;
import com.galbevex.thd.ui.mian.MainActivity;
import com.galbevex.thd.ui.partnercenter.PartnerCenterActivity;
import com.galbevex.thd.ui.partnercenter.PartnerEquityActivity;
import com.galbevex.thd.ui.partnercenter.PartnerEquityDetailActivity;

import org.junit.Test;

import java.util.Arrays;

import stubserver.PartnerApi;
import stubserver.User;
import stubserver.WalletApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The partner level-up at start, the partner center home, the upgrade options, an equity's detail. */
public class PartnerCenterTest extends PartnerCase {
    /** Three members make a promoter; the home shows what their orders earn, the settled part paid into the balance. */
    @Test
    public void aLevelUpAtStartOpensThePartnerCenterWithTheTeamsFigures() {
        // u is the inviter of all three members made below, so the team count reads 共3人.
        User u = signIn("13817000001");
        User a = member(u, "13817000002");
        member(u, "13817000003");
        // This 200 is paid but not finished, so it stays pending; only the finished 100 of member
        // 04 below settles.
        paid(a, 1, 200, 3);
        paid(member(u, "13817000004"), 1, 100, 6);
        MainActivity main = launch();
        // The level-up popup is already there at launch, before any tap, because the team
        // qualifies.
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("恭喜\n升级成为推广员", ((TextView) popup.findViewById(R.id.tv_content)).getText().toString());
        tap(popup.findViewById(R.id.tv_upgrade));
        PartnerCenterActivity center = opened(main);
        // The tap has made u a promoter on the server, identity 1.
        assertEquals(1, u.identityTypeId);
        // 10% of the members' orders: the finished one settled, the other on its way
        assertTrue(texts(center).toString(), shows(center, "复制邀请码" + u.inviteCode, "30.00", "10.00", "20.00", "共3人",
                "本月团购赢利股", "推荐推广员：0/3人", "一次性购买399元礼包", "累计购买礼包：0/999元"));
        // Only the settled 10 reaches the balance: 10% of the finished 100. The 20 from the
        // unfinished 200 does not.
        assertEquals(10.0, u.currentBalance, 0.001);
        assertEquals("60", u.exchangeIntegral);
        tap(center, R.id.tv_invite_code);
        assertEquals("复制成功", toast());
        assertEquals(u.inviteCode, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        // asked again, the settled profit is not paid twice
        tap(center, R.id.tv_equity_more);
        // Asking for the center's data again must leave the balance at 10.
        assertEquals(10.0, u.currentBalance, 0.001);
        // Exactly one income record of type 3 and kind 1 exists for u after both loads.
        assertEquals(1, server.state().list(u.userId, "incomes").stream().filter(r -> ((WalletApi.Record) r).incomesExpensesType == 3 && ((WalletApi.Record) r).type == 1).count());
        assertEquals("2", u.nearCashIntegral);
    }

    /** Each identity's ways up, from the user's own; its equities, and one equity's holders. */
    @Test
    public void upgradeOptionsShowTheWaysUpAndEachEquitysHolders() {
        User u = server.state().newUser("13817000011");
        // The identity is set on the server before sign-in, so the center opens already at
        // identity 1.
        PartnerApi.identity(server.state(), u, 1);
        signIn(u.phone);
        PartnerCenterActivity center = start(PartnerCenterActivity.class);
        tap(center, R.id.to_upgrade);
        PartnerEquityActivity options = opened(center);
        assertTrue(texts(options).toString(), shows(options, "推广员", "专属折扣", "团购赢利股", "消费返积分", "邀请团员", "去购买",
                "完成以下任意一个任务即可成功升级至推广员", "一次性购买99元礼包"));
        View list = options.findViewById(R.id.recyclerview);
        // the partner's identity and the next one
        View strip = row(list, R.id.recyclerview, 0).findViewById(R.id.recyclerview);
        // Row 0 nests a horizontal list of identities, and its entry 1 is the next identity up.
        tap(row(strip, R.id.recyclerview, 1).findViewById(R.id.img));
        // Row 2 reloads its tasks after the switch, so the test waits for the text instead of
        // reading it at once.
        waitUntil(() -> texts(row(list, R.id.recyclerview, 2)).contains("完成以下任意一个任务即可成功升级至合伙人"));
        assertTrue(texts(row(list, R.id.recyclerview, 2)).containsAll(Arrays.asList("邀请团员", "直推3位推广员即可升级为合伙人。", "一次性购买399元礼包", "累计购买999元礼包")));
        // Task 0 of the switched identity opens the invitation zone, and task 1 opens the gift-bag
        // zone.
        tap(row(row(list, R.id.recyclerview, 2), R.id.recyclerview, 0).findViewById(R.id.bt_text));
        assertEquals(InvitationZoneActivity.class, opened(options).getClass());
        tap(row(row(list, R.id.recyclerview, 2), R.id.recyclerview, 1).findViewById(R.id.bt_text));
        assertEquals(GiftBagZoneActivity.class, opened(options).getClass());

        RecyclerView equities = row(list, R.id.recyclerview, 1).findViewById(R.id.recyclerview);
        // Row 1 nests the equity list, and its fourth entry carries equity id "8" into the detail.
        tap(row(equities, R.id.recyclerview, 3));
        PartnerEquityDetailActivity detail = opened(options);
        assertEquals("8", detail.getIntent().getStringExtra("equityId"));
        assertTrue(texts(detail).toString(), shows(detail, "会员权益", "通用权益", "身份权益", "收益权益", "团购赢利股", "推广员", "合伙人", "高级合伙人"));
    }
}
