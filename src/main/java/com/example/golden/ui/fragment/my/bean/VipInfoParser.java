/*
 * Maps the response for membership days earned by sharing into a VipInfoBean.
 */
package com.example.golden.ui.fragment.my.bean;

/**
 * 分享得会员天数
 */
public class VipInfoParser {
    private int code;
    private String msg;
    private VipInfoBean data;

    public VipInfoBean getData() {
        return data;
    }
}
