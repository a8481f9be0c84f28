/*
 * Shows a static contact screen, titled with the contact text, whose back icon closes it.
 */
package com.hw.watch.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hw.watch.R;
import com.hw.watch.base.BaseActivity;

public class ContactActivity extends BaseActivity {
    @BindView(R.id.iv_common_title_back)
    ImageView ivCommonTitleBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.toolbar_common_title)
    Toolbar toolbarCommonTitle;
    @BindView(R.id.iv_my_heard)
    ImageView ivMyHeard;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        // The view fields are filled here, so the title, listener and colour below must come after
        // this call.
        ButterKnife.bind(this);
        tvCommonTitle.setText(getString(R.string.contact_us));
        ivCommonTitleBack.setOnClickListener(v -> {
            finish();
        });
        // Paints the toolbar with the shared common_background colour.
        toolbarCommonTitle.setBackgroundColor(getResources().getColor(R.color.common_background));
    }
}
