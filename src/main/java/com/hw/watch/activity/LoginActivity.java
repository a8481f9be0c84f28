/*
 * Login screen. The entered username and password are trimmed and checked for emptiness, then
 * posted as JSON. On a body code of "200", the user info, token, user id and a login flag of 1 are
 * saved, MainActivity opens and this screen finishes. Any other code shows the server's message. A
 * loading dialog covers the request from start to finish, whatever the outcome.
 */
package com.hw.watch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.hw.watch.R;
import com.hw.watch.api.NoHttpCallServer;
import com.hw.watch.base.BaseActivity;
import com.hw.watch.entity.ResponseEntity;
import com.hw.watch.model.UserModel;
import com.hw.watch.utils.SharedPreferencesUtils;
import com.hw.watch.utils.ToastUtils;
import com.hw.watch.utils.WatchUtils;
import com.hw.watch.widge.DataRequestHelpClass;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import org.json.JSONObject;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.iv_common_title_back)
    ImageView ivCommonTitleBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.et_login_userName)
    EditText etLoginUserName;
    @BindView(R.id.et_login_password)
    EditText etLoginPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_login_registered)
    TextView tvLoginRegistered;
    @BindView(R.id.tv_login_change_password)
    TextView tvLoginChangePassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        tvCommonTitle.setText(getResources().getString(R.string.sign_in));
        // Listeners are attached after binding because they use the bound views.
        initListener();
    }

    private void initListener() {
        ivCommonTitleBack.setOnClickListener(view -> finish());
        tvLoginRegistered.setOnClickListener(view -> startActivity(new Intent(this, RegisteredActivity.class)));
        tvLoginChangePassword.setOnClickListener(view -> startActivity(new Intent(this, UserChangePasswordActivity.class)));
        btnLogin.setOnClickListener(view -> {
            // Both values are trimmed before the checks, so leading and trailing spaces are
            // neither validated nor sent.
            String userName = etLoginUserName.getText().toString().trim();
            String userPassword = etLoginPassword.getText().toString().trim();
            // The username is checked first, so at most one toast appears per click.
            if (WatchUtils.isEmpty(userName)) {
                ToastUtils.show(this, getResources().getString(R.string.input_username));
            } else if (WatchUtils.isEmpty(userPassword)) {
                ToastUtils.show(this, getResources().getString(R.string.input_password));
            } else {
                login(userName, userPassword);
            }
        });
    }

    private void login(String userName, String userPassword) {
        UserModel userModel = new UserModel();
        userModel.setUsername(userName);
        userModel.setPassword(userPassword);
        // The body holds only the two fields set on UserModel.
        String jsonString = JSON.toJSONString(userModel);
        Request<JSONObject> loginRequest = NoHttp.createJsonObjectRequest("https://203.0.113.10/user/login", RequestMethod.POST);
        loginRequest.setDefineRequestBodyForJson(jsonString);
        // The request id 2 is passed back as "what" to each listener callback.
        NoHttpCallServer.getInstance().request(2, loginRequest, new SimpleResponseListener<JSONObject>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                showLoadingDialog();
            }

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                super.onSucceed(what, response);
                Log.i("LoginActivity", "response code = " + response.responseCode());
                // Success depends on the body's code string "200"; the HTTP status code is only
                // logged.
                ResponseEntity responseEntity = JSON.parseObject(response.get().toString(), ResponseEntity.class);
                if ("200".equals(responseEntity.getCode())) {
                    // The data object is saved as-is through DataRequestHelpClass and also
                    // converted to UserModel to get the id stored with the token.
                    com.alibaba.fastjson.JSONObject data = (com.alibaba.fastjson.JSONObject) responseEntity.getData();
                    DataRequestHelpClass.SaveUserInfo(LoginActivity.this, data);
                    UserModel userModel2 = data.toJavaObject(UserModel.class);
                    SharedPreferencesUtils.setUserToken(getApplicationContext(), responseEntity.getToken(), userModel2.getId());
                    // The token, user id and login flag are written before MainActivity starts.
                    SharedPreferencesUtils.setIfLogin(getApplicationContext(), 1);
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    // Finishing removes the login screen from the back stack.
                    finish();
                } else {
                    ToastUtils.show(LoginActivity.this, responseEntity.getMessage());
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                super.onFailed(what, response);
                // Transport failures show a generic server_error toast; the response contents are
                // not displayed.
                ToastUtils.show(LoginActivity.this, getResources().getString(R.string.server_error));
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                // Runs after both success and failure, so the dialog is always dismissed.
                hideLoadingDialog();
            }
        });
    }
}
