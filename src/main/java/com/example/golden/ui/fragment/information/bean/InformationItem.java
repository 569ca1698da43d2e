/*
 * Read-only list entry: it has no setters or constructor, so a missing key leaves the strings null
 * and readPermission 0. It carries only the id, title, cover, summary, time and permission, with
 * no body text, author or media URLs.
 */
package com.example.golden.ui.fragment.information.bean;

/**
 * 资讯列表的一条（资讯列表、收藏的资讯、搜索结果里的 informationVO）：
 * {id, informationTitle, coverUrl, expository, publishTime, readPermission(2 VIP)}。
 */
public class InformationItem {

    private String id;
    private String informationTitle;
    private String coverUrl;
    private String expository;
    private String publishTime;
    private int readPermission;

    public String getId() {
        return id;
    }

    public String getInformationTitle() {
        return informationTitle;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getExpository() {
        return expository;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getReadPermission() {
        return readPermission;
    }
}
