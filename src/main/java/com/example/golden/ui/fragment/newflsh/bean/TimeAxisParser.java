/*
 * Holds one page of the flash list answer; only the entry list has a getter, while code and msg
 * have none.
 */
package com.example.golden.ui.fragment.newflsh.bean;

import java.util.List;

/**
 * 快讯分页列表 (GET_MEWS_FLASH_LIST, 收藏的快讯) 的返回：{code, msg, data:[TimeAxisBean]}。
 */
public class TimeAxisParser {

    private int code;
    private String msg;
    private List<TimeAxisBean> data;

    public List<TimeAxisBean> getData() {
        return data;
    }
}
