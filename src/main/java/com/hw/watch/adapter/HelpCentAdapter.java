/*
 * Renders help-center entries as a list, with each row showing only the text field of one entry.
 */
package com.hw.watch.adapter;

import android.content.Context;

import com.hw.watch.R;
import com.hw.watch.base.BaseListAdapter;
import com.hw.watch.model.HelpcenterModel;
import com.hw.watch.utils.CommonViewHolder;

import java.util.List;

public class HelpCentAdapter extends BaseListAdapter<HelpcenterModel.DataBean> {

    public HelpCentAdapter(Context context, List<HelpcenterModel.DataBean> list, int layout) {
        super(context, list, layout);
    }

    @Override
    public void setData(CommonViewHolder holder, HelpcenterModel.DataBean model, int position) {
        // Only the text field is bound; the row shows nothing else from the entry.
        holder.getTv(R.id.text_content).setText(model.getText());
    }
}
