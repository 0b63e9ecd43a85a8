// Stand-in for com.scwang.smartrefresh.layout.constant.RefreshState (library SmartRefreshLayout 1.x, not served):
// the state of a refresh layout; isOpening while its header or footer is pulled or open.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None(false),
    PullDownToRefresh(true),
    PullUpToLoad(true),
    Refreshing(true),
    Loading(true);

    public final boolean isOpening;

    RefreshState(boolean isOpening) {
        this.isOpening = isOpening;
    }
}
