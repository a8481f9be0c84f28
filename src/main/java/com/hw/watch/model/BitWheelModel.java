/*
 * Item for a wheel view that pairs a label with an image; the constructor always creates an
 * ItemInfo whose fields start as 0 and null.
 */
package com.hw.watch.model;

import android.graphics.Bitmap;

//转盘Bean
public class BitWheelModel {

    public String text;
    public Bitmap bitmap;
    public ItemInfo info;

    public BitWheelModel(String text, Bitmap bitmap) {
        this.text = text;
        this.bitmap = bitmap;
        info = new ItemInfo();
    }

    public static class ItemInfo {
        public int bitmapType;
        public Bitmap itemBitmap;
    }
}
