/*
 * Thin debug-log wrapper; a null message is written as the text "null".
 */
package com.example.golden.tools;

import android.util.Log;

/**
 * 调试日志
 */
public class XZQLog {

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
