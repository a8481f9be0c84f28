/*
 * List adapter pairing names[i] with images[i] in each row. The row count comes from names alone,
 * so images must be at least as long. Each row's views are cached in a ViewHolder stored as the
 * view tag.
 */
package com.hw.watch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hw.watch.R;

/**
 * 生理状态列表：每行一张图和名称
 */
public class PhysiologicalStateAdapter extends BaseAdapter {
    private Context mContext;
    private String[] mNames;
    private int[] mImages;

    public PhysiologicalStateAdapter(Context context, String[] names, int[] images) {
        mContext = context;
        mNames = names;
        mImages = images;
    }

    @Override
    public int getCount() {
        // Only the names array decides the count.
        return mNames.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is the name, and its id is the position.
        return mNames[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and lookups run only for new rows; recycled rows reuse the holder from their
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_physiological_state, parent, false);
            holder = new ViewHolder();
            holder.imageView = convertView.findViewById(R.id.iv_physiological_state);
            holder.textView = convertView.findViewById(R.id.tv_physiological_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textView.setText(mNames[position]);
        // images[position] must exist for every name index, or this throws.
        holder.imageView.setImageResource(mImages[position]);
        return convertView;
    }

    static class ViewHolder {
        ImageView imageView;
        TextView textView;
    }
}
