// Stand-in for FormLayoutManager's (dnwalter) FormLayoutManager: a small working replacement written from this app's calls; not the library's code.
package com.dnwalter.formlayoutmanager.layoutmanager;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * 表格布局：格子按行排成 columnCount 列，横竖都能滚动；格子大小取第一个格子的测量大小，
 * 只布局看得见的格子。第一次布局完成后向 setHandler 给的 Handler 发消息 100。
 */
public class FormLayoutManager extends RecyclerView.LayoutManager {

    private static final int MSG_LAYOUT_COMPLETED = 100;

    private final int mColumnCount;
    private int mCellWidth = 0;
    private int mCellHeight = 0;
    private int mOffsetX = 0;
    private int mOffsetY = 0;
    private Handler mHandler;
    private boolean mLayoutNotified = false;

    public FormLayoutManager(int columnCount, RecyclerView recyclerView) {
        mColumnCount = Math.max(1, columnCount);
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    private int getRowCount() {
        return (getItemCount() + mColumnCount - 1) / mColumnCount;
    }

    private int getContentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getContentHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
            mOffsetX = 0;
            mOffsetY = 0;
            return;
        }
        if (state.isPreLayout()) {
            return;
        }
        detachAndScrapAttachedViews(recycler);
        View first = recycler.getViewForPosition(0);
        addView(first);
        measureChildWithMargins(first, 0, 0);
        mCellWidth = Math.max(1, getDecoratedMeasuredWidth(first));
        mCellHeight = Math.max(1, getDecoratedMeasuredHeight(first));
        detachAndScrapView(first, recycler);
        mOffsetX = clamp(mOffsetX, mColumnCount * mCellWidth - getContentWidth());
        mOffsetY = clamp(mOffsetY, getRowCount() * mCellHeight - getContentHeight());
        fill(recycler);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (mHandler != null && !mLayoutNotified) {
            mLayoutNotified = true;
            mHandler.sendEmptyMessage(MSG_LAYOUT_COMPLETED);
        }
    }

    private static int clamp(int offset, int max) {
        return Math.max(0, Math.min(offset, Math.max(0, max)));
    }

    /**
     * 按当前偏移摆出看得见的格子，其余的回收。
     */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        if (mCellWidth <= 0 || mCellHeight <= 0) {
            return;
        }
        int firstCol = mOffsetX / mCellWidth;
        int lastCol = Math.min(mColumnCount - 1, (mOffsetX + getContentWidth()) / mCellWidth);
        int firstRow = mOffsetY / mCellHeight;
        int lastRow = Math.min(getRowCount() - 1, (mOffsetY + getContentHeight()) / mCellHeight);
        int itemCount = getItemCount();
        for (int row = firstRow; row <= lastRow; row++) {
            for (int col = firstCol; col <= lastCol; col++) {
                int position = row * mColumnCount + col;
                if (position >= itemCount) {
                    continue;
                }
                View child = recycler.getViewForPosition(position);
                addView(child);
                measureChildWithMargins(child, 0, 0);
                int left = getPaddingLeft() + col * mCellWidth - mOffsetX;
                int top = getPaddingTop() + row * mCellHeight - mOffsetY;
                layoutDecorated(child, left, top, left + mCellWidth, top + mCellHeight);
            }
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || dx == 0) {
            return 0;
        }
        int newOffset = clamp(mOffsetX + dx, mColumnCount * mCellWidth - getContentWidth());
        int consumed = newOffset - mOffsetX;
        mOffsetX = newOffset;
        if (consumed != 0) {
            fill(recycler);
        }
        return consumed;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || dy == 0) {
            return 0;
        }
        int newOffset = clamp(mOffsetY + dy, getRowCount() * mCellHeight - getContentHeight());
        int consumed = newOffset - mOffsetY;
        mOffsetY = newOffset;
        if (consumed != 0) {
            fill(recycler);
        }
        return consumed;
    }
}
