/*
 * Serializable data holder for one news flash entry, with plain getters and setters and no logic
 * of its own.
 */
package com.example.golden.ui.fragment.newflsh.bean;

import java.io.Serializable;

public class NewsFlashBean implements Serializable {

    /**
     * isCollect and isTop are int flags, and no values are checked or limited here.
     */
    private int isCollect;
    private String authorUserId;
    private String id;

    /**
     * Two accessor pairs reach this one field: isOnSale/setOnSale and isIsOnSale/setIsOnSale read
     * and write the same value, so either naming works for a caller or mapper.
     */
    private boolean isOnSale;
    private String allContent;
    private String authorUserName;
    private int collectNum;
    private int isTop;
    private String newsContent;
    /**
     * Kept as a raw string and not parsed, so no format is enforced here.
     */
    private String publishTime;
    /**
     * An int code stored as given, with no range check.
     */
    private int readPermission;

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public String getAuthorUserId() {
        return authorUserId;
    }

    public void setAuthorUserId(String authorUserId) {
        this.authorUserId = authorUserId;
    }



    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isOnSale() {
        return isOnSale;
    }

    public void setOnSale(boolean onSale) {
        isOnSale = onSale;
    }
    public String getAllContent() {
        return allContent;
    }

    public void setAllContent(String allContent) {
        this.allContent = allContent;
    }

    public String getAuthorUserName() {
        return authorUserName;
    }

    public void setAuthorUserName(String authorUserName) {
        this.authorUserName = authorUserName;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    /**
     * The second getter for the isOnSale field, returning the same value as isOnSale().
     */
    public boolean isIsOnSale() {
        return isOnSale;
    }

    public void setIsOnSale(boolean isOnSale) {
        this.isOnSale = isOnSale;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public String getNewsContent() {
        return newsContent;
    }

    public void setNewsContent(String newsContent) {
        this.newsContent = newsContent;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public int getReadPermission() {
        return readPermission;
    }

    public void setReadPermission(int readPermission) {
        this.readPermission = readPermission;
    }
}
