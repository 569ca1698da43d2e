// Stand-in for SmartRefreshLayout's RefreshState: a small working replacement written from this app's calls; not the library's code.
package com.scwang.smartrefresh.layout.constant;

/**
 * 刷新布局的状态。
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish,
    PullUpToLoad,
    ReleaseToLoad,
    Loading,
    LoadFinish
}
