/*
 * Shows each string of the list in tv_item, with a divider line below every row except the last.
 */
package com.example.golden.ui.fragment.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.golden.R;
import com.example.golden.base.BaseViewHolder;
import com.example.golden.base.CommonRecyclerAdapter;

public class TitleTimeAdapter extends CommonRecyclerAdapter<String> {
    public TitleTimeAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_title_time;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        TextView tvItem = holder.get(R.id.tv_item);
        View viewLine = holder.get(R.id.viewLine);
        tvItem.setText(getList().get(position));
        //最后一个item不显示分割线
        if (position+1==getList().size()) {
            viewLine.setVisibility(View.GONE);
        }else {
            viewLine.setVisibility(View.VISIBLE);
        }
    }
}
