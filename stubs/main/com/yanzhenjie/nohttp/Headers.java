// Stand-in for the NoHttp library (com.yanzhenjie.nohttp): response headers by name.
package com.yanzhenjie.nohttp;

import java.net.HttpURLConnection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Headers extends LinkedHashMap<String, List<String>> {
    public static Headers of(HttpURLConnection connection) {
        Headers headers = new Headers();
        for (Map.Entry<String, List<String>> e : connection.getHeaderFields().entrySet()) {
            if (e.getKey() != null) headers.put(e.getKey(), e.getValue());
        }
        return headers;
    }
}
