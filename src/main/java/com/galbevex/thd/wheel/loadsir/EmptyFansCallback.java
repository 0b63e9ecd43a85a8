/*
 * LoadSir state for having no fans, using the layout_empty_fans view.
 */
package com.galbevex.thd.wheel.loadsir;

import com.galbevex.thd.R;
import com.kingja.loadsir.callback.Callback;

/**
 * 没有粉丝
 */
public class EmptyFansCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_empty_fans;
    }
}
