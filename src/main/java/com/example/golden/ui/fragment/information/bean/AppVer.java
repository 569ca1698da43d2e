/*
 * Holds the version-check reply. Only data has a getter, so code and msg are never read through
 * this class.
 */
package com.example.golden.ui.fragment.information.bean;

/**
 * 版本检测 (GET_APP_VERSION) 的返回：{code, msg, data:{versionCode, content, url}}。
 */
public class AppVer {

    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * No setter or constructor fills these fields, so an absent key leaves versionCode at 0 and
     * the strings null.
     */
    public static class DataBean {
        /**
         * 服务端的版本号，大于本地 versionCode 时提示升级。
         */
        private int versionCode;
        /**
         * 更新说明
         */
        private String content;
        /**
         * 新版本下载地址
         */
        private String url;

        public int getVersionCode() {
            return versionCode;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}
