// Stand-in for the NoHttp library (com.yanzhenjie.nohttp.rest): the outcome of a request.
package com.yanzhenjie.nohttp.rest;

/**
 * Only the code, result and exception are kept; NoHttp's response also gives headers.
 */
public class Response<T> {
    private final int code;
    private final T result;
    private final Exception exception;

    Response(int code, T result, Exception exception) {
        this.code = code;
        this.result = result;
        this.exception = exception;
    }

    public T get() {
        return result;
    }

    public int responseCode() {
        return code;
    }

    public boolean isSucceed() {
        return exception == null;
    }

    public Exception getException() {
        return exception;
    }
}
