/*
 * Shows one exam question at a time in a ViewPager2 through OnLineAnswerAdapter, with the server
 * supplying each next or previous question. dataList holds the current question, which is first
 * taken from the "ANSWERLIST" intent extra. The adapter's SubmitCallBack triggers submit, which
 * sends the selected options and then either fetches the next question or, on the last question,
 * submits the paper and opens ExamEndActivity. The back callback fetches the previous question
 * instead. Each server response replaces the single element of dataList and pushes the list back
 * to the adapter.
 */
package com.zalnonor.security.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.base.BaseAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.ExamManageDetailsBeforExamApi;
import com.zalnonor.security.http.request.ExamManageDetailsNextExamApi;
import com.zalnonor.security.http.request.ExamManageDetailsSubmitApi;
import com.zalnonor.security.http.response.ExamManageBean;
import com.zalnonor.security.ui.adapter.OnLineAnswerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 开始考试：在线答题//参加考试
 */
public class ExamManageDetailsActivity extends AppActivity {

    private ImageView ivBack;
    private LinearLayout llTitle;
    private ViewPager2 viewPager;
    private TextView tvTitle;
    private OnLineAnswerAdapter adapter;
    private String paperId;
    /**
     * Records the position passed by the most recent back callback.
     */
    private int position = 0;
    private int totalNumber = 0;
    private int completeNumber = 0;
    /**
     * Holds a single element, the question on screen; each server response replaces it.
     */
    private List<ExamManageBean> dataList = new ArrayList<>();
    private String examName;
    /**
     * Exam id of the first question, passed on as "examId" to ExamEndActivity after the final
     * submit.
     */
    private String logId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_manage_details;
    }

    @Override
    protected void initView() {
        llTitle =  findViewById(R.id.ll_title);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        viewPager = findViewById(R.id.answer_viewpager);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        completeNumber = getIntent().getIntExtra("completeNumber",0);
        totalNumber = getIntent().getIntExtra("totalNumber",0);
        examName = getIntent().getStringExtra("examName");
        // The intent must carry a serialized ExamManageBean under "ANSWERLIST", because its exam
        // id is read right away for logId.
        dataList.add((ExamManageBean) getIntent().getSerializableExtra("ANSWERLIST"));
        paperId = getIntent().getStringExtra("id");//试卷id
        if (dataList != null) {
            logId = dataList.get(0).getExamId();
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
        // The adapter starts with this same list; later callbacks hand back the adapter's own
        // list, which carries the user's option selections.
        adapter = new OnLineAnswerAdapter(this, dataList);
        adapter.setOnChildClickListener(R.id.ll_num, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View childView, int position) {

            }
        });
        viewPager.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnLineAnswerAdapter.SubmitCallBack() {
            @Override
            public void setOnClickListener(int position, String subjectId, List<ExamManageBean> data, boolean isRight) {
                // The field is swapped for the adapter's list so that submit reads the options the
                // user actually selected.
                dataList = data;
                submit(position, subjectId);
            }

            @Override
            public void setOnBackClickListener(int position, String subjectId, boolean isRight) {
                getBeforExam(position, subjectId);
                ExamManageDetailsActivity.this.position = position;
            }
        });
    }

    /**
     * 上一题
     */
    private void getBeforExam(int position, String subjectId) {
        // POSTs the current subject id to ExamManageDetailsBeforExamApi and shows the returned
        // previous question as the only item.
        showDialog();
        EasyHttp.post(this).server(new RequestServer2()).api(new ExamManageDetailsBeforExamApi().setThisId(subjectId)).
                request(new OnHttpListener<HttpData<ExamManageBean>>() {
                    @Override
                    public void onSucceed(HttpData<ExamManageBean> result) {
                        hideDialog();
                        dataList.clear();
                        dataList.add(result.getData());
                        adapter.setData(dataList);
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        toast(e.getMessage());
                    }
                });
    }

    private void submit(int position, String subjectId) {
        showDialog();
        // Joins the numbers of the selected options with commas, e.g. options "1", "2" and "3"
        // with the first and third selected give "1,3"; with nothing selected an empty string is
        // sent.
        String thisValue = "";
        //拼接选中的选项编号
        for (int i = 0; i < dataList.get(position).getOptions().size(); i++) {
            if (dataList.get(position).getOptions().get(i).isSelect()) {
                if (TextUtils.isEmpty(thisValue)) {
                    thisValue = dataList.get(position).getOptions().get(i).getOptionNumber();
                } else {
                    thisValue += "," + dataList.get(position).getOptions().get(i).getOptionNumber();
                }
            }
        }
        // A question whose item number differs from getNumber() is not the last one, e.g. "3"
        // against "10" fetches the next question, while "10" against "10" submits the paper.
        if (!dataList.get(position).getItemNumber().equals(dataList.get(position).getNumber())) {
            //不是最后一道题，获取下一题
            EasyHttp.post(this).server(new RequestServer2()).api(new ExamManageDetailsNextExamApi().setThisId(subjectId).setThisValue(thisValue)).
                    request(new OnHttpListener<HttpData<ExamManageBean>>() {
                        @Override
                        public void onSucceed(HttpData<ExamManageBean> result) {
                            hideDialog();
                            dataList.clear();
                            dataList.add(result.getData());
                            adapter.setData(dataList);
                        }

                        @Override
                        public void onFail(Exception e) {
                            hideDialog();
                            toast(e.getMessage());
                        }
                    });
        } else {
                // Sends the last answer through the submit API, then opens the result screen with
                // type "exam" and finishes this activity, so back does not return to the completed
                // paper.
                EasyHttp.post(this).server(new RequestServer2()).api(new ExamManageDetailsSubmitApi().setThisId(subjectId).setThisValue(thisValue)).
                        request(new OnHttpListener<HttpData<String>>() {
                            @Override
                            public void onSucceed(HttpData<String> result) {
                                hideDialog();
                                Intent intent = new Intent();
                                intent.putExtra("examId", logId);
                                intent.putExtra("type", "exam");
                                intent.putExtra("examName", examName);
                                intent.setClass(getContext(), ExamEndActivity.class);
                                startActivity(intent);
                                finish();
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
