/*
 * One-method listener; the string passed to onImageUrl is the address of the uploaded image.
 */
package com.example.golden.interfaces;

/**
 * 图片上传成功，回调服务器上的地址
 */
public interface UpLoadImageIble {
    void onImageUrl(String url);
}
