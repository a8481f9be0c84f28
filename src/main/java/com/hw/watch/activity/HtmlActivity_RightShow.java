/*
 * Shows a web page under a title bar. The title and URL come from the "title" and "webUrl" intent
 * extras, and the back icon finishes the screen.
 */
package com.hw.watch.activity;

import android.os.Bundle;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hw.watch.R;
import com.hw.watch.base.BaseActivity;
import com.hw.watch.widge.LollipopFixedWebView;

/**
 * 带标题的网页（extras: webUrl, title）
 */
public class HtmlActivity_RightShow extends BaseActivity {

    @BindView(R.id.iv_common_title_back)
    ImageView ivCommonTitleBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.web_view)
    LollipopFixedWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html_right_show);
        // Binding must follow setContentView so the annotated views exist when they are looked up.
        ButterKnife.bind(this);
        tvCommonTitle.setText(getIntent().getStringExtra("title"));
        ivCommonTitleBack.setOnClickListener(view -> finish());
        // 链接在本页内打开
        webView.setWebViewClient(new WebViewClient());
        // The URL is taken as given from the intent; no other source is used.
        webView.loadUrl(getIntent().getStringExtra("webUrl"));
    }
}
