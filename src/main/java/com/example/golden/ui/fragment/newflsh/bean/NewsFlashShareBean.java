/*
 * Pairs a drawable resource id with an action id for one share button.
 */
package com.example.golden.ui.fragment.newflsh.bean;

/**
 * 分享栏的一项：图标资源和功能id（0 保存图片，1 微信好友，2 朋友圈，3 微博）。
 */
public class NewsFlashShareBean {

    /**
     * A drawable resource id, not image data.
     */
    private int image;
    private int id;

    public NewsFlashShareBean(int image, int id) {
        this.image = image;
        this.id = id;
    }

    public int getImage() {
        return image;
    }

    public int getId() {
        return id;
    }
}
