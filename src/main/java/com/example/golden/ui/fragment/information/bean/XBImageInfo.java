/*
 * Banner item for the XBanner library. getXBannerUrl hands the library imgUrl to load, while type,
 * informationId, readPermission and linkUrl are only read through getters by code outside this
 * class.
 */
package com.example.golden.ui.fragment.information.bean;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

/**
 * 资讯轮播图的一项：{title, imgUrl, type(1 资讯详情，其他打开链接), informationId, readPermission, linkUrl}。
 */
public class XBImageInfo extends SimpleBannerInfo {

    private String title;
    /**
     * 轮播图地址
     */
    private String imgUrl;
    private int type;
    private String informationId;
    private int readPermission;
    private String linkUrl;

    /**
     * Overrides the library hook so that imgUrl is the image loaded. It returns null if the reply
     * omitted imgUrl.
     */
    @Override
    public String getXBannerUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getInformationId() {
        return informationId;
    }

    public int getReadPermission() {
        return readPermission;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
