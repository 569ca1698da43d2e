/*
 * Response holder with code, msg and data fields, of which only data is exposed, as a String.
 */
package com.example.golden.base;

/**
 * 通用返回：{code, msg, data}，data 为字符串(或数字)，如订单号、支付参数。
 */
public class RetJsonBean {
    private int code;
    private String msg;
    private String data;

    public String getData() {
        return data;
    }
}
