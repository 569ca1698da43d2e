/*
 * An event object carrying a status code, read through getStatus.
 */
package com.example.golden.ui.fragment.newflsh.bean;

/**
 * EventBus 事件：用户信息变化。0 资料已修改，303 开通VIP后刷新，301 情报官审核通过。
 */
public class EnUserInfo {

    /**
     * Receivers act on the code. Values outside those listed above get no meaning here.
     */
    private int status;

    public EnUserInfo(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
