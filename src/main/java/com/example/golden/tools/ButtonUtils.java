package com.example.golden.tools;

public class ButtonUtils {
    private static long lastClickTime;
    private static long DIFF=1500;
    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(DIFF);
    }
    public static boolean isFastDoubleClick(long time) {
        long time2 = System.currentTimeMillis();
        // The first call always passes. A rejected click leaves lastClickTime unchanged, so the
        // window counts from the last accepted click.
        if (lastClickTime > 0 && (time2 - lastClickTime) < time) {
            return true;
        }
        lastClickTime = time2;
        return false;
    }
}
