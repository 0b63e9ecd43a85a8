// Stand-in for com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator (library SmartRefreshLayout 1.x, not served):
// makes the footer of each refresh layout that has none of its own.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
