/*
 * Shows a list of examination record rows through ExaminationRecordTwoAdapter, with a back icon
 * that closes the screen. initView binds the views and the back handler, then initData creates the
 * adapter over the shared list and fills that list with two empty beans. The adapter has to exist
 * before getCoinWaterList runs, because that method pushes the list into it.
 */
package com.zalnonor.security.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.http.response.ExaminationRecordTwoBean;
import com.zalnonor.security.ui.adapter.ExaminationRecordTwoAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExaminationRecordTwoActivity extends AppActivity {
    private ImageView ivBack;
    private TextView tvTitle;
    private RecyclerView rvCoinWater;
    private ExaminationRecordTwoAdapter examinationRecordTwoAdapter;
    /**
     * The same list instance is handed to the adapter's constructor and is later passed again
     * through setData.
     */
    private List<ExaminationRecordTwoBean> examinationRecordTwoBeanList = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_examination_record_two;
    }

    @Override
    protected void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        rvCoinWater = findViewById(R.id.rv_coin_water);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExaminationRecordTwoActivity.this.finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter is built over the list while it is still empty and attached before any rows
        // are added.
        examinationRecordTwoAdapter = new ExaminationRecordTwoAdapter(getContext(), examinationRecordTwoBeanList);
        rvCoinWater.setAdapter(examinationRecordTwoAdapter);
        getCoinWaterList();
    }

    /**
     * Appends two empty beans rather than replacing the list's contents, so each call grows it by
     * two. initData calls it once, which gives two rows.
     */
    private void getCoinWaterList() {
        for (int i = 0; i < 2; i++) {
            ExaminationRecordTwoBean examinationRecordTwoBean = new ExaminationRecordTwoBean();
            examinationRecordTwoBeanList.add(examinationRecordTwoBean);
        }
        examinationRecordTwoAdapter.setData(examinationRecordTwoBeanList);
    }


}
