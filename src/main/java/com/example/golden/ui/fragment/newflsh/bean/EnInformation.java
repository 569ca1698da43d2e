/*
 * An event object carrying a status int, read through getStatus.
 */
package com.example.golden.ui.fragment.newflsh.bean;

/**
 * EventBus 事件：资讯有更新，status 为 0 时资讯页重新加载分类和列表。
 */
public class EnInformation {

    /**
     * Receivers compare this value. The class itself gives no meaning to other values.
     */
    private int status;

    public EnInformation(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
