/*
 * Shows a list of image URLs, one ImageView per item. Each image loads through tools.loadUrlImage
 * from a GlideBean built from the URL, the view and img_home_xt.
 */
package com.example.golden.ui.fragment.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.golden.R;
import com.example.golden.base.BaseUiAdapter;
import com.example.golden.base.GlideBean;
import com.example.golden.base.ViewHolder;

public class ImageAdapter extends BaseUiAdapter<String> {
    public ImageAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled view is offered. A reused view gets the new
        // item's URL loaded into the same ImageView.
        if (convertView==null){
            convertView=View.inflate(mContext, R.layout.ad_image,null);
        }
        final ImageView ivImage = ViewHolder.get(convertView, R.id.ivImage);

        GlideBean glideBean = new GlideBean(getItem(position),ivImage,R.drawable.img_home_xt);
        tools.loadUrlImage(mContext,glideBean);

        return convertView;
    }
}
