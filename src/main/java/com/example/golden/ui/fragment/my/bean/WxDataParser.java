/*
 * Maps the WeChat payment response. DataBean adds no fields of its own.
 */
package com.example.golden.ui.fragment.my.bean;

import com.szyd.goldenpig.wxapi.PayBean;

/**
 * 微信支付参数，data 的字段就是 PayBean 的字段
 */
public class WxDataParser {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Subclassing PayBean lets the JSON fill PayBean's fields directly, so data can be used
     * wherever a PayBean is expected.
     */
    public static class DataBean extends PayBean {
    }
}
