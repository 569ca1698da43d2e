/*
 * Maps the detail response for a single intelligence record into an IntelligenceItem.
 */
package com.example.golden.ui.fragment.my.bean;

/**
 * 一条情报数据的详情
 */
public class LookIntellParser {
    private int code;
    private String msg;
    private IntelligenceItem data;

    public IntelligenceItem getData() {
        return data;
    }
}
