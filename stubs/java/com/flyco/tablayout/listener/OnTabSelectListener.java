// Stand-in for FlycoTabLayout's OnTabSelectListener: a small working replacement written from this app's calls; not the library's code.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    /** 点了另一个标签。 */
    void onTabSelect(int position);

    /** 点了当前已选中的标签。 */
    void onTabReselect(int position);
}
