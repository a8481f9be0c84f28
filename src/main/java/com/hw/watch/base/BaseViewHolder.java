/*
 * A RecyclerView row holder that looks up child views by id and caches each result, so later binds
 * of a reused row skip repeated findViewById searches.
 */
package com.hw.watch.base;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 *  RecyclerView 适配器(ViewHolder)基础类
 */

public class BaseViewHolder extends RecyclerView.ViewHolder{
    private SparseArray<View> views;
    public BaseViewHolder(View itemView) {
        super(itemView);
        views = new SparseArray<View>();
    }
    /**
     * The first request for an id searches the row and stores the result. A missing view is stored
     * as null, so it is searched again on the next call.
     */
    public <T extends View> T getView(int id){
        View view = views.get(id);
        if (null == view){
            view = this.itemView.findViewById(id);
            views.put(id,view);
        }
        return (T)view;
    }

    public View getRootView(){
        return this.itemView;
    }
}
