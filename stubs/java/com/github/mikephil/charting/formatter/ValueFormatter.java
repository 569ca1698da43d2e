// Stand-in for MPAndroidChart's ValueFormatter: a small working replacement written from this app's calls; not the library's code.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

/**
 * 把数值变成标签文字；子类覆盖 getFormattedValue。
 */
public class ValueFormatter {

    private final DecimalFormat mFormat = new DecimalFormat("###,###,##0.##");

    public String getFormattedValue(float value) {
        return mFormat.format(value);
    }
}
