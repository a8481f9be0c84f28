// Stand-in for the NoHttp library (com.yanzhenjie.nohttp.rest): a request sent with HttpURLConnection.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.RequestMethod;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class Request<T> {
    private final String url;
    private final RequestMethod method;
    private final List<String[]> params = new ArrayList<>();
    private final List<String[]> headers = new ArrayList<>();
    private String jsonBody;
    /**
     * This is stored but never read, so every request goes to the network and nothing is cached,
     * unlike NoHttp, which reads and writes its cache by this mode.
     */
    private CacheMode cacheMode = CacheMode.ONLY_REQUEST_NETWORK;

    public Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public void add(String key, String value) {
        params.add(new String[]{key, value});
    }

    public void add(String key, int value) {
        add(key, String.valueOf(value));
    }

    public void addHeader(String key, String value) {
        headers.add(new String[]{key, value});
    }

    public void setHeader(String key, String value) {
        for (Iterator<String[]> it = headers.iterator(); it.hasNext(); ) {
            if (it.next()[0].equalsIgnoreCase(key)) it.remove();
        }
        addHeader(key, value);
    }

    public void setDefineRequestBodyForJson(String json) {
        jsonBody = json;
    }

    public void setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
    }

    protected abstract T parse(String body) throws Exception;

    Response<T> execute() {
        int code = -1;
        try {
            StringBuilder query = new StringBuilder();
            for (String[] p : params) {
                if (query.length() > 0) query.append('&');
                query.append(URLEncoder.encode(p[0], "UTF-8")).append('=')
                        .append(URLEncoder.encode(p[1] == null ? "" : p[1], "UTF-8"));
            }
            boolean post = method == RequestMethod.POST;
            String u = url;
            if ((!post || jsonBody != null) && query.length() > 0) u += (u.contains("?") ? "&" : "?") + query;
            HttpURLConnection c = (HttpURLConnection) new URL(u).openConnection();
            c.setRequestMethod(method.name());
            // Both timeouts are fixed at 10 seconds; NoHttp lets each request set them with
            // setConnectTimeout and setReadTimeout, which this stub lacks.
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            for (String[] h : headers) c.addRequestProperty(h[0], h[1]);
            if (post) {
                byte[] body = (jsonBody != null ? jsonBody : query.toString()).getBytes("UTF-8");
                c.setRequestProperty("Content-Type", jsonBody != null
                        ? "application/json;charset=utf-8" : "application/x-www-form-urlencoded;charset=utf-8");
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body);
                }
            }
            code = c.getResponseCode();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream()) {
                byte[] b = new byte[4096];
                for (int n; in != null && (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            }
            c.disconnect();
            return new Response<>(code, parse(buf.toString("UTF-8")), null);
        } catch (Exception e) {
            return new Response<>(code, null, e);
        }
    }

    @Override
    public String toString() {
        return method + " " + url;
    }
}
