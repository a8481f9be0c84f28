/*
 * Provides a manual test screen for HeartRateMeasureCureView. Five number fields supply sample
 * values; the start button expands them into a seventeen-point list, hands it to the view and
 * starts it, and the end button stops it. Views are bound through ButterKnife in onCreate, so both
 * click listeners rely on fields filled by that bind call.
 */
package com.hw.watch.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hw.watch.R;
import com.hw.watch.base.BaseActivity;
import com.hw.watch.widge.HeartRateMeasureCureView;

import java.util.ArrayList;
import java.util.List;

public class UiTestActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate and null before it runs.
     */
    @BindView(R.id.hcv_ui_test)
    HeartRateMeasureCureView hcvUiTest;
    @BindView(R.id.et_1)
    EditText et1;
    @BindView(R.id.et_2)
    EditText et2;
    @BindView(R.id.et_3)
    EditText et3;
    @BindView(R.id.et_4)
    EditText et4;
    @BindView(R.id.et_5)
    EditText et5;
    @BindView(R.id.bt_start)
    Button btStart;
    @BindView(R.id.bt_end)
    Button btEnd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ui_test);
        ButterKnife.bind(this);
        btStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Float> valueList = new ArrayList<>();
                // Every field needs a number: with any empty or non-numeric field start does nothing.
                try {
                    for (EditText et : new EditText[]{et1, et2, et3, et4, et5}) Float.valueOf(et.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                // Each field passed the parse above, so these repeat calls do not throw. Fields
                // one to three are added three times each and fields four and five four times
                // each, e.g. inputs 60,70,80,90,100 give
                // 60,60,60,70,70,70,80,80,80,90,90,90,90,100,100,100,100.
                valueList.add(Float.valueOf(et1.getText().toString()));
                valueList.add(Float.valueOf(et1.getText().toString()));
                valueList.add(Float.valueOf(et1.getText().toString()));
                valueList.add(Float.valueOf(et2.getText().toString()));
                valueList.add(Float.valueOf(et2.getText().toString()));
                valueList.add(Float.valueOf(et2.getText().toString()));

                valueList.add(Float.valueOf(et3.getText().toString()));
                valueList.add(Float.valueOf(et3.getText().toString()));
                valueList.add(Float.valueOf(et3.getText().toString()));

                valueList.add(Float.valueOf(et4.getText().toString()));
                valueList.add(Float.valueOf(et4.getText().toString()));
                valueList.add(Float.valueOf(et4.getText().toString()));
                valueList.add(Float.valueOf(et4.getText().toString()));

                valueList.add(Float.valueOf(et5.getText().toString()));
                valueList.add(Float.valueOf(et5.getText().toString()));
                valueList.add(Float.valueOf(et5.getText().toString()));
                valueList.add(Float.valueOf(et5.getText().toString()));


                // Each press builds a fresh list and passes it to the view before calling start().
                hcvUiTest.setData(valueList);

                hcvUiTest.start();
            }
        });
        btEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressing end only calls stop() on the view; it does not check whether start ran
                // first.
                hcvUiTest.stop();
            }
        });
    }
}
