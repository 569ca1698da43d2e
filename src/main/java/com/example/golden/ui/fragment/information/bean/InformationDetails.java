/*
 * Holds one article's detail record, filled either by parsing the detail reply or by hand through
 * the setters. voiceUrl, coverUrl, source and isCollect have getters but no setters, so a
 * hand-built object leaves them null or 0 unless parsing supplied them. showBot is the only field
 * with an initial value other than the Java default.
 */
package com.example.golden.ui.fragment.information.bean;

import java.io.Serializable;

/**
 * 资讯详情 (GET_INFORMATION_DETAILS 的 data)，也由直播回顾拼出来放进 Intent 的 "data"，所以要 Serializable。
 * showBot 只在客户端用：是否显示底部收藏按钮，服务端不返回，默认 true（Gson 走无参构造，初始值保留）。
 */
public class InformationDetails implements Serializable {

    /**
     * 资讯id
     */
    private String id;
    /**
     * 标题
     */
    private String informationTitle;
    /**
     * 发布时间 yyyy-MM-dd HH:mm:ss
     */
    private String publishTime;
    /**
     * 视频地址
     */
    private String videoUrl;
    /**
     * 音频地址
     */
    private String voiceUrl;
    /**
     * 阅读数
     */
    private int browseNum;
    /**
     * 作者头像
     */
    private String authorUserImgUrl;
    /**
     * 作者名
     */
    private String authorUserName;
    /**
     * 非VIP可看的内容（HTML）
     */
    private String informationContent;
    /**
     * 全文（HTML）
     */
    private String allContent;
    /**
     * 摘要
     */
    private String expository;
    /**
     * 封面
     */
    private String coverUrl;
    /**
     * 文章来源
     */
    private String source;
    /**
     * 1 已收藏
     */
    private int isCollect;
    /**
     * 2 VIP专享
     */
    private int readPermission;
    /**
     * 1 资讯，2 直播回顾
     */
    private int type;
    /**
     * The initializer runs in the implicit no-arg constructor, so an object created with new
     * starts at true. A hand-built object must call setShowBot(false) to hide the bar.
     */
    private boolean showBot = true;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInformationTitle() {
        return informationTitle;
    }

    public void setInformationTitle(String informationTitle) {
        this.informationTitle = informationTitle;
    }

    /**
     * Returns the raw string in the format noted on the field. Nothing is parsed here, so a
     * malformed value reaches callers unchanged.
     */
    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public int getBrowseNum() {
        return browseNum;
    }

    public void setBrowseNum(int browseNum) {
        this.browseNum = browseNum;
    }

    public String getAuthorUserImgUrl() {
        return authorUserImgUrl;
    }

    public void setAuthorUserImgUrl(String authorUserImgUrl) {
        this.authorUserImgUrl = authorUserImgUrl;
    }

    public String getAuthorUserName() {
        return authorUserName;
    }

    public void setAuthorUserName(String authorUserName) {
        this.authorUserName = authorUserName;
    }

    /**
     * Returns the restricted HTML as stored; allContent is kept separately, and this class never
     * derives one body from the other.
     */
    public String getInformationContent() {
        return informationContent;
    }

    public void setInformationContent(String informationContent) {
        this.informationContent = informationContent;
    }

    public String getAllContent() {
        return allContent;
    }

    public void setAllContent(String allContent) {
        this.allContent = allContent;
    }

    public String getExpository() {
        return expository;
    }

    public void setExpository(String expository) {
        this.expository = expository;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getSource() {
        return source;
    }

    /**
     * Returns the raw int. With no setter it stays 0 unless the parsed data set it, and only 1
     * carries the collected meaning noted on the field.
     */
    public int getIsCollect() {
        return isCollect;
    }

    /**
     * Only the value 2 has a meaning on the field. A hand-built object must call
     * setReadPermission, because otherwise the value stays 0.
     */
    public int getReadPermission() {
        return readPermission;
    }

    public void setReadPermission(int readPermission) {
        this.readPermission = readPermission;
    }

    /**
     * Defaults to 0 when neither parsing nor setType supplies it, and 0 matches neither of the two
     * kinds listed on the field.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Reads the client-only flag. Its value starts at true and changes only through setShowBot.
     */
    public boolean isShowBot() {
        return showBot;
    }

    public void setShowBot(boolean showBot) {
        this.showBot = showBot;
    }
}
