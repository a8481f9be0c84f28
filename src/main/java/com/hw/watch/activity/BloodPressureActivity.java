/*
 * Runs a blood pressure measurement on a connected watch and shows the systolic and diastolic
 * values. The switch button calls heartBloodPressureTest, which checks the Bluetooth link, flips
 * isStart, swaps the button image, starts or stops the GIF and sends OPEN or CLOSE with
 * BLOOD_PRESSURE through BleObtainData. The callback registered in initView shows each reading and
 * saves it to SharedPreferences. Unlike the oxygen screen, it also puts the screen into the
 * running state when a reading arrives while the screen is idle. The back arrow, the system back
 * key and a close event from the device reset the state, and onDestroy unregisters the callback.
 */
package com.hw.watch.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.hw.watch.utils.ToastUtils;
import com.hw.watch.widge.FontTextView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class BloodPressureActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_title_back)
    ImageView ivCommonTitleBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.toolbar_common_title)
    Toolbar toolbarCommonTitle;
    @BindView(R.id.iv_blood_pressure_switch)
    ImageView ivBloodPressureSwitch;
    /**
     * Shows the high value of each reading.
     */
    @BindView(R.id.ftv_systolic_pressure)//收缩压
            FontTextView ftvSystolicPressure;
    /**
     * Shows the low value of each reading.
     */
    @BindView(R.id.ftv_diastolic_pressure)//舒张压
            FontTextView ftvDiastolicPressure;
    @BindView(R.id.gif_blood_pressure)
    GifImageView givGifBloodPressure;
    /**
     * Loaded in initView and stopped at once; the switch handler and BTDataCallback start it, and
     * every reset path stops it.
     */
    private GifDrawable mGifDrawable;
    /**
     * True while a measurement is running; set by the switch handler and by any incoming reading,
     * and cleared by the back paths and BTDataClose.
     */
    private boolean isStart = false;//默认开始按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_pressure);
        ButterKnife.bind(this);
        // Binding has to happen before initView, because initView uses the annotated view fields
        // straight away.
        initView();
    }

    @Override
    public void onBackPressed() {
        // If a test is running when the user goes back, the button and animation are reset and
        // CLOSE is sent; when the screen is idle nothing is sent.
        super.onBackPressed();
        if(isStart){
            isStart = false;
            ivBloodPressureSwitch.setImageResource(R.drawable.detect_blood_pressure_start);
            mGifDrawable.stop();
            // This screen always passes BLOOD_PRESSURE as the first argument (the oxygen screen
            // passes BLOOD_OXYGEN). A second argument of CLOSE stops the test.
            BleObtainData.getInstance().startHeartPressureOxygenTest(BTCommandManager.BLOOD_PRESSURE, BTCommandManager.CLOSE);//停止
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null unregisters the callback set in initView, so the holder no longer points at
        // this destroyed screen.
        BTHeartPressureOxygenCallbackUtils.setBTHeartPressureOxygenCallbackUtils(null);
    }


    private void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.common_background_blood_pressure));
        toolbarCommonTitle.setBackgroundColor(getResources().getColor(R.color.common_background_blood_pressure));
        tvCommonTitle.setText(getResources().getString(R.string.blood_pressure));

        ivCommonTitleBack.setOnClickListener(this);
        ivBloodPressureSwitch.setOnClickListener(this);

        try {
            mGifDrawable = new GifDrawable(getAssets(), "blood_pressure_anim.gif");
            givGifBloodPressure.setImageDrawable(mGifDrawable);
            // Stopped right after it is attached, so the screen opens on a still frame until a
            // test starts or a reading arrives.
            mGifDrawable.stop();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Registered last, after the views are bound, so readings that arrive can update them.
        BTHeartPressureOxygenCallbackUtils.setBTHeartPressureOxygenCallbackUtils(callback);
    }

    /**
     * 回调函数信息
     */
    private BTHeartPressureOxygenCallback callback = new BTHeartPressureOxygenCallback() {

        @Override
        public void BTDataCallback(RealTimeMeasurementBean data) {
            // The animation is started only when the first reading arrives while idle, so it is
            // not restarted on every later update.
            if (!isStart) {
                mGifDrawable.start();
            }
            isStart = true;
            // The pause image is set on every reading, so the button offers stop while results
            // arrive even if isStart was false before.
            ivBloodPressureSwitch.setImageResource(R.drawable.detect_blood_pressure_pause);
            // Values are shown as plain integers, so a high value of 120 and a low value of 80
            // become "120" and "80".
            ftvSystolicPressure.setText(data.getHighBloodPressure() + "");
            ftvDiastolicPressure.setText(data.getLowBloodPressure() + "");
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String testTime = formatter.format(new Date(System.currentTimeMillis()));
            //存储血压数据以及测量时间

            SharedPreferences sharedPreferences = getSharedPreferences("BloodPressureData", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Each reading overwrites the previous systolicPressure, diastolicPressure and
            // testTime entries; commit writes synchronously before returning.
            editor.putInt("systolicPressure", data.getHighBloodPressure());
            editor.putInt("diastolicPressure", data.getLowBloodPressure());
            editor.putString("testTime", testTime);
            editor.commit();
        }

        @Override
        public void BTDataClose() {
            // Called when the device ends the test; only the screen state is reset here, and no
            // CLOSE command is sent back.
            isStart = false;
            ivBloodPressureSwitch.setImageResource(R.drawable.detect_blood_pressure_start);
            mGifDrawable.stop();
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_title_back:
                // The back arrow sends CLOSE whether or not a test is running, then stops the
                // animation and finishes the screen.
                isStart = false;
                BleObtainData.getInstance().startHeartPressureOxygenTest(BTCommandManager.BLOOD_PRESSURE, BTCommandManager.CLOSE);//停止
                mGifDrawable.stop();
                finish();
                break;
            case R.id.iv_blood_pressure_switch:
                heartBloodPressureTest();
                break;
            default:
                break;
        }
    }

    /**
     * 手表或者心率血压测量
     */
    private void heartBloodPressureTest() {
        // Only the value 1 counts as connected; any other value shows the not-connected toast and
        // leaves the state unchanged.
        int isConnect = BTBleManager.getInstance().isConnect;//判断蓝牙连接状态,1已连接，其它表示没连接

        if (isConnect == 1) {
            // Each tap toggles the state. From idle, a tap sets isStart to true, shows the pause
            // image, plays the GIF and sends OPEN; a second tap reverses each step and sends
            // CLOSE.
            if (isStart) {
                isStart = false;
                ivBloodPressureSwitch.setImageResource(R.drawable.detect_blood_pressure_start);
                mGifDrawable.stop();
                BleObtainData.getInstance().startHeartPressureOxygenTest(BTCommandManager.BLOOD_PRESSURE, BTCommandManager.CLOSE);//停止
            } else {
                isStart = true;
                ivBloodPressureSwitch.setImageResource(R.drawable.detect_blood_pressure_pause);
                mGifDrawable.start();
                BleObtainData.getInstance().startHeartPressureOxygenTest(BTCommandManager.BLOOD_PRESSURE, BTCommandManager.OPEN);//开始
            }
        }else {
            ToastUtils.show(getApplicationContext(),getResources().getString(R.string.not_connected));
        }
    }
}
