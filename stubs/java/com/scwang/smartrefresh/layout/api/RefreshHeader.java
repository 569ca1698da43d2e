// Stand-in for SmartRefreshLayout's RefreshHeader: a small working replacement written from this app's calls; not the library's code.
package com.scwang.smartrefresh.layout.api;

/**
 * 刷新头部（下拉刷新时出现在内容上方）。
 */
public interface RefreshHeader extends RefreshInternal {
}
