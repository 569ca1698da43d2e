package com.example.golden.interfaces;

import android.content.Intent;

/**
 * 把 Activity 的 onActivityResult 转给里面的 Fragment
 */
public interface OnFlmActivityResult {
    void onFlmyResult(int requestCode, int resultCode, Intent data);
}
