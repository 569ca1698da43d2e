/*
 * Binds InformationTabBean items into a row of category labels, reading each bean's name and
 * select flag at bind time. Selection lives in the beans, so a caller changes it by flipping
 * select and handing over a new list through replaceList, not by tracking a position here.
 */
package com.example.golden.ui.fragment.information.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import com.example.golden.R;
import com.example.golden.base.BaseViewHolder;
import com.example.golden.base.CommonRecyclerAdapter;
import com.example.golden.ui.fragment.information.bean.InformationTabBean;

import java.util.List;

/**
 * 资讯页顶部横向的分类栏：分类名，选中的分类金色加粗。
 */
public class InformationTabAdapter extends CommonRecyclerAdapter<InformationTabBean> {

    public InformationTabAdapter(Context context) {
        super(context);
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.ad_information_tab;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        InformationTabBean item = getList().get(position);
        TextView tvTabName = holder.get(R.id.tvTabName);
        tvTabName.setText(item.getName());
        // Both branches set color and typeface because views are recycled. A label that last
        // showed a selected tab must be reset when it is rebound to an unselected one.
        if (item.isSelect()) {
            tvTabName.setTextColor(Color.parseColor("#B19050"));
            tvTabName.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            tvTabName.setTextColor(Color.parseColor("#666666"));
            tvTabName.setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * 换成排好序的新分类列表（setList 会刷新）。
     */
    public void replaceList(List<InformationTabBean> list) {
        setList(list);
    }
}
