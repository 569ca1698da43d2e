/*
 * Shows live rooms in two-column cells and lets callers narrow them by title through getFilter.
 * setList and addList keep a separate copy, mSourseData, that the filter searches, while
 * publishResults swaps the shown mList for the matches; mType 1 also shows each room's status tag.
 */
package com.example.golden.ui.fragment.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.golden.R;
import com.example.golden.base.BaseUiAdapter;
import com.example.golden.base.GlideBean;
import com.example.golden.base.ViewHolder;
import com.example.golden.ui.fragment.live.bean.LiveListBean;
import com.example.golden.view.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class SelcetLiveAdapter extends BaseUiAdapter<LiveListBean.DataDto> {

    private ContentFilter mContentFilter;
    /**
     * The full unfiltered list; the shown list can be a subset of it after filtering.
     */
    private List<LiveListBean.DataDto> mSourseData = new ArrayList<>();
    /**
     * Holds the matches of the latest filter run and is replaced by a new list on every run.
     */
    private List<LiveListBean.DataDto> mFilteredArrayList = new ArrayList<>();
    /**
     * 1 shows the status tag on each cell; any other value hides it.
     */
    private int mType;

    /**
     * 数据适配器的构造函数,初始化相应的属性
     *
     * @param context
     */
    public SelcetLiveAdapter(Context context, int type) {
        super(context);
        mType = type;
    }

    @Override
    public void setList(List<LiveListBean.DataDto> list) {
        super.setList(list);
        // mSourseData is the list the filter searches. A new copy, so a filter still running on
        // its thread keeps the list it started with.
        mSourseData = new ArrayList<>(list);
    }

    @Override
    public void addList(List<LiveListBean.DataDto> list) {
        super.addList(list);
        // A later page is searched too, again through a new copy.
        mSourseData = new ArrayList<>(mSourseData);
        mSourseData.addAll(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 如果view为null,那么初始化一个view 和view内部的控件属性
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.ad_select_live, null);
        }
        ImageView mImageViewImage = ViewHolder.get(convertView, R.id.ivImage);
        TextView mTextViewTitle = ViewHolder.get(convertView, R.id.tvTitle);
        TextView mTextViewState = ViewHolder.get(convertView, R.id.tv_state);
        LinearLayout mLinearLayoutItem = ViewHolder.get(convertView, R.id.llViewItem);
        // Each cell is half the screen width after 50dp is taken off: on a 1080px screen at
        // density 3 that is (1080 - 150) / 2 = 465px.
        int itemWidth = (tools.getPhoneWidth(mContext) - tools.dp2px(50, mContext)) / 2;
        ViewGroup.LayoutParams params = mLinearLayoutItem.getLayoutParams();
        params.width = itemWidth;
        mLinearLayoutItem.setLayoutParams(params);
        LiveListBean.DataDto bean = getItem(position);
        // The cover loads on every bind with rounded corners of 20 on each side and a fallback
        // image on error.
        GlideBean glideBean = new GlideBean(bean.coverUrl, mImageViewImage);
        glideBean.setErrorImage(R.drawable.img_news_flash_cktp);
        glideBean.setTransformation(new GlideRoundTransform(20, 20, 20, 20));
        tools.loadUrlImage(mContext, glideBean);
        mTextViewTitle.setText(bean.title);
        if (mType == 1) {
            mTextViewState.setVisibility(View.VISIBLE);
            bean.setStatusTag(mTextViewState);
        } else {
            mTextViewState.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * The filter is made on the first call and reused afterwards, so all queries share one
     * ContentFilter.
     */
    public Filter getFilter() {
        if (mContentFilter == null) {
            mContentFilter = new ContentFilter();
        }
        return mContentFilter;
    }

    class ContentFilter extends Filter {
        /**
         * Filter runs this on a worker thread, so it reads only mSourseData; publishResults runs
         * on the UI thread and is where the matches are put on screen.
         */
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {

            FilterResults results = new FilterResults();
            mFilteredArrayList = new ArrayList<>();
            // Each title is matched as a case-sensitive substring against mSourseData, the whole
            // list, so a wider query brings back rooms an earlier one dropped.
            for (LiveListBean.DataDto data : mSourseData) {
                System.out.println("---> name=" + data);
                // An empty query matches every title, since every string contains the empty
                // sequence.
                if (data.title.contains((charSequence))) {
                    mFilteredArrayList.add(data);
                }
            }
            results.values = mFilteredArrayList;
            results.count = mFilteredArrayList.size();
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

            List<LiveListBean.DataDto> filtered = (List<LiveListBean.DataDto>) filterResults.values;
            // A null result falls back to the full source list.
            if (filtered != null) {
                mList = filtered;
            } else {
                mList = mSourseData;
            }

            // A run with no matches leaves mList empty and calls notifyDataSetInvalidated instead
            // of notifyDataSetChanged.
            if (filterResults.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
