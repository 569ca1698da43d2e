// Stand-in for UMeng share's UMImage: a plain stand-in written from this app's calls (sharing is not rebuilt); not the library's code.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 要分享的图片
 */
public class UMImage {

    private final Context mContext;
    private final Bitmap mBitmap;

    public UMImage(Context context, Bitmap bitmap) {
        mContext = context;
        mBitmap = bitmap;
    }
}
