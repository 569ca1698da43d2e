/*
 * Maps the guide image list response. Each DataBean extends SimpleBannerInfo so that XBanner can
 * take the list directly.
 */
package com.example.golden.ui.fragment.my.bean;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

import java.util.List;

/**
 * 引导页图片列表
 */
public class GuideParser {
    private int code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一张引导图，交给 XBanner 显示
     */
    public static class DataBean extends SimpleBannerInfo {
        /**
         * imgUrl : 引导图地址
         */
        private String imgUrl;

        /**
         * XBanner reads the image address through this override, so the page loads each guide
         * picture from imgUrl.
         */
        @Override
        public String getXBannerUrl() {
            return imgUrl;
        }
    }
}
