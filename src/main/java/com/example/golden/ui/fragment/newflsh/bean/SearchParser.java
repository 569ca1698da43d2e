package com.example.golden.ui.fragment.newflsh.bean;

import java.util.List;

/**
 * 快讯与资讯搜索 (GET_SERACH_LIST) 的返回：{code, msg, data:[{type, informationVO, newsFlashVO}]}。
 */
public class SearchParser {

    private int code;
    private String msg;
    private List<SearchDataBean> data;

    public List<SearchDataBean> getData() {
        return data;
    }
}
