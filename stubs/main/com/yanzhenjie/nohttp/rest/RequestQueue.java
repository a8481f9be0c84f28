// Stand-in for the NoHttp library (com.yanzhenjie.nohttp.rest): runs requests on worker threads, answers on the main thread.
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * There is no cancelBySign or cancelAll as in NoHttp: only stop ends pending requests, and after
 * it no further callback is posted.
 */
public class RequestQueue {
    private final ExecutorService pool;
    private volatile boolean stopped;

    public RequestQueue(int threadPoolSize) {
        pool = Executors.newFixedThreadPool(threadPoolSize, r -> {
            Thread t = new Thread(r, "NoHttp-request");
            t.setDaemon(true);
            return t;
        });
    }

    public <T> void add(int what, Request<T> request, OnResponseListener<T> listener) {
        if (stopped) return;
        pool.execute(() -> {
            post(() -> listener.onStart(what));
            Response<T> response = request.execute();
            Logger.d(request + " -> " + response.responseCode()
                    + (response.isSucceed() ? "" : " " + response.getException()));
            post(() -> {
                if (response.isSucceed()) listener.onSucceed(what, response);
                else listener.onFailed(what, response);
                listener.onFinish(what);
            });
        });
    }

    private void post(Runnable r) {
        if (!stopped) new Handler(Looper.getMainLooper()).post(r);
    }

    public void stop() {
        stopped = true;
        pool.shutdownNow();
    }
}
