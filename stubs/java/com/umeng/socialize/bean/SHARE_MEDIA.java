// Stand-in for UMeng share's SHARE_MEDIA: a plain stand-in written from this app's calls (sharing is not rebuilt); not the library's code.
package com.umeng.socialize.bean;

/**
 * 分享平台
 */
public enum SHARE_MEDIA {
    /** 新浪微博 */
    SINA,
    /** QQ */
    QQ
}
