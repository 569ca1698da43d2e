/*
 * Debounces clicks with one static timestamp shared by all callers: a call inside the interval
 * since the last accepted call returns true; otherwise it records the current time and returns
 * false.
 */
package com.example.golden.tools;

public class ButtonUtils {
    private static long lastClickTime;
    private static long DIFF=1500;
    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(DIFF);
    }
    public static boolean isFastDoubleClick(long interval) {
        long now = System.currentTimeMillis();
        // A zero timestamp means no call has been accepted yet, and rejected calls leave it
        // unchanged.
        if (lastClickTime > 0 && (now - lastClickTime) < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
