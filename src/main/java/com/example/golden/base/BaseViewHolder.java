/*
 * Wraps one item view and caches the children it finds by id in a SparseArray, so repeated get
 * calls for the same id skip findViewById.
 */
package com.example.golden.base;

import android.util.SparseArray;
import android.view.View;

/**
 * 一个条目的控件缓存：按 id 找过一次的控件保存起来，之后直接取。
 */
public class BaseViewHolder {
    private final SparseArray<View> views;
    private final View convertView;

    private BaseViewHolder(View convertView) {
        this.convertView = convertView;
        this.views = new SparseArray<>();
    }

    public static BaseViewHolder getViewHolder(View convertView) {
        return new BaseViewHolder(convertView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T get(int id) {
        View view = views.get(id);
        if (view == null) {
            // An id that is not found is stored as null, which fails the null check above, so it
            // is searched again on the next call.
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }
}
