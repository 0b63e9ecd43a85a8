/*
 * LoadSir state for an empty browsing history, using the layout_empty_see view.
 */
package com.galbevex.thd.wheel.loadsir;

import com.galbevex.thd.R;
import com.kingja.loadsir.callback.Callback;

/**
 * 没有浏览记录
 */
public class EmptySeeCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_empty_see;
    }
}
