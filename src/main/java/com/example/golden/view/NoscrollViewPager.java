/*
 * ViewPager that ignores all touches and switches pages only through code, without animation for
 * the one-argument setCurrentItem.
 */
package com.example.golden.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 不能左右滑动的 ViewPager，只通过 setCurrentItem 切换(切换时不带滑动动画)
 */
public class NoscrollViewPager extends ViewPager {

    public NoscrollViewPager(Context context) {
        super(context);
    }

    public NoscrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false from both touch methods means swipes are never consumed or intercepted,
        // so they go to children or the parent instead.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // Only the one-argument form is overridden; calling setCurrentItem(item, true) still
        // animates.
        super.setCurrentItem(item, false);
    }
}
