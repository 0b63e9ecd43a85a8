/*
 * Scroll listener that calls onLoadMore when a scroll state change finds the list scrolled
 * downward to within three items of the end. onScrolled records the direction of the last scroll
 * step. onScrollStateChanged reads the last visible position from a linear or staggered layout
 * manager and compares the adapter's item count with the count saved at the previous load. hasMore
 * is set right after onLoadMore and cleared once the count grows or the list is back at the top,
 * which blocks repeat requests in between.
 */
package com.galbevex.thd.wheel.recyclerview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

public abstract class LoadMoreListener extends RecyclerView.OnScrollListener {
    private boolean isScrolledDown = false;
    /**
     * Starts true, so the first state change sees a count above 0, saves it and clears the flag.
     * The load check in that same call may then already fire.
     */
    private boolean hasMore = true;
    private int previousItemCount = 0;

    private int lastVisiblePosition;
    private int pageSize = 10;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        
        // 处理LinearLayoutManager
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } 
        // 处理StaggeredGridLayoutManager
        else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // findLastVisibleItemPositions(null) returns one position per span, and only the first
            // span's position is used. On an exception lastVisiblePosition keeps its previous
            // value.
            try {
                // 获取最后可见的item位置
                lastVisiblePosition = ((StaggeredGridLayoutManager) layoutManager)
                        .findLastVisibleItemPositions(null)[0];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        int totalItemCount = recyclerView.getAdapter().getItemCount();
        int childCount = recyclerView.getChildCount();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();

        // 处理数据刷新的情况
        if (hasMore) {
            // A count above the saved one means the previous load delivered items. The flag is
            // also cleared when the list cannot scroll up, that is, when it is at the top, so a
            // refresh that did not grow the list still lets loading start again.
            if (totalItemCount > previousItemCount) {
                hasMore = false;
                previousItemCount = totalItemCount;
            } else if (totalItemCount <= previousItemCount && !recyclerView.canScrollVertically(-1)) {
                hasMore = false;
                previousItemCount = totalItemCount;
            }
        }

        // 加载更多数据
        if (totalItemCount >= pageSize && !hasMore && isScrolledDown && adapter != null) {
            // 提前3个item开始加载
            if (lastVisiblePosition >= totalItemCount - 3 && childCount > 0) {
                // Example with pageSize 10: a list of 20 items loads once lastVisiblePosition
                // reaches 17, and a list of fewer than 10 items never loads. The count saved below
                // means only a larger count, or a return to the top, clears the flag again.
                onLoadMore();
                hasMore = true;
                previousItemCount = totalItemCount;
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only downward steps (dy > 0) count, and the last onScrolled before the state change
        // decides.
        isScrolledDown = dy > 0;
    }

    protected abstract void onLoadMore();
}
