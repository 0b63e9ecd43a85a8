/*
 * Exercises the cart screen against cart lines put straight into the server state. Each test opens
 * the cart from the main screen's tab or from a product page, then taps rows, edit mode, dialogs
 * and the add-on page. It checks the totals shown and the server's cart afterwards, and the skus
 * helper renders the cart's sku ids in server order for comparison.
 */
package com.galbevex.thd.order;

import android.content.Intent;
import android.view.View;

import com.galbevex.thd.R;
import com.galbevex.thd.ui.coupon.CouponDialog;
import com.galbevex.thd.ui.shopcar.DiscountDetailDialog;
import com.galbevex.thd.ui.mian.MainActivity;
import com.galbevex.thd.ui.order.downorder.OrderSureActivity;
import com.galbevex.thd.ui.shop.ShopDetailActivity;
import com.galbevex.thd.ui.shopcar.ShopCarActivity;
import com.galbevex.thd.ui.shopcar.ShopCarAddonActivity;
import com.galbevex.thd.view.ShopCarAddSub;

import org.junit.Test;


import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The cart. */
public class CartTest extends Checkout {
    /**
     * Three lines; the line with sku 23 is listed as disabled, so checkout counts only the other
     * two.
     */
    @Test
    public void theCartListsItsStoresActivitiesAndDisabledGoods() {
        User u = signIn("13800001401");
        inCart(u, 1, 1, 2);
        inCart(u, 10, 5, 1);
        inCart(u, 23, 14, 1);
        MainActivity main = cartTab();
        View root = main.getWindow().getDecorView();
        shows(root, "鲜丰水果天河店", "店铺满减", "满100元减20元", "赣南脐橙", "规格:2.5kg装", "优品家居南山店", "店铺满折", "不锈钢保温杯",
                "失效商品1件", "清空失效商品", "阳光玫瑰青提", "结算(2)", "168.8");
    }

    /** One more pays the full-reduction activity's threshold. */
    @Test
    public void addingOneMoreRecountsTheTotalAndTheDiscount() {
        User u = signIn("13800001402");
        inCart(u, 1, 1, 2);
        inCart(u, 10, 5, 1);
        MainActivity main = cartTab();
        View root = main.getWindow().getDecorView();
        shows(root, "168.8");
        ShopCarAddSub orange = (ShopCarAddSub) inRow(root, "赣南脐橙", R.id.shopcar_child_addsub);
        // Child 2 of the quantity widget raises the oranges from 2 to 3. The total rises from
        // 168.8 to 188.7, a step of 19.9, and the store's 20 reduction is shown as applied.
        tap(orange.getChildAt(2));
        shows(root, "3", "188.7", "店铺减¥20", "已满100.00元,已减20.00元");
        // The new quantity is written to the server's first cart line, not only shown.
        assertEquals(3, server.state().cart(u.userId).get(0).get("buyNum").getAsInt());
    }

    /** The checked goods are deleted after the question, then the disabled ones cleared. */
    @Test
    public void deleteTheCheckedGoodsThenClearTheDisabledOnes() {
        User u = signIn("13800001403");
        inCart(u, 1, 1, 2);
        inCart(u, 10, 5, 1);
        inCart(u, 23, 14, 1);
        MainActivity main = cartTab();
        View root = main.getWindow().getDecorView();
        shows(root, "赣南脐橙");
        // Edit mode shows the row check boxes and the delete and move buttons.
        tap(root, "整理");
        // inCart adds every line as checked, so this tap unchecks the oranges and leaves sku 10
        // checked.
        tap(inRow(root, "赣南脐橙", R.id.shopcar_child_box));
        tap(main, R.id.shopcar_delete);
        assertTrue(texts(dialogView()).contains("确定要删除该商品吗?"));
        tap(dialog().findViewById(R.id.hint_sure));
        // Only sku 10 was deleted. The oranges and the disabled sku 23 remain.
        assertEquals("[1, 23]", skus(u));
        shows(root, "赣南脐橙", "失效商品1件");

        tap(root, "清空失效商品");
        assertTrue(texts(dialogView()).contains("确定要清空失效商品吗?"));
        tap(dialog().findViewById(R.id.hint_sure));
        // Clearing the disabled goods removes sku 23, leaving only the oranges.
        assertEquals("[1]", skus(u));
        waitUntil(() -> find(root, "阳光玫瑰青提") == null);
        assertEquals(null, find(root, "失效商品1件"));
    }

    /**
     * As in the delete test, unchecking the oranges leaves the other line, sku 12, as the one
     * moved to the collection.
     */
    @Test
    public void moveTheCheckedGoodsToTheCollection() {
        User u = signIn("13800001404");
        inCart(u, 1, 1, 2);
        inCart(u, 12, 6, 1);
        MainActivity main = cartTab();
        View root = main.getWindow().getDecorView();
        shows(root, "竹纤维抽纸");
        tap(root, "整理");
        tap(inRow(root, "赣南脐橙", R.id.shopcar_child_box));
        tap(main, R.id.shopcar_tocollecte);
        assertTrue(toasted("商品已移入收藏夹"));
        waitUntil(() -> skus(u).equals("[1]"));
        assertEquals("[1]", skus(u));
        assertEquals(1, server.state().list(u.userId, "goodsNum").size());
        shows(root, "赣南脐橙", "整理");
    }

    /** Nothing checked is refused; the checked goods go to the order confirmation. */
    @Test
    public void checkOutTheCheckedGoods() {
        User u = signIn("13800001405");
        inCart(u, 1, 1, 2);
        inCart(u, 10, 5, 1);
        MainActivity main = cartTab();
        View root = main.getWindow().getDecorView();
        shows(root, "结算(2)");
        // Every line starts checked, so this tap unchecks them all and checkout is refused.
        tap(main, R.id.shopcar_allbox);
        tap(main, R.id.shopcar_sure);
        assertTrue(toasted("请选择要结算的商品"));

        tap(inRow(root, "不锈钢保温杯", R.id.shopcar_child_box));
        shows(root, "结算(1)", "89");
        tap(main, R.id.shopcar_sure);
        OrderSureActivity order = opened(main);
        // The confirmation screen receives the checked line as JSON, with its ids and counts as
        // strings.
        assertEquals("[{\"skuId\":\"10\",\"skuIdBuyNum\":{\"10\":\"1\"}}]", order.getIntent().getStringExtra("infos"));
    }

    /** In the cart a product page opens, a store's coupon is received; the discount detail adds up. */
    @Test
    public void receiveAStoreCouponAndSeeTheDiscountDetail() {
        User u = signIn("13800001406");
        inCart(u, 1, 1, 3);
        ShopDetailActivity product = start(ShopDetailActivity.class, new Intent(app, ShopDetailActivity.class).putExtra("spuId", "1"));
        tap(product, R.id.shopdetail_car);
        ShopCarActivity main = opened(product);
        View root = main.getWindow().getDecorView();
        shows(root, "店铺减¥20");
        // The coupon button on the store's row opens a coupon dialog fragment.
        tap(inRow(root, "鲜丰水果天河店", R.id.shopcar_getcoupon));
        View coupons = dialogView(main, CouponDialog.class);
        shows(coupons, "鲜丰水果满减券", "鲜丰水果无门槛券");
        tap(inRow(coupons, "鲜丰水果满减券", R.id.coupon_sure));
        waitUntil(() -> server.state().list(u.userId, "coupons").size() == 1);
        assertEquals(1, server.state().list(u.userId, "coupons").size());
        ((CouponDialog) fragment(main, CouponDialog.class)).dismiss();
        settle();

        tap(main, R.id.shopcar_discDetail);
        // Three oranges come to 119.7; minus the store's 20, the total is 99.7.
        shows(dialogView(main, DiscountDetailDialog.class), "¥119.7", "-¥20", "¥99.7");
    }

    /** Goods of the discount activity are added until it applies. */
    @Test
    public void addGoodsOfTheActivityToReachItsDiscount() {
        User u = signIn("13800001407");
        inCart(u, 10, 5, 1);
        MainActivity main = cartTab();
        View root = main.getWindow().getDecorView();
        shows(root, "满2件打9折");
        tap(root, "去凑单>");
        ShopCarAddonActivity addon = opened(main);
        View page = addon.getWindow().getDecorView();
        shows(page, "家居满折", "满2件9折", "纯棉四件套", "再买 1件，可享受满折优惠");
        // Row 3 of the add-on list is the tissue, as checked on the next line.
        View tissue = row(addon.findViewById(R.id.recyclerview), 3);
        shows(tissue, "竹纤维抽纸");
        tap(tissue.findViewById(R.id.iv_add_shopcar));
        tap(addon, R.id.housetype_tv_buy);
        assertTrue(toasted("加入购物车成功"));
        // The added line comes before the existing one in the server's cart.
        assertEquals("[12, 10]", skus(u));
        shows(page, "已打 9折");
        tap(addon, R.id.to_shopcar);
        assertTrue(opened(addon) instanceof MainActivity);
    }

    /**
     * Joins the cart's sku ids in server order with ", ". For example, lines for 1 and 23 give
     * "[1, 23]", and an empty cart gives "[]".
     */
    private static String skus(User u) {
        StringBuilder b = new StringBuilder();
        server.state().cart(u.userId).forEach(l -> b.append(b.length() == 0 ? "" : ", ").append(l.get("skuId").getAsInt()));
        return "[" + b + "]";
    }
}
