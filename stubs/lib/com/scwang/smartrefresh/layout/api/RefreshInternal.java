// Stand-in for com.scwang.smartrefresh.layout.api.RefreshInternal (library SmartRefreshLayout 1.x, not served):
// what the refresh layout asks of its header and footer.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshInternal {
    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /** The header or footer opens (refreshing or loading starts). */
    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** The refresh or load ends; returns a delay in ms the layout may wait before closing. */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
