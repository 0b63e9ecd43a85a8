/*
 * LoadSir state for having no coupons, using the layout_empty_coupon view.
 */
package com.galbevex.thd.wheel.loadsir;

import com.galbevex.thd.R;
import com.kingja.loadsir.callback.Callback;

/**
 * 没有优惠券
 */
public class EmptyCouponCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_empty_coupon;
    }
}
