/*
 * Lists help-center questions fetched from a server and opens the details screen for the tapped
 * question. initData builds a GET URL whose language parameter comes from the device locale, and
 * it sends the request through NoHttpCallServer. On a successful reply with code "200" and
 * non-empty data, the list of questions becomes the adapter's data. The item-click handler reads
 * from that same modelList. A loading dialog covers the request, and the feedback row opens
 * FeekBackActivity.
 */
package com.hw.watch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.btblelib.S3Language;
import com.hw.watch.MyApplication;
import com.hw.watch.R;
import com.hw.watch.adapter.HelpCentAdapter;
import com.hw.watch.api.NoHttpCallServer;
import com.hw.watch.base.BaseActivity;
import com.hw.watch.model.HelpcenterModel;
import com.hw.watch.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * @ describe     帮助中心
 */
public class HelpCenterActivity extends BaseActivity {

    @BindView(R.id.iv_common_title_back)
    ImageView ivCommonTitleBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.toolbar_common_title)
    Toolbar toolbarCommonTitle;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.re_feekback)
    RelativeLayout reFeekback;
    /**
     * Starts empty and is replaced only by a successful non-empty reply. The click handler indexes
     * it by list position, so it must hold the same items as the adapter.
     */
    private List<HelpcenterModel.DataBean> modelList = new ArrayList<>();
    private static final String TAG = HelpCenterActivity.class.getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        tvCommonTitle.setText(getResources().getString(R.string.help_center));
        ivCommonTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent it = new Intent(HelpCenterActivity.this, HelpCenterDetailsActivity.class);
                // DataBean is Parcelable. HelpCenterDetailsActivity reads it back under the same key.
                it.putExtra("HelpCenterDetailsActivity", modelList.get(position));
                startActivity(it);
            }
        });
    }

    private void initData() {

        showLoadingDialog();
        // Only the language code is used, for example "zh" or "en", not the region.
        String language = Locale.getDefault().getLanguage();

        // The first matching contains check wins. An empty language sends "0", "zh" sends
        // LANGUAGE_CH's index, and an unmatched code such as "pt" falls through to LANGUAGE_EN's
        // index.
        String url ="https://203.0.113.10/system/getQuestionList?appName=TAGWatch&system=1&language="+
                ( TextUtils.isEmpty(language)? "0"
                        : language.contains("zh") ? ""+S3Language.LANGUAGE_CH.getIndex() // 中文
                        : language.contains("fr") ? ""+S3Language.LANGUAGE_FR.getIndex() // 法语
                        : language.contains("de") ? ""+S3Language.LANGUAGE_DE.getIndex() // 德 语
                        : language.contains("it") ? ""+S3Language.LANGUAGE_IT.getIndex() // 意大利语
                        : language.contains("ja") ? ""+S3Language.LANGUAGE_JA.getIndex() // 日语
                        : language.contains("es") ? ""+S3Language.LANGUAGE_ES.getIndex() // 西班牙
                        : language.contains("ko") ? ""+S3Language.LANGUAGE_KO.getIndex() // 韩语
                        : language.contains("in") ? ""+S3Language.LANGUAGE_IN.getIndex() // 印度尼西亚
                        : language.contains("ru") ? ""+S3Language.LANGUAGE_RU.getIndex() // 俄语
                        : language.contains("ar") ? ""+S3Language.LANGUAGE_AR.getIndex() // 阿拉伯语
                        : language.contains("uk") ? ""+S3Language.LANGUAGE_UK.getIndex() // 乌克兰语
                        : ""+S3Language.LANGUAGE_EN.getIndex())   // 其他都说英文吧
                        +"&type=1";

        // The request is a GET whose reply body is parsed as a JSON object.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(url, RequestMethod.GET);

        // 13 is the request id that is passed back as "what" to each of the listener's callbacks.
        NoHttpCallServer.getInstance().request(13, request, new SimpleResponseListener<JSONObject>() {

            @Override
            public void onStart(int what) {
                super.onStart(what);
                // The dialog is shown again when the request starts. onFinish hides it after
                // either onSucceed or onFailed.
                showLoadingDialog();
            }


            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                super.onSucceed(what, response);
                // A reply that is not successful at the HTTP level shows nothing, and the list
                // stays as it was.
                if (response.isSucceed()) {
                    Log.i(TAG, response.get().toString());
                    HelpcenterModel model = JSON.parseObject(response.get().toString(), HelpcenterModel.class);
                    // The server's code is compared as a string. Any other code shows the server's
                    // message in a toast.
                    if ("200".equals(model.getCode())) {
                        // An empty data list leaves the current list and adapter unchanged, so the
                        // screen keeps showing whatever it showed before.
                        if (model.getData().size() > 0) {
                            // A fresh list is given to the new adapter and is also kept in
                            // modelList, so click positions line up with the rows shown.
                            modelList = new ArrayList<>();
                            modelList.addAll(model.getData());
                            HelpCentAdapter adapter = new HelpCentAdapter(HelpCenterActivity.this, modelList, R.layout.helpcenter_adapter_item);
                            listview.setAdapter(adapter);
                        }
                    } else {
                        ToastUtils.show(MyApplication.instance, model.getMessage());
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                super.onFailed(what, response);
                // Transport failures show a generic server-error toast, and the list is left
                // untouched.
                ToastUtils.show(MyApplication.instance, getResources().getString(R.string.server_error));

            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                hideLoadingDialog();
            }
        });
    }

    @OnClick(R.id.re_feekback)
    public void onViewClicked() {

        // The feedback row opens the feedback screen and leaves this one on the back stack.
        startActivity(new Intent(HelpCenterActivity.this, FeekBackActivity.class));
    }
}
