// Stand-in for MPAndroidChart's ViewPortHandler: a small working replacement written from this app's calls; not the library's code.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

/**
 * 图表的可视区域：内容矩形和触摸矩阵（缩放、平移）。矩阵以内容区左上角为原点，
 * 缩放限制在 1 到最大倍数之间，平移不超出数据两端（外加拖动余量）。
 */
public class ViewPortHandler {

    private final Matrix mMatrixTouch = new Matrix();
    private final RectF mContentRect = new RectF();
    private final float[] mValues = new float[9];
    private float mChartWidth = 0f;
    private float mChartHeight = 0f;
    private float mMaxScaleX = Float.MAX_VALUE;
    private float mMaxScaleY = Float.MAX_VALUE;
    private float mTransOffsetX = 0f;

    /**
     * Only stores the size here; the content rectangle keeps its old bounds until restrainViewPort
     * is called, whereas MPAndroidChart reapplies the current offsets to the new size.
     */
    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mContentRect.set(offsetLeft, offsetTop, mChartWidth - offsetRight, mChartHeight - offsetBottom);
        limitTransAndScale(mMatrixTouch);
    }

    public void setMaximumScaleX(float xScale) {
        // In this stub, a value below 1 becomes 1, so 0 turns zoom off; MPAndroidChart treats 0 as
        // no limit.
        mMaxScaleX = xScale < 1f ? 1f : xScale;
        limitTransAndScale(mMatrixTouch);
    }

    public void setMaximumScaleY(float yScale) {
        mMaxScaleY = yScale < 1f ? 1f : yScale;
        limitTransAndScale(mMatrixTouch);
    }

    /**
     * 拖动时允许越过数据边缘的距离（dp）。
     */
    public void setDragOffsetX(float offset) {
        mTransOffsetX = Utils.convertDpToPixel(offset);
    }

    /**
     * 用 newMatrix 替换触摸矩阵（先做限制），必要时重绘 chart；返回限制后的矩阵。
     */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        mMatrixTouch.set(newMatrix);
        limitTransAndScale(mMatrixTouch);
        if (invalidate) {
            chart.invalidate();
        }
        newMatrix.set(mMatrixTouch);
        return newMatrix;
    }

    public Matrix getMatrixTouch() {
        return mMatrixTouch;
    }

    public void limitTransAndScale(Matrix matrix) {
        matrix.getValues(mValues);
        float scaleX = Math.min(Math.max(1f, mValues[Matrix.MSCALE_X]), mMaxScaleX);
        float scaleY = Math.min(Math.max(1f, mValues[Matrix.MSCALE_Y]), mMaxScaleY);
        float width = mContentRect.width();
        float height = mContentRect.height();
        float maxTransX = mTransOffsetX;
        float minTransX = -width * (scaleX - 1f) - mTransOffsetX;
        float transX = Math.min(Math.max(mValues[Matrix.MTRANS_X], minTransX), maxTransX);
        // Y translation is held between -height*(scaleY-1) and 0, with no Y drag offset;
        // MPAndroidChart's range is positive, from 0 up to height*(scaleY-1).
        float minTransY = -height * (scaleY - 1f);
        float transY = Math.min(Math.max(mValues[Matrix.MTRANS_Y], minTransY), 0f);
        mValues[Matrix.MSCALE_X] = scaleX;
        mValues[Matrix.MSCALE_Y] = scaleY;
        mValues[Matrix.MTRANS_X] = transX;
        mValues[Matrix.MTRANS_Y] = transY;
        mValues[Matrix.MSKEW_X] = 0f;
        mValues[Matrix.MSKEW_Y] = 0f;
        matrix.setValues(mValues);
    }

    public float getScaleX() {
        mMatrixTouch.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    public float getScaleY() {
        mMatrixTouch.getValues(mValues);
        return mValues[Matrix.MSCALE_Y];
    }

    public float getTransX() {
        mMatrixTouch.getValues(mValues);
        return mValues[Matrix.MTRANS_X];
    }

    public float getTransY() {
        mMatrixTouch.getValues(mValues);
        return mValues[Matrix.MTRANS_Y];
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public float contentLeft() {
        return mContentRect.left;
    }

    public float contentRight() {
        return mContentRect.right;
    }

    public float contentTop() {
        return mContentRect.top;
    }

    public float contentWidth() {
        return mContentRect.width();
    }

    public float contentHeight() {
        return mContentRect.height();
    }
}
