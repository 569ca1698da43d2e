/*
 * Maps the user info response. data is the UserInfo, which is null when the response carries none.
 */
package com.example.golden.ui.fragment.my.bean;

/**
 * 用户信息接口返回 {code,msg,data:UserInfo}
 */
public class LoginParser {
    private int code;
    private String msg;
    private UserInfo data;

    public UserInfo getData() {
        return data;
    }
}
