/*
 * Wraps a paged article-list reply. getData returns the page's InformationItem list as parsed, or
 * null if data was never set.
 */
package com.example.golden.ui.fragment.information.bean;

import java.util.List;

/**
 * 资讯分页列表 (GET_INFORMATION_LIST, 收藏的资讯) 的返回：{code, msg, data:[InformationItem]}。
 */
public class InformationParser {

    private int code;
    private String msg;
    private List<InformationItem> data;

    public List<InformationItem> getData() {
        return data;
    }
}
