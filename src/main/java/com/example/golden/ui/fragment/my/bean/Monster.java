/*
 * Holds one table row as a list of column strings. Index i of the list belongs to column i.
 */
package com.example.golden.ui.fragment.my.bean;

import java.util.List;

/**
 * 表格的一行，每个元素是一列的值
 */
public class Monster {
    private List<String> dataList;

    public List<String> getDataList() {
        return dataList;
    }

    public void setDataList(List<String> dataList) {
        this.dataList = dataList;
    }
}
