/*
 * Draws a three-dot loading indicator whose dots grow and shrink one after another.
 * createAnimation starts one endlessly repeating animator per dot, and each writes its current
 * value into that dot's slot in scaleFloats and then calls postInvalidate. draw reads the three
 * factors to scale the circles it lays out in a row across the view's centre. Until
 * createAnimation runs, every factor stays at SCALE, so all dots draw at full size.
 */
package com.example.golden.base.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class BallPulseIndicator extends BaseIndicatorController {

    public static final float SCALE = 1.0f;

    //scaleFloats用于保存三个不同的缩放率
    private float[] scaleFloats = new float[]{SCALE, SCALE, SCALE};

    @Override
    public void draw(Canvas canvas, Paint paint) {
        //getWidth，getHeight获取的为当前视图的宽和高
        float circleSpacing = 4;
        //radius为圆点的半径，先用控件宽高的较小值减去两个点的间距之和，再除以6
        float radius = (Math.min(getWidth(), getHeight()) - circleSpacing * 2) / 6;
        //x坐标表示的是第一个圆的中点，即控件中心减去一个直径和一个间距
        float x = getWidth() / 2 - (radius * 2 + circleSpacing);
        //y坐标就是控件高度的一半
        float y = getHeight() / 2;
        //执行绘制代码
        for (int i = 0; i < 3; i++) {
            // save and restore undo each dot's translate and scale, so the next dot starts from
            // the untranslated, unscaled canvas rather than piling offsets on top of each other.
            canvas.save();
            //因为三个点往一块挤，所以要设置x坐标轴的偏移量
            //因为每个圆的位置是紧挨着的，所以x偏移量是半径＊i＊2加上i＊点的间距；
            //y没有偏移，因而直接移到控件中心点就行了。
            float translateX = x + radius * 2 * i + circleSpacing * i;
            canvas.translate(translateX, y);
            //缩放每个点的大小
            canvas.scale(scaleFloats[i], scaleFloats[i]);
            //起点就是原点，所以x，y都是零
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
    }


    @Override
    public List<Animator> createAnimation() {
        List<Animator> animators = new ArrayList<>();
        //每个点的动画延迟时间
        int[] delays = new int[]{120, 240, 360};
        for (int i = 0; i < 3; i++) {
            final int index = i;
            // Each dot shrinks from full size to 30% and back within one 750 ms cycle.
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1, 0.3f, 1);
            scaleAnim.setDuration(750);
            scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
            // The start delays are 120 ms apart, so the dots reach their smallest size one after
            // another instead of together.
            scaleAnim.setStartDelay(delays[i]);
            scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scaleFloats[index] = (Float) animation.getAnimatedValue();
                    postInvalidate();
                }
            });
            // The animators are started here, before the list is returned to the caller.
            scaleAnim.start();
            animators.add(scaleAnim);
        }
        return animators;
    }
}
