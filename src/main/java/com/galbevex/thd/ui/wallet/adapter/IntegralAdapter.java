/*
 * Shows a list of IntegralBean rows in two layouts. Each item's itemType picks either the task
 * section provider (view type 5002) or the exchange goods provider (5003), and both are registered
 * once when the adapter is built.
 */
package com.galbevex.thd.ui.wallet.adapter;

import android.content.Context;

import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.galbevex.thd.mvp.bean.IntegralBean;

import java.util.List;

public class IntegralAdapter extends MultipleItemRvAdapter {

    private Context context;

    public IntegralAdapter(Context context,List<IntegralBean> data){
        super(data);
        this.context = context;
        // Must run after context is set, because the library's finishInitialize calls
        // registerItemProvider, which passes context to both providers.
        finishInitialize();
    }

    @Override
    protected int getViewType(Object o) {
        return getItemType((IntegralBean)o);
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new IntegralTaskProvider(context));
        mProviderDelegate.registerProvider(new IntegralExchangeProvider(context));
    }

    protected int getItemType(IntegralBean item) {
        return item.itemType;
    }

}
