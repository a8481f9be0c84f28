/*
 * Abstract hook with one no-argument method, SynchronousTime, carrying no data.
 */
package com.hw.watch.infCallback;

/**
 * 作用：同步时间回调
 */
public abstract class SynchronousTimeCallback {
    public abstract void SynchronousTime();
}
