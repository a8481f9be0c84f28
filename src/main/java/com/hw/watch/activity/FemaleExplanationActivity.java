/*
 * Shows an explanation screen: it binds the title-bar views, sets the title from a string
 * resource, and closes itself when the back icon is tapped.
 */
package com.hw.watch.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hw.watch.R;
import com.hw.watch.base.BaseActivity;

public class FemaleExplanationActivity extends BaseActivity {
    @BindView(R.id.toolbar_common_title)
    Toolbar toolbarCommonTitle;
    @BindView(R.id.iv_common_title_back)
    ImageView ivCommonTitleBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_female_explanation);
        // Binding has to come after setContentView, because the lookups search the inflated
        // layout; initView then relies on the bound fields being non-null.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvCommonTitle.setText(getResources().getString(R.string.female_explanation));
        ivCommonTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
