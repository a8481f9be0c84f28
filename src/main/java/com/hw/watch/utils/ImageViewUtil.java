/*
 * Saves bitmaps as JPEGs under DCIM/TAGWatch, decodes local image files, and computes where a
 * centerInside-scaled bitmap sits in a view. saveBitmap picks the writer by Android version. From
 * Q on, it inserts a MediaStore row through saveSignImage. Before Q, it writes the file directly
 * through saveImageToGallery, which then asks the media scanner to index it. Both rectangle
 * methods share one calculation that fits a bitmap into the viewport without enlarging it.
 */
package com.hw.watch.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.hw.watch.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageViewUtil {


    /**
     * Returns the file's path, or null when the write failed. The file name is the current time in
     * milliseconds, so saves in the same millisecond share a name.
     */
    public static String saveBitmap(Context context, Bitmap bitmap){
        String fileName = System.currentTimeMillis() + ".jpg";
        // Only the pre-Q branch recycles the bitmap, so callers must not reuse it after saving on
        // older versions.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q) {
            if (!saveSignImage(context, fileName, bitmap)) {
                return null;
            }
        }else if (saveImageToGallery(fileName, bitmap) == null) {
            return null;
        }
        // The same path is built for both branches rather than read back from the saved item.
        return Environment.getExternalStorageDirectory() + "/DCIM/TAGWatch/" + fileName;
    }

    /**
     * Returns false on any failure, including a null insert URI or stream. Unlike
     * saveImageToGallery, this does not recycle the bitmap.
     */
    public static boolean saveSignImage(Context context, String fileName, Bitmap bitmap) {
        Uri insertUri = null;
        try {
            // saveBitmap only calls this from Q on, where RELATIVE_PATH places the item in
            // DCIM/TAGWatch; on older versions DATA gets the Pictures directory path instead.
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            // 要保存到公共目录的的子目录中
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q) {
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/TAGWatch/");
            }else {
                values.put(MediaStore.MediaColumns.DATA, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath());
            }
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/JPEG");
            // insert returns null when the row cannot be created, which skips straight to
            // returning false.
            insertUri = context.getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            if (insertUri != null) {
                try (OutputStream of = context.getContentResolver()
                        .openOutputStream(insertUri)) {
                    if (of != null) {
                        // Quality 90 here, against 100 in saveImageToGallery.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, of);
                        of.flush();
                        of.close();
                        return true;
                    }
                }
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * 保存图片
     *
     * @param filename
     * @param bitmap
     */
    public static String saveImageToGallery(String filename, Bitmap bitmap) {
        File appDir = new File(Environment.getExternalStorageDirectory(), "DCIM/TAGWatch");
        if (!appDir.exists()) {
            // mkdir creates only the last folder, so a missing DCIM makes the stream below throw
            // FileNotFoundException and the method return null.
            appDir.mkdir();
        }
        File file = new File(appDir, filename);
        String filePath = null;
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            // Bitmap.CompressFormat可以是 JPEG、PNG、WEBP三种格式，品质都是0-100
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            // filePath is set only after compress and flush complete, so any IOException above
            // leaves it null.
            filePath = file.getAbsolutePath();
            // Broadcasts through MyApplication.instance, which must already be set.
            galleryAddPic(filePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            //保存失败
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The bitmap is recycled whether or not the save worked.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return filePath;
    }

    private static void galleryAddPic(String path) {
        // The scan request lets the gallery index a file written outside MediaStore.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(path);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        MyApplication.instance.sendBroadcast(mediaScanIntent);
    }


    /**
     * Reads the argument as a local file path; returns null when the file is missing or
     * BitmapFactory cannot decode it.
     */
    public static Bitmap getBitmapByUrl(String url) {
        Bitmap mySourceBit = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(url);
            mySourceBit = BitmapFactory.decodeStream(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return mySourceBit;
    }


    /**
     * Uses the bitmap's pixel size and the view's laid-out size, which is 0 before layout.
     */
    public static Rect getBitmapRectCenterInside(Bitmap bitmap, View viewport) {
        return getBitmapRectCenterInsideHelper(bitmap.getWidth(),
                bitmap.getHeight(), viewport.getWidth(), viewport.getHeight());
    }

    public static Rect getBitmapRectCenterInside(int bitmapWidth,int bitmapHeight,int viewPortWidth, int viewPortHeight) {
        return getBitmapRectCenterInsideHelper(bitmapWidth, bitmapHeight,
                viewPortWidth, viewPortHeight);
    }

    /**
     * 计算图片按 centerInside 缩放后在视图中的位置
     *
     * @return Rect
     */
    private static Rect getBitmapRectCenterInsideHelper(int bitmapWidth,int bitmapHeight,int viewPortWidth, int viewPortHeight) {

        // Infinity marks a side that already fits; only sides larger than the viewport get a
        // shrink factor, so the bitmap is never enlarged.
        double widthScale = Double.POSITIVE_INFINITY;
        double heightScale = Double.POSITIVE_INFINITY;
        if (viewPortWidth < bitmapWidth)
            widthScale = (double) viewPortWidth / (double) bitmapWidth;
        if (viewPortHeight < bitmapHeight)
            heightScale = (double) viewPortHeight / (double) bitmapHeight;

        double bitmapActualWidth;
        double bitmapActualHeight;
        // The smaller factor decides which side touches the viewport: a 2000x1000 bitmap in a
        // 1000x1000 view gives widthScale 0.5 and heightScale infinity, so it becomes 1000x500.
        if (widthScale == Double.POSITIVE_INFINITY
                && heightScale == Double.POSITIVE_INFINITY) {
            bitmapActualWidth = bitmapWidth;
            bitmapActualHeight = bitmapHeight;
        } else if (widthScale <= heightScale) {
            bitmapActualWidth = viewPortWidth;
            bitmapActualHeight = (double) bitmapHeight * viewPortWidth / bitmapWidth;
        } else {
            bitmapActualHeight = viewPortHeight;
            bitmapActualWidth = (double) bitmapWidth * viewPortHeight / bitmapHeight;
        }

        double left = 0;
        double top = 0;
        // Continuing that example, the width matches, so only top is set: round(250) gives Rect(0,
        // 250, 1000, 750). An unscaled 400x300 bitmap in the same view takes the last branch and
        // gives Rect(300, 350, 700, 650).
        if (bitmapActualWidth == viewPortWidth) {
            top = Math.round((viewPortHeight - bitmapActualHeight) / 2.0);
        } else if (bitmapActualHeight == viewPortHeight) {
            left = Math.round((viewPortWidth - bitmapActualWidth) / 2.0);
        } else {
            left = Math.round((viewPortWidth - bitmapActualWidth) / 2.0);
            top = Math.round((viewPortHeight - bitmapActualHeight) / 2.0);
        }
        // Sizes are rounded up with ceil and added to the already rounded offsets.
        Rect rect = new Rect((int) left, (int) top, (int) Math.ceil(bitmapActualWidth) + (int) left, (int) Math.ceil(bitmapActualHeight) + (int) top);
        return rect;
    }
}
