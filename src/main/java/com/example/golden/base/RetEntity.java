package com.example.golden.base;

/**
 * 只关心是否成功的返回：{code, msg, data}，data 不读取。
 */
public class RetEntity {
    private int code;
    private String msg;
    private Object data;
}
