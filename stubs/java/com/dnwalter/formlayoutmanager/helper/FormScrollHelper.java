// Stand-in for FormLayoutManager's (dnwalter) FormScrollHelper: a small working replacement written from this app's calls; not the library's code.
package com.dnwalter.formlayoutmanager.helper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 让几个列表一起滚动：任何一个滚动了，其余的滚同样的距离（各自只在能滚的方向上）。
 */
public class FormScrollHelper {

    private final List<RecyclerView> mRecyclerViews = new ArrayList<>();
    private boolean mSyncing = false;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (mSyncing) {
                return;
            }
            mSyncing = true;
            try {
                for (RecyclerView other : mRecyclerViews) {
                    if (other != recyclerView) {
                        other.scrollBy(dx, dy);
                    }
                }
            } finally {
                mSyncing = false;
            }
        }
    };

    public void connectRecyclerView(RecyclerView recyclerView) {
        if (recyclerView == null || mRecyclerViews.contains(recyclerView)) {
            return;
        }
        mRecyclerViews.add(recyclerView);
        recyclerView.addOnScrollListener(mScrollListener);
    }
}
