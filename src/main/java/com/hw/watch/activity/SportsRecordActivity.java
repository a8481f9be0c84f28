/*
 * Shows the sports record screen by inflating its layout, with no further setup or view binding.
 */
package com.hw.watch.activity;

import android.os.Bundle;

import com.hw.watch.R;
import com.hw.watch.base.BaseActivity;

public class SportsRecordActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sports_record);
    }
}
