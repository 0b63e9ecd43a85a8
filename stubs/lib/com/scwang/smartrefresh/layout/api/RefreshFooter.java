// Stand-in for com.scwang.smartrefresh.layout.api.RefreshFooter (library SmartRefreshLayout 1.x, not served).
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
}
