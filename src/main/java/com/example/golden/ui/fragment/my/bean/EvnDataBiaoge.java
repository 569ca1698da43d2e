/*
 * An event object whose type field has no getter; receivers act on its arrival alone.
 */
package com.example.golden.ui.fragment.my.bean;

/**
 * 情报数据上报成功的事件（EventBus），表格页和详情页收到后刷新/关闭
 */
public class EvnDataBiaoge {
    private int type;

    public EvnDataBiaoge(int type) {
        this.type = type;
    }
}
