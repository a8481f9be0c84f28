// Stand-in for the NoHttp library (com.yanzhenjie.nohttp.rest): cache modes (no cache is kept: network only).
package com.yanzhenjie.nohttp.rest;

public enum CacheMode {
    ONLY_REQUEST_NETWORK
}
