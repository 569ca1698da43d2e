/*
 * Load-more footer for SmartRefreshLayout lists that adds a chainable setter for its background
 * color.
 */
package com.example.golden.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * 列表底部的加载提示(SmartRefreshLayout 的尾部)，背景色可按页面设置
 */
public class ClassThisFooter extends ClassicsFooter {

    public ClassThisFooter(Context context) {
        this(context, null);
    }

    public ClassThisFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 背景色，传颜色资源 id
     */
    public ClassThisFooter setPrimaryColorId(int colorId) {
        // ContextCompat turns the resource id into a color int for the current context, so a raw
        // color value passed as the id fails the lookup.
        setBackgroundColor(ContextCompat.getColor(getContext(), colorId));
        return this;
    }
}
