/*
 * Base RecyclerView adapter over a list of T. Subclasses supply the layout id for each view type
 * and bind data through a BaseViewHolder. This class inflates item views, wires item clicks and
 * owns the list. setList replaces the list and redraws everything, while addListAtEnd appends and
 * notifies only the inserted range.
 */
package com.example.golden.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 通用适配器：子类给出条目布局并绑定数据，点击回调沿用 AdapterView.OnItemClickListener
 * (parent 为 null)。
 */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    protected Context mContext;
    private List<T> mList = new ArrayList<>();
    private AdapterView.OnItemClickListener mOnItemClickListener;

    public CommonRecyclerAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * 条目布局
     */
    public abstract int onCreateViewLayoutID(int viewType);

    /**
     * Subclass binding step, called from the RecyclerView overload below with the BaseViewHolder
     * taken from the RecyclerViewHolder.
     */
    public abstract void onBindViewHolder(BaseViewHolder holder, int position);

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(onCreateViewLayoutID(viewType), parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerViewHolder holder, int position) {
        onBindViewHolder(holder.getViewHolder(), position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not captured at bind time, so
                // clicks stay correct after inserts or removals; NO_POSITION, for an item being
                // removed, is ignored.
                int pos = holder.getAdapterPosition();
                if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(null, v, pos, getItemId(pos));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public List<T> getList() {
        return mList;
    }

    public void setList(List<T> list) {
        // Null becomes an empty list so getItemCount and addListAtEnd can use mList without
        // checks; a non-null argument is stored as the same list object the caller passed.
        this.mList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    /**
     * 加到列表末尾(加载更多)
     */
    public void addListAtEnd(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = mList.size();
        mList.addAll(list);
        // start is the old size: with 10 items and 5 added, positions 10 to 14 are reported as
        // inserted.
        notifyItemRangeInserted(start, list.size());
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
