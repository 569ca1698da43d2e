// Stand-in for UMeng share's UMWeb: a plain stand-in written from this app's calls (sharing is not rebuilt); not the library's code.
package com.umeng.socialize.media;

/**
 * 要分享的网页链接
 */
public class UMWeb {

    private final String mUrl;
    private String mTitle;
    private UMImage mThumb;
    private String mDescription;

    public UMWeb(String url) {
        mUrl = url;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setThumb(UMImage thumb) {
        mThumb = thumb;
    }

    public void setDescription(String description) {
        mDescription = description;
    }
}
