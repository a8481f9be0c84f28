/*
 * Single-method listener that, unlike most callbacks here, does not extend BTDataCallback.
 */
package com.example.btblelib.callback;

public interface BTFindCellphoneCallback {
    void btFindPhoneCallback();
}
