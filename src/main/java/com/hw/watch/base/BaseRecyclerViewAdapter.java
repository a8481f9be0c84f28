/*
 * Gives RecyclerView adapters a shared base: it holds the item list and one row layout, inflates
 * each row into a BaseViewHolder, and leaves filling the row to a subclass's bindData.
 */
package com.hw.watch.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    private List<T> mList;
    private int layoutId;
    private LayoutInflater inflater;
    private boolean clickFlag = true;

    public BaseRecyclerViewAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.mList = list;
        this.layoutId = layoutId;
        this.inflater = LayoutInflater.from(context);
    }

    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the parent supply layout parameters while
        // RecyclerView attaches the row itself when it is shown.
        View itemView = this.inflater.inflate(this.layoutId, parent, false);
        return new BaseViewHolder(itemView);
    }

    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        bindData(holder, this.mList.get(position),position);

    }


    protected abstract void bindData(BaseViewHolder holder, T model,int position);

    public int getItemCount() {
        // A null list counts as empty, so RecyclerView asks for no rows and never reaches
        // onBindViewHolder.
        return this.mList == null ? 0 : this.mList.size();
    }
}
