// Stand-in for MPAndroidChart's Entry: a small working replacement written from this app's calls; not the library's code.
package com.github.mikephil.charting.data;

/**
 * 一个数据点 (x, y)。
 */
public class Entry {

    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

}
