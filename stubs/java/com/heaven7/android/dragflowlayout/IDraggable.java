// Stand-in for DragFlowLayout's (heaven7) IDraggable: a small working replacement written from this app's calls; not the library's code.
package com.heaven7.android.dragflowlayout;

/**
 * 数据项自己决定能否被拖动（不能拖的项也不会被别的项挤开）。
 */
public interface IDraggable {
    boolean isDraggable();
}
