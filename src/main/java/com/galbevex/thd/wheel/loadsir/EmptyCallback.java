/*
 * Generic LoadSir empty state, whose view is inflated from layout_empty.
 */
package com.galbevex.thd.wheel.loadsir;

import com.galbevex.thd.R;
import com.kingja.loadsir.callback.Callback;

/**
 * 空页面，点击重试
 */
public class EmptyCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_empty;
    }
}
