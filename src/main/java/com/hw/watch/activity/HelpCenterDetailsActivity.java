/*
 * Shows one help-center question passed in the starting intent. The question text becomes the
 * heading, and the texts of its sub-items, joined by line breaks, become the body.
 */
package com.hw.watch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hw.watch.R;
import com.hw.watch.base.BaseActivity;
import com.hw.watch.model.HelpcenterModel;

import java.util.List;

/**
 * @ describe  帮助中心详情页
 */

public class HelpCenterDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_common_title_back)
    ImageView ivCommonTitleBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.toolbar_common_title)
    Toolbar toolbarCommonTitle;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_content)
    TextView textContent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center_details);
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        tvCommonTitle.setText(R.string.question_details);
        Intent it = getIntent();
        // Reads the Parcelable that HelpCenterActivity stored under the same key. If the extra is
        // absent, both text views keep their layout defaults.
        HelpcenterModel.DataBean helpCenterModel = it.getParcelableExtra("HelpCenterDetailsActivity");
        if (helpCenterModel != null) {

            textTitle.setText(helpCenterModel.getText());
            StringBuffer buffer = new StringBuffer();
            List<HelpcenterModel.DataBean.ListBean> list = helpCenterModel.getList();

            // Each sub-item's text is followed by a newline, so items "A" and "B" give "A\nB\n". A
            // null or empty list gives an empty body.
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    HelpcenterModel.DataBean.ListBean listBean = list.get(i);
                    buffer.append(listBean.getText());
                    buffer.append("\n");
                }
            }

            textContent.setText(buffer.toString());
        }
    }

    @OnClick(R.id.iv_common_title_back)
    public void onViewClicked() {

        // The title-bar back button only finishes this screen, which returns to the question list.
        finish();
    }
}
