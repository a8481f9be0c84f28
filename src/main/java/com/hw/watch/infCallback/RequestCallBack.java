/*
 * Base for callbacks that deliver one result of type T through onResponse.
 */
package com.hw.watch.infCallback;

public abstract class RequestCallBack<T> {

    public abstract void onResponse(T result);

}
