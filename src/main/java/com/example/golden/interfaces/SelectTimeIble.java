/*
 * One callback that receives the selected date as a String.
 */
package com.example.golden.interfaces;

/**
 * 日期选择
 */
public interface SelectTimeIble {
    void onSelectTime(String time);
}
