/*
 * Serializable response for a single schedule item: a result code, a message and a DataBean.
 * DataBean keeps its fields private behind getter and setter pairs. videoUrl is the exception: it
 * is public and has no accessor. Both the outer class and DataBean implement Serializable, so
 * serializing a response also serializes its data. Any field added to either class must be
 * serializable too, or Java serialization throws NotSerializableException. Neither class declares
 * a serialVersionUID, so the runtime derives one from the class shape. Adding or removing fields
 * changes that value, and data serialized before the change then fails to deserialize.
 */
package com.example.golden.ui.fragment.live.bean;

import java.io.Serializable;

public class LiveWorkingParser implements Serializable {

    /**
     * code, data and msg can only be reached through the accessors below.
     */
    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Carries the item's text, people and counters. allContent and informationContent are separate
     * fields with independent setters, so setting one never fills the other.
     */
    public static class DataBean implements Serializable {

        private String allContent;
        private int browseNum;
        private String columnTitle;
        /**
         * Stored as an int here, whereas LiveWorkDetailDto keeps createUserId as a String.
         */
        private int createUserId;
        private String createUserImgUrl;
        private String createUserName;
        private String gmtCreate;
        private String honoredIntroduce;
        private String honoredName;
        private String id;
        private String informationContent;
        /**
         * An int here, whereas LiveWorkDetailDto declares readPermission as a String.
         */
        private int readPermission;
        private String reviewTitle;
        private String startTime;
        /**
         * Public field read and written directly; no getter or setter exists for it.
         */
        public String videoUrl;

        public String getCreateUserImgUrl() {
            return createUserImgUrl;
        }

        public void setCreateUserImgUrl(String createUserImgUrl) {
            this.createUserImgUrl = createUserImgUrl;
        }

        /**
         * Reads 0 when the value was never set.
         */
        public int getBrowseNum() {
            return browseNum;
        }

        public void setBrowseNum(int browseNum) {
            this.browseNum = browseNum;
        }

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

        public String getColumnTitle() {
            return columnTitle;
        }

        public void setColumnTitle(String columnTitle) {
            this.columnTitle = columnTitle;
        }

        public int getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(int createUserId) {
            this.createUserId = createUserId;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(String gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public String getHonoredIntroduce() {
            return honoredIntroduce;
        }

        public void setHonoredIntroduce(String honoredIntroduce) {
            this.honoredIntroduce = honoredIntroduce;
        }

        public String getHonoredName() {
            return honoredName;
        }

        public void setHonoredName(String honoredName) {
            this.honoredName = honoredName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }


        public int getReadPermission() {
            return readPermission;
        }

        public void setReadPermission(int readPermission) {
            this.readPermission = readPermission;
        }

        public String getReviewTitle() {
            return reviewTitle;
        }

        public void setReviewTitle(String reviewTitle) {
            this.reviewTitle = reviewTitle;
        }

        /**
         * Returns the raw start time without the "开播时间：" label that the other DTOs add.
         */
        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }
}
