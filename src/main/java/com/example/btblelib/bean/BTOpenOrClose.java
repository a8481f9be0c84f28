/*
 * Two-valued switch state: OPEN or CLOSE.
 */
package com.example.btblelib.bean;

/**
 * 开关状态
 */
public enum BTOpenOrClose {
    OPEN, CLOSE
}
