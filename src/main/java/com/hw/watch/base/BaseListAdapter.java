/*
 * Drives a ListView where every row uses the same layout. getView asks CommonViewHolder.createCVH
 * for a holder built from convertView and the layout id, then passes it the item for that position
 * through setData, and returns the holder's view.
 */
package com.hw.watch.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hw.watch.utils.CommonViewHolder;

import java.util.List;

/**
 * ListView 适配器基类：每项加载同一布局，子类在 setData 中填充
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context mContext;
    private List<T> mList;
    private int mLayoutId;

    public BaseListAdapter(Context context, List<T> list, int layoutId) {
        this.mContext = context;
        this.mList = list;
        this.mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the ListView never calls getItem or getView on it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.createCVH(convertView, mLayoutId, parent);
        setData(holder, getItem(position), position);
        return holder.convertView;
    }

    public abstract void setData(CommonViewHolder holder, T item, int position);
}
