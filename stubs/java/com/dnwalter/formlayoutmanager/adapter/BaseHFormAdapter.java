// Stand-in for FormLayoutManager's (dnwalter) BaseHFormAdapter: a small working replacement written from this app's calls; not the library's code.
package com.dnwalter.formlayoutmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 表格适配器：每个数据对象是一行，每行 getColumnCount() 个格子，按行依次排（第 position 个格子在
 * 第 position / 列数 行、第 position % 列数 列），格子文字由 getRowData 取出、setData 填入。
 */
public abstract class BaseHFormAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected List<T> mList;

    public BaseHFormAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public BaseHFormAdapter(Context context, List<T> list) {
        mContext = context;
        mList = list == null ? new ArrayList<T>() : list;
    }

    public abstract int getColumnCount();

    protected abstract View createView(ViewGroup parent, int viewType);

    protected abstract RecyclerView.ViewHolder createViewHolder(View view, int viewType);

    protected abstract String getRowData(T rowDataBean, int columnIndex);

    protected abstract void setData(RecyclerView.ViewHolder viewHolder, int rowIndex, int columnIndex, String content);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(createView(parent, viewType), viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int columnCount = getColumnCount();
        int rowIndex = position / columnCount;
        int columnIndex = position % columnCount;
        setData(holder, rowIndex, columnIndex, getRowData(mList.get(rowIndex), columnIndex));
    }

    @Override
    public int getItemCount() {
        int columnCount = getColumnCount();
        return columnCount <= 0 ? 0 : mList.size() * columnCount;
    }
}
