/*
 * Wraps the category-list reply. getData returns the parsed InformationTabBean list, or null if
 * data was never set.
 */
package com.example.golden.ui.fragment.information.bean;

import java.util.List;

/**
 * 资讯分类列表 (GET_TAB_LIST) 的返回：{code, msg, data:[{id, name}]}。
 */
public class TabParser {

    private int code;
    private String msg;
    private List<InformationTabBean> data;

    public List<InformationTabBean> getData() {
        return data;
    }
}
