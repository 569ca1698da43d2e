/*
 * Single-method callback that receives the absolute path of a saved image file.
 */
package com.example.golden.interfaces;

/**
 * 图片保存完成，回调文件路径
 */
public interface LoadImagePathIble {
    void onLoadImageCallBck(String path);
}
