/*
 * Shows full-size album images in a pager. It reads the "imgUrl" list and the start "imgPosition"
 * from the intent.
 */
package com.hw.watch.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.hw.watch.R;
import com.hw.watch.adapter.AlbumPagerAdapter;
import com.hw.watch.base.BaseActivity;

/**
 * 相册大图浏览
 */
public class ShowAlbumActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_album);
        ViewPager viewPager = findViewById(R.id.vp_show_album);
        viewPager.setAdapter(new AlbumPagerAdapter(getIntent().getStringArrayListExtra("imgUrl"), this));
        // The start position defaults to 0 when the extra is absent.
        viewPager.setCurrentItem(getIntent().getIntExtra("imgPosition", 0));
    }
}
