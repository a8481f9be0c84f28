/*
 * Runs a heart-rate measurement on a connected watch and animates the screen while it runs. The
 * switch button, the title-bar back button and the system back key send OPEN or CLOSE heart-rate
 * commands through BleObtainData. Readings arrive through a callback registered in initView and
 * cleared in onDestroy. The isStart flag is shared by the user actions and the device callbacks,
 * and it decides which icon the switch shows and which command the next tap sends. Each reading is
 * shown on screen and saved, together with the time it arrived, in the "HeartRateData"
 * preferences.
 */
package com.hw.watch.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.btblelib.BTBleManager;
import com.example.btblelib.BTCommandManager;
import com.example.btblelib.bean.RealTimeMeasurementBean;
import com.example.btblelib.callback.BTHeartPressureOxygenCallback;
import com.example.btblelib.callback.BTHeartPressureOxygenCallbackUtils;
import com.githang.statusbar.StatusBarCompat;
import com.hw.watch.R;
import com.hw.watch.base.BaseActivity;
import com.hw.watch.ble.BleObtainData;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HeartRateTestActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_title_back)
    ImageView ivCommonTitleBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.toolbar_common_title)
    Toolbar toolbarCommonTitle;
    @BindView(R.id.iv_heart_rate_switch)
    ImageView ivHeartRateSwitch;
    @BindView(R.id.iv_heart_circle)
    ImageView ivHeartCircle;
    @BindView(R.id.ll_heart_zoom)
    LinearLayout llHeartZoom;
    @BindView(R.id.tv_heart_result)
    TextView tvHeartResult;
    @BindView(R.id.tv_heart_finish)
    TextView tvHeartFinish;
    /**
     * True while a measurement is treated as running. heartRateTest sets it when sending OPEN, and
     * the first reading that arrives while it is false also sets it. Every stop path and
     * BTDataClose clear it.
     */
    private boolean isStart = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heart_rate_test);
        ButterKnife.bind(this);
        // initView touches the bound views, so it must run after ButterKnife.bind; otherwise those
        // fields are still null.
        initView();
    }

    @Override
    public void onBackPressed() {
        // The base call runs first, so the CLOSE command below is still sent while the activity is
        // finishing if a measurement was running.
        super.onBackPressed();
        if (isStart) {
            isStart = false;
            ivHeartRateSwitch.setImageResource(R.drawable.detect_heart_start);
            stopAllAnimat(llHeartZoom, ivHeartCircle);
            tvHeartFinish.setText(getString(R.string.measurement_completed));
            // Second argument CLOSE stops the test and OPEN starts it, as heartRateTest() uses them.
            BleObtainData.getInstance().startHeartPressureOxygenTest(BTCommandManager.HEART_RATE, BTCommandManager.CLOSE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the shared callback here stops later device readings from reaching this
        // destroyed activity's views.
        BTHeartPressureOxygenCallbackUtils.setBTHeartPressureOxygenCallbackUtils(null);
    }

    private void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.common_background_heart_rate));
        toolbarCommonTitle.setBackgroundColor(getResources().getColor(R.color.common_background_heart_rate));
        tvCommonTitle.setText(getResources().getString(R.string.heart_rate));
        ivCommonTitleBack.setOnClickListener(this);
        ivHeartRateSwitch.setOnClickListener(this);
        // From here on, BTDataCallback and BTDataClose below receive the device's heart-rate
        // events.
        BTHeartPressureOxygenCallbackUtils.setBTHeartPressureOxygenCallbackUtils(callback);
    }

    private void startAllAnimat(View flickView, View rotateView) {
        startFlick(flickView);
        startAnimat(rotateView);
    }

    private BTHeartPressureOxygenCallback callback = new BTHeartPressureOxygenCallback() {
        @Override
        public void BTDataCallback(RealTimeMeasurementBean realTimeMeasurementBean) {

            // Animations start only for a reading that arrives while stopped, for example after
            // BTDataClose. Later readings only update the number, so the animations are not
            // restarted on every packet.
            if (!isStart) {
                startAllAnimat(llHeartZoom, ivHeartCircle);
            }
            isStart = true;
            ivHeartRateSwitch.setImageResource(R.drawable.detect_heart_pause);

            // Appending "" turns the int into text, so a reading of 72 shows as "72".
            tvHeartResult.setText(realTimeMeasurementBean.getHeartRateData() + "");
            // The timestamp has minute precision and uses the device's default time zone.
            final String nowTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis()));
            // Only the latest reading is kept, because each reading overwrites both "heartRate"
            // and "testTime". commit writes synchronously before returning.
            SharedPreferences.Editor editor = getSharedPreferences("HeartRateData", Context.MODE_PRIVATE).edit();
            editor.putInt("heartRate", realTimeMeasurementBean.getHeartRateData());
            editor.putString("testTime", nowTime);
            editor.commit();

        }

        @Override
        public void BTDataClose() {
            // The device ended the measurement, so the screen goes back to the stopped state
            // without sending any command.
            isStart = false;
            ivHeartRateSwitch.setImageResource(R.drawable.detect_heart_start);
            stopAllAnimat(llHeartZoom, ivHeartCircle);
            tvHeartFinish.setText(getString(R.string.measurement_completed));
        }

    };

    /**
     * 开启闪烁动画
     */
    public static void startFlick(View view) {
        if (null == view) {
            return;
        }
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.4f, 1.0f, 1.4f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF,
                0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);//当控件大小改变时候，控件显示位置从哪里开始显示
        scaleAnimation.setDuration(3 * 1000);//设置变化时间
        /**
         * INFINITE 一直执行动画
         */
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        // REVERSE with INFINITE plays the 3 s shrink from 1.4x to 1.0x back as a 3 s grow, so one
        // full pulse takes 6 s and repeats until cleared.
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(scaleAnimation);

    }

    private void startAnimat(View view) {
        if (null == view) {
            return;
        }
        // 顺时针旋转
        Animation mCircleAnimation = new RotateAnimation(0, 359,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);

        LinearInterpolator lin = new LinearInterpolator();
        // The linear interpolator keeps the rotation speed constant, so consecutive 3 s turns join
        // without easing at each repeat.
        mCircleAnimation.setInterpolator(lin);

        mCircleAnimation.setDuration(3 * 1000);
        mCircleAnimation.setRepeatCount(Animation.INFINITE);
        // fillAfter keeps the final rotated frame if the animation ends; clearAnimation in
        // stopRoateAnimt removes it.
        mCircleAnimation.setFillAfter(true);
        view.startAnimation(mCircleAnimation);

    }

    /**
     * Both helpers call clearAnimation, which drops whatever animation the view holds, so each
     * view's scale or rotation stops regardless of which helper handles it.
     */
    private void stopAllAnimat(View flickView, View rotateView) {
        stopScanlAni(flickView);
        stopRoateAnimt(rotateView);
    }

    /**
     * 缩放闪烁停止
     *
     * @param view
     */
    private void stopScanlAni(View view) {
        if (null != view) {
            view.clearAnimation();
        }
    }

    /**
     * 旋转动画停止
     *
     * @param view
     */
    private void stopRoateAnimt(View view) {
        if (null != view) {
            view.clearAnimation();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_title_back:
                // CLOSE is sent here without checking isStart, so leaving by the title-bar button
                // always tells the watch to stop before the activity finishes.
                isStart = false;
                BleObtainData.getInstance().startHeartPressureOxygenTest(BTCommandManager.HEART_RATE, BTCommandManager.CLOSE);
                stopAllAnimat(llHeartZoom, ivHeartCircle);
                finish();
                break;
            //心率测试
            case R.id.iv_heart_rate_switch:
                heartRateTest();
                break;
        }
    }

    private void heartRateTest() {
        // Only an isConnect value of 1 lets the toggle run. Any other value sends no command,
        // leaves isStart unchanged and only shows the not-connected message.
        if (BTBleManager.getInstance().isConnect == 1) {
            if (isStart) {
                isStart = false;
                ivHeartRateSwitch.setImageResource(R.drawable.detect_heart_start);
                stopAllAnimat(llHeartZoom, ivHeartCircle);
                tvHeartFinish.setText(getString(R.string.measurement_completed));
                BleObtainData.getInstance().startHeartPressureOxygenTest(BTCommandManager.HEART_RATE, BTCommandManager.CLOSE);

            } else {
                isStart = true;
                ivHeartRateSwitch.setImageResource(R.drawable.detect_heart_pause);
                startAllAnimat(llHeartZoom, ivHeartCircle);
                // The UI switches to the running state before OPEN is sent. Readings then come
                // back through callback.BTDataCallback.
                BleObtainData.getInstance().startHeartPressureOxygenTest(BTCommandManager.HEART_RATE, BTCommandManager.OPEN);
            }
        } else {
            tvHeartFinish.setText(getResources().getString(R.string.not_connected));
        }
    }
}
