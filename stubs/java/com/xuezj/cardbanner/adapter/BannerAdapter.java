// Stand-in for CardBanner's BannerAdapter: a small working replacement written from this app's calls; not the library's code.
package com.xuezj.cardbanner.adapter;

import android.view.ViewGroup;

/**
 * 卡片轮播的适配器：卡片数、建卡片视图、绑定数据。
 */
public abstract class BannerAdapter {

    public abstract int getCount();

    public abstract BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(BannerViewHolder holder, int position);
}
