// Stand-in for DragFlowLayout (heaven7): a small working replacement written from this app's calls; not the library's code.
package com.heaven7.android.dragflowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

/**
 * 可拖动排序的流式布局：项视图从左到右排，排不下换行。长按一个可拖动的项进入拖动状态，
 * 它跟着手指走，经过另一个可拖动的项时两者换位（先移除再加入，通知 IViewObserver）；松手回到空闲状态。
 * 每次状态变化回调 OnDragStateChangeListener；没拖动时点一个项回调 OnItemClickListener。
 */
public class DragFlowLayout extends ViewGroup {

    public static final int DRAG_STATE_IDLE = 1;
    public static final int DRAG_STATE_DRAGGING = 2;

    public interface OnItemClickListener {
        boolean performClick(DragFlowLayout dragFlowLayout, View child, MotionEvent event, int dragState);
    }

    public interface OnDragStateChangeListener {
        void onDragStateChange(DragFlowLayout dragFlowLayout, int dragState);
    }

    /**
     * 数据项管理：加入的数据立刻生成项视图；getItems 按当前显示顺序取回数据。
     */
    public class DragItemManager {

        public void addItem(Object data) {
            View child = obtainItemView();
            bindData(child, data);
            addView(child);
        }

        public List<?> getItems() {
            List<Object> items = new ArrayList<>();
            for (int i = 0; i < getChildCount(); i++) {
                items.add(getDragAdapter().getData(getChildAt(i)));
            }
            return items;
        }
    }

    private final DragItemManager mItemManager = new DragItemManager();
    private final List<IViewObserver> mObservers = new ArrayList<>();
    private final List<View> mCachedViews = new ArrayList<>();
    private DragAdapter mDragAdapter;
    private OnItemClickListener mItemClickListener;
    private OnDragStateChangeListener mDragStateListener;
    private int mDragState = DRAG_STATE_IDLE;

    private final int mTouchSlop;
    private final int mSpacing;
    private float mDownX;
    private float mDownY;
    private boolean mMoved;
    private View mTouchChild;
    private View mDragView;
    private float mDragOffsetX;
    private float mDragOffsetY;
    private MotionEvent mDownEvent;
    /** 换位后等待重新布局，期间各项的位置还是旧的，不再换位。 */
    private boolean mLayoutPending;
    private float mLastX;
    private float mLastY;

    private final Runnable mLongPressTask = new Runnable() {
        @Override
        public void run() {
            startDrag();
        }
    };

    public DragFlowLayout(Context context) {
        this(context, null);
    }

    public DragFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mSpacing = (int) (8 * getResources().getDisplayMetrics().density + 0.5f);
        setChildrenDrawingOrderEnabled(true);
    }

    // ---------------------------------------------------------------- 设置

    public void setDragAdapter(DragAdapter adapter) {
        mDragAdapter = adapter;
    }

    public DragAdapter getDragAdapter() {
        if (mDragAdapter == null) {
            throw new IllegalStateException("you must call setDragAdapter() first");
        }
        return mDragAdapter;
    }

    public DragItemManager getDragItemManager() {
        return mItemManager;
    }

    public void addViewObserver(IViewObserver observer) {
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mItemClickListener = l;
    }

    public void setOnDragStateChangeListener(OnDragStateChangeListener l) {
        mDragStateListener = l;
    }

    /**
     * 预先生成 count 个项视图备用（之后加入数据时先用它们）。
     */
    public void prepareItemsByCount(int count) {
        while (mCachedViews.size() < count) {
            mCachedViews.add(inflateItemView());
        }
    }

    // ---------------------------------------------------------------- 项视图

    private View inflateItemView() {
        return LayoutInflater.from(getContext()).inflate(getDragAdapter().getItemLayoutId(), this, false);
    }

    private View obtainItemView() {
        if (!mCachedViews.isEmpty()) {
            return mCachedViews.remove(mCachedViews.size() - 1);
        }
        return inflateItemView();
    }

    @SuppressWarnings("unchecked")
    private void bindData(View child, Object data) {
        getDragAdapter().onBindData(child, mDragState, data);
    }

    private boolean isDraggable(View child) {
        Object data = getDragAdapter().getData(child);
        return !(data instanceof IDraggable) || ((IDraggable) data).isDraggable();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        int index = indexOfChild(child);
        for (IViewObserver observer : new ArrayList<>(mObservers)) {
            observer.onAddView(child, index);
        }
    }

    @Override
    public void removeViewAt(int index) {
        View child = getChildAt(index);
        super.removeViewAt(index);
        if (child != null) {
            for (IViewObserver observer : new ArrayList<>(mObservers)) {
                observer.onRemoveView(child, index);
            }
        }
    }

    private void setDragState(int state) {
        if (mDragState == state) {
            return;
        }
        mDragState = state;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            bindData(child, getDragAdapter().getData(child));
        }
        if (mDragStateListener != null) {
            mDragStateListener.onDragStateChange(this, state);
        }
    }

    // ---------------------------------------------------------------- 触摸

    private View findChildUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child != mDragView && child.getVisibility() == VISIBLE
                    && x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mMoved = false;
                mTouchChild = findChildUnder(mDownX, mDownY);
                if (mDownEvent != null) {
                    mDownEvent.recycle();
                }
                mDownEvent = MotionEvent.obtain(ev);
                removeCallbacks(mLongPressTask);
                if (mTouchChild != null && mDragAdapter != null && isDraggable(mTouchChild)) {
                    postDelayed(mLongPressTask, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragView != null) {
                    onDragMove(ev.getX(), ev.getY());
                    return true;
                }
                if (Math.hypot(ev.getX() - mDownX, ev.getY() - mDownY) > mTouchSlop) {
                    mMoved = true;
                    removeCallbacks(mLongPressTask);
                }
                break;
            case MotionEvent.ACTION_UP:
                removeCallbacks(mLongPressTask);
                if (mDragView != null) {
                    endDrag();
                    return true;
                }
                if (!mMoved && mTouchChild != null && mItemClickListener != null
                        && mItemClickListener.performClick(this, mTouchChild, ev, mDragState)) {
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(mLongPressTask);
                if (mDragView != null) {
                    endDrag();
                    return true;
                }
                break;
        }
        if (mDragView != null) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    private void startDrag() {
        if (mTouchChild == null || indexOfChild(mTouchChild) < 0) {
            return;
        }
        mDragView = mTouchChild;
        mLastX = mDownX;
        mLastY = mDownY;
        mDragOffsetX = mDownX - mDragView.getLeft();
        mDragOffsetY = mDownY - mDragView.getTop();
        mDragView.setScaleX(1.1f);
        mDragView.setScaleY(1.1f);
        mDragView.setAlpha(0.8f);
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        if (mDownEvent != null) {
            MotionEvent cancel = MotionEvent.obtain(mDownEvent);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
        }
        performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS);
        setDragState(DRAG_STATE_DRAGGING);
        invalidate();
    }

    private void onDragMove(float x, float y) {
        mLastX = x;
        mLastY = y;
        View target = findChildUnder(x, y);
        if (!mLayoutPending && target != null && isDraggable(target)) {
            int from = indexOfChild(mDragView);
            int to = indexOfChild(target);
            removeViewAt(from);
            addView(mDragView, to);
            mLayoutPending = true;
        }
        mDragView.setTranslationX(x - mDragOffsetX - mDragView.getLeft());
        mDragView.setTranslationY(y - mDragOffsetY - mDragView.getTop());
    }

    private void endDrag() {
        View view = mDragView;
        mDragView = null;
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setAlpha(1f);
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
        // Releasing the finger goes straight back to DRAG_STATE_IDLE in this stub; the library
        // instead enters a release state and keeps it until finishDrag() is called.
        setDragState(DRAG_STATE_IDLE);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        // 被拖动的项最后画，浮在其它项上面
        int dragIndex = mDragView == null ? -1 : indexOfChild(mDragView);
        if (dragIndex < 0) {
            return drawingPosition;
        }
        if (drawingPosition == childCount - 1) {
            return dragIndex;
        }
        return drawingPosition >= dragIndex ? drawingPosition + 1 : drawingPosition;
    }

    // ---------------------------------------------------------------- 布局

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        int contentWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > 0 && x + w > maxWidth) {
                height += lineHeight + mSpacing;
                x = 0;
                lineHeight = 0;
            }
            x += w + mSpacing;
            lineHeight = Math.max(lineHeight, h);
            contentWidth = Math.max(contentWidth, x - mSpacing);
        }
        height += lineHeight;
        setMeasuredDimension(resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mLayoutPending = false;
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            child.layout(x + lp.leftMargin, y + lp.topMargin,
                    x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            x += w + mSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
        if (mDragView != null) {
            // 换位后项的位置变了，让被拖动的项仍停在手指下
            mDragView.setTranslationX(mLastX - mDragOffsetX - mDragView.getLeft());
            mDragView.setTranslationY(mLastY - mDragOffsetY - mDragView.getTop());
        }
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
