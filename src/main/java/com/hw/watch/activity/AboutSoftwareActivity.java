/*
 * Shows the About screen: it fills in the title and version text, underlines the agreement and
 * policy links, and wires each clickable row. ButterKnife.bind must follow setContentView so the
 * bound view fields are non-null before initController and initListener use them. Clicks either
 * copy a displayed name to the clipboard and show a toast, open HtmlActivity_RightShow with a page
 * chosen by device language and a title passed in the webUrl and title extras, or hand off to
 * DataRequestHelpClass.CheckVersion.
 */
package com.hw.watch.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hw.watch.R;
import com.hw.watch.base.BaseActivity;
import com.hw.watch.utils.AppUtils;
import com.hw.watch.utils.OnViewClickListener;
import com.hw.watch.utils.ToastUtils;
import com.hw.watch.widge.DataRequestHelpClass;

import java.util.Locale;

public class AboutSoftwareActivity extends BaseActivity {
    private static final String TAG = AboutSoftwareActivity.class.getSimpleName();
    @BindView(R.id.iv_common_title_back)
    ImageView ivCommonTitleBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.toolbar_common_title)
    Toolbar toolbarCommonTitle;
    @BindView(R.id.tv_about_software_app)
    TextView tvAboutSoftwareApp;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_policy)
    TextView tvPolicy;
    @BindView(R.id.tv_about_software_version)
    TextView tvAboutSoftwareVersion;
    @BindView(R.id.tv_wx_nopublic_name)
    TextView tvWxNopublicName;
    @BindView(R.id.re_about_wx_nopublic)
    RelativeLayout reAboutWxNopublic;
    @BindView(R.id.re_about_business_cooperation)
    RelativeLayout reAboutBusinessCooperation;
    @BindView(R.id.tv_website_name)
    TextView tvWebsiteName;
    @BindView(R.id.re_about_official_website)
    RelativeLayout reAboutOfficialWebsite;
    @BindView(R.id.text_version)
    TextView textVersion;
    @BindView(R.id.re_about_UpdateApp)
    RelativeLayout reAboutUpdateApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_software);
        // Views are looked up in the layout inflated just above; calling initController before
        // this line would dereference null fields.
        ButterKnife.bind(this);

        initController();
        initListener();

    }

    private void initController() {
        tvCommonTitle.setText(getString(R.string.about_software));

        // getColor(int) on Resources is deprecated from API 23 but still returns the color without
        // a theme.
        toolbarCommonTitle.setBackgroundColor(getResources().getColor(R.color.common_background));

        // setFlags sets the whole flag set to UNDERLINE_TEXT_FLAG alone; flags the paint held
        // before are not kept.
        tvAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvPolicy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        //显示版本号
        String version = getResources().getString(R.string.version_number) + ":" + AppUtils.getVersionName(this);
        // Reads as the version_number label, a colon, then AppUtils.getVersionName; the same value
        // is repeated below with a "V:" prefix.
        tvAboutSoftwareVersion.setText(version);

        // If getVersionName returns 1.7.3, this view reads V:1.7.3.
        textVersion.setText("V:" + AppUtils.getVersionName(this));
    }

    private void initListener() {
        // The back arrow closes this activity and returns to whichever screen started it.
        ivCommonTitleBack.setOnClickListener(new OnViewClickListener() {
            @Override
            protected void onSingleClick() {
                finish();
            }
        });
        // 点击复制公众号名称
        tvWxNopublicName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies whatever text the view shows at click time, so the copied value follows
                // the layout string rather than a constant here.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", tvWxNopublicName.getText().toString());
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);

                ToastUtils.show(AboutSoftwareActivity.this, getResources().getString(R.string.copy));
            }
        });

        //投资加盟
        reAboutBusinessCooperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locale.getLanguage gives the lowercase language code only, so zh-CN and zh-TW
                // both report zh and get the Chinese page, while en-US, ja or any other language
                // get the English one.
                String language = Locale.getDefault().getLanguage();
                // The URL travels in the webUrl extra and the heading in the title extra; these
                // keys must match what HtmlActivity_RightShow reads.
                Intent intent = new Intent(AboutSoftwareActivity.this, HtmlActivity_RightShow.class);
                if ("zh".equals(language)) {
                    intent.putExtra("webUrl", "http://www.watch-vendor.example/biz.html");
                } else {
                    intent.putExtra("webUrl", "http://www.watch-vendor.example/biz-en.html");
                }
                intent.putExtra("title", getString(R.string.business_cooperation));
                startActivity(intent);
            }
        });

        //官网地址
        tvWebsiteName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same copy-and-toast flow as the official-account name, using the website text
                // currently shown.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", tvWebsiteName.getText().toString());
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);

                ToastUtils.show(AboutSoftwareActivity.this, getResources().getString(R.string.copy));
            }
        });

        tvAgreement.setOnClickListener(new OnViewClickListener() {
            @Override
            protected void onSingleClick() {
                // The same zh-or-other rule picks between the Chinese and English agreement pages.
                String language = Locale.getDefault().getLanguage();
                Intent intent = new Intent(AboutSoftwareActivity.this, HtmlActivity_RightShow.class);
                if ("zh".equals(language)) {
                    intent.putExtra("webUrl", "http://www.watch-vendor.example/agreement.html");
                } else {
                    intent.putExtra("webUrl", "http://www.watch-vendor.example/agreement-en.html");
                }
                intent.putExtra("title", getString(R.string.agreement));
                startActivity(intent);
            }
        });

        tvPolicy.setOnClickListener(new OnViewClickListener() {
            @Override
            protected void onSingleClick() {
                // The same zh-or-other rule picks between the Chinese and English privacy pages.
                String language = Locale.getDefault().getLanguage();
                Intent intent = new Intent(AboutSoftwareActivity.this, HtmlActivity_RightShow.class);
                if ("zh".equals(language)) {
                    intent.putExtra("webUrl", "http://www.watch-vendor.example/yinsi-android.html");
                } else {
                    intent.putExtra("webUrl", "http://www.watch-vendor.example/yinsi-en-android.html");
                }
                intent.putExtra("title", getString(R.string.policy));
                startActivity(intent);
            }
        });


        reAboutUpdateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //检查是否有新版本
                DataRequestHelpClass.CheckVersion(AboutSoftwareActivity.this);
            }
        });

    }

}
