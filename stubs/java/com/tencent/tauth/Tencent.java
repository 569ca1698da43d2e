// Stand-in for the QQ open SDK's Tencent: a plain stand-in written from this app's calls (QQ sharing is not rebuilt: nothing is ever shared); not the library's code.
package com.tencent.tauth;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * QQ 开放平台入口。替身不分享，在主线程告诉监听 onError（QQ 分享未接入）。
 */
public class Tencent {

    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError("QQ分享未接入", "未分享"));
            }
        });
    }
}
