/*
 * Maps the response that carries three counters, keeping them as strings inside DataBean. code and
 * msg are parsed but have no getters.
 */
package com.example.golden.ui.fragment.my.bean;

/**
 * 我的情报数、收藏资讯数、收藏快讯数
 */
public class CollNumParser {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Any of the three counts may be null if the server leaves it out, and setText then shows
     * nothing.
     */
    public static class DataBean {
        /**
         * 都是字符串，直接给 TextView.setText
         */
        private String informationNum;
        private String intelligenceNum;
        private String newsFlashNum;

        public String getInformationNum() {
            return informationNum;
        }

        public String getIntelligenceNum() {
            return intelligenceNum;
        }

        public String getNewsFlashNum() {
            return newsFlashNum;
        }
    }
}
