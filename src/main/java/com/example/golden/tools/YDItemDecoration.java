/*
 * Gives each RecyclerView item a bottom gap of space pixels, plus a top gap on adapter position 0.
 * With space 20, items sit 20 px apart and the list starts 20 px down.
 */
package com.example.golden.tools;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 条目间距：每个条目下方留 space 像素，第一个条目上方也留。
 */
public class YDItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    private YDItemDecoration(int space) {
        this.space = space;
    }

    public static YDItemDecoration create(int space) {
        return new YDItemDecoration(space);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A view with no adapter position gets -1 here, so it receives only the bottom gap.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = space;
        }
        outRect.bottom = space;
    }
}
