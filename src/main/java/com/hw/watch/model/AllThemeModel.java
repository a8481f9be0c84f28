/*
 * Holds one item's ossUrl as a plain bean with a getter and setter.
 */
package com.hw.watch.model;

/**
 * 表盘列表中的一项
 */
public class AllThemeModel {
    private String ossUrl;

    public String getOssUrl() {
        return ossUrl;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }
}
