/*
 * Wraps the phone-registration check. state defaults to 0 when absent, so a missing value reads
 * the same as a new user.
 */
package com.example.golden.ui.fragment.information.bean;

/**
 * 手机号是否已注册 (GET_IS_USER) 的返回：{code, msg, data:{state}}。
 */
public class UserStatus {

    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * 1 已有用户，0 新用户
         */
        private int state;

        public int getState() {
            return state;
        }
    }
}
