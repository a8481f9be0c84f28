/*
 * Receives the do-not-disturb mode, its status and a start and end time.
 */
package com.example.btblelib.callback;

import com.example.btblelib.BTDataCallback;

/**
 * 勿扰模式回调
 */
public interface BTNotDisturbModeCallback extends BTDataCallback{

    void S3NotDisturbCallback(int notDisturbMode, int status, long startTime, long endTime);

}
