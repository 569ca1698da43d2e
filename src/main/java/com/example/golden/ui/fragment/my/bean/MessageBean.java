/*
 * Holds one system message: its title, body and creation time as strings.
 */
package com.example.golden.ui.fragment.my.bean;

/**
 * 一条系统消息（公告）
 */
public class MessageBean {
    private String noticeTitle;
    private String content;
    /**
     * The time is kept as the string the server sent and is not parsed here.
     */
    private String gmtCreate;

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public String getContent() {
        return content;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }
}
