/*
 * Static helpers for camera photos: checking for any camera, decoding raw bytes into a Bitmap, and
 * rotating one.
 */
package com.hw.watch.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

/**
 * 相机与照片处理
 */
public class CameraUtils {
    public static boolean checkCameraHardware(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    public static Bitmap byteToBitmap(byte[] data) {
        // Decodes the whole array. BitmapFactory returns null if the bytes are not an image it can
        // decode.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * 顺时针旋转 degree 度
     */
    public static Bitmap rotate(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // For 90 or 270 degrees the width and height swap, e.g. 4000x3000 becomes 3000x4000. The
        // final true turns on filtering for smoother edges.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
