/*
 * LoadSir loading state built from layout_loading. Its reload hook returns true to swallow taps,
 * so touching the loading view never starts a reload.
 */
package com.galbevex.thd.wheel.loadsir;

import android.content.Context;
import android.view.View;

import com.galbevex.thd.R;
import com.kingja.loadsir.callback.Callback;

/**
 * 加载中
 */
public class LoadingCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_loading;
    }

    /**
     * 加载中点击不重试
     */
    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}
