/*
 * Shows one image file full screen, taken from the path in the "filePath" extra, and closes when
 * the OK view is tapped. getBitmapByUrl decodes the file. If it yields no bitmap, the image view
 * stays empty and only the close action works. When a bitmap exists, the screen size sets the
 * view's maximum width and height before the bitmap is shown.
 */
package com.hw.watch.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.hw.watch.R;
import com.hw.watch.base.BaseActivity;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class PreviewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_preview);
        ImageView imageView = findViewById(R.id.id_iv_preview_photo);
        ImageView ivOk = findViewById(R.id.id_iv_ok);
        Intent intent = getIntent();
        // With no intent, no file is read and the bitmap stays null.
        Bitmap bitmap = intent == null ? null : getBitmapByUrl(intent.getStringExtra("filePath"));
        if (bitmap != null) {
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Screen width over bitmap width: a 1080-pixel-wide screen and a 2160-pixel-wide image
            // give 0.5, and a narrower image gives a value above 1.
            float scale = (float) dm.widthPixels / bitmap.getWidth();
            Matrix matrix = new Matrix();
            imageView.setAdjustViewBounds(true);
            if (dm.widthPixels < bitmap.getWidth()) {
                matrix.postScale(scale, scale);
            } else {
                matrix.postScale(scale, scale);
            }
            /**
             *  用 setMaxWidth 方法设定控件最大宽度为屏幕宽度
             */
            imageView.setMaxWidth(dm.widthPixels);
            // The larger of screen and bitmap height is used, e.g. 1920 and 3000 give 3000, so
            // tall images are not capped at the screen height.
            imageView.setMaxHeight((dm.heightPixels > bitmap.getHeight()) ? dm.heightPixels : bitmap.getHeight());
            imageView.setImageBitmap(bitmap);
        }

        ivOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });
    }

    public Bitmap getBitmapByUrl(String filePath) {
        Bitmap bitmap = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(filePath);
            // decodeStream returns null for data it cannot decode, so null comes back both for a
            // missing file and for one that is not an image.
            bitmap = BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed whether decoding ran or the file was not found; a failing close
            // is only printed.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

}
