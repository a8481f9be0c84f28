package com.example.btblelib.callback;

/**
 * 拍照回调工具
 */
public class BTPhotoCallbackUtils {
    /**
     * Holds one BTPhonePhotoCallback, not a BTPhotoCallback. takePhoto and dropOut do nothing
     * until setCallBack receives a non-null listener.
     */
    private static BTPhonePhotoCallback mBTPhotoCallback;

    public static void setCallBack(BTPhonePhotoCallback btPhotoCallback){
        BTPhotoCallbackUtils.mBTPhotoCallback = btPhotoCallback;
    }

    public static void takePhoto(){
        if(mBTPhotoCallback != null){
            mBTPhotoCallback.btTakePhotoCallback();
        }
    }

    public static void dropOut(){
        if(mBTPhotoCallback != null){
            mBTPhotoCallback.s3ExitPhoto();
        }
    }
}
