package com.hw.watch.widge;

/**
 * 选择器的一项：显示文字和编号
 */
public class Pickers {
    private String showConetnt;
    private int showId;

    public Pickers(String showConetnt, int showId) {
        this.showConetnt = showConetnt;
        this.showId = showId;
    }

    public String getShowConetnt() {
        return showConetnt;
    }

    public int getShowId() {
        return showId;
    }
}
