/*
 * Lists four female life stages, each with a name and an icon, and opens a separate activity for
 * the one tapped. The names and icons are built as two parallel arrays and handed to
 * PhysiologicalStateAdapter. The item click handler maps list positions 0–3 to the four target
 * activities in that same order. The title back arrow simply finishes the screen.
 */
package com.hw.watch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hw.watch.R;
import com.hw.watch.adapter.PhysiologicalStateAdapter;
import com.hw.watch.base.BaseActivity;

/**
 * 女性生理期
 */
public class PhysiologicalStateActivity extends BaseActivity{
    @BindView(R.id.iv_common_title_back)
    ImageView ivCommonTitleBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.toolbar_common_title)
    Toolbar toolbarCommonTitle;
    @BindView(R.id.physiological_state_listview)
    ListView physiologicalStateListview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_physiological_state);
        // Bind after setContentView so the list and title views can be found.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvCommonTitle.setText(getResources().getString(R.string.female_physiological_state));
        // Order matters: the position checks in onItemClick assume menstruation, pregnancy,
        // gestation and then the remaining stage.
        String[] stateNames = new String[]{getResources().getString(R.string.female_menstruation),getResources().getString(R.string.female_pregnancy),getResources().getString(R.string.female_gestation),getResources().getString(R.string.female_treasuremom)};

        // Each icon must stay at the same index as its name in stateNames, because the adapter
        // receives both arrays.
        int stateDrawables[] = new int[]{R.drawable.img_female_menstruation,R.drawable.img_female_pregnancy,R.drawable.img_female_gestation,R.drawable.img_female_treasuremom};
        PhysiologicalStateAdapter physiologicalStateAdapter = new PhysiologicalStateAdapter(this, stateNames, stateDrawables);
        physiologicalStateListview.setAdapter(physiologicalStateAdapter);
        ivCommonTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        physiologicalStateListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position outside 0–3 starts nothing.
                if (position == 0){
                    Intent intent = new Intent(PhysiologicalStateActivity.this, FemaleMenstruationActivity.class);
                    startActivity(intent);
                }else if (position == 1){
                    Intent intent = new Intent(PhysiologicalStateActivity.this, FemalePregnancyActivity.class);
                    startActivity(intent);
                }else if (position == 2){
                    Intent intent = new Intent(PhysiologicalStateActivity.this, FemaleGestationActivity.class);
                    startActivity(intent);
                }else if (position == 3){
                    Intent intent = new Intent(PhysiologicalStateActivity.this, FemaleTreasuremomActivity.class);
                    startActivity(intent);
                }
            }
        });
    }
}
