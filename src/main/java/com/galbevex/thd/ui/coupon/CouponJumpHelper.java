/*
 * Opens the screen a coupon applies to, based on its jump type and its scope values.
 */
package com.galbevex.thd.ui.coupon;

import android.content.Context;
import android.content.Intent;

import com.galbevex.thd.ui.shop.ShopDetailActivity;
import com.galbevex.thd.ui.shop.ShopListActivity;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.ValidationUtils;

import java.util.List;

public class CouponJumpHelper {
    /**
     * 优惠券跳转
     */
    public static void jump(Context context, int type, List<Integer> values) {
        // Empty scope values stop here with a toast, so the values.get(0) calls below never run on
        // an empty list.
        if (ValidationUtils.isEmpty(values)) {
            ToastUtils.showShortSafe("");
            return;
        }

        // Types 0 and 1 send the first scope value as a storeId string to the shop list or shop
        // detail screen. Types 2 and 3 only show a toast, and any other type does nothing.
        if (type == 0) {
            Intent intent = new Intent(context, ShopListActivity.class);
            intent.putExtra("title", "");
            intent.putExtra("storeId", String.valueOf(values.get(0)));
            context.startActivity(intent);
        } else if (type == 1) {
            Intent intent = new Intent(context, ShopDetailActivity.class);
            intent.putExtra("storeId", String.valueOf(values.get(0)));
            context.startActivity(intent);
        } else if (type == 2) {
            ToastUtils.showShortSafe("");
        } else if (type == 3) {
            ToastUtils.showShortSafe("");
        }
    }

}
