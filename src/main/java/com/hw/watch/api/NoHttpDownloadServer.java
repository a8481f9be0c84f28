/*
 * Mirrors the request singleton for file downloads: one lazily created NoHttp download queue,
 * shared across the app, runs up to five downloads at once and reports progress and results to
 * each request's DownloadListener.
 */
package com.hw.watch.api;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.download.DownloadRequest;

/**
 * @Description: NoHttpDownloadServer
 */
public class NoHttpDownloadServer {
    private static NoHttpDownloadServer instance;

    public static NoHttpDownloadServer getInstance() {
        if (instance == null) {
            synchronized (NoHttpDownloadServer.class) {
                if (instance == null) {
                    instance = new NoHttpDownloadServer();
                }
            }
        }
        return instance;
    }

    private DownloadQueue downloadQueue;

    private NoHttpDownloadServer() {
        // 添加到请求队列,创建下载队列
        downloadQueue = NoHttp.newDownloadQueue(5);  // 5 为同时进行5个请求
    }

    /**
     * 下载队列
     *
     * @param downloadListener
     * @what 用来区分请求
     */
    public <T> void Downloadrequest(int what, DownloadRequest request, DownloadListener downloadListener) {

        // The what value comes back in each listener callback, so downloads can be told apart.
        downloadQueue.add(what, request, downloadListener);
    }

    /**
     * Stopping keeps the instance, so later downloads go to this same stopped queue.
     */
    public void stop() {

        if (downloadQueue != null) {

            downloadQueue.stop();
        }
    }

}
