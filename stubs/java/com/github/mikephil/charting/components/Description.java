// Stand-in for MPAndroidChart's Description: a small working replacement written from this app's calls; not the library's code.
package com.github.mikephil.charting.components;

/**
 * 图表的描述文字部件（本应用只把它关掉）。
 */
public class Description extends ComponentBase {
}
