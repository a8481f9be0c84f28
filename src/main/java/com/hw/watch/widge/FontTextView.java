package com.hw.watch.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 数字显示用的 TextView（assets 中没有字体文件，用系统字体）
 */
public class FontTextView extends TextView {

    public FontTextView(Context context) {
        super(context);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
