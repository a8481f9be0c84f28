/*
 * Caches the child views of one list item layout so repeated lookups skip findViewById. createCVH
 * inflates the layout only when no recycled view is passed and stores the holder in that view's
 * tag; later calls read the same holder back, and getView and its typed variants fill and read the
 * per-id cache.
 */
package com.hw.watch.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class CommonViewHolder {

    private Map<Integer, View> widgets;

    public final View convertView;//根视图

    private CommonViewHolder(View convertView) {
        widgets = new HashMap<>();
        this.convertView = convertView;
    }

    /**
     * 加载ViewHolder
     * 如果convertView为空，就加载layoutId然后设置tag，不为空的话直接返回convertView的tag
     * @param convertView
     * @param layoutId 布局Id
     * @param parent 父容器
     * @return
     */
    public static CommonViewHolder createCVH(View convertView, int layoutId, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            convertView.setTag(new CommonViewHolder(convertView));
        }
        // A recycled convertView must carry a CommonViewHolder tag, or this cast fails.
        CommonViewHolder holder = (CommonViewHolder) convertView.getTag();
        return holder;
    }

    public View getView(int viewId) {
        // An id that finds no view stores null, so that id is searched again on the next call.
        if (widgets.get(viewId) == null) {
            widgets.put(viewId, convertView.findViewById(viewId));
        }
        return widgets.get(viewId);
    }

    public <T extends View> T getView(int viewId, Class<T> klass) {
        // klass only fixes T; the cast is unchecked, so a wrong type fails at the caller.
        View view = getView(viewId);
        return (T) view;
    }


    public TextView getTv(int viewId){
        return (TextView) getView(viewId);
    }

    public ImageView getIv(int viewId){
        return (ImageView) getView(viewId);
    }

}
