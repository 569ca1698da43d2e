/*
 * Maps the application status response. A null getData() means the user has never applied.
 */
package com.example.golden.ui.fragment.my.bean;

/**
 * 情报员申请状态接口返回 {code,msg,data:IntellInfoData}，没申请过时data为空
 */
public class IntellInfoParser {
    private int code;
    private String msg;
    private IntellInfoData data;

    public IntellInfoData getData() {
        return data;
    }
}
