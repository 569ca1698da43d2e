/*
 * Builds one list row per IntelligenceBean, showing its collect name and its intelligence type
 * name. Rows are inflated from ad_my_intelligence only when no recycled view is passed in. The two
 * TextViews are looked up through ViewHolder.get.
 */
package com.example.golden.ui.fragment.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.golden.R;
import com.example.golden.base.BaseUiAdapter;
import com.example.golden.base.ViewHolder;
import com.example.golden.ui.fragment.my.bean.IntelligenceBean;

/**
 * 我的情报：每行显示采集名称和所属情报类型
 */
public class MyIntelligenceAdapter extends BaseUiAdapter<IntelligenceBean> {
    public MyIntelligenceAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled convertView is reused as is, and both texts are overwritten below, so no
            // stale values remain.
            convertView = View.inflate(mContext, R.layout.ad_my_intelligence, null);
        }
        TextView tvMenuName = ViewHolder.get(convertView, R.id.tvMenuName);
        TextView tvTypeName = ViewHolder.get(convertView, R.id.tvTypeName);
        // The item is dereferenced without a check, so every entry in the list must be non-null.
        IntelligenceBean item = getItem(position);
        tvMenuName.setText(item.getIntelligenceCollectName());
        tvTypeName.setText(item.getIntelligenceTypeName());
        return convertView;
    }
}
