/*
 * Callback for a two-button prompt: onRefund belongs to the cancel button and onSure to the
 * confirm button.
 */
package com.example.golden.interfaces;

/**
 * 两个按钮的提示框：取消、确定
 */
public interface CustomTipIble {
    void onRefund();

    void onSure();
}
