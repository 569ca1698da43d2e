// Stand-in for SmartRefreshLayout's RefreshInternal: a small working replacement written from this app's calls; not the library's code.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 头部和尾部共有的部分：自身的视图和状态变化的通知。
 */
public interface RefreshInternal {

    View getView();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
