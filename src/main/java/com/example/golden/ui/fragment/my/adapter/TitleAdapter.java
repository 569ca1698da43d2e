/*
 * RecyclerView adapter that puts each string of the list into the tv_item TextView of the
 * item_title layout.
 */
package com.example.golden.ui.fragment.my.adapter;

import android.content.Context;
import android.widget.TextView;

import com.example.golden.R;
import com.example.golden.base.BaseViewHolder;
import com.example.golden.base.CommonRecyclerAdapter;

public class TitleAdapter extends CommonRecyclerAdapter<String> {
    public TitleAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_title;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        TextView tvItem = holder.get(R.id.tv_item);
        // position indexes getList() directly, so the list must still contain that position when
        // the row is bound.
        tvItem.setText(getList().get(position));
    }
}
