/*
 * Inflates item_intell_look for each row and binds nothing, so every row shows only the layout's
 * own static content.
 */
package com.example.golden.ui.fragment.my.adapter;

import android.content.Context;

import com.example.golden.R;
import com.example.golden.base.BaseViewHolder;
import com.example.golden.base.CommonRecyclerAdapter;

public class TitleLookAdapter extends CommonRecyclerAdapter<String> {
    public TitleLookAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_intell_look;
    }

    /**
     * No view is updated per position, and the list's strings are never read here.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
    }
}
