/*
 * Wraps Glide to load circle-cropped images into ImageViews and to clear its caches. The first two
 * methods load a bundled drawable that also serves as their placeholder and error image. The file
 * variant falls back to a drawable when the path cannot be loaded.
 */
package com.hw.watch.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hw.watch.R;

import java.io.File;

public class GlideUtils {

    public static void loadCircleImage(Context context, ImageView imageView){
        RequestOptions options = new RequestOptions()
                .circleCrop()
                .placeholder(R.drawable.s3_head)
                .error(R.drawable.s3_head);
        Glide.with(context).load(R.drawable.s3_head).apply(options).into(imageView);
    }

    public static void loadCircleImagePerson(Context context, ImageView imageView){
        RequestOptions options = new RequestOptions()
                .circleCrop()
                .placeholder(R.drawable.head)
                .error(R.drawable.head);
        Glide.with(context).load(R.drawable.head).apply(options).into(imageView);
    }

    public static void loadFlieImage(String path, Context context, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .circleCrop()
                .placeholder(R.drawable.head)
                .error(R.drawable.head);
        // A missing or undecodable file shows the error drawable instead of throwing.
        File file = new File(path);


        Glide.with(context).load(file).apply(options).into(imageView);
    }

    //清除内存缓存
    public static void clearMemory(Context context) {
        // Glide requires this call on the main thread.
        Glide.get(context).clearMemory();
    }



    //清除硬盘缓存
    public static void clearDiskCache(Context context) {
        // Glide requires this call off the main thread, since it deletes files.
        Glide.get(context).clearDiskCache();
    }

}
