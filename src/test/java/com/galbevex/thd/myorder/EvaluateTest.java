/*
 * Evaluates finished orders from the orders screen's evaluate tab. It fills in a grade, text and
 * anonymity per goods, and reads the evaluations the stub server records. Submitting opens
 * EvaluateWinActivity and finishes the screens behind it. That page lists goods of other finished
 * orders still waiting, and leads to their evaluation or to the home page.
 */
package com.galbevex.thd.myorder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.galbevex.thd.R;
import com.galbevex.thd.ui.evaluate.EvaluateActivity;
import com.galbevex.thd.ui.evaluate.EvaluateWinActivity;
import com.galbevex.thd.ui.mian.MainActivity;
import com.galbevex.thd.ui.order.myorder.OrderActivity;
import com.galbevex.thd.ui.order.myorder.child.WEOrderFragment;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

import stubserver.OrderApi;
import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Evaluating finished orders. */
public class EvaluateTest extends OrderCase {
    /** Each goods of a finished order gets its grade and text, one of them by name; the store its grades; no second time. */
    @Test
    public void evaluateAnOrder() {
        User u = signIn("13800001521");
        // finished turns the placed order into a finished one with waybill "SF1521". tab(4) opens
        // the orders screen on that tab.
        OrderApi.Order o = finished(placed(u, true, new int[]{1, 1}, new int[]{5, 1}), "SF1521");
        OrderActivity orders = MyOrdersTest.tab(4);
        RecyclerView waiting = MyOrdersTest.list(orders, WEOrderFragment.class);
        shows(row(waiting, 0), "交易完成", "评价", "删除订单");
        tap(row(waiting, 0), "评价");
        EvaluateActivity evaluate = opened(orders);
        shows(page(evaluate), "描述相符", "服务态度", "物流服务");
        ViewGroup goods = evaluate.findViewById(R.id.evaluate_listview);
        // One row per goods of the order.
        assertEquals(2, goods.getChildCount());
        ((EditText) goods.getChildAt(0).findViewById(R.id.evalist_edit)).setText("很甜，个头大");
        // The fourth star of the first row sets its score to 4.0, asserted below.
        tap(((ViewGroup) goods.getChildAt(0).findViewById(R.id.evalist_rating)).getChildAt(3));
        // The box starts checked and this tap unchecks it. The first row, left checked, posts as
        // 匿名用户; the second posts under the nickname.
        tap(goods.getChildAt(1).findViewById(R.id.evalist_box));
        assertTrue(!((CheckBox) goods.getChildAt(1).findViewById(R.id.evalist_box)).isChecked());
        tap(evaluate, R.id.customheadlayout_title_right);
        assertTrue(opened(evaluate) instanceof EvaluateWinActivity);
        // Submitting finishes both the evaluate page and the orders screen behind it.
        assertTrue(evaluate.isFinishing() && orders.isFinishing());

        List<JsonObject> said = server.state().evaluations;
        assertEquals("1 4.0 匿名用户 很甜，个头大", said.get(0).get("spuId") + " " + said.get(0).get("evaluateScore") + " " + said.get(0).get("userName").getAsString() + " " + said.get(0).get("evaluateContent").getAsString());
        // The second goods kept its untouched score, 5.0.
        assertEquals("3 5.0 " + u.nickname, said.get(1).get("spuId") + " " + said.get(1).get("evaluateScore") + " " + said.get(1).get("userName").getAsString());
        assertEquals(1, o.goodsEvaluateState);
        // Opening the form again for the same order only toasts that it is already evaluated.
        start(EvaluateActivity.class, new Intent(app, EvaluateActivity.class).putExtra("orderNo", o.orderNo));
        assertTrue(toasted("该订单已评价"));
    }

    /** After an evaluation the goods of other finished orders wait for theirs; one is picked, or home. */
    @Test
    public void goOnToTheNextOrder() {
        User u = signIn("13800001522");
        OrderApi.Order first = finished(placed(u, true, new int[]{1, 1}), "SF1522");
        OrderApi.Order next = finished(placed(u, true, new int[]{3, 1}, new int[]{5, 1}), "SF1532");
        // A third order is placed but never finished, so its goods stay off the list.
        placed(u, true, new int[]{12, 1});
        EvaluateWinActivity win = start(EvaluateWinActivity.class);
        RecyclerView rows = win.findViewById(R.id.evaluatewin_recycler);
        // Three rows: the two goods of next first, then the one goods of first. Row 0 is 烟台红富士苹果
        // and row 2 is 赣南脐橙.
        assertEquals(3, rows.getAdapter().getItemCount());
        shows(row(rows, 0), "烟台红富士苹果");
        shows(row(rows, 2), "赣南脐橙");
        // Row 1 belongs to next, so its button opens the form for next.orderNo.
        tap(row(rows, 1).findViewById(R.id.evawin_pjsd));
        EvaluateActivity evaluate = opened(win);
        assertEquals(next.orderNo, evaluate.getIntent().getStringExtra("orderNo"));
        ViewGroup goods = evaluate.findViewById(R.id.evaluate_listview);
        // The form loads its goods after opening, so it waits for next's two rows.
        waitUntil(() -> goods.getChildCount() == 2);
        assertEquals(2, goods.getChildCount());
        tap(win, R.id.evaluatewin_home);
        assertEquals(MainActivity.class.getName(), started(win).getComponent().getClassName());
        // Only next was opened, so first stays unevaluated.
        assertEquals(0, first.goodsEvaluateState);
    }
}
