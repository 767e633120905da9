/*
 * Shows PassEveryWeekBean rows through PassEveryWeekAdapter, with a back button that closes the
 * screen. The rows are created locally in getCoinWaterList rather than fetched, so the list opens
 * with two default beans.
 */
package com.zalnonor.security.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.http.response.PassEveryWeekBean;
import com.zalnonor.security.ui.adapter.PassEveryWeekAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 过每周
 */

public class PassEveryWeekActivity extends AppActivity {

    private ImageView ivBack;
    private TextView tvTitle;
    private RecyclerView recyclerView;

    /**
     * The adapter and passEveryWeekBeanList share one list instance, which getCoinWaterList fills
     * and then passes to setData.
     */
    private PassEveryWeekAdapter passEveryWeekAdapter;
    private List<PassEveryWeekBean> passEveryWeekBeanList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pass_every_week;
    }

    @Override
    protected void initView() {

        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initData() {

        passEveryWeekAdapter = new PassEveryWeekAdapter(getContext(), passEveryWeekBeanList);
        recyclerView.setAdapter(passEveryWeekAdapter);

        getCoinWaterList();

    }


    private void getCoinWaterList() {

        // Runs for i = 1 and 2, adding two empty beans; each call appends to the list, so a second
        // call would show four rows.
        for (int i = 1; i < 3; i++) {
            PassEveryWeekBean passEveryWeekBean = new PassEveryWeekBean();
            passEveryWeekBeanList.add(passEveryWeekBean);
        }

        passEveryWeekAdapter.setData(passEveryWeekBeanList);


    }

}
