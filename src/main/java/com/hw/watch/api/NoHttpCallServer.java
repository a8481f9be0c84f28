/*
 * Keeps one process-wide NoHttp request queue, created lazily on the first getInstance call, which
 * runs at most five requests at a time and sends each response to the listener passed with that
 * request.
 */
package com.hw.watch.api;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

/**
 * @Description: NoHttp请求队列
 */
public class NoHttpCallServer {

    private static NoHttpCallServer instance;

    public static NoHttpCallServer getInstance() {
        if (instance == null) {
            synchronized (NoHttpCallServer.class) {
                if (instance == null) {
                    instance = new NoHttpCallServer();
                }
            }
        }
        return instance;
    }

    private RequestQueue queue;

    private NoHttpCallServer() {
        // 添加到请求队列
        queue = NoHttp.newRequestQueue(5);  // 5 为同时进行5个请求
    }

    /**
     * 队列
     * @what 用来区分请求
     */
    public <T> void request(int what, Request<T> request, SimpleResponseListener<T> simpleResponseListener) {
        // The what value is handed back with the response, so one listener can tell several
        // requests apart.
        queue.add(what, request, simpleResponseListener);
    }

    /**
     * stop halts the shared queue but keeps the instance, so later getInstance calls return the
     * same object with the stopped queue.
     */
    public void stop() {
        if (queue != null) {
            queue.stop();
        }
    }
}
