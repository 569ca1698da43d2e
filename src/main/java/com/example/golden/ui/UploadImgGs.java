/*
 * Parsed upload response; only the image address in data is exposed.
 */
package com.example.golden.ui;

/**
 * 图片上传返回：{code, msg, data}，data 是图片地址
 */
public class UploadImgGs {
    private int code;
    private String msg;
    private String data;

    public String getData() {
        return data;
    }
}
