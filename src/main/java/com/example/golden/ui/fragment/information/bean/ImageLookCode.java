/*
 * Single-value event: code is set once in the constructor and is only read afterwards.
 */
package com.example.golden.ui.fragment.information.bean;

/**
 * EventBus 事件：看大图页面的状态，code 为 0 时关闭看大图页面。
 */
public class ImageLookCode {

    private int code;

    public ImageLookCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
