package com.galbevex.thd.myorder;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.galbevex.thd.AppTestCase;
import com.galbevex.thd.R;
import com.google.gson.JsonObject;

import org.robolectric.annotation.Config;

import stubserver.AfterSaleApi;
import stubserver.OrderApi;
import stubserver.User;

/**
 * What the order, after-sale and evaluation tests share: orders the user placed before (through the
 * stand-in's own order and pay endpoints), sent or finished, and after-sale requests. A tall screen,
 * so that lists lay out all their rows.
 */
@Config(qualifiers = "h3000dp")
abstract class OrderCase extends AppTestCase {
    /**
     * An order the signed-in user placed of these [skuId, buyNum] (one store's goods), the balance
     * covering it; paid with the pay password 123456 unless unpaid is asked for.
     */
    OrderApi.Order placed(User u, boolean pay, int[]... lines) {
        OrderApi.Order o = submitted(u, false, lines);
        if (pay) call("order/appOrder/app/api/choosePaymentMethod", "paymentClientType=5&sellerOrderType=1&payPwd=" + PAY_PWD + "&orderNos=" + o.orderNo);
        return o;
    }

    /** An unpaid order of these [skuId, buyNum], all of it to pay by WeChat or Alipay. */
    OrderApi.Order placedForCash(User u, int[]... lines) {
        return submitted(u, true, lines);
    }

    private OrderApi.Order submitted(User u, boolean cash, int[]... lines) {
        StringBuilder skus = new StringBuilder(), detail = new StringBuilder();
        for (int[] l : lines) {
            skus.append(skus.length() == 0 ? "" : ",").append("{\"skuId\":").append(l[0]).append(",\"skuIdBuyNum\":{\"").append(l[0]).append("\":").append(l[1]).append("}}");
            detail.append(detail.length() == 0 ? "" : ",").append("{\"goodsSkuId\":").append(l[0]).append(",\"mcount\":").append(l[1]).append("}");
        }
        JsonObject c = call("order/appOrder/app/api/mallCrimOrder", "{\"appPostalCode\":\"440106\",\"sellerOrderType\":1,\"listGoodSkuParam\":[" + skus + "]}").getAsJsonObject();
        double cost = c.get("totalCommodityPrice").getAsDouble() + c.get("freightAmount").getAsDouble() - c.get("verticalReductionAmount").getAsDouble();
        if (!cash) u.currentBalance += cost;
        u.payPwd = PAY_PWD;
        call("order/appOrder/app/api/mallPurchaseOrder", "{\"sellerOrderType\":1,\"areaCode\":\"440106\",\"appUserAddress\":\"天河路1号\",\"appUserAddressName\":\"李四\","
                + "\"appUserAddressPhone\":\"" + u.phone + "\",\"usedPayBalanceAmount\":" + (cash ? 0 : cost) + ",\"usedCashPaymentAmount\":" + (cash ? cost : 0) + ","
                + "\"listMallStore\":[{\"listOrderGoodsDetail\":[" + detail + "]}]}");
        return server.state().orders.get(0);
    }

    /** An order sent in one parcel: its waybill. */
    static String sent(OrderApi.Order o, String waybill) {
        OrderApi.send(server.state(), o.orderNo, "顺丰速运", "SF", waybill);
        return waybill;
    }

    /** An order sent and its receipt confirmed by the user before. */
    static OrderApi.Order finished(OrderApi.Order o, String waybill) {
        sent(o, waybill);
        call("order/appOrder/app/api/confirmReceipt", "orderNo=" + o.orderNo);
        return o;
    }

    /** The user's request of that kind and reason for the order's line, made before. */
    static AfterSaleApi.AfterSale applied(OrderApi.Order o, int line, int refundType, String reasonId) {
        call("afterSale/sellerAfterSaleList/app/api/applyAfterSale", "{\"orderNo\":\"" + o.orderNo + "\",\"orderDetailsId\":\"" + o.orderGoodsList.get(line).orderDetailId
                + "\",\"refundType\":" + refundType + ",\"cargoState\":2,\"afterSaleId\":\"" + reasonId + "\"}");
        return server.state().afterSales.get(0);
    }

    static View page(Activity a) {
        return a.getWindow().getDecorView();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** Confirms the app's hint dialog shown last. */
    static void confirm() {
        tap(dialog().findViewById(R.id.hint_sure));
    }
}
