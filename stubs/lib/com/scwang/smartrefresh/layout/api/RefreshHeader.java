// Stand-in for com.scwang.smartrefresh.layout.api.RefreshHeader (library SmartRefreshLayout 1.x, not served).
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
