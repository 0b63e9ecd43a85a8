package com.galbevex.thd.myorder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galbevex.thd.AppTestCase;
import com.galbevex.thd.R;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.UserUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import stubserver.AfterSaleApi;
import stubserver.OrderApi;
import stubserver.User;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the order, after-sale and evaluation tests share: orders the user placed before (through the
 * stand-in's own order and pay endpoints), taps past the app's click throttle, texts, dialogs and
 * toasts. A tall screen, so that lists lay out all their rows.
 */
@Config(qualifiers = "h3000dp")
abstract class OrderCase extends AppTestCase {
    /** md5 of the pay password 123456, as the app sends it */
    static final String PAY_PWD = "e10adc3949ba59abbe56e057f20f883e";
    private final List<Throwable> crashes = new ArrayList<>();

    @Before
    public void catchCrashes() {
        RxJavaPlugins.setErrorHandler(crashes::add);
        waitUntil(() -> server.baseUrl().equals(AppHelper.serverUrl));
    }

    @After
    public void noCrash() {
        RxJavaPlugins.reset();
        if (!crashes.isEmpty()) throw new AssertionError("the app crashed", crashes.get(0));
    }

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

    /** A call of the stand-in as the signed-in user (JSON, or a form); its data. */
    static com.google.gson.JsonElement call(String path, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
            c.setRequestProperty("appUserId", String.valueOf(UserUtils.getUserId()));
            c.setRequestProperty("user_token", UserUtils.getToken());
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream got = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) got.write(buf, 0, n);
            }
            JsonObject reply = JsonParser.parseString(got.toString("UTF-8")).getAsJsonObject();
            if (reply.get("code").getAsInt() != 0) throw new AssertionError(path + ": " + reply.get("msg").getAsString());
            return reply.get("data");
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** A click after the app's click throttle (230 ms of real time) has let go. */
    static void tap(View v) {
        pause();
        v.performClick();
        settle();
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** Taps the text shown under root (the row of a list that shows it). */
    static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no text " + text + " in " + texts(root));
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        tap(v);
    }

    static void pause() {
        try {
            Thread.sleep(250);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    static View find(View v, String text) {
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** The view of that id in the row that shows the text. */
    static View inRow(View root, String text, int id) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no text " + text + " in " + texts(root));
        while (v.findViewById(id) == null) v = (View) v.getParent();
        return v.findViewById(id);
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static View page(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Waits (10 s at most) for the view tree to show all the texts. */
    static void shows(View root, String... expected) {
        waitUntil(() -> texts(root).containsAll(Arrays.asList(expected)));
        assertTrue(texts(root).toString(), texts(root).containsAll(Arrays.asList(expected)));
    }

    /** The dialog shown last, once shown. */
    static Dialog dialog() {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** Confirms the app's hint dialog shown last. */
    static void confirm() {
        tap(dialog().findViewById(R.id.hint_sure));
    }

    static boolean toasted(String text) {
        return waitUntil(() -> ShadowToast.showedToast(text));
    }

    /** The activity the given one started last, started as the system would. */
    static <T extends Activity> T opened(Activity from) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from);
    }

    static Intent started(Activity from) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The row at the position of a list, once laid out. */
    static View row(RecyclerView list, int position) {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
