/*
 * LoadSir state for failed points-equity loading; its view is inflated from
 * layout_integral_equity_error.
 */
package com.galbevex.thd.wheel.loadsir;

import com.galbevex.thd.R;
import com.kingja.loadsir.callback.Callback;

/**
 * 积分权益加载失败，点击重试
 */
public class IntegralEquityErrorCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_integral_equity_error;
    }
}
