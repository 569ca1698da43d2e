// Stand-in for DragFlowLayout's (heaven7) DragAdapter: a small working replacement written from this app's calls; not the library's code.
package com.heaven7.android.dragflowlayout;

import android.view.View;

/**
 * 项视图的布局、数据绑定（带当前拖动状态），以及从项视图取回数据。
 */
public abstract class DragAdapter<T> {

    public abstract int getItemLayoutId();

    public abstract void onBindData(View itemView, int dragState, T data);

    public abstract T getData(View itemView);
}
