/*
 * Holds one server reply as four fields that a JSON parser fills through the setters. code is a
 * String, so callers compare it with equals. data is an untyped Object and must be type-checked
 * before casting.
 */
package com.hw.watch.entity;

/**
 * 服务器返回的通用结构：code、message、token、data（fastjson 解析时 data 为 JSONObject）
 */
public class ResponseEntity {
    private String code;
    private String message;
    private String token;
    private Object data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
