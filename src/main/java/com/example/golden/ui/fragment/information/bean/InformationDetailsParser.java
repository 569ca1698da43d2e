/*
 * Wraps the detail reply. getData returns the nested InformationDetails, or null if it was never
 * set.
 */
package com.example.golden.ui.fragment.information.bean;

/**
 * 资讯详情 (GET_INFORMATION_DETAILS) 的返回：{code, msg, data:InformationDetails}。
 */
public class InformationDetailsParser {

    private int code;
    private String msg;
    private InformationDetails data;

    public InformationDetails getData() {
        return data;
    }
}
