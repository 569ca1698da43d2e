// Stand-in for XBanner's BaseBannerInfo: a small working replacement written from this app's calls; not the library's code.
package com.stx.xhb.androidx.entity;

/**
 * 一页轮播的数据：图片地址。
 */
public interface BaseBannerInfo {

    Object getXBannerUrl();
}
