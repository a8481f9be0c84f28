/*
 * Registers a new account and then signs straight in with the same name and password. The register
 * button checks the trimmed inputs in a fixed order and stops at the first failure with a toast.
 * Valid input is sent as JSON in a POST, and a "200" code triggers a second login POST whose reply
 * stores the user data, token and login flag before MainActivity opens. One loading dialog spans
 * both requests: it appears when the first request starts and is hidden by whichever step ends the
 * chain. Layout listeners on three input fields scroll the form when the visible window shrinks.
 */
package com.hw.watch.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.hw.watch.widge.DataRequestHelpClass;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

public class RegisteredActivity extends BaseActivity {

    @BindView(R.id.iv_common_title_back)
    ImageView ivCommonTitleBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.toolbar_common_title)
    Toolbar toolbarCommonTitle;
    @BindView(R.id.iv_registered_head)
    ImageView ivLoginHead;
    @BindView(R.id.et_registered_userName)
    EditText etLoginUserName;
    @BindView(R.id.et_registered_password)
    EditText etLoginPassword;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.et_registered_password_check)
    EditText etLoginPasswordCheck;
    @BindView(R.id.et_registered_userEmail)
    EditText etRegisteredUserEmail;
    @BindView(R.id.sv_registered)
    ScrollView svRegistered;
    Button btGetVerifyCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registered);
        // Binding must come before initView and initListener, which both use the bound fields.
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    private void initView() {
        // The status bar and toolbar are given the same color resource.
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.common_background));
        toolbarCommonTitle.setBackgroundColor(getResources().getColor(R.color.common_background));
        tvCommonTitle.setText(getResources().getString(R.string.registered));
        GlideUtils.loadCircleImage(this, ivLoginHead);
    }

    private void initListener() {
        // 跳转到上个页面
        ivCommonTitleBack.setOnClickListener(view -> {
            finish();
        });
        // 注册
        btnRegister.setOnClickListener(view -> {
            // Values are trimmed, so surrounding spaces never count toward length or matching;
            // they are final so the response callbacks can reuse them.
            final String userName = etLoginUserName.getText().toString().trim();
            final String userEmail = etRegisteredUserEmail.getText().toString().trim();
            final String userPassword = etLoginPassword.getText().toString().trim();
            final String userPasswordCheck = etLoginPasswordCheck.getText().toString().trim();
            // Checks run in this order and only the first failing one shows a toast; an empty name
            // with an empty password reports only the name.
            if (WatchUtils.isEmpty(userName)) {
                ToastUtils.show(this, getResources().getString(R.string.input_username));
            } else if (WatchUtils.isEmpty(userPassword)) {
                ToastUtils.show(this, getResources().getString(R.string.input_password));
            }else if (userPassword.length()<6) {
                ToastUtils.show(this, getResources().getString(R.string.Password_length));
            }else if (userPasswordCheck == null || "".equals(userPasswordCheck) ||
                    !userPassword.equals(userPasswordCheck)) {
                ToastUtils.show(this, getResources().getString(R.string.password_input_twice));
            }
            else {
                // These two checks return from the click handler, so no request is built after a
                // failure.
                boolean ifContainsLetter = isContainsLetter(userName);
                if (!ifContainsLetter) {
                    ToastUtils.show(RegisteredActivity.this, getResources().getString(R.string.username_incorrect));
                    return;
                }
                // Email is optional: only a non-empty value has to pass isEmail, and an empty one
                // is still set on the model.
                if (!TextUtils.isEmpty(userEmail)) {
                    boolean ifEmail = isEmail(userEmail);
                    if (!ifEmail) {
                        ToastUtils.show(RegisteredActivity.this,getResources().getString(R.string.email_incorrect));
                        return;
                    }
                }
                //注册
                Request<JSONObject> registerRequest = NoHttp.createJsonObjectRequest("https://203.0.113.10/user/addUser", RequestMethod.POST);
                // ONLY_REQUEST_NETWORK makes the request go to the server without using a cached
                // reply.
                registerRequest.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
                UserModel userModel = new UserModel();
                userModel.setUsername(userName);
                userModel.setPassword(userPassword);
                userModel.setMail(userEmail);
                userModel.setAppName("TAGWatch");
                userModel.setSystem("1");
                String jsonString = JSON.toJSONString(userModel);
                registerRequest.setDefineRequestBodyForJson(jsonString);
                // The what value 1 tags the registration request; the login request below uses 2.
                NoHttpCallServer.getInstance().request(1, registerRequest, new SimpleResponseListener<JSONObject>() {
                    @Override
                    public void onStart(int what) {
                        super.onStart(what);
                        // This listener overrides no onFinish, so after a successful registration
                        // the dialog stays up and is closed by the login listener's onFinish
                        // instead.
                        showLoadingDialog();
                    }

                    @Override
                    public void onSucceed(int what, Response<JSONObject> response) {
                        super.onSucceed(what, response);
                        Log.i("RegisteredActivity", "response = " + response.get());
                        // The body is re-parsed from its JSON text into ResponseEntity, and only
                        // the code string "200" counts as success.
                        ResponseEntity responseEntity = JSON.parseObject(response.get().toString(), ResponseEntity.class);
                        if ("200".equals(responseEntity.getCode())) {
                            // The login flag is set to 0 here and raised to 1 only after the login
                            // reply succeeds, so a failed login leaves the account created but
                            // signed out.
                            SharedPreferencesUtils.setIfLogin(RegisteredActivity.this,0);
                            /**
                             * 注册成功后自动登录
                             */
                            UserModel userModel = new UserModel();
                            userModel.setUsername(userName);
                            userModel.setPassword(userPassword);

                            String jsonString = JSON.toJSONString(userModel);
                            Request<JSONObject> loginRequest = NoHttp.createJsonObjectRequest("https://203.0.113.10/user/login", RequestMethod.POST);
                            loginRequest.setDefineRequestBodyForJson(jsonString);
                            NoHttpCallServer.getInstance().request(2, loginRequest, new SimpleResponseListener<JSONObject>() {

                                @Override
                                public void onSucceed(int what, Response<JSONObject> response) {
                                    super.onSucceed(what, response);
                                    Log.i("LoginActivity", "response code = " + response.responseCode());
                                    ResponseEntity responseEntity = JSON.parseObject(response.get().toString(), ResponseEntity.class);
                                    if ("200".equals(responseEntity.getCode())) {
                                        // The data is cast to a fastjson object, so a login reply
                                        // whose data is not a JSON object fails here.
                                        com.alibaba.fastjson.JSONObject data = (com.alibaba.fastjson.JSONObject) responseEntity.getData();
                                        DataRequestHelpClass.SaveUserInfo(RegisteredActivity.this, data);
                                        UserModel userModel2 = data.toJavaObject(UserModel.class);
                                        // The token is stored together with the user id read from
                                        // the same data.
                                        SharedPreferencesUtils.setUserToken(getApplicationContext(), responseEntity.getToken(), userModel2.getId());
                                        SharedPreferencesUtils.setIfLogin(getApplicationContext(), 1);
                                        startActivity(new Intent(RegisteredActivity.this, MainActivity.class));
                                    } else {
                                        ToastUtils.show(RegisteredActivity.this, responseEntity.getMessage());
                                    }
                                }

                                @Override
                                public void onFailed(int what, Response<JSONObject> response) {
                                    super.onFailed(what, response);
                                    // Failure only shows a toast; onFinish still hides the dialog.
                                    ToastUtils.show(RegisteredActivity.this,getResources().getString( R.string.server_error));
                                }

                                @Override
                                public void onFinish(int what) {
                                    super.onFinish(what);
                                    hideLoadingDialog();
                                }
                            });
                        } else {
                            // Code "501" means the name is already taken; any other non-200 code
                            // gets the general server error text.
                            if("501".equals(responseEntity.getCode())) {
                                ToastUtils.show(getApplicationContext(), getResources().getString(R.string.username_repeated));
                            }else{
                                ToastUtils.show(getApplicationContext(), getResources().getString(R.string.server_error));
                            }
                            // No login request follows on this path, so the dialog is hidden here.
                            hideLoadingDialog();
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<JSONObject> response) {
                        super.onFailed(what, response);
                        ToastUtils.show(RegisteredActivity.this,getResources().getString( R.string.server_error));
                        // A failed registration request ends the chain, so the dialog is hidden
                        // here too.
                        hideLoadingDialog();
                    }
                });
            }
        });

        // Each layout pass measures how much of the root view lies below the visible frame and
        // scrolls the form by that amount. With a 2000-pixel root and a visible bottom at 1200,
        // the form scrolls to y = 800; when the bottom returns to 2000, it scrolls back to 0.
        etLoginUserName.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                //获取View可视区域的bottom
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                //计算出被遮挡部分的高度
                int decorViewHeight = getWindow().getDecorView().getRootView().getHeight();
                int screenHeight = decorViewHeight - rect.bottom;
                svRegistered.scrollTo(0, screenHeight);
            }
        });

        // Same scrolling as the username listener, with the covered height also logged.
        etLoginPasswordCheck.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                //获取View可视区域的bottom
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                //计算出被遮挡部分的高度
                int decorViewHeight = getWindow().getDecorView().getRootView().getHeight();
                int screenHeight = decorViewHeight - rect.bottom;
                svRegistered.scrollTo(0, screenHeight);
                Log.i("sore", "screenHeight=" + screenHeight);
            }
        });

        // Same scrolling again, registered from the password field.
        etLoginPassword.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect rect = new Rect();
            //获取View可视区域的bottom
            getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            //计算出被遮挡部分的高度
            int decorViewHeight = getWindow().getDecorView().getRootView().getHeight();
            int screenHeight = decorViewHeight - rect.bottom;
            svRegistered.scrollTo(0, screenHeight);
        });
    }

    /**
     * 判断一个字符串是否含有英文字母
     */
    public boolean isContainsLetter(String str) {
        // matches() must cover the whole string, so the leading and trailing .* let one ASCII
        // letter anywhere pass: "12a3" gives true, "1234" false, and null or empty gives false.
        if (!TextUtils.isEmpty(str)) {
            // 如果该字符串含有其它数字或字符，可以在该正则表达式中加入，用|隔开，例如要加入汉字，则为 .*[a-zA-Z]+.*|[\u4e00-\u9fa5]+
            return Pattern.compile(".*[a-zA-Z]+.*").matcher(str).matches();
        }
        return false;
    }

    /**
     * 判断String是否为邮箱
     */
    public boolean isEmail(String email) {
        Pattern pattern = Pattern.compile("^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$");
        return pattern.matcher(email).matches();
    }

    /**
     * 对字符串MD5加密
     */
    public String md5(String str) {
        byte[] digest = null;
        try {
            // Each digest byte becomes two lowercase hex digits, giving a 32-character string for
            // MD5's 16 bytes.
            MessageDigest md = MessageDigest.getInstance("MD5");
            digest = md.digest(str.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder(digest.length * 2);
            for (byte b : digest) {// byte是有符号的，扩展成int，手动补符号，将负数转正
                // Masking with 0xff turns a negative byte such as -1 into 255 ("ff"), and values
                // below 16 get a leading zero, so 10 becomes "0a".
                int i = b & 0xff;
                if (i < 0x10) {
                    builder.append("0");
                }
                builder.append(Integer.toHexString(i));// 转十六进制
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // If MD5 or UTF-8 is not available, the input is returned unchanged.
            return str;
        }
    }
}
