/*
 * Custom View that hands drawing to a BallPulseIndicator controller, which paints with one Paint
 * set to a fixed fill colour. The controller is bound to this view in the constructor so it can
 * read the view's size and request redraws. Animation starts when the view is attached and shown,
 * and stops when it is hidden or detached.
 */
package com.example.golden.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 加载中的三个跳动圆点(BallPulseIndicator)，只在显示时播放动画。
 */
public class AVLoadingIndicatorView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final BaseIndicatorController mIndicatorController = new BallPulseIndicator();

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.parseColor("#D4A017"));
        mPaint.setStyle(Paint.Style.FILL);
        mIndicatorController.setTarget(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mIndicatorController.draw(canvas, mPaint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isShown()) {
            mIndicatorController.startAnimation();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Visibility can change before the view is attached; in that case onAttachedToWindow
        // starts the animation, so nothing is done here.
        if (!isAttachedToWindow()) {
            return;
        }
        if (isShown()) {
            mIndicatorController.startAnimation();
        } else {
            mIndicatorController.stopAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mIndicatorController.stopAnimation();
    }
}
