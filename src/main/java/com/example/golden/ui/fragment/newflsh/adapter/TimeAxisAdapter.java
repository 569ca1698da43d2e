/*
 * Binds each TimeAxisBean to a timeline row. The date block shows only on the first row of each
 * run with the same month and day; the other rows show a dot and connecting lines instead. Rows
 * reuse convertView and find their children through ViewHolder.get, and each bind builds a new
 * NewsFlashImageAdapter for the picture grid. Tapping a picture opens the image viewer, and
 * tapping the text opens the details screen. getView writes the showDay flag back into the bean
 * and reads the previous bean's publishTime, so the grouping depends on the order of the base
 * adapter's list.
 */
package com.example.golden.ui.fragment.newflsh.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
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

public class TimeAxisAdapter extends BaseUiAdapter<TimeAxisBean> {


    public TimeAxisAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Inflate only when no row is recycled; a recycled view keeps the last item's state, so
        // the branches below set visibility and text for the new item instead of relying on the
        // layout defaults.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.ad_time_axis_item, null);
        }

        LinearLayout llDateView = ViewHolder.get(convertView, R.id.llDateView);
        TextView tvDay = ViewHolder.get(convertView, R.id.tvDay);
        TextView tvMonth = ViewHolder.get(convertView, R.id.tvMonth);
        View ivXuLine = ViewHolder.get(convertView, R.id.ivXuLine);
        ImageView ivPoint = ViewHolder.get(convertView, R.id.ivPoint);
        TextView tvTime = ViewHolder.get(convertView, R.id.tvTime);
        TextView tvAxisContent = ViewHolder.get(convertView, R.id.tvAxisContent);
        ImageView ivVip = ViewHolder.get(convertView, R.id.ivVip);
        View viewBot = ViewHolder.get(convertView, R.id.viewBot);
        View viewTop = ViewHolder.get(convertView, R.id.viewTop);
        LinearLayout llContentView = ViewHolder.get(convertView, R.id.llContentView);
        View llshuLie = ViewHolder.get(convertView, R.id.llshuLie);
        CGridView cgvImage = ViewHolder.get(convertView, R.id.cgvImage);

        final TimeAxisBean item = getItem(position);

        boolean showBotLie = item.isShowBotLie();

        // INVISIBLE keeps the line column's space, so the row content does not shift; showBotLie
        // also stops viewTop from being turned on further down.
        if (showBotLie) {
            llshuLie.setVisibility(View.INVISIBLE);
        } else {
            llshuLie.setVisibility(View.VISIBLE);
        }



        // A new image adapter per bind, so the click listener below captures this item's image
        // list and not the list from a recycled row.
        final NewsFlashImageAdapter mNewsFlashImageAdapter = new NewsFlashImageAdapter(mContext);
        cgvImage.setAdapter(mNewsFlashImageAdapter);

        String publishTime = item.getPublishTime();
        if (!TextUtils.isEmpty(publishTime)) {

            // Fixed offsets assume a "yyyy-MM-dd HH:mm" style string: month from index 5-6, day
            // from index 8-9, time from index 11 to the end, so "yyyy-MM-dd HH:mm" yields time
            // "HH:mm".
            final String time = publishTime.substring(11, publishTime.length());
            final String month = publishTime.substring(5, 7);
            tvMonth.setText(month + "月");
            final String day = publishTime.substring(8, 10);
            tvDay.setText(day);
            tvTime.setText(time);

            // The first row always starts a date group.
            if (position == 0) {
                item.setShowDay(true);
            } else {
                // A previous item without a publishTime starts no date group this row could
                // join. Only month and day are compared, not the year.
                String publishTime1 = getList().get(position - 1).getPublishTime();
                String month1 = TextUtils.isEmpty(publishTime1) ? "" : publishTime1.substring(5, 7);
                String day1 = TextUtils.isEmpty(publishTime1) ? "" : publishTime1.substring(8, 10);
                // A row with the same month and day as the row above joins that group and hides
                // its date block.
                if (TextUtils.equals(month1, month) && TextUtils.equals(day, day1)) {
                    item.setShowDay(false);
                } else {
                    item.setShowDay(true);
                }
            }
        } else {
            // The labels are cleared because the view may be recycled, and a row with no time
            // still counts as a group start.
            tvMonth.setText("");
            tvDay.setText("");
            tvTime.setText("");
            item.setShowDay(true);
        }
        // A group start shows the date block in place of the dot and connectors; a follow-on row
        // shows the dot, the dashed line and the bottom connector, plus the top connector only
        // when showBotLie is false.
        if (item.isShowDay()) {
            llDateView.setVisibility(View.VISIBLE);
            ivXuLine.setVisibility(View.INVISIBLE);
            ivPoint.setVisibility(View.INVISIBLE);
            viewBot.setVisibility(View.INVISIBLE);
            viewTop.setVisibility(View.INVISIBLE);
        } else {
            llDateView.setVisibility(View.INVISIBLE);
            ivXuLine.setVisibility(View.VISIBLE);
            ivPoint.setVisibility(View.VISIBLE);
            viewBot.setVisibility(View.VISIBLE);
            if (!showBotLie) {
                viewTop.setVisibility(View.VISIBLE);
            }
        }



        tools.delHTMLStr(item.getWebViewData());
        // With readPermission 2 the content is prefixed with an img tag, whose src
        // imgGetterFromProject parses as a drawable resource id, and HtmlTagHandler gets the tags
        // Html.fromHtml does not handle itself; any other value renders the content after
        // tools.delHTML2P.
        if (item.getReadPermission()==2){
            tvAxisContent.setText(Html.fromHtml("<img src=\"2131231029\"/>" + item.getWebViewData(), imgGetterFromProject, new HtmlTagHandler()));
        }else {
            tvAxisContent.setText(Html.fromHtml(tools.delHTML2P(item.getWebViewData())));
        }

        TextUtils.isEmpty(item.getWebImage());


        List<String> webImageList = item.getWebImageList();
        if (webImageList != null && webImageList.size() > 0) {
            cgvImage.setVisibility(View.VISIBLE);
            mNewsFlashImageAdapter.setList(webImageList);
            cgvImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The grid index is zero-based, so the image viewer gets the one-based
                    // position of the tapped image together with this row's list.
                    IntentTools.startImageLookActivity(mContext, position + 1, mNewsFlashImageAdapter.getList());
                }
            });
        } else {
            // GONE, so a row without images leaves no empty grid space.
            cgvImage.setVisibility(View.GONE);
        }

        tvAxisContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The cast requires the adapter to be built with an Activity context.
                IntentTools.startNewsFlashDetailsActivity((Activity) mContext, item.getId(), tools.getUserinfo(mContext));
            }
        });

        return convertView;
    }

    /**
     * Html.fromHtml calls this for each img tag; the src must be a decimal integer or parseInt
     * throws. Bounds are set to the intrinsic size because a Drawable with no bounds draws nothing
     * inside the text.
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
