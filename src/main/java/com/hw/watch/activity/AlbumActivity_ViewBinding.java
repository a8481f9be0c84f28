/*
 * Connects AlbumActivity's title and grid fields to the views with matching IDs under a root view,
 * and unbind later nulls those fields and the stored target.
 */
package com.hw.watch.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hw.watch.R;

public class AlbumActivity_ViewBinding implements Unbinder {
    private AlbumActivity target;

    public AlbumActivity_ViewBinding(AlbumActivity target) {
        // Searches from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AlbumActivity_ViewBinding(AlbumActivity target, View source) {
        this.target = target;

        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
        target.albumRecyclerView = Utils.findRequiredViewAsType(source, R.id.albumRecyclerView, "field 'albumRecyclerView'", RecyclerView.class);
        target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rl_common_title, "field 'rlCommonTitle'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        AlbumActivity target = this.target;
        // Throws if unbind has already run, since target is null from then on.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCommonTitle = null;
        target.albumRecyclerView = null;
        target.rlCommonTitle = null;
    }
}
