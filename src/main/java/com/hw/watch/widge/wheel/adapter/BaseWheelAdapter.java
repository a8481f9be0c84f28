/*
 * Holds the rows of a wheel and serves them to a list view. setData swaps the list, with null
 * becoming an empty list, and redraws. Count, items and ids (the position) read from that list.
 * getView takes each row from the subclass's bindView and sizes it only when the parent is a
 * WheelView.
 */
package com.hw.watch.widge.wheel.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.hw.watch.widge.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮适配器基类：子类只管绑定每行的视图，行高由 WheelView 决定
 */
public abstract class BaseWheelAdapter<T> extends BaseAdapter {
    protected List<T> mList = new ArrayList<>();

    public void setData(List<T> list) {
        mList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = bindView(position, convertView, parent);
        if (parent instanceof WheelView) {
            // Inside a WheelView each row is full width and as tall as the wheel's item height,
            // whatever bindView made it.
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ((WheelView) parent).getItemHeight()));
        }
        return view;
    }

    protected abstract View bindView(int position, View convertView, ViewGroup parent);
}
