/*
 * LoadSir state for having no cards, using the layout_empty_card view.
 */
package com.galbevex.thd.wheel.loadsir;

import com.galbevex.thd.R;
import com.kingja.loadsir.callback.Callback;

/**
 * 没有卡片
 */
public class EmptyCardCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_empty_card;
    }
}
