// Stand-in for com.chad.library.adapter.base.provider.BaseItemProvider (library BaseRecyclerViewAdapterHelper 2.x, not served):
// binds the items of one view type of a MultipleItemRvAdapter in its own layout.
package com.chad.library.adapter.base.provider;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseItemProvider<T, V extends BaseViewHolder> {
    public Context mContext;
    public List<T> mData;

    public abstract int viewType();

    public abstract int layout();

    public abstract void convert(V helper, T data, int position);
}
