/*
 * Lets a RecyclerView item use BaseViewHolder. The BaseViewHolder is obtained once for the item
 * view when the holder is built, and getViewHolder returns that same instance on every later bind.
 */
package com.example.golden.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    private BaseViewHolder baseViewHolder;

    public RecyclerViewHolder(View convertView) {
        super(convertView);
        baseViewHolder = BaseViewHolder.getViewHolder(convertView);
    }

    public BaseViewHolder getViewHolder() {
        return baseViewHolder;
    }
}
