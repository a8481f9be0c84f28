package com.example.btblelib.callback;

/**
 * 拍照回调
 */
public interface BTPhotoCallback {
    /**
     * 进入拍照模式
     */
    void s3StartPhoto();

    /**
     * 退出拍照模式
     */
    void s3ExitPhoto();
}
