// Stand-in for DragFlowLayout's (heaven7) IViewObserver: a small working replacement written from this app's calls; not the library's code.
package com.heaven7.android.dragflowlayout;

import android.view.View;

/**
 * 布局里加入或移除项视图时的通知（拖动换位也是先移除再加入）。
 */
public interface IViewObserver {

    void onAddView(View child, int index);

    void onRemoveView(View child, int index);
}
