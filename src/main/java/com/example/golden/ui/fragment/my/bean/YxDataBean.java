/*
 * Maps a response whose data is a bare integer count, which is 0 when the field is absent.
 */
package com.example.golden.ui.fragment.my.bean;

/**
 * 有效数据条数，data 是个数字
 */
public class YxDataBean {
    private int code;
    private String msg;
    private int data;

    public int getData() {
        return data;
    }
}
