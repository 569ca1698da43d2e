// Stand-in for MPAndroidChart's MPPointF: a small working replacement written from this app's calls; not the library's code.
package com.github.mikephil.charting.utils;

/**
 * 一个浮点坐标（标记视图的偏移等）。
 */
public class MPPointF {

    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
