/*
 * Binds each TimeAxisBean to a pinned news row that holds HTML content text, an optional image
 * grid and tap handlers. Tapping the text opens the details screen, and tapping an image opens the
 * image viewer. Rows reuse convertView and find their children through ViewHolder.get; an image
 * adapter is created only when the item has images.
 */
package com.example.golden.ui.fragment.newflsh.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.golden.R;
import com.example.golden.base.BaseUiAdapter;
import com.example.golden.base.ViewHolder;
import com.example.golden.tools.HtmlTagHandler;
import com.example.golden.tools.IntentTools;
import com.example.golden.ui.fragment.newflsh.bean.TimeAxisBean;
import com.example.golden.view.CGridView;

import java.util.List;

public class TopNewsFlashAdapter extends BaseUiAdapter<TimeAxisBean> {

    public TopNewsFlashAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.ad_top_news_flash, null);
        }

        LinearLayout llImage = ViewHolder.get(convertView, R.id.llImage);
        CGridView cgvImage = ViewHolder.get(convertView, R.id.cgvImage);
        TextView tvTopContent = ViewHolder.get(convertView, R.id.tvTopContent);

        final TimeAxisBean item = getItem(position);

        tools.delHTMLStr(item.getWebViewData());


        // The stripped text s is used only in the readPermission 2 branch; any other value renders
        // the content after tools.delStyStr.
        String s = tools.delHTMLStr(item.getWebViewData());
        if (item.getReadPermission()==2){
            // imgGetterFromProject parses the img src as a drawable resource id, and the icon is
            // placed before the text with two spaces between them.
            tvTopContent.setText(Html.fromHtml("<img src=\"2131231029\"/>  " + s, imgGetterFromProject, new HtmlTagHandler()));
        }else {
            tvTopContent.setText(Html.fromHtml(tools.delStyStr(item.getWebViewData())));
        }






        tvTopContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext must be an Activity for this cast to succeed.
                IntentTools.startNewsFlashDetailsActivity((Activity) mContext, item.getId(),tools.getUserinfo(mContext));
            }
        });

        List<String> webImageList = item.getWebImageList();
        // A null or empty list hides the whole llImage container with GONE; otherwise a new
        // adapter is bound, so the click listener sees this item's list.
        if (webImageList != null && webImageList.size() > 0) {
            llImage.setVisibility(View.VISIBLE);
            final NewsFlashImageAdapter mNewsFlashImageAdapter = new NewsFlashImageAdapter(mContext);
            mNewsFlashImageAdapter.setList(webImageList);
            cgvImage.setAdapter(mNewsFlashImageAdapter);
            cgvImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Passes the one-based position of the tapped image, since the grid index
                    // starts at zero.
                    IntentTools.startImageLookActivity(mContext, position + 1,mNewsFlashImageAdapter.getList());
                }
            });
        } else {
            llImage.setVisibility(View.GONE);
        }


        return convertView;
    }

    /**
     * Resolves img src values as decimal drawable ids, and the bounds are set to the intrinsic
     * size so the image shows at its natural size inside the text.
     */
    private Html.ImageGetter imgGetterFromProject = new Html.ImageGetter() {
        public Drawable getDrawable(String source) {
            int id = Integer.parseInt(source);
            // 根据id从资源文件中获取图片对象
            Drawable d = mContext.getResources().getDrawable(id);
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            return d;
        }
    };
}
