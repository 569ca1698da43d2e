/*
 * Holds one feedback entry: the question, its content, images and time, plus the reply and the
 * reply time.
 */
package com.example.golden.ui.fragment.my.bean;

import java.util.List;

/**
 * 一条历史反馈
 */
public class HistoryFeedbacjBean {
    /**
     * title : 问题标题
     * feedbackContent : 反馈内容
     * gmtCreate : 反馈时间
     * imgUrls : 反馈图片
     * revertContent : 客服回复，没回复时为空
     * gmtModified : 回复时间
     */
    private String title;
    private String feedbackContent;
    private String gmtCreate;
    /**
     * May be null or empty when a feedback entry has no pictures.
     */
    private List<String> imgUrls;
    /**
     * Empty when there is no reply yet, so its value tells answered entries from unanswered ones.
     */
    private String revertContent;
    private String gmtModified;

    public String getTitle() {
        return title;
    }

    public String getFeedbackContent() {
        return feedbackContent;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public String getRevertContent() {
        return revertContent;
    }

    public String getGmtModified() {
        return gmtModified;
    }
}
