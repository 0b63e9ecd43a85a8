package com.galbevex.thd.wheel.viewpager.holder;

import android.content.Context;
import android.view.View;

/**
 * 轮播图的一页：Banner 每页新建一个 holder，先 createView 再 onBind
 */
public interface BannerViewHolder<T> {

    View createView(Context context);

    void onBind(Context context, int position, T data);
}
