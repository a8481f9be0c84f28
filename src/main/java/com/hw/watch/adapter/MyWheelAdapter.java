/*
 * Supplies the rows of a scroll wheel picker, each a TextView showing the string at that position
 * in the inherited list.
 */
package com.hw.watch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hw.watch.R;
import com.hw.watch.widge.wheel.adapter.BaseWheelAdapter;

/**
 * 滚轮适配器
 */

public class MyWheelAdapter extends BaseWheelAdapter<String> {
    private Context mContext;
    public MyWheelAdapter(Context context){
        mContext = context;
    }
    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates item_list only when no recycled view is passed in, and stores a ViewHolder in
        // its tag so reused views skip the findViewById lookup.
        if (convertView==null){
            holder = new ViewHolder();
            // Inflating with a null parent means the layout parameters on the layout's root are
            // not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list,null);
            holder.textView = convertView.findViewById(R.id.item_name);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }

        holder.textView.setText(mList.get(position));
        return convertView;
    }
    static class ViewHolder{
        TextView textView;
    }
}
