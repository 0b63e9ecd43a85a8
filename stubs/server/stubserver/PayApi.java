package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Server stand-in, paying orders (choosePaymentMethod). paymentClientType lists the means: "5" the
 * balance, "4" points, "1" WeChat, "2" Alipay ("5,1": the balance part and the rest by WeChat).
 * - By the balance alone ("5", or "4,5"/"4" for points goods): the pay password (md5, as set) is
 *   checked, code 11 when wrong; the orders' whole cost is taken from the balance (WalletApi.move
 *   writes the expense records the wallet lists), the points of points goods too, and the orders
 *   are paid (state 3, OrderApi.paid).
 * - With WeChat or Alipay: the answer is what the app hands to their SDK (WalletApi.payRequest). Neither
 *   app exists here, so the payment never completes: the orders stay unpaid and nothing is taken,
 *   the balance part neither. Only a test marks such an order paid, by its own code.
 * Buying a coupon package (mallPurchaseCouponPackage, VipApi) and a card (cardPay, WalletApi) are
 * answered by the VIP and wallet domains, whose state they change.
 */
class PayApi {
    private final State s;

    PayApi(State s) {
        this.s = s;
    }

    void routes(Router r) {
        r.post("/order/appOrder/app/api/choosePaymentMethod", this::pay);
    }

    private Object pay(Req q) {
        User u = q.user();
        List<String> means = Arrays.asList(q.need("paymentClientType").split(","));
        List<OrderApi.Order> orders = new ArrayList<>();
        BigDecimal cash = BigDecimal.ZERO, balance = BigDecimal.ZERO, points = BigDecimal.ZERO;
        for (String no : q.need("orderNos").split(",")) {
            OrderApi.Order o = OrderApi.mine(s, u, no.trim());
            if (o.orderState == 5) throw new ApiError("订单已关闭，请重新下单");
            if (!o.unpaid()) throw new ApiError("订单已支付");
            orders.add(o);
            cash = cash.add(OrderApi.money(o.orderCashPayment));
            balance = balance.add(new BigDecimal(o.usedBalanceAmount));
            points = points.add(BigDecimal.valueOf(o.usedExchangeIntegral));
        }
        if (means.contains("1") || means.contains("2")) {
            String subject = orders.get(0).orderGoodsList.get(0).goodsName + (orders.size() > 1 || orders.get(0).orderGoodsList.size() > 1 ? "等" : "");
            return WalletApi.payRequest(q.need("paymentClientType"), "P" + orders.get(0).orderNo.substring(1), cash.doubleValue(), subject);
        }
        if (!means.contains("5") && !means.contains("4")) throw new ApiError("请选择支付方式");
        if (u.payPwd == null) throw new ApiError("请先设置支付密码");
        if (!u.payPwd.equals(q.str("payPwd"))) throw new ApiError(200, 11, "支付密码错误", null);
        BigDecimal all = balance.add(cash);
        if (all.compareTo(OrderApi.money(u.currentBalance)) > 0) throw new ApiError("余额不足");
        if (points.compareTo(new BigDecimal(WalletApi.integralOf(u, "1"))) > 0) throw new ApiError("当前账户积分不足");
        for (OrderApi.Order o : orders) {
            BigDecimal amount = new BigDecimal(o.usedBalanceAmount).add(OrderApi.money(o.orderCashPayment));
            if (amount.signum() > 0) WalletApi.move(s, u, -amount.doubleValue(), 1, "购物消费", "订单支付-" + o.storeName, o.orderNo);
            if (o.usedExchangeIntegral > 0) WalletApi.integral(s, u, "1", -o.usedExchangeIntegral, 1, "积分兑换", "订单支付-" + o.storeName, o.orderNo);
            o.usedBalanceAmount = amount.toPlainString();
            o.orderCashPayment = 0;
            OrderApi.paid(o, "5");
        }
        return true;
    }
}
