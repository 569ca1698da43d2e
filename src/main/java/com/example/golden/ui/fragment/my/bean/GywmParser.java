/*
 * Maps the platform information response into DataBean, which holds the poster, logo,
 * introduction, phone, two share addresses and the startup image. All values stay as the strings
 * received, and code and msg have no getters. data, or any single field, may be null when the
 * server omits it.
 */
package com.example.golden.ui.fragment.my.bean;

/**
 * 关于我们 / 平台信息
 */
public class GywmParser {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * posterImgUrl : 分享海报背景
         * logoUrl : 平台logo
         * platformIntroduce : 平台介绍
         * connectionPhone : 客服电话
         * liveRoomUrl : 直播间分享地址
         * liveReviewUrl : 直播回看分享地址
         * startImgUrl : 启动页图片
         */
        private String posterImgUrl;
        private String logoUrl;
        private String platformIntroduce;
        private String connectionPhone;
        /**
         * liveRoomUrl and liveReviewUrl are kept apart, so sharing a live room and sharing a
         * replay can point to different addresses.
         */
        private String liveRoomUrl;
        private String liveReviewUrl;
        private String startImgUrl;

        public String getPosterImgUrl() {
            return posterImgUrl;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getPlatformIntroduce() {
            return platformIntroduce;
        }

        public String getConnectionPhone() {
            return connectionPhone;
        }

        public String getLiveRoomUrl() {
            return liveRoomUrl;
        }

        public String getLiveReviewUrl() {
            return liveReviewUrl;
        }

        public String getStartImgUrl() {
            return startImgUrl;
        }
    }
}
