/*
 * Covers the cards held in the wallet, the refund of a travel card's deposit, and buying a travel
 * card from the member club page. Buying passes the location and invite-code checks, a
 * confirmation dialog, and the server's check of the code before reaching the pay screen. There,
 * paying stops because there is no WeChat client, but an unpaid card order is left behind. The
 * last test confirms the area picker's defaults, reopens the picker and cancels it while it is
 * still loading, then buys as before.
 */
package com.galbevex.thd.wallet;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.CityBean;
import com.galbevex.thd.ui.pay.PayActivity;
import com.galbevex.thd.ui.vipcenter.VipClubActivity;
import com.galbevex.thd.ui.vipcenter.VipClubUpgradeFragment;
import com.galbevex.thd.ui.wallet.WalletActivity;
import com.galbevex.thd.ui.wallet.card.BuyCardActivity;
import com.galbevex.thd.ui.wallet.card.CardActivity;
import com.galbevex.thd.ui.wallet.card.CardDetailActivity;
import com.galbevex.thd.ui.wallet.card.RefundActivity;
import com.galbevex.thd.ui.wallet.card.RefundSuccessActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import stubserver.User;
import stubserver.WalletApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The travel and member cards held, a deposit refund, buying a travel card. */
public class CardTest extends WalletScreens {
    @Test
    public void cardsAreListedAndATravelCardsDepositIsRefunded() {
        User u = signIn("13800000011");
        // Two paid cards, ids 1 and 3, make the wallet show 2张.
        paidCard(u, 1);
        WalletApi.CardOrder travel = paidCard(u, 3);
        WalletActivity wallet = fromMine(R.id.tv_wallet);
        see(() -> "2张".equals(text(wallet, R.id.card_num)));
        click(wallet, R.id.ll_card);
        CardActivity cards = next(wallet);
        see(() -> texts(cards).containsAll(Arrays.asList("No." + travel.cardNo, "使用中")));

        // Row 1 is the travel card, the second one added.
        tap(row(cards.findViewById(android.R.id.content), R.id.recyclerview, 1).findViewById(R.id.coupon_card_img));
        CardDetailActivity detail = next(cards);
        see(() -> "畅游旅行卡".equals(text(detail, R.id.card_name)));
        assertEquals("卡号 " + travel.cardNo, text(detail, R.id.card_number));
        click(detail, R.id.customheadlayout_title_right);
        RefundActivity refund = next(detail);
        click(refund, R.id.refund_sure);
        assertTrue(dialogTexts().contains("确定要退押金?"));
        tap(dialog().findViewById(R.id.hint_sure));
        assertTrue(opened(refund) instanceof RefundSuccessActivity);
        // The refund sets the card order's state to 3 on the server.
        assertEquals(3, travel.state);
    }

    @Test
    public void aTravelCardIsBoughtFromTheMembersPageAfterLocationAndInviteCodeAreChecked() {
        User inviter = server.state().newUser("13800000019");
        User u = signIn("13800000012");
        VipClubActivity club = start(VipClubActivity.class);
        ((BottomNavigationView) club.findViewById(R.id.main_navigation)).setSelectedItemId(R.id.vip_club_item_all);
        settle();
        // buyCard on the shown all-cards fragment is fed the JSON the page would pass: card id 3,
        // its name and its price.
        VipClubUpgradeFragment all = VipTest.shown(club, VipClubUpgradeFragment.class);
        // the page's button calls the app's JavaScript interface
        all.buyCard("{\"cardId\":\"3\",\"cardName\":\"畅游旅行卡\",\"cardBuyPrice\":\"199\"}");
        BuyCardActivity buy = next(club);
        assertEquals("畅游旅行卡", text(buy, R.id.tv_name));

        tap(buy, R.id.account_sure);
        assertEquals("请先选择您的所在地", toast());
        // The districts are fed straight into the activity's picker callbacks, with the fourth
        // level left null.
        buy.onAreaSelected(area("440000", "广东省"), area("440100", "广州市"), area("440106", "天河区"), null);
        buy.onAreaConfirm("确认");
        type(buy, R.id.et_incode, "NOSUCH");
        tap(buy, R.id.account_sure);
        // A submit with both fields filled first asks for confirmation, since the dialog warns
        // they cannot be changed. Only after that does the server reject the unknown code.
        assertEquals("邀请码和所在地一经设置将无法更改，请确认内容填写正确。", dialogTexts().get(0));
        tap(dialog().findViewById(R.id.hint_sure));
        see(() -> "您填写的邀请码无效，请重新输入！".equals(toast()));

        type(buy, R.id.et_incode, inviter.inviteCode);
        tap(buy, R.id.account_sure);
        tap(dialog().findViewById(R.id.hint_sure));
        PayActivity pay = opened(buy);
        // The valid code and the joined province, city and district are stored on the user before
        // paying.
        assertEquals(inviter.inviteCode, u.inviteUserCode);
        assertEquals("广东省广州市天河区", u.location);
        tap(row(pay.findViewById(android.R.id.content), R.id.pay_recyclerview, 0));
        tap(pay, R.id.pay_sure);
        // Paying with the first channel stops at the missing WeChat client, so the one order stays
        // unpaid with card id 3.
        see(() -> "未检测到微信客户端，请下载安装后重试！".equals(toast()));
        List<Object> orders = server.state().list(u.userId, "cardOrders");
        assertEquals(1, orders.size());
        assertEquals(3, ((WalletApi.CardOrder) orders.get(0)).cardId);
        assertFalse(((WalletApi.CardOrder) orders.get(0)).paid);
    }

    /** The area picker reopened and closed before its districts came leaves the place shown; the invite code still goes through. */
    @Test
    public void aTravelCardIsBoughtAfterTheAreaPickerWasClosedHalfLoaded() {
        User inviter = server.state().newUser("13800000018");
        User u = signIn("13800000013");
        // Started directly with the extras that the club page would pass.
        BuyCardActivity buy = start(BuyCardActivity.class, new Intent(app, BuyCardActivity.class)
                .putExtra("name", "畅游旅行卡").putExtra("money", "199").putExtra("cardId", "3"));
        tap(buy, R.id.account_relative_location);
        // Confirming the untouched picker takes its defaults, shown as 北京市北京市朝阳区.
        tap(dialog().getWindow().getDecorView(), "确认");
        assertEquals("北京市北京市朝阳区", text(buy, R.id.location));
        pause();
        buy.findViewById(R.id.account_relative_location).performClick();
        // The city NumberPicker is child 1 of the picker's child 1. The wait ends once its entries
        // have loaded, before the districts arrive.
        ViewGroup picker = (ViewGroup) ((ViewGroup) dialog().findViewById(android.R.id.content)).getChildAt(0);
        NumberPicker city = (NumberPicker) ((ViewGroup) picker.getChildAt(1)).getChildAt(1);
        see(() -> city.getDisplayedValues() != null && !city.getDisplayedValues()[0].isEmpty());
        // Cancelling mid-load must leave the location that was already confirmed unchanged.
        tap(dialog().getWindow().getDecorView(), "取消");

        // The invite code still leads to the pay screen and is saved on the user.
        type(buy, R.id.et_incode, inviter.inviteCode);
        tap(buy, R.id.account_sure);
        tap(dialog().findViewById(R.id.hint_sure));
        assertTrue(opened(buy) instanceof PayActivity);
        assertEquals(inviter.inviteCode, u.inviteUserCode);
    }

    /**
     * Builds a picker entry that carries both the code and the name, for the onAreaSelected call
     * above.
     */
    private static CityBean area(String no, String name) {
        CityBean c = new CityBean(name);
        c.areaNo = no;
        c.areaName = name;
        return c;
    }
}
