/*
 * Receives the step-count precision setting as an int value.
 */
package com.example.btblelib.callback;

import com.example.btblelib.BTDataCallback;

/**
 * 计步精度
 */
public interface BTDecimalCallback extends BTDataCallback {
    void btDecimalCallback(int accuracyDecimal);
}
