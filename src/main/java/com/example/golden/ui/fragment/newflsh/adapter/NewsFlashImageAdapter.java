/*
 * Supplies rows that each show one image URL. getView inflates a row only when no view is given
 * for reuse, then loads the item's URL into its image view with a placeholder drawable.
 */
package com.example.golden.ui.fragment.newflsh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.golden.R;
import com.example.golden.base.BaseUiAdapter;
import com.example.golden.base.GlideBean;
import com.example.golden.base.ViewHolder;

public class NewsFlashImageAdapter extends BaseUiAdapter<String> {

    public NewsFlashImageAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = View.inflate(mContext, R.layout.ad_image_kx, null);
        }


        //图片
        ImageView appBannerImage = ViewHolder.get(convertView, R.id.ivImage);


        // Runs for reused rows too, so each row is reloaded with the URL at its own position.
        GlideBean mGlideBean = new GlideBean(getItem(position),appBannerImage,R.drawable.img_home_xt);
        tools.loadUrlImage(mContext,mGlideBean);


        return convertView;
    }
}
