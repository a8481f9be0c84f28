/*
 * Lets a user reset an account password using a verification code sent by email. The get-code
 * button sends the entered email to the server. On a "200" reply it starts a one-minute countdown
 * that keeps the button unclickable and shows the seconds left, then restores it. The submit text
 * view checks the email, password, repeated password and code in a fixed order, then posts
 * username, password and code as JSON. A "200" reply writes 0 to the stored login flag and closes
 * the screen, three global-layout listeners scroll the form by the keyboard height, and the timer
 * is cancelled in onDestroy.
 */
package com.hw.watch.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.githang.statusbar.StatusBarCompat;
import com.hw.watch.R;
import com.hw.watch.api.NoHttpCallServer;
import com.hw.watch.base.BaseActivity;
import com.hw.watch.entity.ResponseEntity;
import com.hw.watch.model.UserModel;
import com.hw.watch.utils.GlideUtils;
import com.hw.watch.utils.SharedPreferencesUtils;
import com.hw.watch.utils.ToastUtils;
import com.hw.watch.utils.WatchUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserChangePasswordActivity extends BaseActivity {

    @BindView(R.id.iv_common_title_back)
    ImageView ivCommonTitleBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.toolbar_common_title)
    Toolbar toolbarCommonTitle;
    @BindView(R.id.iv_changed_head)
    ImageView ivLoginHead;
    @BindView(R.id.et_changed_userName)
    EditText etLoginUserName;
    @BindView(R.id.et_registered_password)
    EditText etLoginPassword;
    @BindView(R.id.tv_changed_registered)
    TextView tvLoginRegistered;
    @BindView(R.id.et_changed_new_password)
    EditText etChangedNewPassword;
    @BindView(R.id.et_changed_verify_code)
    EditText etChangedVerifyCode;
    @BindView(R.id.bt_changed_get_verify_code)
    Button btChangedGetVerifyCode;
    @BindView(R.id.sv_changed)
    ScrollView svRegistered;

    /**
     * One minute in total with a tick every 1,000 ms. The timer is started only after the server
     * accepts a code request, and it is cancelled in onDestroy.
     */
    final ChangePasswordCountDownTimer mCountDownTimer = new ChangePasswordCountDownTimer(60 * 1000, 1000);

    /**
     * Only written, never read, in this class: the timer's onFinish sets it to "".
     */
    String semail_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_change_password);
        // Must follow setContentView, because the binding looks the views up in the window's decor
        // view. Before this call every @BindView field is null, so initController and initListener
        // have to come after it.
        ButterKnife.bind(this);

        initController();
        initListener();
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops any pending onTick or onFinish from touching the button after the
        // activity is destroyed.
        mCountDownTimer.cancel();
        super.onDestroy();
    }

    private void initController() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.common_background));
        toolbarCommonTitle.setBackgroundColor(getResources().getColor(R.color.common_background));
        tvCommonTitle.setText(getResources().getString(R.string.change_password));
        ivCommonTitleBack.setOnClickListener(v -> finish());

        GlideUtils.loadCircleImage(this, ivLoginHead);
    }

    private void initListener() {
        // The email is trimmed, so input of only spaces counts as empty and shows the prompt. The
        // format is not checked here; isEmail runs only on submit.
        btChangedGetVerifyCode.setOnClickListener(v -> {
            String strEmail = etLoginUserName.getText().toString().trim();
            if (strEmail == null || "".equals(strEmail)) {
                ToastUtils.show(getApplicationContext(), getResources().getString(R.string.input_email));
            } else {
                sendVerificationCode(strEmail);
            }
        });

        tvLoginRegistered.setOnClickListener(v -> {
            // Focus moves to the code field before validation, so the cursor ends up there whether
            // or not the checks pass.
            etChangedVerifyCode.setFocusable(true);
            etChangedVerifyCode.setFocusableInTouchMode(true);
            etChangedVerifyCode.requestFocus();
            etChangedVerifyCode.findFocus();
            String userName = etLoginUserName.getText().toString().trim();
            String password = etLoginPassword.getText().toString().trim();
            String code = etChangedVerifyCode.getText().toString().trim();
            String new_password = etChangedNewPassword.getText().toString().trim();
            // The checks run in this order: email empty, password empty, password shorter than 6,
            // repeat empty, mismatch, code shorter than 4, email format, then code empty. The
            // first failure shows its toast and returns. For example, a 5-character password stops
            // here even if the code is also blank.
            if (WatchUtils.isEmpty(userName)) {
                ToastUtils.show(this, getResources().getString(R.string.input_email));
                return;
            }
            if (WatchUtils.isEmpty(password)) {
                ToastUtils.show(this, getResources().getString(R.string.input_password));
                return;
            }
            if (password.length() < 6) {
                ToastUtils.show(this, getResources().getString(R.string.Password_length));
                return;
            }
            if (WatchUtils.isEmpty(new_password)) {
                ToastUtils.show(this, getResources().getString(R.string.verify_password_null));
                return;
            }
            // The second password field only has to equal the first; just `password` goes into the
            // request body.
            if(!password.equals(new_password)){
                ToastUtils.show(this, getResources().getString(R.string.password_input_twice_same));
                return;
            }
            if (code.length() < 4) {
                ToastUtils.show(this, getResources().getString(R.string.verify_length));
                return;
            }
            if (!isEmail(userName)) {
                ToastUtils.show(this, getResources().getString(R.string.email_incorrect));
                return;
            }

            if (WatchUtils.isEmpty(code)) {
                ToastUtils.show(this, getResources().getString(R.string.verify_password_null));
                return;
            }

            // The body is the JSON of a UserModel holding only username, password and code.
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://203.0.113.10/user/resetPassword", RequestMethod.POST);
            UserModel user = new UserModel();
            user.setUsername(userName);
            user.setPassword(password);
            user.setCode(code);
            request.setDefineRequestBodyForJson(JSON.toJSONString(user));
            // ONLY_REQUEST_NETWORK means the result always comes from the server, never from a
            // cached reply.
            request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
            // The request id 6 is passed through to every callback, but this listener does not
            // branch on it.
            NoHttpCallServer.getInstance().request(6, request, new SimpleResponseListener<JSONObject>() {

                //请求开始
                @Override
                public void onStart(int what) {
                    super.onStart(what);
                    showLoadingDialog();
                }

                //请求成功
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    super.onSucceed(what, response);
                    // The dialog is hidden both here and in onFinish, so every ending path closes
                    // it.
                    hideLoadingDialog();
                    Log.i("ChangePassword", "response = " + response.get());
                    // If isSucceed is false, nothing is shown beyond hiding the dialog. The body
                    // is parsed with fastjson, and its code is compared as the string "200".
                    if (response.isSucceed()) {
                        ResponseEntity resEntity = JSON.parseObject(response.get().toString(), ResponseEntity.class);
                        if ("200".equals(resEntity.getCode())) {
                            // The stored login flag is set to 0 before the success toast, and then
                            // the screen finishes.
                            SharedPreferencesUtils.setIfLogin(getApplicationContext(), 0);
                            ToastUtils.show(UserChangePasswordActivity.this, getResources().getString(R.string.successful));
                            finish();
                        } else {
                            ToastUtils.show(UserChangePasswordActivity.this, resEntity.getMessage());
                        }
                    }
                }

                //请求失败
                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    super.onFailed(what, response);
                    ToastUtils.show(UserChangePasswordActivity.this, getResources().getString(R.string.server_error));
                }

                //请求完成
                @Override
                public void onFinish(int what) {
                    super.onFinish(what);
                    hideLoadingDialog();
                }
            });
        });

        // onGlobalLayout runs on every layout pass. Root view height minus the bottom of the
        // visible frame gives the keyboard height. For example, 2000 px minus 1200 px scrolls the
        // form to 800, and with the keyboard hidden the difference is about 0, so the form scrolls
        // back to the top. The three listeners compute the same value from the same window, so the
        // result does not depend on which one runs last.
        etLoginUserName.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            //当键盘弹出隐藏的时候会 调用此方法。
            @Override
            public void onGlobalLayout() {
                final Rect r = new Rect();
                //获取当前界面可视部分
                UserChangePasswordActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = UserChangePasswordActivity.this.getWindow().getDecorView().getRootView().getHeight();
                //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                int heightDifference = screenHeight - r.bottom;
                svRegistered.scrollTo(0, heightDifference);
            }
        });

        etChangedNewPassword.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    //当键盘弹出隐藏的时候会 调用此方法。
                    @Override
                    public void onGlobalLayout() {
                        final Rect r = new Rect();
                        //获取当前界面可视部分
                        UserChangePasswordActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                        //获取屏幕的高度
                        int screenHeight = UserChangePasswordActivity.this.getWindow().getDecorView().getRootView().getHeight();
                        //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                        int heightDifference = screenHeight - r.bottom;
                        svRegistered.scrollTo(0, heightDifference);
                        // Logs the computed offset only; the label says screenHeight but the value
                        // is the difference.
                        Log.i("sore", "screenHeight=" + heightDifference);
                    }
                });

        etLoginPassword.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            final Rect r = new Rect();
            //获取当前界面可视部分
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            //获取屏幕的高度
            int screenHeight = getWindow().getDecorView().getRootView().getHeight();
            //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
            int heightDifference = screenHeight - r.bottom;
            svRegistered.scrollTo(0, heightDifference);
        });
    }

    private void sendVerificationCode(String strEmail) {
        // A GET request with the email as the "mail" parameter. Unlike the reset request, it shows
        // no loading dialog.
        StringRequest request = new StringRequest("https://203.0.113.10/user/sendResetPwdMail", RequestMethod.GET);
        request.add("mail", strEmail);
        NoHttpCallServer.getInstance().request(8, request, new SimpleResponseListener<String>() {
            //请求成功
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // A "200" code starts the countdown; any other code shows the server's own
                // message. When isSucceed is false, nothing happens.
                if (response.isSucceed()) {
                    ResponseEntity resEntity = JSON.parseObject(response.get(), ResponseEntity.class);
                    if ("200".equals(resEntity.getCode())) {
                        mCountDownTimer.start();
                    } else {
                        ToastUtils.show(UserChangePasswordActivity.this, resEntity.getMessage());
                    }
                }
            }

            //请求失败
            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtils.show(UserChangePasswordActivity.this, getResources().getString(R.string.server_error));
            }
        });
    }

    /**
     * An inner class so that its callbacks can reach the button and semail_no of the enclosing
     * activity.
     */
    private class ChangePasswordCountDownTimer extends CountDownTimer {

        public ChangePasswordCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is turned off on every tick, which keeps the button inert for the whole
            // minute.
            btChangedGetVerifyCode.setClickable(false);
            // Whole seconds are shown by integer division. For example, 42,500 ms left gives 42
            // followed by the "second" string.
            btChangedGetVerifyCode.setText((millisUntilFinished / 1000) + getResources().getString(R.string.second));
        }

        @Override
        public void onFinish() {
            semail_no = "";
            btChangedGetVerifyCode.setText(R.string.get_verify_code);
            // Only onFinish sets a text colour; onTick changes just the text and clickability.
            btChangedGetVerifyCode.setTextColor(getResources().getColor(R.color.kafit_deep_sleep));
            btChangedGetVerifyCode.setClickable(true);
        }
    }

    //验证邮箱
    public boolean isEmail(String strEmail) {
        String strPattern = "^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$";
        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(strEmail);
        return m.matches();
    }

    //计算md5
    public String md5(String string) {
        // Returns the MD5 of the string's UTF-8 bytes as 32 lowercase hex characters. If the
        // algorithm or encoding is unavailable, it returns the input unchanged.
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            return string;
        } catch (UnsupportedEncodingException e) {
            return string;
        }
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // Integer.toHexString drops leading zeros, so bytes below 0x10 get a "0" first. For
            // example, 0x0a becomes "0a" rather than "a".
            if ((b & 0xFF) < 0x10) hex.append("0");
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }
}
