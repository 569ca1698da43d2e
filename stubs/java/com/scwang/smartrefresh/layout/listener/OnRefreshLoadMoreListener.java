// Stand-in for SmartRefreshLayout's OnRefreshLoadMoreListener: a small working replacement written from this app's calls; not the library's code.
package com.scwang.smartrefresh.layout.listener;

/**
 * 同时监听刷新和加载更多。
 */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
