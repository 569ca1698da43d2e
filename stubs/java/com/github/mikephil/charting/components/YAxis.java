// Stand-in for MPAndroidChart's YAxis: a small working replacement written from this app's calls; not the library's code.
package com.github.mikephil.charting.components;

/**
 * 纵轴（左或右）。
 */
public class YAxis extends AxisBase {
}
