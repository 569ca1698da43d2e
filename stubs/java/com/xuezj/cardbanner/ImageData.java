// Stand-in for CardBanner's ImageData: a small working replacement written from this app's calls; not the library's code.
package com.xuezj.cardbanner;

/**
 * 一张卡片的数据：图片（地址或资源）和主标题。
 */
public class ImageData {

    private Object image;
    private String mainTitle;

    public Object getImage() {
        return image;
    }

    public void setImage(Object image) {
        this.image = image;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }
}
