/*
 * Holds one news flash on the timeline. Fields filled from JSON have only getters, and the
 * client-side display fields have setters, so the list code can set them after it parses
 * newsContent.
 */
package com.example.golden.ui.fragment.newflsh.bean;

import java.util.List;

/**
 * 时间轴上的一条快讯（快讯列表、收藏的快讯、搜索结果里的 newsFlashVO）：
 * {id, newsContent(HTML, 可含 img), publishTime "yyyy-MM-dd HH:mm:ss", isTop(1 置顶), readPermission(2 VIP), expository}。
 * 其余字段是客户端拆分 newsContent 后自己填的。
 */
public class TimeAxisBean {

    private String id;
    private String newsContent;
    private String publishTime;
    /**
     * 1 means pinned. Any other value, including 0 when the field is missing, means not pinned.
     */
    private int isTop;
    private int readPermission;
    private String expository;

    /**
     * 每页最后一条显示底部竖线
     */
    private boolean showBotLie;
    /**
     * 与上一条不是同一天时显示日期头
     */
    private boolean showDay;
    /**
     * 第一张图片
     */
    private String webImage;
    /**
     * 全部图片（ArrayList，看大图时会强转）
     */
    private List<String> webImageList;
    /**
     * 去掉图片后的文字内容
     */
    private String webViewData;

    public String getId() {
        return id;
    }

    public String getNewsContent() {
        return newsContent;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getIsTop() {
        return isTop;
    }

    public int getReadPermission() {
        return readPermission;
    }

    public String getExpository() {
        return expository;
    }

    public boolean isShowBotLie() {
        return showBotLie;
    }

    public void setShowBotLie(boolean showBotLie) {
        this.showBotLie = showBotLie;
    }

    public boolean isShowDay() {
        return showDay;
    }

    public void setShowDay(boolean showDay) {
        this.showDay = showDay;
    }

    public String getWebImage() {
        return webImage;
    }

    public void setWebImage(String webImage) {
        this.webImage = webImage;
    }

    public List<String> getWebImageList() {
        return webImageList;
    }

    public void setWebImageList(List<String> webImageList) {
        this.webImageList = webImageList;
    }

    public String getWebViewData() {
        return webViewData;
    }

    public void setWebViewData(String webViewData) {
        this.webViewData = webViewData;
    }
}
