/*
 * LoadSir state for failed cash-equity loading; its view is inflated from
 * layout_cash_equity_error.
 */
package com.galbevex.thd.wheel.loadsir;

import com.galbevex.thd.R;
import com.kingja.loadsir.callback.Callback;

/**
 * 现金权益加载失败，点击重试
 */
public class CashEquityErrorCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_cash_equity_error;
    }
}
