/*
 * Mutable month bucket: getData returns the stored list itself, so appending to it changes this
 * object. data is null until setData is called, so a caller must set a list before appending.
 */
package com.example.golden.ui.fragment.live.bean;

import java.util.List;

/**
 * 直播排班表的一个月分组。yueStr 是两位数的月份(如 "07"),data 是该月的排班条目,
 * LiveWorkingFragment 会直接往 getData() 返回的列表里追加条目。
 */
public class ListWordking {

    /** 月份,两位数字 */
    private String yueStr;
    /** 该月的排班条目 */
    private List<WorkingBean> data;

    public String getYueStr() {
        return yueStr;
    }

    public void setYueStr(String yueStr) {
        this.yueStr = yueStr;
    }

    public List<WorkingBean> getData() {
        return data;
    }

    public void setData(List<WorkingBean> data) {
        this.data = data;
    }
}
