/*
 * Base for BaseAdapter lists that keep their items in a mutable list and call notifyDataSetChanged
 * after every change. The list starts null and the add methods create it as an ArrayList when
 * needed, so the readers check for null. Subclasses write getView and can use the shared context,
 * inflater and GlobalTools instance.
 */
package com.example.golden.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.example.golden.tools.GlobalTools;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseUiAdapter<T> extends BaseAdapter
{

    protected List<T> mList = null;

    protected Context mContext = null;

    protected GlobalTools tools;

    protected LayoutInflater mInflater;

    public BaseUiAdapter(Context _context)
    {

        this.mContext = _context;
        this.tools = GlobalTools.getInstance();
        mInflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * 列表为空？
     *
     * @return
     */
    public boolean isNull()
    {
        return this.mList == null || mList.size() == 0;
    }

    @Override
    public int getCount()
    {
        // A null list counts as empty, so this returns 0 before any data is set.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position)
    {
        // This does not check for null the way getCount does, so position must be between 0 and
        // getCount()-1.
        return this.mList.get(position);
    }

    public void addItem(T obj)
    {
        if (this.mList == null)
        {
            this.mList = new ArrayList<T>();
        }
        this.mList.add(obj);
        notifyDataSetChanged();
    }

    public void addItemToIndex(T obj)
    {
        if (this.mList == null)
        {
            this.mList = new ArrayList<T>();
        }
        // Inserts at index 0, so the new item comes first and every existing item moves down one
        // position.
        this.mList.add(0, obj);
        notifyDataSetChanged();
    }

    public void removeItem(int position)
    {
        // Returns without notifying on a null or empty list. Otherwise position must be a valid
        // index.
        if (this.mList == null || this.mList.size() == 0)
            return;
        this.mList.remove(position);
        notifyDataSetChanged();
    }

    public void setItem(T obj, int position)
    {
        if (this.mList == null || this.mList.size() == 0)
            return;
        this.mList.set(position, obj);
        notifyDataSetChanged();
    }

    public List<T> getList()
    {
        return mList;
    }

    public void setList(List<T> mList)
    {
        // Keeps the caller's list object itself, so the caller's later edits appear at the next
        // notify.
        this.mList = mList;
        notifyDataSetChanged();
    }

    public void addList(List<T> list)
    {
        if (list == null)
            return;
        if (this.mList == null)
        {
            this.mList = new ArrayList<T>();
        }
        this.mList.addAll(list);
        notifyDataSetChanged();
    }

    public void clear()
    {
        if (mList != null)
        {
            mList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public long getItemId(int position)
    {
        // The id is the position, so an item's id changes when an item before it is inserted or
        // removed.
        return position;
    }
}
