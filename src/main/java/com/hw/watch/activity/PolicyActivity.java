/*
 * Shows a title bar and a web view holding either the agreement page or the policy page, both
 * loaded from the app's bundled assets. onCreate binds the views first because initController
 * writes to the bound title and web view fields; the back arrow then only closes the screen. Which
 * page loads depends on the "IsAgreement" string extra and the device's default language.
 */
package com.hw.watch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hw.watch.R;
import com.hw.watch.base.BaseActivity;
import com.hw.watch.widge.LollipopFixedWebView;

import java.util.Locale;

public class PolicyActivity extends BaseActivity {

    @BindView(R.id.iv_common_title_back)
    ImageView ivCommonTitleBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.web_view)
    LollipopFixedWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        ButterKnife.bind(this);
        initController(getIntent());
        initListener();
    }

    private void initController(Intent intent) {
        // Only the exact string "true" picks the agreement; "false", any other text or a missing
        // extra all lead to the policy page.
        String strIsAgreement = intent.getStringExtra("IsAgreement");
        if (strIsAgreement != null) {
            if ("true".equals(strIsAgreement)) {
                tvCommonTitle.setText(R.string.agreement);
                // Only the language code is checked, so any locale whose language is "zh",
                // whatever its country, gets the _zh page.
                if ("zh".equals(Locale.getDefault().getLanguage())) {
                    webView.loadUrl("file:///android_asset/agreement_zh.html");
                } else {
                    webView.loadUrl("file:///android_asset/agreement.html");
                }
            } else {
                tvCommonTitle.setText(R.string.policy);
                if ("zh".equals(Locale.getDefault().getLanguage())) {
                    webView.loadUrl("file:///android_asset/policy_zh.html");
                } else {
                    webView.loadUrl("file:///android_asset/policy.html");
                }
            }
        }else{
            // A missing extra gives the same result as any value other than "true".
            tvCommonTitle.setText(R.string.policy);
            if ("zh".equals(Locale.getDefault().getLanguage())) {
                webView.loadUrl("file:///android_asset/policy_zh.html");
            } else {
                webView.loadUrl("file:///android_asset/policy.html");
            }
        }
    }

    private void initListener() {
        ivCommonTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
