/*
 * Keeps one static BTPhonePhotoCallback and forwards photo events to it; takePhoto and dropOut
 * both do nothing while it is null.
 */
package com.example.btblelib.callback;

/**
 * 拍照回调工具
 */
public class BTPhotoCallbackUtils {
    /**
     * Set through setCallBack; a later call replaces the earlier listener.
     */
    private static BTPhonePhotoCallback mPhonePhotoCallback;

    public static void setCallBack(BTPhonePhotoCallback phonePhotoCallback){
        BTPhotoCallbackUtils.mPhonePhotoCallback = phonePhotoCallback;
    }

    public static void takePhoto(){
        if(mPhonePhotoCallback != null){
            mPhonePhotoCallback.btTakePhotoCallback();
        }
    }

    /**
     * Maps the leave-photo event to s3ExitPhoto rather than to a method named after dropOut.
     */
    public static void dropOut(){
        if(mPhonePhotoCallback != null){
            mPhonePhotoCallback.s3ExitPhoto();
        }
    }
}
