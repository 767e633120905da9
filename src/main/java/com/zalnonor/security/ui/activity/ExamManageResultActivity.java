/*
 * Shows the answers of one finished exam question in a swipeable ViewPager2. initView finds the
 * views, and initData then uses them: it reads the intent extras, wraps the single received
 * question bean in a list and passes that list, together with rightKey, to ResultAnswerAdapter in
 * loadData. The extra keys match what ExamManageResultEndActivity puts. That sender puts no
 * "rightKey", so from that screen rightKey is null.
 */
package com.zalnonor.security.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.http.response.ExamManageBean;
import com.zalnonor.security.ui.adapter.ResultAnswerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExamManageResultActivity extends AppActivity {

    private int position = 0;
    private int totalNumber=0;
    private int completeNumber=0;

    private List<ExamManageBean> dataList=new ArrayList<>();
    private ImageView ivBack;
    private TextView tvTitle;
    private LinearLayout llTitle;

    private String examName;
    private String logId;
    private String rightKey;
    private String paperId;
    private ResultAnswerAdapter adapter;
    private ViewPager2 viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_manage_details;
    }

    @Override
    protected void initView() {
        llTitle = (LinearLayout) findViewById(R.id.ll_title);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        viewPager = (ViewPager2) findViewById(R.id.answer_viewpager);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        completeNumber= getIntent().getIntExtra("completeNumber",0);
        totalNumber=getIntent().getIntExtra("totalNumber",0);
        examName=getIntent().getStringExtra("examName");
        rightKey=getIntent().getStringExtra("rightKey");
        // The bean serialized under "ANSWERLIST" is the only entry added, so the list has exactly
        // one element and the pager shows one page.
        dataList.add((ExamManageBean) getIntent().getSerializableExtra("ANSWERLIST"));
        paperId=getIntent().getStringExtra("id");
        if (dataList!=null) {
            // logId comes from that single bean's exam id, taken from index 0.
            logId=dataList.get(0).getExamId();
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadData();
    }



    private void loadData() {
        // The adapter is given the same list instance that initData filled. It shows rightKey
        // alongside each answer.
        adapter =new ResultAnswerAdapter(this,dataList, rightKey);
        viewPager.setAdapter(adapter);
    }
}
