/*
 * Wraps one inflated dialog view and caches child lookups by id, so repeated getView calls for the
 * same id search the view tree only once; the setters are shortcuts that fetch a child and apply
 * one property.
 */
package com.example.golden.view.dialog;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class DialogViewHolder {
    private SparseArray<View> views;
    private View convertView;

    private DialogViewHolder(View itemView) {
        convertView = itemView;
        views = new SparseArray<View>();
    }

    public static DialogViewHolder create(View itemView) {
        return new DialogViewHolder(itemView);
    }

    /**
     * The cast is unchecked: asking for the wrong view type fails with ClassCastException where
     * the result is assigned. A lookup that finds nothing is cached as null and searched again on
     * the next call.
     */
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public void setText(int viewId, String value) {
        TextView view = getView(viewId);
        view.setText(value);
    }

    public void setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
    }

    public void setBackgroundResource(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
    }

    public void setBackgroundColor(int viewId, int backgrounColor) {
        View view = getView(viewId);
        view.setBackgroundColor(backgrounColor);
    }

    public void setOnClickListener(int viewId, View.OnClickListener onClickListener) {
        View view = getView(viewId);
        view.setOnClickListener(onClickListener);
    }
}
