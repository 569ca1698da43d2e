package com.example.golden.ui.fragment.newflsh.bean;

import java.util.List;

/**
 * 省份列表 (GET_PROVINCE_LIST) 的返回：{code, msg, data:[{id, provinceName, price}]}。
 */
public class ProvinceParser {

    private int code;
    private String msg;
    private List<ProvinceBean> data;

    public List<ProvinceBean> getData() {
        return data;
    }
}
