// Stand-in for CardBanner's BannerViewHolder: a small working replacement written from this app's calls; not the library's code.
package com.xuezj.cardbanner.adapter;

import android.view.View;

/**
 * 一张卡片的视图持有者。
 */
public abstract class BannerViewHolder {

    public final View itemView;

    public BannerViewHolder(View itemView) {
        if (itemView == null) {
            throw new IllegalArgumentException("itemView may not be null");
        }
        this.itemView = itemView;
    }
}
