/*
 * An event object with an int type. type has no getter, so subscribers can only react to the event
 * arriving.
 */
package com.example.golden.ui.fragment.my.bean;

/**
 * 情报员申请提交成功的事件（EventBus）
 */
public class EvbNoPass {
    private int type;

    public EvbNoPass(int type) {
        this.type = type;
    }
}
