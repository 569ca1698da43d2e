// Stand-in for FlycoTabLayout's CustomTabEntity: a small working replacement written from this app's calls; not the library's code.
package com.flyco.tablayout.listener;

/**
 * 一个底部标签：标题、选中与未选中的图标（drawable 资源 id）。
 */
public interface CustomTabEntity {

    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
