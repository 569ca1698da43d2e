/*
 * Immutable once built, since both fields are set only by the constructor. items keeps the
 * caller's list reference, so later changes to that list show through getItems.
 */
package com.example.golden.ui.fragment.information.bean;

import java.util.List;

/**
 * EventBus 事件：分类页发给资讯页。slecetIn 为选中的分类id；为 -2 时 items 是排好序的新分类列表。
 */
public class EvnInformtionData {

    private int slecetIn;
    private List<InformationTabBean> items;

    public EvnInformtionData(int slecetIn, List<InformationTabBean> items) {
        this.slecetIn = slecetIn;
        this.items = items;
    }

    public int getSlecetIn() {
        return slecetIn;
    }

    public List<InformationTabBean> getItems() {
        return items;
    }
}
