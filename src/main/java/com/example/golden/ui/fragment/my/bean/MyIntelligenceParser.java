/*
 * Maps one page of the user's intelligence entries. data may be null.
 */
package com.example.golden.ui.fragment.my.bean;

import java.util.List;

/**
 * 我的情报列表（分页）
 */
public class MyIntelligenceParser {
    private int code;
    private String msg;
    private List<IntelligenceBean> data;

    public List<IntelligenceBean> getData() {
        return data;
    }
}
