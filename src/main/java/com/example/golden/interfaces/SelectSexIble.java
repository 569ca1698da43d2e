package com.example.golden.interfaces;

/**
 * 性别选择，回调 "男" 或 "女"
 */
public interface SelectSexIble {
    void onSelcetSex(String sex);
}
