/*
 * Lists the device languages, each carrying the integer code returned by getIndex; constant order
 * does not match the codes, since LANGUAGE_CH is 1 and LANGUAGE_EN is 0.
 */
package com.example.btblelib;

/**
 * 设备支持的语言
 */
public enum S3Language {
    LANGUAGE_CH("中文", 1),
    LANGUAGE_EN("英文", 0),
    LANGUAGE_FR("法语", 2),
    LANGUAGE_DE("德语", 3),
    LANGUAGE_IT("意大利语", 4),
    LANGUAGE_JA("日语", 5),
    LANGUAGE_ES("西班牙语", 6),
    LANGUAGE_KO("韩语", 7),
    LANGUAGE_IN("印尼语", 8),
    LANGUAGE_RU("俄语", 9),
    LANGUAGE_AR("阿拉伯语", 10),
    LANGUAGE_UK("乌克兰语", 11);

    /**
     * Stored by the constructor but not read anywhere in this enum.
     */
    private String name;
    private int index;

    S3Language(String name, int index) {
        this.name = name;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
