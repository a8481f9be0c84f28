package com.example.btblelib;

/**
 * 功能：数据返回<br/>
 */
public interface BTDataCallback {
}
