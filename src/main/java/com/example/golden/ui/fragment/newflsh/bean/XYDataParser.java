/*
 * Holds the province price trend answer; only the point list has a getter, while code and msg have
 * none.
 */
package com.example.golden.ui.fragment.newflsh.bean;

import java.util.List;

/**
 * 省份猪价走势 (GET_PIG_PROVINCE_PRICE) 的返回：{code, msg, data:[{date, price}]}，按日期升序。
 */
public class XYDataParser {

    private int code;
    private String msg;
    private List<XYData> data;

    public List<XYData> getData() {
        return data;
    }
}
