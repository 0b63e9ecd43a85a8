/*
 * Checks the server rules behind withdrawals, card refunds, membership purchase and coupons by
 * calling the app's models and Retrofit service directly, with no screen started. Each test signs
 * in a fresh phone number and seeds that user's state on the stub server. It then reads the first
 * reply of each call with blockingFirst and compares its msg, code or data.
 */
package com.galbevex.thd.wallet;

import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.SureOrderCouponBean;
import com.galbevex.thd.ui.bank.BankModel;
import com.galbevex.thd.ui.coupon.CouponModelImpl;
import com.galbevex.thd.ui.pay.PayModel;
import com.galbevex.thd.utils.Md5Utils;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;

import org.junit.Test;

import java.util.Arrays;

import stubserver.CouponApi;
import stubserver.User;

import static org.junit.Assert.assertEquals;

/** The rules the wallet, card and coupon jobs rest on, through the app's own models. */
public class RulesTest extends WalletScreens {
    /**
     * Same number as the card bankCard registers, so withdrawals to it pass the binding check; any
     * other number gets the not-bound reply.
     */
    private static final String CARD = "6222020200001234";

    @Test
    public void withdrawalsStayWithinTheBalanceTheLimitsAndTheDailyCountAndNeedThePayPassword() {
        User u = signIn("13800000051");
        income(u, 6000);
        bankCard(u, "中国工商银行", CARD);
        BankModel bank = new BankModel();
        // 5000.01 is refused with the per-withdrawal maximum message although the balance is 6000,
        // so that limit is checked apart from the balance.
        assertEquals("金额已超过单笔最大可提现额度", bank.submitWithdraw(1, 1, "5000.01", CARD, null, null, null).blockingFirst().msg);
        assertEquals("请先绑定银行卡", bank.submitWithdraw(1, 1, "10", "6222000000000000", null, null, null).blockingFirst().msg);
        assertEquals("请先设置支付密码", bank.submitWithdrawWithPwd(1, 1, "10", CARD, null, null, null, "123456").blockingFirst().msg);
        u.payPwd = Md5Utils.md5("123456");
        // Once a pay password is stored, a wrong one is reported through code 11 rather than a
        // message.
        assertEquals(11, bank.submitWithdrawWithPwd(1, 1, "10", CARD, null, null, null, "654321").blockingFirst().code);
        // Three withdrawals of 1000 pass and the next one is refused by the daily count. They
        // leave 6000 - 3000 = 3000 usable and 3000 frozen, while balance stays 6000.00 because
        // frozen money is still counted in it.
        for (int i = 0; i < 3; i++) assertEquals(0, bank.submitWithdrawWithPwd(1, 1, "1000", CARD, null, null, null, "123456").blockingFirst().code);
        assertEquals("今日提现次数已用完", bank.submitWithdraw(1, 1, "10", CARD, null, null, null).blockingFirst().msg);
        assertEquals(3000, u.currentBalance, 0);
        assertEquals(3000, u.freezeBalance, 0);
        assertEquals("6000.00", u.balance.toPlainString());
        // Even with the day's count used up, 3000.01 gets the balance message, so the balance is
        // checked before the count.
        assertEquals("金额已超过可提现余额", bank.submitWithdraw(1, 1, "3000.01", CARD, null, null, null).blockingFirst().msg);
    }

    @Test
    public void onlyATravelCardsDepositIsRefundedOnceAndAMembershipOnlyRaisesTheLevel() {
        User u = signIn("13800000052");
        paidCard(u, 2);
        paidCard(u, 3);
        CouponModelImpl cards = new CouponModelImpl();
        // paidCard sets cardNo to "NO" + "K" + userId + cardId, the same "NOK" + userId + cardId
        // key built here. Card 2 is refused, and card 3 is refunded once and then refused because
        // its state has changed.
        assertEquals("该卡不支持退押金", cards.refundCard("NOK" + u.userId + 2).blockingFirst().msg);
        assertEquals(Boolean.TRUE, cards.refundCard("NOK" + u.userId + 3).blockingFirst().data);
        assertEquals("该卡当前状态不能退卡", cards.refundCard("NOK" + u.userId + 3).blockingFirst().msg);
        // Paying for card 1 while holding card 2 is refused, and the count of two card orders
        // after it shows no order was added.
        BaseBean lower = new PayModel().payOrder("1", "1").blockingFirst();
        assertEquals("当前会员等级无法购买", lower.msg);
        assertEquals(2, server.state().list(u.userId, "cardOrders").size());
    }

    @Test
    public void couponsAreReceivedUpToTheLimitAndFitAnOrderByTheirStoreThresholdAndDate() {
        User u = signIn("13800000053");
        CouponModelImpl coupons = new CouponModelImpl();
        // The first receive answers data 0; receiving the same coupon again, or an unknown id, is
        // refused with a message.
        assertEquals(Integer.valueOf(0), coupons.receiveCoupon("CP0002").blockingFirst().data);
        assertEquals("已领取过该优惠券", coupons.receiveCoupon("CP0002").blockingFirst().msg);
        assertEquals("优惠券不存在", coupons.receiveCoupon("CP0004").blockingFirst().msg);
        CouponApi.give(server.state(), u, 1, 0);
        CouponApi.give(server.state(), u, 4, 0);
        // A third coupon, again id 1, whose end time is set a millisecond in the past so that it
        // has already expired.
        CouponApi.give(server.state(), u, 1, 0).endTime = System.currentTimeMillis() - 1;

        SureOrderCouponBean.QueryUseableCouponBean query = new SureOrderCouponBean.QueryUseableCouponBean();
        query.userId = u.userId;
        SureOrderCouponBean.GoodsDtosBean fruit = new SureOrderCouponBean.GoodsDtosBean();
        fruit.storeId = 1;
        fruit.orderTotalAmout = "49.9";
        query.goodsDtos = Arrays.asList(fruit);
        SureOrderCouponBean usable = RetrofitManager.getInstance().createApiService().queryUsableCouponList(query).blockingFirst().data;
        // only the 3 yuan coupon without threshold: 49.9 reaches neither 50 nor the platform's 100
        assertEquals(1, usable.userUsableCouponNum);
        assertEquals(2, usable.userDisableCouponNum);
        assertEquals("鲜丰水果无门槛券", usable.userUsableCouponVos.get(0).couponName);
        assertEquals(1, usable.userUsableCouponVos.get(0).isChoose);
        // The query object is reused, so only the order amount differs between the two requests.
        fruit.orderTotalAmout = "120";
        usable = RetrofitManager.getInstance().createApiService().queryUsableCouponList(query).blockingFirst().data;
        assertEquals(3, usable.userUsableCouponNum);
    }
}
