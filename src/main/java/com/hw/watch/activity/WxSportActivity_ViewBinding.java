/*
 * Fills the sport binding activity's title, back and bind view fields by id and clears them again.
 * The one-argument constructor looks in the window's decor view, so it must run after
 * setContentView. unbind nulls the target first, so a second call throws instead of clearing
 * twice.
 */
package com.hw.watch.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hw.watch.R;

public class WxSportActivity_ViewBinding implements Unbinder {
    private WxSportActivity target;

    public WxSportActivity_ViewBinding(WxSportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WxSportActivity_ViewBinding(WxSportActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_common_title_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvTitle'", TextView.class);
        target.btnBind = Utils.findRequiredViewAsType(source, R.id.btn_bind, "field 'btnBind'", Button.class);
    }

    @Override
    public void unbind() {
        WxSportActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.btnBind = null;
    }
}
