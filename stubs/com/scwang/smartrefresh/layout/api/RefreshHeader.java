// Stand-in for SmartRefreshLayout 1.x api.RefreshHeader.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
