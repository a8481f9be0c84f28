/*
 * Binds the stored device address to the server once and remembers that it did. The bound flag is
 * read from shared preferences at start. If it is set, the button shows the bound label and a
 * press only repeats that label as a toast. Otherwise a press first checks connectivity, then
 * posts the address without colons. A "200" reply updates the label, the in-memory flag and the
 * stored flag together, and a loading dialog covers the request from onStart to onFinish.
 */
package com.hw.watch.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.hw.watch.R;
import com.hw.watch.api.NoHttpCallServer;
import com.hw.watch.base.BaseActivity;
import com.hw.watch.entity.ResponseEntity;
import com.hw.watch.utils.NetWorkUtils;
import com.hw.watch.utils.SharedPreferencesUtils;
import com.hw.watch.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import org.json.JSONObject;

/**
 * 微信运动
 */
public class WxSportActivity extends BaseActivity {
    @BindView(R.id.tv_common_title)
    TextView tvTitle;
    @BindView(R.id.iv_common_title_back)
    ImageView ivBack;
    @BindView(R.id.btn_bind)
    Button btnBind;

    /**
     * Mirrors the stored preference. It becomes true only after a "200" reply and is never set
     * back to false here.
     */
    private boolean bindStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxsport);
        ButterKnife.bind(this);
        initController();
        initListener();
    }

    private void initController() {
        tvTitle.setText(R.string.wx_sports);
        bindStatus = SharedPreferencesUtils.getWxSportBindStatus(getApplicationContext());
        // The label changes only when already bound; otherwise the button keeps its layout text.
        if (bindStatus) {
            btnBind.setText(R.string.binded);
        }
    }

    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isNetConnect = NetWorkUtils.isConnect(getApplicationContext());
                // The connectivity check comes before the bound check, so an offline user who is
                // already bound sees the network error, not the bound toast.
                if (!isNetConnect) {
                    ToastUtils.show(getApplicationContext(), getString(R.string.net_error));
                    return;
                }
                if (!bindStatus) {
                    //发送绑定信息至服务器
                    bindBLEMAC();
                } else {
                    ToastUtils.show(getApplicationContext(), getResources().getString(R.string.binded));
                }
            }
        });
    }

    /**
     * 绑定当前设备MAC地址
     */
    private void bindBLEMAC() {
        // Colons are stripped from the stored address; for example, "AA:BB:CC:DD:EE:FF" is sent as
        // "AABBCCDDEEFF".
        String MAC = SharedPreferencesUtils.getDeviceAddress(getApplicationContext()).replaceAll(":", "");
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://203.0.113.10/system/bindingDevice", RequestMethod.POST);
        // The address goes as the "mac" request parameter, with id 15 passed through to the
        // callbacks.
        request.add("mac", MAC);
        NoHttpCallServer.getInstance().request(15, request,
                new SimpleResponseListener<JSONObject>() {
                    @Override
                    public void onSucceed(int what, Response<JSONObject> response) {
                        super.onSucceed(what, response);
                        Log.i("XXX", "收到微信运动回应" + response.get().toString());
                        // The body is parsed without checking isSucceed. Any code other than "200"
                        // shows the generic server error instead of the server's message.
                        ResponseEntity resEntity = JSON.parseObject(response.get().toString(), ResponseEntity.class);
                        if ("200".equals(resEntity.getCode())) {
                            ToastUtils.show(getApplicationContext(), getResources().getString(R.string.binded));
                            btnBind.setText(R.string.binded);
                            bindStatus = true;
                            // The in-memory flag and the stored flag are set together, so a later
                            // visit starts in the bound state.
                            SharedPreferencesUtils.setWxSportBindStatus(getApplicationContext(), true);
                        } else {
                            ToastUtils.show(getApplicationContext(), getResources().getString(R.string.server_error));
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<JSONObject> response) {
                        super.onFailed(what, response);
                        ToastUtils.show(getApplicationContext(), getResources().getString(R.string.server_error));
                    }

                    @Override
                    public void onFinish(int what) {
                        super.onFinish(what);
                        hideLoadingDialog();
                    }

                    @Override
                    public void onStart(int what) {
                        super.onStart(what);
                        showLoadingDialog();
                    }
                });
    }
}
