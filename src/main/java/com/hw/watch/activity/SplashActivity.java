/*
 * Shows the startup screen and decides how to reach MainActivity. On the first launch, as recorded
 * in shared preferences, it shows a modal agreement dialog. Its two link spans open the user
 * agreement and the privacy policy in HtmlActivity_RightShow. Agreeing records that the first
 * launch is done and moves on, while cancelling closes the splash. On later launches a delayed
 * task opens MainActivity after Constant.MAINACTIVITY_DELAY_TIME, and every exit goes through
 * finish(), which applies the fade transition.
 */
package com.hw.watch.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hw.watch.R;
import com.hw.watch.base.BaseActivity;
import com.hw.watch.constant.Constant;
import com.hw.watch.infCallback.RequestCallBack;
import com.hw.watch.utils.AppStatusManager;
import com.hw.watch.utils.EventUtils;
import com.hw.watch.utils.OnViewClickListener;
import com.hw.watch.utils.SharedPreferencesUtils;
import com.hw.watch.widge.DataRequestHelpClass;

import java.util.Locale;

public class SplashActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStatusManager.getInstance().setAppStatus(1);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // Only this path shows the dialog and it schedules no delayed jump, so on first launch the
        // user must press agree or cancel to leave the splash.
        if (SharedPreferencesUtils.getIsFirstEnter(this)) {
            showAgreementWindow();
        }else {
            // Returning users wait 2000 ms (2 seconds) before the main screen opens, unless the
            // splash was closed meanwhile (brought to front, or back pressed).
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        goNextActivity();
                    }
                }
            }, Constant.MAINACTIVITY_DELAY_TIME);

        }
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT means an existing task was brought forward, so the splash
        // closes at once; the pending delayed task then sees isFinishing() and skips the jump.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }
    }

    @Override
    public void finish() {
        // Overridden so that every finish, from the cancel button, the bring-to-front check and
        // goNextActivity, fades out instead of using the default transition.
        super.finish();
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
    }

    /**
     * 检查权限
     */
    private void checkPermission(){
        // Skips the permission request once the splash is closing, so no MainActivity is started
        // from a finished splash.
        if (isFinishing()){
            return;
        }
        // The callback opens the main screen whatever Boolean it receives, so the result does not
        // decide whether startup continues.
        DataRequestHelpClass.checkPermission(this, new RequestCallBack<Boolean>() {
            @Override
            public void onResponse(Boolean resultData) {
                goNextActivity();
            }
        });
    }

    /**
     * 显示用户协议和隐私政策窗口
     */
    public void  showAgreementWindow(){
        final android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.popuplayout,null);
        alert.setView(view);
        // Not cancelable: the back key and outside taps cannot dismiss it, so the only exits are
        // the two buttons.
        alert.setCancelable(false);
        final android.app.AlertDialog dialog= alert.create();
        // Transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvAgree = view.findViewById(R.id.tv_agree);
        // LinkMovementMethod is what lets taps on the ClickableSpans in tvContent reach their
        // onClick.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // Spans are applied to a copy of the text the layout already set, so the offsets below
        // index into that text.
        SpannableStringBuilder ssb = new SpannableStringBuilder(tvContent.getText());
        // 链接文字在各语言文本中的位置
        String language = Locale.getDefault().getLanguage();
        // Offsets are end-exclusive character indices; for Chinese text the agreement link covers
        // [97,103) and the policy link [104,110). If a localized string changes they must change
        // with it, or the links land on other words, and an index past the text length makes
        // setSpan throw.
        int firstLeft,firstRight,secondLeft,secondRight;
        if (language != null && language.contains("zh")){
            firstLeft = 97;
            firstRight = 103;
            secondLeft = 104;
            secondRight = 110;
        } else {
            firstLeft = 357;
            firstRight = 367;
            secondLeft = 371;
            secondRight = 387;
        }
        // Each link gets a color span and a click span over the same range; EXCLUSIVE_EXCLUSIVE
        // keeps text inserted at either edge outside the link.
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#0066A9")),firstLeft,firstRight, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new AgreementTextClick(), firstLeft, firstRight,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#0066A9")),secondLeft,secondRight, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new PolicyTextClick(), secondLeft, secondRight,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(ssb);
        // A fully transparent highlight hides the selection flash when a link is tapped.
        tvContent.setHighlightColor(Color.parseColor("#00ffffff"));
        tvCancel.setOnClickListener(new OnViewClickListener() {
            @Override
            protected void onSingleClick() {
                if (dialog != null){
                    dialog.dismiss();
                }
                // Cancel leaves the first-launch flag set, so the dialog appears again on the next
                // launch.
                finish();
            }
        });
        tvAgree.setOnClickListener(new OnViewClickListener() {
            @Override
            protected void onSingleClick() {
                if (dialog != null){
                    dialog.dismiss();
                }
                // Stored before leaving so that later launches take the delayed path instead of
                // the dialog.
                SharedPreferencesUtils.setIsFirstEnter(getApplicationContext(),false);
                goNextActivity();
            }
        });
        dialog.show();
    }


    /**
     * 跳转到主页面
     */
    private void goNextActivity(){
        // Starts MainActivity, then finishes the splash so that back from the main screen does not
        // return here.
        startActivity(new Intent(SplashActivity.this,MainActivity.class));
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
        finish();
    }

    /**
     * 隐私政策点击
     */
    private class PolicyTextClick extends ClickableSpan {
        /**
         * Opens the privacy policy page; the double-click guard stops a fast second tap from
         * opening a second page.
         */
        @Override
        public void onClick(View widget) {
            if (EventUtils.isFastDoubleClick()) {
                return;
            }
            String language = Locale.getDefault().getLanguage();
            Intent intent = new Intent(SplashActivity.this, HtmlActivity_RightShow.class);
            // Same zh test as the offsets, so the page language matches the text variant the
            // dialog was laid out for.
            if (language != null && language.contains("zh")){
                intent.putExtra("webUrl","http://www.vendor.example/privacy-android.html");
            } else {
                intent.putExtra("webUrl","http://www.vendor.example/privacy-en-android.html");
            }
            intent.putExtra("title",getString(R.string.policy));
            startActivity(intent);
        }

        /**
         * Not calling super drops the default underline; FILL_AND_STROKE also strokes the glyph
         * outlines, drawing the link slightly bolder.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#0066A9"));
            ds.setStyle(Paint.Style.FILL_AND_STROKE);
        }
    }

    /**
     * 用户协议点击
     */
    private class AgreementTextClick extends ClickableSpan {
        /**
         * Mirrors PolicyTextClick, but opens the user agreement page with its own title.
         */
        @Override
        public void onClick(View widget) {
            if (EventUtils.isFastDoubleClick()) {
                return;
            }
            String language = Locale.getDefault().getLanguage();
            Intent intent = new Intent(SplashActivity.this, HtmlActivity_RightShow.class);
            if (language != null && language.contains("zh")){
                intent.putExtra("webUrl","http://www.vendor.example/agreement.html");
            } else {
                intent.putExtra("webUrl","http://www.vendor.example/agreement-en.html");
            }
            intent.putExtra("title",getString(R.string.agreement));
            startActivity(intent);
        }

        /**
         * Same look as the policy link.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#0066A9"));
            ds.setStyle(Paint.Style.FILL_AND_STROKE);
        }
    }

}
