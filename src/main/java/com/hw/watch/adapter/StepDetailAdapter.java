/*
 * Lists step-count detail records in a RecyclerView, with each row showing the record's time as
 * HH:mm and its step count.
 */
package com.hw.watch.adapter;

import android.content.Context;
import android.widget.TextView;

import com.hw.watch.R;
import com.hw.watch.base.BaseRecyclerViewAdapter;
import com.hw.watch.base.BaseViewHolder;
import com.hw.watch.entity.MotionDetailsEntity;

import java.text.SimpleDateFormat;
import java.util.List;

public class StepDetailAdapter extends BaseRecyclerViewAdapter<MotionDetailsEntity> {

    private final SimpleDateFormat mSdf;

    public StepDetailAdapter(Context context, List<MotionDetailsEntity> datas, int layout) {
        super(context, datas, layout);
        // One formatter is built per adapter and reused for every row; HH gives a 24-hour clock,
        // for example 14:05, in the default locale and time zone.
        mSdf = new SimpleDateFormat("HH:mm");
    }

    @Override
    protected void bindData(BaseViewHolder holder, MotionDetailsEntity itemData, int position) {
        ((TextView) holder.getView(R.id.tv_item_detail_time)).setText(mSdf.format(itemData.getTime()));
        ((TextView) holder.getView(R.id.tv_item_detail_time_step)).setText("" + itemData.getStep());
    }
}
