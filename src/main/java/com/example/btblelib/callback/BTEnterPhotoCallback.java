/*
 * Receives an int status when the band enters photo mode.
 */
package com.example.btblelib.callback;

import com.example.btblelib.BTDataCallback;

/**
 * 手环进入拍照模式回调
 */
public interface BTEnterPhotoCallback extends BTDataCallback {
    void btEnterPhotoCallback(int status);
}
