// Stand-in for com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator (library SmartRefreshLayout 1.x, not served):
// makes the header of each refresh layout that has none of its own.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
