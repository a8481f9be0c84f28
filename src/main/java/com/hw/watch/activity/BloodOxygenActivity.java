/*
 * Runs a blood oxygen measurement on a connected watch or band and shows the result. The switch
 * button calls heartBloodOxygenTest, which checks the Bluetooth link, flips isStart, swaps the
 * button image, starts or stops the GIF and sends OPEN or CLOSE through BleObtainData. Readings
 * come back through the callback that initView registers with BTHeartPressureOxygenCallbackUtils,
 * and each one updates the text view and is saved to SharedPreferences. The back arrow, the system
 * back key and a close event from the device each put the screen back to idle, and onDestroy
 * unregisters the callback.
 */
package com.hw.watch.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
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

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class BloodOxygenActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_title_back)
    ImageView ivCommonTitleBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.toolbar_common_title)
    Toolbar toolbarCommonTitle;
    @BindView(R.id.iv_blood_oxygen_switch)
    ImageView ivBloodOxygenSwitch;
    @BindView(R.id.giv_gif_blood_oxygen)
    GifImageView givGifBloodOxygen;
    @BindView(R.id.tv_blood_oxygen)
    TextView tvBloodOxygen;
    /**
     * Loaded from the assets folder in initView and stopped at once, so the animation plays only
     * while a test runs; every later start and stop goes through this one instance.
     */
    private GifDrawable mGifDrawable;
    /**
     * True while a measurement is running; the switch handler reads it to choose between OPEN and
     * CLOSE, and onBackPressed, the back arrow and BTDataClose set it back to false.
     */
    private boolean isStart = false;//默认开始按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_oxygen);
        // Binding has to happen before initView, because initView uses the annotated view fields
        // straight away.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * If a test is running when the user goes back, the button and animation are reset and CLOSE
     * is sent so the device stops measuring; when the screen is idle nothing is sent.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(isStart){
            isStart = false;
            ivBloodOxygenSwitch.setImageResource(R.drawable.detect_blood_oxygen_start);
            mGifDrawable.stop();
            // This screen always passes BLOOD_OXYGEN as the first argument (the pressure screen
            // passes BLOOD_PRESSURE). The second argument is CLOSE to stop and OPEN to start.
            BleObtainData.getInstance().startHeartPressureOxygenTest(BTCommandManager.BLOOD_OXYGEN, BTCommandManager.CLOSE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null unregisters the callback set in initView, so the holder no longer points at
        // this destroyed screen.
        BTHeartPressureOxygenCallbackUtils.setBTHeartPressureOxygenCallbackUtils(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_title_back:
                // The back arrow sends CLOSE whether or not a test is running, then stops the
                // animation and finishes the screen.
                isStart = false;
                BleObtainData.getInstance().startHeartPressureOxygenTest(BTCommandManager.BLOOD_OXYGEN, BTCommandManager.CLOSE);//停止
                mGifDrawable.stop();
                finish();
                break;
            case R.id.iv_blood_oxygen_switch:
                heartBloodOxygenTest();
                break;
            default:
                break;
        }
    }

    /**
     * 手表或者手环血氧测量
     */
    private void heartBloodOxygenTest() {
        // Only the value 1 counts as connected; any other value shows the not-connected toast and
        // leaves isStart and the button unchanged.
        int isConnect = BTBleManager.getInstance().isConnect;//判断蓝牙连接状态,1已连接，其它表示没连接

        if (isConnect == 1) {
            // Each tap toggles the state. From idle, a tap sets isStart to true, shows the pause
            // image, plays the GIF and sends OPEN; a second tap reverses each step and sends
            // CLOSE.
            if (isStart) {
                isStart = false;
                ivBloodOxygenSwitch.setImageResource(R.drawable.detect_blood_oxygen_start);
                mGifDrawable.stop();
                BleObtainData.getInstance().startHeartPressureOxygenTest(BTCommandManager.BLOOD_OXYGEN, BTCommandManager.CLOSE);//停止
            } else {
                isStart = true;
                ivBloodOxygenSwitch.setImageResource(R.drawable.detect_blood_oxygen_pause);
                mGifDrawable.start();
                BleObtainData.getInstance().startHeartPressureOxygenTest(BTCommandManager.BLOOD_OXYGEN, BTCommandManager.OPEN);//开始
            }
        } else {
            ToastUtils.show(getApplicationContext(), getResources().getString(R.string.not_connected));
        }
    }

    private void drawBloodoxygenValue() {
        Bitmap icon = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(icon);
        Paint p = new Paint(Paint.UNDERLINE_TEXT_FLAG);
        canvas.drawText("98%", 170, 100, p);
    }

    private void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.common_background_blood_oxygen));
        toolbarCommonTitle.setBackgroundColor(getResources().getColor(R.color.common_background_blood_oxygen));
        tvCommonTitle.setText(getResources().getString(R.string.blood_oxygen));

        ivCommonTitleBack.setOnClickListener(this);
        ivBloodOxygenSwitch.setOnClickListener(this);

        drawBloodoxygenValue();

        try {
            // The GIF is read from the app assets; a read failure is caught and only printed.
            mGifDrawable = new GifDrawable(getAssets(), "blood_oxygen_anim.gif");
            givGifBloodOxygen.setImageDrawable(mGifDrawable);
            // Stopped right after it is attached, so the screen opens on a still frame until a
            // test starts.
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
            // The reading is shown as an integer followed by a percent sign and a space, so 98
            // becomes "98% ".
            tvBloodOxygen.setText(data.getBloodoxygenData() + "% ");
            // The time comes from the phone clock when the reading arrives, to the minute.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String testTime = formatter.format(new Date(System.currentTimeMillis()));
            //存储血氧数据以及测量时间

            SharedPreferences sharedPreferences = getSharedPreferences("BloodOxygenData", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Each reading overwrites the previous bloodOxygen and testTime entries, so only the
            // latest measurement is kept; commit writes synchronously before returning.
            editor.putInt("bloodOxygen", data.getBloodoxygenData());
            editor.putString("testTime", testTime);
            editor.commit();
        }

        @Override
        public void BTDataClose() {
            // Called when the device ends the test; only the screen state is reset here, and no
            // CLOSE command is sent back.
            isStart = false;
            ivBloodOxygenSwitch.setImageResource(R.drawable.detect_blood_oxygen_start);
            mGifDrawable.stop();
        }
    };

}
