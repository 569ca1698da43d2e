/*
 * Detects the soft keyboard opening and closing by checking the window's visible height on every
 * global layout pass of the decor view. The first pass only records a baseline. Later passes
 * compare against it and treat a drop or rise of more than 200 px as show or hide, and can slide a
 * given view up by the keyboard height. setListener is the only entry point: it builds the
 * instance, which registers the layout callback, and then attaches the caller's listener.
 */
package com.example.golden.tools;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出/收起监听：根据窗口可见高度的变化判断。
 * view 为需要随键盘上移的布局，flag 为 true 时键盘弹出把它整体上移键盘高度，收起时还原。
 */
public class SoftKeyBoardListener {

    private final View rootView;
    /** 上次的可见高度 */
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    private SoftKeyBoardListener(Activity activity, final View moveView, final boolean flag) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // Zero means no height has been measured yet, so the first layout pass sets the
                // baseline and reports nothing.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }
                // 可见高度变小超过 200px 认为键盘弹出
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    // For example, a baseline of 1920 and a visible height of 1120 give 800, so
                    // the view is translated to -800 and keyBoardShow(800) is called.
                    int height = rootViewVisibleHeight - visibleHeight;
                    if (flag && moveView != null) {
                        moveView.setTranslationY(-height);
                    }
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardShow(height);
                    }
                    // The baseline moves only after a reported change. Shifts of 200 px or less
                    // fall through every check and leave it unchanged, so the next pass compares
                    // against the old value.
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                // 可见高度变大超过 200px 认为键盘收起
                if (visibleHeight - rootViewVisibleHeight > 200) {
                    int height = visibleHeight - rootViewVisibleHeight;
                    if (flag && moveView != null) {
                        // Resetting to 0, rather than adding the height back, returns the view to
                        // its untranslated position.
                        moveView.setTranslationY(0);
                    }
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardHide(height);
                    }
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener, View view, boolean flag) {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity, view, flag);
        softKeyBoardListener.onSoftKeyBoardChangeListener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
