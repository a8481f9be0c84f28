// Stand-in for the NoHttp library (com.yanzhenjie.nohttp.download): downloads files on worker threads with HttpURLConnection.
package com.yanzhenjie.nohttp.download;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Only stop ends downloads here, and it ends all of them at once; NoHttp's DownloadQueue also has
 * cancelBySign and cancelAll, and there a single DownloadRequest can be cancelled on its own.
 */
public class DownloadQueue {
    private final ExecutorService pool;
    private volatile boolean stopped;

    public DownloadQueue(int threadPoolSize) {
        pool = Executors.newFixedThreadPool(threadPoolSize, r -> {
            Thread t = new Thread(r, "NoHttp-download");
            t.setDaemon(true);
            return t;
        });
    }

    public void add(int what, DownloadRequest request, DownloadListener listener) {
        if (stopped) return;
        pool.execute(() -> {
            try {
                download(what, request, listener);
            } catch (Exception e) {
                Logger.d(request.url + " download failed: " + e);
                post(() -> listener.onDownloadError(what, e));
            }
        });
    }

    private void download(int what, DownloadRequest request, DownloadListener listener) throws IOException {
        File dir = new File(request.fileFolder);
        dir.mkdirs();
        File file = new File(dir, request.fileName);
        if (file.exists()) {
            if (!request.deleteOld) {
                post(() -> listener.onFinish(what, file.getAbsolutePath()));
                return;
            }
            file.delete();
        }
        File temp = new File(dir, request.fileName + ".nohttp");
        if (!request.range) temp.delete();
        long have = temp.exists() ? temp.length() : 0;
        HttpURLConnection c = (HttpURLConnection) new URL(request.url).openConnection();
        c.setRequestMethod(request.method.name());
        c.setConnectTimeout(10000);
        c.setReadTimeout(10000);
        if (have > 0) c.setRequestProperty("Range", "bytes=" + have + "-");
        int code = c.getResponseCode();
        // A response code of 400 or more reaches onDownloadError as a plain IOException, where
        // NoHttp reports it as its ServerError.
        if (code >= 400) throw new IOException("HTTP " + code + " for " + request.url);
        boolean resume = code == 206;
        long start = resume ? have : 0;
        long length = c.getContentLengthLong();
        long all = length < 0 ? 0 : start + length;
        Headers headers = Headers.of(c);
        post(() -> listener.onStart(what, resume, start, headers, all));
        long count = start, last = System.nanoTime() / 1000000, lastCount = count;
        int percent = -1;
        try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(temp, resume)) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) {
                if (stopped || Thread.currentThread().isInterrupted()) {
                    post(() -> listener.onCancel(what));
                    return;
                }
                out.write(b, 0, n);
                count += n;
                long now = System.nanoTime() / 1000000;
                int p = all > 0 ? (int) (count * 100 / all) : 0;
                if (p != percent || now - last >= 1000) {
                    long speed = now > last ? (count - lastCount) * 1000 / (now - last) : 0;
                    long done = count;
                    int progress = p;
                    post(() -> listener.onProgress(what, progress, done, speed));
                    percent = p;
                    last = now;
                    lastCount = count;
                }
            }
        } finally {
            c.disconnect();
        }
        if (!temp.renameTo(file)) throw new IOException("cannot write " + file);
        post(() -> listener.onFinish(what, file.getAbsolutePath()));
    }

    private void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void stop() {
        stopped = true;
        pool.shutdownNow();
    }
}
