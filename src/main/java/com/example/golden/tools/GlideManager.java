/*
 * Wraps Glide image loading for one Context. It can turn a drawable id into an android.resource
 * URI, and it loads any Glide-accepted source into an ImageView with one drawable serving as both
 * placeholder and error image. Loading uses fit-center scaling and caches the transformed result
 * on disk.
 */
package com.example.golden.tools;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class GlideManager {
    public static final String ANDROID_RESOURCE = "android.resource://";
    public static final String FOREWARD_SLASH = "/";

    private Context mContext;

    public GlideManager(Context context) {
        this.mContext = context;
    }

    public Uri resourceIdToUri(int resourceId) {
        return Uri.parse(ANDROID_RESOURCE + mContext.getPackageName() + FOREWARD_SLASH + resourceId);
    }

    /*
    加载网络图片
     */
    public void loadUrlImage(Object object, ImageView imageView, int errorId, int width, int height) {
        RequestOptions options = new RequestOptions();
        // The size is overridden only when both dimensions are positive; zero or a negative value
        // leaves Glide to size from the target view.
        if (width > 0 && height > 0) {
            options.override(width, height);
        }
        options.placeholder(errorId)
                .error(errorId)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(mContext).load(object).apply(options).into(imageView);
    }

    /*
    清除缓存
     */
    public void clearMemory(Context context) {
        // Glide requires this to run on the main thread.
        Glide.get(context).clearMemory();
    }

}
