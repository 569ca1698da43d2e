// Stand-in for UMeng share's UMShareAPI: a plain stand-in written from this app's calls (sharing is not rebuilt); not the library's code.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * 分享入口：页面把分享平台返回的 Activity 结果交给它。替身不打开任何平台，所以没有结果要处理。
 */
public class UMShareAPI {

    private static UMShareAPI sInstance;

    private final Context mContext;

    private UMShareAPI(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI(context);
        }
        return sInstance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 没有打开过分享平台，没有待处理的结果
    }
}
