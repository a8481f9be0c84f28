/*
 * Collects feedback text, a name and an email, and posts them to a feedback endpoint. All three
 * fields share one input filter that rejects symbol and emoji characters. Submitting requires
 * non-blank content. The JSON reply is parsed into ResponseModel: code "200" shows a success toast
 * and closes the screen, any other code shows the server's message, and a request failure shows a
 * server error toast.
 */
package com.hw.watch.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.hw.watch.MyApplication;
import com.hw.watch.R;
import com.hw.watch.api.NoHttpCallServer;
import com.hw.watch.base.BaseActivity;
import com.hw.watch.model.ResponseModel;
import com.hw.watch.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * FileName: FeekBackActivity
 *
 * 反馈意见界面
 */
public class FeekBackActivity extends BaseActivity {

    @BindView(R.id.iv_common_title_back)
    ImageView ivCommonTitleBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.toolbar_common_title)
    Toolbar toolbarCommonTitle;
    @BindView(R.id.text_submit)
    TextView textSubmit;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_email)
    EditText editEmail;
    InputFilter inputFilter = new InputFilter() {
        Pattern pattern = Pattern.compile("[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]");
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (pattern.matcher(source).find()) {
                ToastUtils.show(FeekBackActivity.this, getString(R.string.no_emoticons));
                return "";
            }
            return null;
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feek_back);
        ButterKnife.bind(this);
        tvCommonTitle.setText(R.string.feekback_title);
        // setFilters replaces any filters the view already had, such as a length limit set in the
        // layout, so each field ends up with only this one.
        editContent.setFilters(new InputFilter[]{inputFilter});
        editEmail.setFilters(new InputFilter[]{inputFilter});
        editName.setFilters(new InputFilter[]{inputFilter});
    }

    @OnClick({R.id.iv_common_title_back, R.id.text_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_common_title_back:
                finish();
                break;
            case R.id.text_submit:
                // Trimming first means whitespace-only content counts as empty. Name and email may
                // be left blank.
                if (TextUtils.isEmpty(editContent.getText().toString().trim())) {
                    ToastUtils.show(this,getResources().getString(R.string.feekback_content_description));
                    return;
                }
                submit();
                break;
        }
    }

    /**
     * 提交反馈意见
     */
    private void submit() {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://203.0.113.10/system/uploadFeedback", RequestMethod.POST);
        request.add("content", editContent.getText().toString().trim());
        request.add("contact", editEmail.getText().toString().trim());
        request.add("name", editName.getText().toString().trim());
        // appName and system are fixed values sent with every submission.
        request.add("appName", "TAGWatch");
        request.add("system","1");

        // 14 is the request id that NoHttp passes back as "what" to both callbacks.
        NoHttpCallServer.getInstance().request(14, request, new SimpleResponseListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                super.onSucceed(what, response);
                // When the response is not marked successful, nothing is shown to the user.
                if (response.isSucceed()) {
                    Log.i("FeekBackActivity", "response = " + response.get());
                    ResponseModel responseModel = JSON.parseObject(response.get().toString(), ResponseModel.class);
                    // Calling equals on the constant means a null code falls to the else branch
                    // instead of throwing.
                    if ("200".equals(responseModel.getCode())) {
                        ToastUtils.show(FeekBackActivity.this, getResources().getString(R.string.successful));
                        finish();
                    } else {
                        ToastUtils.show(MyApplication.instance, responseModel.getMessage());
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                super.onFailed(what, response);
                ToastUtils.show(MyApplication.instance,getResources().getString(R.string.server_error));
            }
        });
    }

}
