/*
 * Response shape for a list of entries, each with a user, an avatar URL, content and a creation
 * time. The boolean flags and timeDifference are plain mutable fields with no logic here, so their
 * meaning comes from the code that sets them.
 */
package com.example.golden.ui.fragment.live.bean;

import java.util.List;

public class LiveTimeBean {

    public int code;
    public int count;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String id;
        public String userId;
        public String userName;
        public String content;
        public String headImgUrl;
        public String gmtCreate;
        public String liveRoomId;
        /**
         * Starts as an empty string, so it is non-null unless it is assigned null later.
         */
        public String phone = "";

        public boolean isConn;
        public boolean isInMain;
        public boolean isMicBan;
        public boolean isCameraBan;
        public boolean isShowviewTopLine;

        public long timeDifference;

        public DataBean() {
        }

        /**
         * Sets only the name, avatar and content. The other fields keep their defaults: null,
         * false or 0.
         */
        public DataBean(String userName, String headImgUrl, String content) {
            this.userName = userName;
            this.headImgUrl = headImgUrl;
            this.content = content;
        }
    }
}
