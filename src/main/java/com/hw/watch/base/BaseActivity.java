/*
 * Base for every screen. On create it registers the activity with S3ActivityManager and EventBus,
 * and on destroy it removes both in reverse. It also provides a lazily created loading dialog.
 */
package com.hw.watch.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.hw.watch.dialog.DialogLoading;
import com.hw.watch.model.MessageEvent;
import com.hw.watch.utils.S3ActivityManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 所有页面的基类：加载框、EventBus 注册、页面栈管理
 */
public class BaseActivity extends AppCompatActivity {

    private DialogLoading mDialogLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        S3ActivityManager.getInstance().addActivity(this);
        // EventBus rejects subscribers that have no @Subscribe method; MessageEventBus gives every
        // subclass one.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is destroyed so it does not outlive its
        // window.
        hideLoadingDialog();
        EventBus.getDefault().unregister(this);
        S3ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void showLoadingDialog() {
        if (mDialogLoading == null) {
            // Created on the first show and reused afterwards.
            mDialogLoading = new DialogLoading(this);
        }
        // Not shown while finishing, and never stacked when already visible.
        if (!isFinishing() && !mDialogLoading.isShowing()) {
            mDialogLoading.show();
        }
    }

    public void hideLoadingDialog() {
        if (mDialogLoading != null && mDialogLoading.isShowing()) {
            mDialogLoading.dismiss();
        }
    }

    /**
     * EventBus 消息；需要处理的页面重写
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(MessageEvent event) {
    }
}
