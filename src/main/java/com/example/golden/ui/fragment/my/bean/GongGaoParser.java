/*
 * Maps the announcement response. Only data.noticeTitle is exposed, and data is null if the server
 * sends none.
 */
package com.example.golden.ui.fragment.my.bean;

/**
 * 最新公告（跑马灯）
 */
public class GongGaoParser {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String noticeTitle;

        public String getNoticeTitle() {
            return noticeTitle;
        }
    }
}
