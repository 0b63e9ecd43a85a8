/*
 * LoadSir state for having no travel cards, using the layout_empty_travel_card view.
 */
package com.galbevex.thd.wheel.loadsir;

import com.galbevex.thd.R;
import com.kingja.loadsir.callback.Callback;

/**
 * 没有旅游卡
 */
public class EmptyTravelCardCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_empty_travel_card;
    }
}
