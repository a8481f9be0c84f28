/*
 * Shows the watch faces a server offers in a swipeable pager, with one indicator dot per face, and
 * sends the chosen page index to the watch over Bluetooth. onCreate binds the views and calls
 * getClockDigital, which posts the device name. A non-empty reply goes to initController, which
 * builds the dots, the pager and its adapter, and asks the watch for its current face.
 * initController then calls initListener, which highlights a dot and wires the page listener and
 * confirm button. dotLists and lastDot are shared by these steps, so the dots must exist before
 * initListener indexes them.
 */
package com.hw.watch.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.example.btblelib.BTBleManager;
import com.hw.watch.MyApplication;
import com.hw.watch.R;
import com.hw.watch.api.NoHttpCallServer;
import com.hw.watch.base.BaseActivity;
import com.hw.watch.ble.BleObtainData;
import com.hw.watch.infCallback.HomeStyleCallback;
import com.hw.watch.model.AllThemeModel;
import com.hw.watch.model.GetAllThemeModel;
import com.hw.watch.utils.NetWorkUtils;
import com.hw.watch.utils.SharedPreferencesUtils;
import com.hw.watch.utils.ToastUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.JsonArrayRequest;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.zhy.magicviewpager.transformer.AlphaPageTransformer;
import com.zhy.magicviewpager.transformer.ScaleInTransformer;

import java.util.ArrayList;
import java.util.List;

public class ClockSettingActivity extends BaseActivity {
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.vp_clock_setting)
    ViewPager vpClockSetting;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.rl_common_title)
    RelativeLayout rlCommonTitle;
    @BindView(R.id.layout_view_paper)
    FrameLayout layoutViewPaper;
    @BindView(R.id.layout_dot)
    LinearLayout layoutDot;

    private static final String TAG = ClockSettingActivity.class.getSimpleName();
    /**
     * One dot per face, in pager order, so a page position indexes its dot directly.
     */
    private ArrayList<ImageView> dotLists = new ArrayList<>();
    /**
     * Index of the highlighted dot; it starts at 0, the first face.
     */
    private int lastDot = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_setting);
        ButterKnife.bind(this);
        // Only the request is started here; the pager, dots and listeners are built once the face
        // list arrives, and they stay empty if the request is skipped or fails.
        getClockDigital();
    }

    /**
     * 初始化界面的点
     */
    private void initController(List<AllThemeModel> allThemeModelList) {
        // Looks up the same container that is also bound to layoutDot.
        LinearLayout layout = findViewById(R.id.layout_dot);
        int count = allThemeModelList.size();
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundResource(R.drawable.clock_normal);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置圆点间距
            layoutParams.setMargins(4, 4, 4, 4);
            imageView.setLayoutParams(layoutParams);
            layout.addView(imageView);
            dotLists.add(imageView);
        }
        tvCommonTitle.setText(getResources().getString(R.string.string_devices_ui));
        rlCommonTitle.setVisibility(View.VISIBLE);
        rlCommonTitle.setOnClickListener(v -> {
            finish();
        });
        // The page margin is given in pixels, so the visible gap changes with screen density.
        vpClockSetting.setPageMargin(100);
        // The offscreen limit equals the number of faces, so every page stays alive; with 5 faces,
        // no page is destroyed and reloaded by Glide while swiping.
        vpClockSetting.setOffscreenPageLimit(count);
        // The true flag asks the pager to draw its pages from last to first.
        vpClockSetting.setPageTransformer(true, new ScaleInTransformer(new AlphaPageTransformer()));
        vpClockSetting.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return allThemeModelList.size();
            }

            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(ClockSettingActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Each page is a new ImageView that Glide fills asynchronously from the URL
                // returned by getOssUrl.
                Glide.with(ClockSettingActivity.this).load(allThemeModelList.get(position).getOssUrl())
                        .into(imageView);
                container.addView(imageView);
                // The view itself is the page key, which is why isViewFromObject can compare by
                // identity.
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        // Asks the watch for its current face. The pager clamps a position past its last page, and
        // lastDot takes the page it shows.
        BleObtainData.getInstance().getOrSetHomeStyle(0, 1, new HomeStyleCallback() {
            @Override
            public void homeStyleData(int position, int style) {
                Log.d(TAG, position + "---" + style);
                vpClockSetting.setCurrentItem(position);
                lastDot = vpClockSetting.getCurrentItem();
            }
        });
        initListener();
    }

    private void initListener() {
        // initController is reached only with a non-empty list, so dotLists has at least one entry
        // here.
        dotLists.get(lastDot).setBackgroundResource(R.drawable.clock_select);
        vpClockSetting.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Example: moving from page 0 to page 2 resets dot 0, lights dot 2 and stores 2,
                // so the next change clears the right dot.
                dotLists.get(lastDot).setBackgroundResource(R.drawable.clock_normal);
                dotLists.get(position).setBackgroundResource(R.drawable.clock_select);
                lastDot = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when the manager reports isConnect equal to 1; otherwise the tap does
                // nothing and shows no message.
                if (BTBleManager.getInstance().isConnect == 1) {
                    // Sends the index of the page on screen, with a second argument of 0 and no
                    // callback; the success toast follows without waiting for any reply.
                    BleObtainData.getInstance().getOrSetHomeStyle(vpClockSetting.getCurrentItem(), 0, null);
                    ToastUtils.show(getApplicationContext(), getString(R.string.successful_setup));
                }
            }
        });
    }

    /**
     * 通过网络获取表盘
     */
    private void getClockDigital() {
        // Without a network, the screen shows only a toast and stays empty.
        if (!NetWorkUtils.isNetworkAvailable(ClockSettingActivity.this)) {
            ToastUtils.show(this, getString(R.string.net_error));
            return;
        }
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest("https://203.0.113.10/theme/getAllTheme", RequestMethod.POST);
        GetAllThemeModel getAllThemeModel = new GetAllThemeModel();
        // Spaces are stripped from the stored device name, so "Smart Watch 2" is sent as
        // "SmartWatch2".
        getAllThemeModel.deviceName = SharedPreferencesUtils.getDeviceName(MyApplication.instance).replaceAll(" ", "");
        jsonArrayRequest.setDefineRequestBodyForJson(JSON.toJSONString(getAllThemeModel));
        // Always goes to the network and never serves a cached list.
        jsonArrayRequest.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        NoHttpCallServer.getInstance().request(9, jsonArrayRequest, new SimpleResponseListener<org.json.JSONArray>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
            }

            @Override
            public void onSucceed(int what, Response<org.json.JSONArray> response) {
                super.onSucceed(what, response);
                Log.i("ClockSettingActivity", "获取表盘：" + response.get());
                // The org.json array is turned back into text and parsed again by fastjson into
                // AllThemeModel objects.
                List<AllThemeModel> allThemeModelList = com.alibaba.fastjson.JSONArray.parseArray(response.get().toString(), AllThemeModel.class);
                if (allThemeModelList != null && allThemeModelList.size() > 0) {
                    // The adapter keeps using the list it is given, so handing it a fresh copy
                    // keeps it separate from the parsed list.
                    List<AllThemeModel> allThemeModels = new ArrayList<>();
                    allThemeModels.addAll(allThemeModelList);
                    initController(allThemeModels);
                } else {
                    // A null or empty reply shows a message and builds no pager or dots.
                    ToastUtils.show(ClockSettingActivity.this, getResources().getString(R.string.no_clock_digital));
                }
            }

            @Override
            public void onFailed(int what, Response<org.json.JSONArray> response) {
                super.onFailed(what, response);
                // Logs the request's exception and tells the user the server failed; the screen
                // stays empty.
                Log.e("XXX", "获取表盘出错：" + response.getException());
                ToastUtils.show(ClockSettingActivity.this, getResources().getString(R.string.server_error));
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
            }
        });
    }
}
