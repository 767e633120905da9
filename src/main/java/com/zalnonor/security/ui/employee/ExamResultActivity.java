/*
 * Shows the report of a finished exam from four intent extras: paper name, time, reward and score.
 * The back button closes the screen. No request is made, so everything displayed comes from the
 * launching intent.
 */
package com.zalnonor.security.ui.employee;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;

import com.zalnonor.security.R;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.fonts.HTextView;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.widget.NBToolBar;

public class ExamResultActivity extends BaseActivity {
    private NBToolBar toolBar;
    private MTextView tvResultTitle;
    private HTextView tvResultCount;
    private MTextView tvResultCoin;
    private MTextView tvResultTime;
    private View bottomView;

    private String paperName;
    private String reward;
    private double score;
    private String addTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_result);
        initView();
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));

    }

    private void initView() {
        paperName = getIntent().getStringExtra("paperName");
        reward = getIntent().getStringExtra("reward");
        // score defaults to 0.0 when the extra is absent. It is shown through String.valueOf, so a
        // score of 85 appears as "85.0".
        score = getIntent().getDoubleExtra("score", 0.0);
        addTime = getIntent().getStringExtra("addTime");
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        tvResultTitle = (MTextView) findViewById(R.id.tv_result_title);
        tvResultTime = (MTextView) findViewById(R.id.tv_result_time);
        tvResultCount = (HTextView) findViewById(R.id.tv_result_count);
        tvResultCoin = (MTextView) findViewById(R.id.tv_result_coin);
        bottomView = findViewById(R.id.nav);

        tvResultTitle.setText(paperName);
        // addTime is shown exactly as the caller formatted it; no date parsing is done here.
        tvResultTime.setText(addTime);
        // The reward string is appended to a fixed congratulation message, not converted to a
        // number.
        tvResultCoin.setText("恭喜您！金币+" + reward);
        tvResultCount.setText(String.valueOf(score));
        toolBar.setMainTitle("考试报告");
        toolBar.setHideRightText();
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
