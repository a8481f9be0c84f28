/*
 * Keeps one static BTSwitchStatusCallback and passes each switch-status list to it, dropping the
 * list while it is null.
 */
package com.example.btblelib.callback;

import java.util.List;

public class BTSwitchStatusCallbackUtils {
    private static BTSwitchStatusCallback mS3SwitchStatusCallback;

    public static void setSwitchStatusCallbackUtils(BTSwitchStatusCallback s3SwitchStatusCallback){
        BTSwitchStatusCallbackUtils.mS3SwitchStatusCallback = s3SwitchStatusCallback;
    }
    public static void btSwitchStatusCallback(List<Integer> list){
        if(mS3SwitchStatusCallback != null){
            mS3SwitchStatusCallback.btSwitchCallback(list);
        }
    }
}
