/*
 * Wraps the search history so it can be saved with saveObject.
 */
package com.example.golden.ui.fragment.newflsh.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索历史，用 saveObject 保存，所以要 Serializable；searchList 存 ArrayList（读出后会强转）。
 */
public class SearchBean implements Serializable {

    /**
     * Must hold an ArrayList or another Serializable list, both so saving works and so the later
     * cast succeeds.
     */
    private List<String> searchList;

    public List<String> getSearchList() {
        return searchList;
    }

    public void setSearchList(List<String> searchList) {
        this.searchList = searchList;
    }
}
