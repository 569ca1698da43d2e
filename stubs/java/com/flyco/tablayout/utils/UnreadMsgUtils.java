// Stand-in for FlycoTabLayout's UnreadMsgUtils: a small working replacement written from this app's calls; not the library's code.
package com.flyco.tablayout.utils;

import android.view.ViewGroup;

import com.flyco.tablayout.widget.MsgView;

public class UnreadMsgUtils {

    /**
     * 把消息小标设成 size×size 像素。
     */
    public static void setSize(MsgView rtv, int size) {
        if (rtv == null) {
            return;
        }
        ViewGroup.LayoutParams lp = rtv.getLayoutParams();
        if (lp == null) {
            return;
        }
        lp.width = size;
        lp.height = size;
        rtv.setLayoutParams(lp);
    }
}
