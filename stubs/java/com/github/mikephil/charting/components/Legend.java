// Stand-in for MPAndroidChart's Legend: a small working replacement written from this app's calls; not the library's code.
package com.github.mikephil.charting.components;

/**
 * 图例：每个数据集一个小图形加它的名称，画在图表底部。
 */
public class Legend extends ComponentBase {

    public enum LegendForm {
        NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE
    }

    private LegendForm mShape = LegendForm.SQUARE;

    public void setForm(LegendForm shape) {
        mShape = shape;
    }

    public LegendForm getForm() {
        return mShape;
    }
}
