/*
 * Photo listener not derived from BTDataCallback, with separate take-photo and exit events.
 */
package com.example.btblelib.callback;

/**
 * 拍照回调
 */
public interface BTPhonePhotoCallback {
    void btTakePhotoCallback();
    void s3ExitPhoto();
}
