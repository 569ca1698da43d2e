/*
 * Renders collected news-flash items. Each row shows the publish time, the item's HTML body and an
 * optional image grid. Items with read permission 2 get a drawable icon prepended to their HTML,
 * resolved through imgGetterFromProject; other items render their HTML as is. Tapping the text
 * opens the detail screen for the item's id, and tapping a grid image opens the image viewer.
 */
package com.example.golden.ui.fragment.my.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.golden.R;
import com.example.golden.base.BaseUiAdapter;
import com.example.golden.base.ViewHolder;
import com.example.golden.tools.IntentTools;
import com.example.golden.ui.fragment.newflsh.adapter.NewsFlashImageAdapter;
import com.example.golden.ui.fragment.newflsh.bean.TimeAxisBean;
import com.example.golden.view.CGridView;

import java.util.List;

public class CollectionNewsFlashAdapter extends BaseUiAdapter<TimeAxisBean> {
    public CollectionNewsFlashAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView==null){
            convertView = View.inflate(mContext, R.layout.ad_collection_kx, null);

        }
        TextView tvContent = ViewHolder.get(convertView, R.id.tvContent);
        TextView tvTime = ViewHolder.get(convertView, R.id.tvTime);
        LinearLayout llSckux = ViewHolder.get(convertView, R.id.llSckux);
        CGridView cgvImage = ViewHolder.get(convertView, R.id.cgvImage);

        TimeAxisBean item = getItem(position);
        // A new image adapter is created and set on every bind, before any list is given to it. A
        // recycled row therefore never shows images from its previous item.
        NewsFlashImageAdapter adapter = new NewsFlashImageAdapter(mContext);
        cgvImage.setAdapter(adapter);
        // The expository text is set first, but the HTML body set in either branch below always
        // replaces it.
        tvContent.setText(item.getExpository());
        tvTime.setText(item.getPublishTime());
        int readPermission = item.getReadPermission();
        // Only the value 2 adds the icon; any other value, such as 0 or 1, renders the HTML alone.
        if (readPermission==2){
            // leading icon, resolved by its drawable id in imgGetterFromProject
            String webAdImg="<img src=\"2131231029\"/>";
            // Every img tag in the item's HTML also goes through imgGetterFromProject; a src that
            // is not a numeric drawable id gets Html's placeholder.
            Spanned message = Html.fromHtml(webAdImg+item.getWebViewData(), imgGetterFromProject, null);
            tvContent.setText(message);
        }else{
            // With no ImageGetter, Html renders every img tag as its generic placeholder.
            Spanned message = Html.fromHtml(item.getWebViewData());
            tvContent.setText(message);
        }
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String id = item.getId();
                // mContext is cast to Activity, so the adapter must be built with an Activity
                // context or the tap throws ClassCastException.
                IntentTools.startNewsFlashDetailsActivity((Activity) mContext,id,tools.getUserinfo(mContext));
            }
        });
        List<String> webImageList = item.getWebImageList();
        if (webImageList != null && webImageList.size() > 0) {
            cgvImage.setVisibility(View.VISIBLE);
            adapter.setList(webImageList);
            cgvImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The viewer is given i+1, so the first image (i = 0) is passed as 1.
                    IntentTools.startImageLookActivity(mContext,i+1,adapter.getList());
                }
            });
        } else {
            // GONE, so rows without images take no space.
            cgvImage.setVisibility(View.GONE);
        }

        return convertView;
    }
    /**
     * Turns an img src holding a decimal drawable resource id into that drawable, drawn at its
     * intrinsic size.
     */
    private android.text.Html.ImageGetter imgGetterFromProject = new Html.ImageGetter() {

        @Override
        public Drawable getDrawable(String source) {
            int intsource;
            try {
                intsource = Integer.parseInt(source);
            } catch (NumberFormatException e) {
                // An ordinary image address in the item's HTML is no drawable id: Html shows its
                // placeholder for null.
                return null;
            }
            Drawable drawable = mContext.getResources().getDrawable(intsource);
            // Html draws only within the drawable's bounds, so without setBounds the icon would
            // have zero size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        }
    };
}
