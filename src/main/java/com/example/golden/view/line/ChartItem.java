/*
 * Base for one chart row in a list: holds the chart data given at construction and leaves the item
 * type and view creation to subclasses.
 */
package com.example.golden.view.line;

import android.content.Context;
import android.view.View;

import com.github.mikephil.charting.data.ChartData;

/**
 * 列表里的一个图表条目：持有图表数据，子类给出条目类型并创建/复用条目视图
 */
public abstract class ChartItem {

    protected ChartData<?> mChartData;

    public ChartItem(ChartData<?> cd) {
        this.mChartData = cd;
    }

    public abstract int getItemType();

    public abstract View getView(int position, View convertView, Context c);
}
