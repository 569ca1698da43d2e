/*
 * MPAndroidChart marker that shows the touched point's value in the layout's tvContent, placed
 * centered above the point.
 */
package com.example.golden.view.line;

import android.content.Context;
import android.widget.TextView;

import com.example.golden.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * 猪价曲线上点中某一点时显示的价格标记(布局里的 tvContent)，显示在点的正上方
 */
public class MyMarkerView extends MarkerView {

    private final TextView tvContent;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Shows the y value with two decimals, so 16.456 becomes 16.46, formatted in the default
        // locale. The super call comes after setText so the marker is measured with the new text.
        tvContent.setText(String.format("%.2f", e.getY()));
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifting left by half the width and up by the full height puts the marker's bottom
        // center on the point.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
