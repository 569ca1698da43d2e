/*
 * Maps the table data response. count is the total number of rows, which can be larger than the
 * size of data.
 */
package com.example.golden.ui.fragment.my.bean;

import java.util.List;

/**
 * 情报数据表格，count 是总条数
 */
public class IntelligListParser {
    private int code;
    private String msg;
    /**
     * Zero when the field is missing, because it is a primitive int.
     */
    private int count;
    private List<IntelligenceItem> data;

    public int getCount() {
        return count;
    }

    public List<IntelligenceItem> getData() {
        return data;
    }
}
