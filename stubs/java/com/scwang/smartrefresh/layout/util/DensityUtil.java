// Stand-in for SmartRefreshLayout's DensityUtil: a small working replacement written from this app's calls; not the library's code.
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

/**
 * dp 与 px 换算，按系统屏幕密度。
 */
public class DensityUtil {

    public static int dp2px(float dpValue) {
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }
}
