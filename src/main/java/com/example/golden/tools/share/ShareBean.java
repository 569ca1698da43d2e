/*
 * Mutable holder for one share: title, text, link and an image given either as an address or as a
 * Bitmap, plus mini-program fields and an optional nested video description. The first five fields
 * have getters and setters. The mini-program fields and the video object are exposed through
 * getters only.
 */
package com.example.golden.tools.share;

import android.graphics.Bitmap;

/**
 * 分享内容：标题、描述、链接、图片，以及小程序和视频分享用的字段
 */
public class ShareBean {
    private String title;
    private String content;
    private String url;
    private String shareImageUrl;
    /**
     * Image held in memory, alongside the address form in shareImageUrl.
     */
    private Bitmap imageBitmap;
    /** 小程序 */
    private String webpageUrl;
    private int miniprogramType;
    private String userName;
    private String path;
    /** 视频分享，为空时分享网页 */
    private ShareBeanVideo mShareBeanVideo;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public void setImageBitmap(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public int getMiniprogramType() {
        return miniprogramType;
    }

    public String getUserName() {
        return userName;
    }

    public String getPath() {
        return path;
    }

    public ShareBeanVideo getmShareBeanVideo() {
        return mShareBeanVideo;
    }

    /**
     * Video share payload holding link, title and description, readable through getters only.
     */
    public static class ShareBeanVideo {
        private String url;
        private String title;
        private String description;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }
    }
}
