/*
 * An event object carrying a status int, read through getStatus.
 */
package com.example.golden.ui.fragment.newflsh.bean;

/**
 * EventBus 事件：快讯有更新，status 为 0 时快讯页重新加载第一页并播放提示音。
 */
public class EnNewsFlash {

    /**
     * Receivers compare this value. The class itself gives no meaning to other values.
     */
    private int status;

    public EnNewsFlash(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
