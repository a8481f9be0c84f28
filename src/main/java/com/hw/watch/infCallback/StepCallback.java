/*
 * Abstract hook with a single no-argument method, stepCallback; no data is passed.
 */
package com.hw.watch.infCallback;

/**
 * 作用：实时步数
 */
public abstract class StepCallback {
    public abstract void stepCallback();
}
