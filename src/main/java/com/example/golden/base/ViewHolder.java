/*
 * Caches child-view lookups per view in a SparseArray kept in that view's tag, so repeated get
 * calls for the same id skip findViewById.
 */
package com.example.golden.base;

import android.util.SparseArray;
import android.view.View;

public  class ViewHolder {


    public static <T> T  get(View view, int id) {
        // The tag is cast without a check, so a view passed here must not carry any other kind of
        // tag.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        // An id that is not found stores null, so it is searched again on every call.
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }

}
