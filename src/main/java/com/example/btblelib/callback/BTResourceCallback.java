/*
 * Signals that resource handling finished, with no data passed.
 */
package com.example.btblelib.callback;

import com.example.btblelib.BTDataCallback;

/**
 * 资源回调
 */
public interface BTResourceCallback extends BTDataCallback {

    void s3ResourceCallback();
}
