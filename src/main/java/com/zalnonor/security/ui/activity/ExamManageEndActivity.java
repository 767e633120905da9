/*
 * Shows the result of a finished daily or weekly exam; the class is marked @Deprecated. initData
 * reads examId and type from the intent and attaches an ExamEndAdapter over an empty list. It then
 * posts ExamEndResultApi when the type is "ToDayExam" or EveryWeekExamEndResultApi when it is
 * "EveryWeekExam"; any other type sends no request and the views stay empty. Both success handlers
 * fill the same views: the exam name, the correct rate with a percent sign, the exam day, the
 * right and wrong counts, and the per-question items.
 */
package com.zalnonor.security.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.EveryWeekExamEndResultApi;
import com.zalnonor.security.http.request.ExamEndResultApi;
import com.zalnonor.security.http.response.ExamEndBean;
import com.zalnonor.security.ui.adapter.ExamEndAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试结果
 */
@Deprecated
public class ExamManageEndActivity extends AppActivity {

    private TitleBar nbToolbar;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvCorrectRate;
    private TextView tvDacuo;
    private TextView tvDadui;
    private RecyclerView recyclerView;
    private ExamEndAdapter adapter;
    private TextView btGoHome;
    /**
     * Starts empty and is shared with the adapter until setData supplies the items from the server
     * result.
     */
    private List<ExamEndBean.ItemsBean> dataList = new ArrayList<>();
    private String examId;
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_end;
    }

    @Override
    protected void initView() {
        nbToolbar = (TitleBar) findViewById(R.id.nb_toolbar);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvCorrectRate = (TextView) findViewById(R.id.tv_correct_rate);
        tvDacuo = (TextView) findViewById(R.id.tv_dacuo);
        tvDadui = (TextView) findViewById(R.id.tv_dadui);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        btGoHome = findViewById(R.id.bt_goHome);
        btGoHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button only closes this screen.
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        examId = getIntent().getStringExtra("examId");
        type = getIntent().getStringExtra("type");
        System.out.println("-------examId----------" + examId);

        adapter = new ExamEndAdapter(getContext(), dataList);
        recyclerView.setAdapter(adapter);
        // The type string chooses both the endpoint and the heading text; the comparison is exact
        // and case-sensitive.
        if ("ToDayExam".equals(type)) {
            EasyHttp.post(this).server(new RequestServer2()).api(new ExamEndResultApi().setExamId(examId)).
                    request(new OnHttpListener<HttpData<ExamEndBean>>() {
                        @Override
                        public void onSucceed(HttpData<ExamEndBean> result) {
                            hideDialog();
                            tvName.setText("每日一考");
                            tvCorrectRate.setText(result.getData().getCorrectRate() + "%");
                            tvTime.setText(result.getData().getExamDay());
                            tvDadui.setText("答对：" + result.getData().getCorrectSize());
                            // The wrong count is the completed count minus the correct count, e.g.
                            // 10 completed with 7 correct shows 3 wrong.
                            tvDacuo.setText("答错：" + (Integer.valueOf(result.getData().getCompleteNumber()) - Integer.valueOf(result.getData().getCorrectSize())));
                            adapter.setData(result.getData().getItems());
                            System.out.println("-------examId----------" + String.valueOf(result.getData()));
                        }

                        @Override
                        public void onFail(Exception e) {
                            hideDialog();
                            toast(e.getMessage());
                        }
                    });
        } else if ("EveryWeekExam".equals(type)) {
            EasyHttp.post(this).server(new RequestServer2()).api(new EveryWeekExamEndResultApi().setExamId(examId)).
                    request(new OnHttpListener<HttpData<ExamEndBean>>() {
                        @Override
                        public void onSucceed(HttpData<ExamEndBean> result) {
                            hideDialog();
                            tvName.setText("每周闯关");
                            tvCorrectRate.setText(result.getData().getCorrectRate() + "%");
                            tvTime.setText(result.getData().getExamDay());
                            tvDadui.setText("答对：" + result.getData().getCorrectSize());
                            // Same arithmetic as the daily branch, applied to the weekly result.
                            tvDacuo.setText("答错：" + (Integer.valueOf(result.getData().getCompleteNumber()) - Integer.valueOf(result.getData().getCorrectSize())));
                            adapter.setData(result.getData().getItems());
                            System.out.println("-------examId----------" + String.valueOf(result.getData()));
                        }

                        @Override
                        public void onFail(Exception e) {
                            hideDialog();
                            toast(e.getMessage());
                        }
                    });
        }
    }
}
