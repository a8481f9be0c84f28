/*
 * Forwards the status value of a camera event started on the watch from the Bluetooth library to
 * the subclass's phoneStatus.
 */
package com.hw.watch.receiver;

import com.example.btblelib.callback.BTEnterPhotoCallback;

/**
 * 作用：手表主动拍照返回
 */
public abstract class PhoneStatusCallback implements BTEnterPhotoCallback {
    public abstract void phoneStatus(int status);

    @Override
    public void btEnterPhotoCallback(int status) {
        phoneStatus(status);
    }
}
