/*
 * Maps one page of system messages. data may be null.
 */
package com.example.golden.ui.fragment.my.bean;

import java.util.List;

/**
 * 消息列表（分页）
 */
public class MessageParser {
    private int code;
    private String msg;
    private List<MessageBean> data;

    public List<MessageBean> getData() {
        return data;
    }
}
