/*
 * Finds child views by id, either directly or through a per-parent SparseArray cache kept in the
 * parent's tag.
 */
package com.example.golden.tools;

import android.util.SparseArray;
import android.view.View;

public class ViewFindUtils {

    /**
     * 查找子控件，并缓存在父控件的tag中
     */
    public static <T extends View> T hold(View v, int id) {
        // Assumes the tag is null or this cache; any other tag object fails the cast.
        SparseArray<View> viewHolder = (SparseArray<View>) v.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            v.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        // A missing id caches null, so it is searched again next call.
        if (childView == null) {
            childView = v.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }

    public static <T extends View> T find(View v, int id) {
        return v.findViewById(id);
    }
}
