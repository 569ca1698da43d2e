/*
 * Wraps the banner-list reply. Only the XBImageInfo list is exposed, and it is null if data was
 * never set.
 */
package com.example.golden.ui.fragment.information.bean;

import java.util.List;

/**
 * 资讯轮播图列表 (GET_BANER_LIST) 的返回：{code, msg, data:[XBImageInfo]}。
 */
public class BannerParser {

    private int code;
    private String msg;
    private List<XBImageInfo> data;

    public List<XBImageInfo> getData() {
        return data;
    }
}
