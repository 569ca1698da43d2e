// Stand-in for SmartRefreshLayout's RefreshFooter: a small working replacement written from this app's calls; not the library's code.
package com.scwang.smartrefresh.layout.api;

/**
 * 加载尾部（上拉加载时出现在内容下方）。
 */
public interface RefreshFooter extends RefreshInternal {

    /**
     * 显示或取消"没有更多数据"。
     */
    boolean setNoMoreData(boolean noMoreData);
}
