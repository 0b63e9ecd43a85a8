/*
 * Variant of the load-more scroll listener that casts the layout manager to LinearLayoutManager on
 * every scroll state change, so any other manager type throws ClassCastException. It calls
 * onLoadMore when the last visible item is exactly the final adapter item after a downward scroll,
 * with no minimum item count. hasMore and previousItemCount gate requests the same way as before:
 * set after a load, and cleared when the item count grows or the list is at the top.
 */
package com.galbevex.thd.wheel.recyclerview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView滑动监听 用于监听此时底部，触发加载更多事件
 */

public abstract class LoadMoresListener extends RecyclerView.OnScrollListener {
    private int lastVisiblePosition; //最后可见的item的下标
    private boolean isScrolledDown = false;
    private boolean hasMore = true;
    private int previousItemCount = 0;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        //linearLayoutManger得到最后可见的item的下标
        lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

        int totalItemCount = recyclerView.getAdapter().getItemCount();

        int childCount = recyclerView.getChildCount();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        //处理刷新时，再次加载数据的请求。
        //对比上次的数据总数，以此来判定上次请求是否完成。
        if (hasMore) {
            // The first call clears the flag because any count exceeds the initial 0, and the load
            // check below may then fire in the same call.
            if (totalItemCount > previousItemCount) {
                hasMore = false;
                previousItemCount = totalItemCount;
            } else if (totalItemCount <= previousItemCount) {
                if (!recyclerView.canScrollVertically(-1)) {
                    hasMore = false;
                    previousItemCount = totalItemCount;
                }
            }
        }

        //向下滑动到最后一个item时加载更多
        if (!hasMore && isScrolledDown &&
                adapter != null &&
                lastVisiblePosition == totalItemCount - 1 &&
                childCount > 0) {//开启加载更多
            // Example: with 15 items, loading starts when lastVisiblePosition is 14, and nothing
            // happens at 13. This has no three-item lead.
            onLoadMore();//加载更多的回调。
            hasMore = true;
            previousItemCount = totalItemCount;//赋值上一次记录的itemCount
        }

    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Records whether the latest scroll step moved the content downward.
        isScrolledDown = dy > 0;
    }

    //加载更多的回调
    protected abstract void onLoadMore();


}
