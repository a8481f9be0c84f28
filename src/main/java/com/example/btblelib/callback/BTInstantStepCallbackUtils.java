package com.example.btblelib.callback;

import com.example.btblelib.bean.StepDataBean;

public class BTInstantStepCallbackUtils {
    /**
     * Holds one static listener. btInstantStepCallback forwards the bean to it and drops the bean when
     * none is set.
     */
    private static BTInstantStepCallback btInstantStepCallback;

    public static void setInstantStepCallbackUtils(BTInstantStepCallback instantStepCallback){
        BTInstantStepCallbackUtils.btInstantStepCallback = instantStepCallback;
    }
    public static void btInstantStepCallback(StepDataBean bean){
        if (btInstantStepCallback !=null){
            btInstantStepCallback.btInstantStepCallback(bean);
        }
    }
}
