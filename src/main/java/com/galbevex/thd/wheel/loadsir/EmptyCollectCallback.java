/*
 * LoadSir state for having no favorites, using the layout_empty_collect view.
 */
package com.galbevex.thd.wheel.loadsir;

import com.galbevex.thd.R;
import com.kingja.loadsir.callback.Callback;

/**
 * 没有收藏
 */
public class EmptyCollectCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_empty_collect;
    }
}
