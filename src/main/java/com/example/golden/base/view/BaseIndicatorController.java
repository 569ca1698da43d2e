/*
 * Abstract animation driver bound to a host View. Subclasses draw using the host's size and build
 * their animators in createAnimation. mAnimators serves as both the animator list and the running
 * flag, so startAnimation creates at most one set and stopAnimation cancels and drops it.
 */
package com.example.golden.base.view;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

/**
 * 加载动画的绘制者：画在 target 控件上，宽高取自 target，刷新也交给 target。
 */
public abstract class BaseIndicatorController {

    private View mTarget;
    private List<Animator> mAnimators;

    public void setTarget(View target) {
        this.mTarget = target;
    }

    /**
     * setTarget must have been called first, because these delegates use mTarget directly.
     */
    public int getWidth() {
        return mTarget.getWidth();
    }

    public int getHeight() {
        return mTarget.getHeight();
    }

    public void postInvalidate() {
        mTarget.postInvalidate();
    }

    public abstract void draw(Canvas canvas, Paint paint);

    /**
     * 创建并启动动画
     */
    public abstract List<Animator> createAnimation();

    /**
     * 开始动画(已经在播放则不重复创建)
     */
    public void startAnimation() {
        if (mAnimators == null) {
            mAnimators = createAnimation();
        }
    }

    /**
     * 停止并丢弃动画
     */
    public void stopAnimation() {
        if (mAnimators != null) {
            for (Animator animator : mAnimators) {
                animator.cancel();
            }
            mAnimators = null;
        }
    }
}
