// Stand-in for the Tencent LiteAV demo module's SPUtils: a small working replacement written from this app's calls (hands on to utilcode's SPUtils / SharedPreferences); not the library's code.
package com.tencent.liteav.demo.beauty.utils;

/**
 * 简单的键值存储（SharedPreferences）
 */
public class SPUtils {

    private static final String SP_NAME = "liteav_demo";
    private static SPUtils sInstance;

    private final com.blankj.utilcode.util.SPUtils mSp;

    private SPUtils() {
        mSp = com.blankj.utilcode.util.SPUtils.getInstance(SP_NAME);
    }

    public static synchronized SPUtils get() {
        if (sInstance == null) {
            sInstance = new SPUtils();
        }
        return sInstance;
    }

    /**
     * 取不到时返回 ""
     */
    public String getString(String key) {
        return mSp.getString(key, "");
    }

    public void put(String key, String value) {
        mSp.put(key, value);
    }
}
