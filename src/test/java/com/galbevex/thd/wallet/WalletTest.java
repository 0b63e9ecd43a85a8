/*
 * Walks the wallet screens from the Mine tab: the overview with its counts, the balance and its
 * records split by month and type, and the record detail. It also covers the three integral kinds,
 * which the tests seed with WalletApi.integral under the ids "1", "2" and "3". Each test signs in
 * a fresh phone number and seeds money or integrals on the stub server first. It then waits until
 * the screen shows the values the server answered.
 */
package com.galbevex.thd.wallet;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.galbevex.thd.R;
import com.galbevex.thd.ui.bank.MyBankActivity;
import com.galbevex.thd.ui.wallet.BalanceActivity;
import com.galbevex.thd.ui.wallet.CoinActivity;
import com.galbevex.thd.ui.wallet.InComeDetailActivity;
import com.galbevex.thd.ui.wallet.IntegralActivity;
import com.galbevex.thd.ui.wallet.WalletActivity;
import com.galbevex.thd.ui.wallet.WalletDetailActivity;
import com.galbevex.thd.ui.wallet.YouDoActivity;

import org.junit.Test;

import java.util.Arrays;

import stubserver.CouponApi;
import stubserver.User;
import stubserver.WalletApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The wallet overview, the balance, records and their detail, the three integrals. */
public class WalletTest extends WalletScreens {
    @Test
    public void walletOverviewShowsBalanceBankCardsAndCouponsAndOpensTheCardList() {
        User u = signIn("13800000001");
        // One income, one bank card and two coupons are seeded, so the overview should read 88.5,
        // 1张 and 2张, and 0张 cards since no card order exists.
        income(u, 88.5);
        bankCard(u, "中国工商银行", "6222020200001234");
        CouponApi.give(server.state(), u, 1, 0);
        CouponApi.give(server.state(), u, 2, 0);

        WalletActivity wallet = fromMine(R.id.tv_wallet);
        // The overview prints the balance as given, 88.5, without padding it to two decimals.
        see(() -> "88.5".equals(text(wallet, R.id.tv_currentBalance)));
        assertEquals("1张", text(wallet, R.id.tv_bankNum));
        assertEquals("2张", text(wallet, R.id.tv_couponNum));
        assertEquals("0张", text(wallet, R.id.card_num));
        click(wallet, R.id.ll_bank_card);
        assertTrue(next(wallet) instanceof MyBankActivity);
    }

    @Test
    public void balanceShowsWhatCanBeUsedAndExplainsUnsettledMoney() {
        User u = signIn("13800000002");
        income(u, 120);
        BalanceActivity balance = fromMine(R.id.mine_relative_balance);
        see(() -> "120".equals(text(balance, R.id.allmoney)));
        // Nothing is frozen after an income alone, so the frozen field shows 0.00.
        assertEquals("0.00", text(balance, R.id.tv_freeze_mony));
        click(balance, R.id.norecorded_question);
        assertTrue(dialogTexts().contains("未入账是指，尚未完成结算，还不能使用的金额"));
    }

    @Test
    public void recordsAreListedByMonthFilteredByIncomeAndOpenTheirDetail() {
        User u = signIn("13800000003");
        income(u, 100);
        // A payment of 30 recorded as a negative move, so the records hold one income and one
        // expense.
        WalletApi.move(server.state(), u, -30, 1, "订单支付", "购买商品", "D002");
        BalanceActivity balance = fromMine(R.id.mine_relative_balance);
        click(balance, R.id.bill_detail);
        InComeDetailActivity detail = next(balance);
        // The first page lists both records under a month header that totals income 100.00 and
        // expense 30.00.
        see(() -> texts(page(detail, 0)).containsAll(Arrays.asList("收入 ¥100.00\n支出 ¥30.00", "订单退款", "+100.00", "购买商品", "-30.00")));

        ((ViewPager) detail.findViewById(R.id.viewpager)).setCurrentItem(1);
        see(() -> texts(page(detail, 1)).contains("+100.00"));
        // The second page filters to income only, so the -30.00 payment must not appear there.
        assertFalse(texts(page(detail, 1)).contains("-30.00"));
        // The first month group's nested list, then its first record, which on the income page is
        // the refund.
        tap(row(row(page(detail, 1), R.id.recyclerview, 0), R.id.wallet_item_recyclerview, 0));
        WalletDetailActivity record = next(detail);
        see(() -> "售后退款".equals(text(record, R.id.wallect_d_jyname)));
        assertEquals("100.00", text(record, R.id.wallect_d_money));
        // The detail repeats the 100 amount twice, once plain and once with the currency sign.
        assertEquals("¥100.00", text(record, R.id.wallect_d_future));
        assertEquals("D" + u.userId, text(record, R.id.wallect_d_orderno));
    }

    @Test
    public void pointsShowTheirBalanceRulesAndRecords() {
        User u = signIn("13800000004");
        // Points are integral kind "1"; 120 of them are seeded as a sign-in reward.
        WalletApi.integral(server.state(), u, "1", 120, 7, "签到奖励", "每日签到", null);
        IntegralActivity points = fromMine(R.id.mine_relative_integral);
        see(() -> texts(points).contains("120"));
        tap(points.findViewById(R.id.ll_integralRules));
        assertTrue(dialogTexts().contains("乐券规则"));
        tap(points.findViewById(R.id.ll_integralDetail));
        InComeDetailActivity detail = next(points);
        assertTrue(texts(detail).contains("乐券明细"));
        see(() -> texts(page(detail, 0)).contains("+120"));
    }

    @Test
    public void nearCashPointsShowTheirBalanceAndWhatIsNotBuiltYet() {
        User u = signIn("13800000005");
        // Kind "3" shows 8.8 as the total and 8.80 in the second field.
        WalletApi.integral(server.state(), u, "3", 8.8, 8, "好友返利", "好友消费返利", null);
        WalletActivity wallet = fromMine(R.id.tv_wallet);
        click(wallet, R.id.rl_nearCashIntegral);
        YouDoActivity youDo = next(wallet);
        see(() -> "8.8".equals(text(youDo, R.id.allmoney)));
        assertEquals("8.80", text(youDo, R.id.tv_freeze_mony));
        assertTrue(texts(youDo).contains("可用临期现金券"));
        // Here the record button shows an under-development dialog instead of opening a record
        // list.
        click(youDo, R.id.bill_detail);
        assertTrue(dialogTexts().contains("功能正在开发中，敬请期待"));
    }

    @Test
    public void cashCouponsShowTheirBalanceAndRecords() {
        User u = signIn("13800000006");
        // Cash coupons are kind "2"; 15 are seeded.
        WalletApi.integral(server.state(), u, "2", 15, 8, "活动赠送", "活动赠送抵扣券", null);
        CoinActivity coin = fromMine(R.id.mine_relative_coin);
        see(() -> "15".equals(text(coin, R.id.allmoney)));
        click(coin, R.id.withdraw_record);
        InComeDetailActivity detail = next(coin);
        assertTrue(texts(detail).contains("抵扣券明细"));
        see(() -> texts(page(detail, 0)).contains("+15"));
    }

    /**
     * Takes the fragment at that index in the fragment manager's list, so it relies on pager pages
     * being added in order.
     */
    private static View page(InComeDetailActivity detail, int index) {
        return detail.getSupportFragmentManager().getFragments().get(index).getView();
    }
}
