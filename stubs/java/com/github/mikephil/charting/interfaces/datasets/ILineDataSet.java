// Stand-in for MPAndroidChart's ILineDataSet: a small working replacement written from this app's calls; not the library's code.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.data.Entry;

/**
 * 折线数据集的绘制样式。
 */
public interface ILineDataSet extends IDataSet<Entry> {

    float getLineWidth();

    DashPathEffect getDashPathEffect();

    boolean isDrawCirclesEnabled();

    float getCircleRadius();

    int getCircleColor();

    boolean isDrawCircleHoleEnabled();

    int getHighLightColor();

    DashPathEffect getDashPathEffectHighlight();

    boolean isDrawFilledEnabled();

    int getFillColor();

    int getFillAlpha();
}
