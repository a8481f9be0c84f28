/*
 * Shows the user-help page in a web view under a common title bar. The title-bar back button
 * closes the screen.
 */
package com.hw.watch.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hw.watch.R;
import com.hw.watch.base.BaseActivity;
import com.hw.watch.utils.OnViewClickListener;
import com.hw.watch.widge.LollipopFixedWebView;

public class HelpActivity extends BaseActivity {

    @BindView(R.id.iv_common_title_back)
    ImageView ivCommonTitleBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.web_view)
    LollipopFixedWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ButterKnife.bind(this);

        // The listener is attached after binding, so ivCommonTitleBack is already set when
        // initListener runs.
        initController();
        initListener();
    }

    private void initController() {

        tvCommonTitle.setText(R.string.function_userhelp);

        // The help page is loaded from the network each time the activity is created.
        webView.loadUrl("http://help.example/tag-watch-android.html");
    }

    private void initListener() {
        ivCommonTitleBack.setOnClickListener(new OnViewClickListener() {
            @Override
            protected void onSingleClick() {
                // Closing is done from onSingleClick of the project's OnViewClickListener rather
                // than from a plain onClick.
                finish();
            }
        });
    }

}
