/*
 * Supplies the row view for a line chart in a list of chart items. It inflates the row once and
 * keeps the chart in a tagged holder, and on every call it restyles the chart, binds this item's
 * data and replays the animation.
 */
package com.example.golden.view.line;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.example.golden.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.LineData;

public class LineChartItem extends ChartItem {

    /**
     * The data must be LineData, because getView casts it.
     */
    public LineChartItem(ChartData<?> cd, Context c) {
        super(cd);
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public View getView(int position, View convertView, Context c) {

        ViewHolder holder = null;

        if (convertView == null) {

            holder = new ViewHolder();

            convertView = LayoutInflater.from(c).inflate(
                    R.layout.list_item_linechart, null);
            holder.chart = convertView
                    .findViewById(R.id.chart);

            convertView.setTag(holder);

        } else {
            // The tag cast assumes this class made the recycled row; a row made by another item
            // type would fail here.
            holder = (ViewHolder) convertView.getTag();
        }

        // apply styling
        holder.chart.getDescription().setEnabled(false);
        holder.chart.setDrawGridBackground(false);

        XAxis xAxis = holder.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);

        YAxis leftAxis = holder.chart.getAxisLeft();
        leftAxis.setLabelCount(5, false);
        // Both y axes start at 0 and ask for about five labels, with false letting the library
        // adjust the count to round steps.
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = holder.chart.getAxisRight();
        rightAxis.setLabelCount(5, false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMinimum(0f);

        // set data
        holder.chart.setData((LineData) mChartData);

        holder.chart.animateX(750);

        return convertView;
    }

    private static class ViewHolder {
        LineChart chart;
    }
}
