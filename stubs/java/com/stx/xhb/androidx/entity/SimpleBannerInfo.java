// Stand-in for XBanner's SimpleBannerInfo: a small working replacement written from this app's calls; not the library's code.
package com.stx.xhb.androidx.entity;

/**
 * 轮播数据的基类，子类给出 getXBannerUrl。
 */
public abstract class SimpleBannerInfo implements BaseBannerInfo {
}
