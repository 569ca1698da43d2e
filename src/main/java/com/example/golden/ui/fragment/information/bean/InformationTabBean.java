/*
 * Category entry whose id and name are fixed at construction, while select and draggable can
 * change afterwards. isDraggable fulfils the IDraggable contract, so a drag-sort layout can ask
 * each item whether it may move.
 */
package com.example.golden.ui.fragment.information.bean;

import com.heaven7.android.dragflowlayout.IDraggable;

import java.io.Serializable;

/**
 * 资讯分类：{id, name}。select（是否选中）和 draggable（能否拖动排序，“全部”不能）由客户端设置。
 * 列表会放进 Intent 传给分类页，所以要 Serializable；排序上传时整个对象由 Gson 写出。
 */
public class InformationTabBean implements Serializable, IDraggable {

    private String name;
    private int id;
    private boolean select;
    private boolean draggable;

    public InformationTabBean(String name, int id, boolean select, boolean draggable) {
        this.name = name;
        this.id = id;
        this.select = select;
        this.draggable = draggable;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Changes the bean in place. A list that shares this object sees the new value without being
     * rebuilt.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public boolean isDraggable() {
        return draggable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }
}
