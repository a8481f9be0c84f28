/*
 * Keeps one static BTFindCellphoneCallback; each call to btFindCellphoneCallback notifies it, and
 * does nothing while none is set.
 */
package com.example.btblelib.callback;

/**
 * 寻找手机
 */
public class BTFindCellphoneCallbackUtils {
    /**
     * Setting a new listener replaces the old one; passing null silences notifications.
     */
    private static BTFindCellphoneCallback findCellphoneCallback;

    public static void setBTFindCellphoneCallbackUtils(BTFindCellphoneCallback findCellphoneCallback){
        BTFindCellphoneCallbackUtils.findCellphoneCallback = findCellphoneCallback;
    }
    public static void btFindCellphoneCallback(){
        if(findCellphoneCallback != null){
            findCellphoneCallback.btFindPhoneCallback();
        }
    }
}
