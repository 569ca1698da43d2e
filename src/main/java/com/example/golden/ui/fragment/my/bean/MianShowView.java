/*
 * Pairs an int view item, fixed at construction but changeable by setter, with an optional message
 * that stays null until setMsg.
 */
package com.example.golden.ui.fragment.my.bean;

import java.io.Serializable;

public class MianShowView implements Serializable {
    private String msg;
    private int viewItem;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public MianShowView(int viewItem) {
        this.viewItem = viewItem;
    }

    public int getViewItem() {
        return viewItem;
    }

    public void setViewItem(int viewItem) {
        this.viewItem = viewItem;
    }
}
