/*
 * Null-tolerant string checks: empty means null or zero length, and equality treats two nulls as
 * equal.
 */
package com.example.golden.view.CompressHelper;

/**
 * 字符串判断(可传 null)
 */
public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 两个都为 null 也算相等
     */
    public static boolean equals(String a, String b) {
        if (a == null) {
            return b == null;
        }
        return a.equals(b);
    }
}
