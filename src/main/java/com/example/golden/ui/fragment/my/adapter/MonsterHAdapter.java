/*
 * Feeds a header-style horizontal form layout from the BaseHFormAdapter library, one Monster per
 * row. getRowData returns the string at a column index from that row's data list, and setData
 * writes a cell's string into the TextView of the holder built by createViewHolder. The column
 * count is whatever the three-argument constructor was given.
 */
package com.example.golden.ui.fragment.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dnwalter.formlayoutmanager.adapter.BaseHFormAdapter;
import com.example.golden.R;
import com.example.golden.ui.fragment.my.bean.Monster;

import java.util.List;

/**
 * =======水平带头部的表格=======
 */
public class MonsterHAdapter extends BaseHFormAdapter<Monster> {
    /**
     * Column count reported through getColumnCount; only the three-argument constructor sets it,
     * so after the one-argument constructor it stays 0.
     */
    private int columnCount;

    public MonsterHAdapter(Context context) {
        super(context);
    }

    public MonsterHAdapter(Context context, List<Monster> dataList, int columnCount) {
        super(context, dataList);
        this.columnCount = columnCount;
    }

    @Override
    public int getColumnCount() {
        return this.columnCount;
    }

    @Override
    protected View createView(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the cell takes its layout params from parent but is not added
        // to it; the RecyclerView attaches it itself.
        return LayoutInflater.from(this.mContext).inflate(R.layout.adapter_monster_form_item, parent, false);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(View itemView, int viewType) {
        return new ItemHolder(itemView);
    }

    @Override
    protected String getRowData(Monster rowDataBean, int columnIndex) {
        // Each Monster's list needs at least columnCount entries, or get throws
        // IndexOutOfBoundsException for the higher columns.
        return rowDataBean.getDataList().get(columnIndex);
    }

    @Override
    protected void setData(RecyclerView.ViewHolder viewHolder, int rowIndex, int columnIndex, String columnBean) {

        // 填充数据
        ItemHolder dataHolder = (ItemHolder) viewHolder;
        // The cast above holds because createViewHolder only ever builds ItemHolder instances.
        dataHolder.tvItem.setText(columnBean);
    }


    /**
     * 内容的holder
     */
    private class ItemHolder extends RecyclerView.ViewHolder {
        public View viewLines;
        public TextView tvItem;
        public View viewLine;


        public ItemHolder(View itemView) {
            super(itemView);

            tvItem = itemView.findViewById(R.id.tv_item);
            viewLine = itemView.findViewById(R.id.viewLine);
            viewLine = itemView.findViewById(R.id.viewLine);
            viewLines = itemView.findViewById(R.id.viewLines);

        }
    }
}
