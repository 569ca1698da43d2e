/*
 * One callback that receives the open dialog together with the code string the user entered.
 */
package com.example.golden.interfaces;

import com.example.golden.view.dialog.BaseDialog;

/**
 * VIP 兑换码输入后的回调，由调用者决定何时关闭对话框
 */
public interface ExchangeCodeIble {
    void onExchangeCode(BaseDialog dialog, String code);
}
