/*
 * Maps one page of feedback history. data is null when the response has no list.
 */
package com.example.golden.ui.fragment.my.bean;

import java.util.List;

/**
 * 历史反馈列表（分页）
 */
public class HistoryFeedbackParser {
    private int code;
    private String msg;
    private List<HistoryFeedbacjBean> data;

    public List<HistoryFeedbacjBean> getData() {
        return data;
    }
}
