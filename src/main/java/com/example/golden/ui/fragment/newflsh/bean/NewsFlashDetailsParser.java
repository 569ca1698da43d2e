/*
 * Maps the news flash detail response into a NewsFlashBean. data is null when nothing is returned.
 */
package com.example.golden.ui.fragment.newflsh.bean;

/**
 * 快讯详情 (GET_MEWS_FLASH_DETAILS) 的返回：{code, msg, data:NewsFlashBean}。
 */
public class NewsFlashDetailsParser {

    private int code;
    private String msg;
    private NewsFlashBean data;

    public NewsFlashBean getData() {
        return data;
    }
}
