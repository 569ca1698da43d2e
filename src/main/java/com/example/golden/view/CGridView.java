/*
 * A GridView that grows tall enough to show every item instead of scrolling, because it replaces
 * the height spec in onMeasure.
 */
package com.example.golden.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动的 GridView：高度撑开显示全部条目，用在 ScrollView/ListView 条目里
 */
public class CGridView extends GridView {

    public CGridView(Context context) {
        super(context);
    }

    public CGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a bound of Integer.MAX_VALUE >> 2 lets every row be measured at full
        // height. The shift keeps the size within the 30 bits a MeasureSpec leaves for size, since
        // the top two bits hold the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
