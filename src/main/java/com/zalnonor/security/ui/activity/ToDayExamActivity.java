/*
 * Runs a daily question session one question at a time in a ViewPager2. The launching intent
 * supplies the first ExamManageBean along with counts and ids, and dataList then holds only the
 * question currently shown. The adapter's SubmitCallBack drives navigation. A forward action
 * collects the selected option numbers and either sends them to ToDayExamNextExamApi and replaces
 * dataList with the returned question, or, when getItemNumber() equals getNumber(), sends them to
 * ToDayExamSubmitApi and moves to ExamEndActivity. A back action fetches the previous question
 * through ToDayExamBeforExamApi. Every request shows a dialog that both of its callbacks hide.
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
import com.zalnonor.security.http.request.ToDayExamBeforExamApi;
import com.zalnonor.security.http.request.ToDayExamNextExamApi;
import com.zalnonor.security.http.request.ToDayExamSubmitApi;
import com.zalnonor.security.http.response.ExamManageBean;
import com.zalnonor.security.ui.adapter.OnLineAnswerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * desc : 每日答题
 */
public class ToDayExamActivity extends AppActivity {
    private ImageView ivBack;
    private TextView tvTitle;

    private LinearLayout llTitle;
    private ViewPager2 viewPager;
    private OnLineAnswerAdapter adapter;
    private int position = 0;
    private int totalNumber = 0;
    private int completeNumber = 0;
    /**
     * Taken from the "id" extra; the requests use the paperId argument passed by the adapter
     * callback instead.
     */
    private String paperId;

    private List<ExamManageBean> dataList = new ArrayList<>();
    /**
     * The log id of the first question, sent to ExamEndActivity as "examId" after the final
     * submit.
     */
    private String logId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_online_answer;
    }

    @Override
    protected void initView() {
        llTitle = findViewById(R.id.ll_title);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);

        viewPager = findViewById(R.id.answer_viewpager);
    }

    @Override
    protected void initData() {
        // Both counts fall back to 0 when the launching intent omits them.
        completeNumber = getIntent().getIntExtra("completeNumber",0);
        totalNumber = getIntent().getIntExtra("totalNumber",0);
        // The "ANSWERLIST" extra is cast to a single ExamManageBean, so dataList starts with
        // exactly one element.
        dataList.add((ExamManageBean) getIntent().getSerializableExtra("ANSWERLIST"));

        paperId = getIntent().getStringExtra("id");
        // logId is read once from the starting question and kept while dataList is replaced by
        // later loads.
        if (dataList != null) logId = dataList.get(0).getLogId();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadData();
    }

    private void loadData() {
        // The adapter is built over dataList; each later load clears and refills that list and
        // calls setData.
        adapter = new OnLineAnswerAdapter(this, dataList);
        adapter.setOnChildClickListener(R.id.ll_num, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View childView, int position) {

            }
        });
        viewPager.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnLineAnswerAdapter.SubmitCallBack() {
            @Override
            public void setOnClickListener(int position, String paperId, List<ExamManageBean> dataList, boolean isSelect) {
                // The list passed back by the adapter replaces the field before submit reads the
                // option selections from it.
                ToDayExamActivity.this.dataList = dataList;
                submit(position, paperId);
            }

            @Override
            public void setOnBackClickListener(int position, String paperId, boolean isSelect) {
                // The previous question is fetched by paperId alone; position is only stored in
                // the field.
                getBeforExam(position, paperId);
                ToDayExamActivity.this.position = position;
            }
        });

    }

    //上一题
    private void getBeforExam(int position, String paperId) {
        showDialog();
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new ToDayExamBeforExamApi()
                        .setThisId(paperId))
                .request(new OnHttpListener<HttpData<ExamManageBean>>() {
                    @Override
                    public void onSucceed(HttpData<ExamManageBean> result) {
                        hideDialog();
                        // Clearing before adding keeps dataList at one item, the question the
                        // server returned.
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

    //提交当前问题/提交下一题
    private void submit(int position, String paperId) {
        showDialog();
        String thisValue = "";
        // Joins the option numbers of the selected options with commas, in option order; for
        // example, selecting options numbered "A" and "C" gives "A,C", and selecting none leaves
        // "".
        for (int i = 0; i < dataList.get(position).getOptions().size(); i++) {
            if (dataList.get(position).getOptions().get(i).isSelect()) {
                if (TextUtils.isEmpty(thisValue)) {
                    thisValue = dataList.get(position).getOptions().get(i).getOptionNumber();
                } else {
                    thisValue = thisValue + "," + dataList.get(position).getOptions().get(i).getOptionNumber();
                }
            }

        }
        // When getItemNumber() differs from getNumber(), the answer is sent and the next question
        // loads; when they are equal, the answer goes to the final submit instead.
        if(!dataList.get(position).getItemNumber().equals(dataList.get(position).getNumber())){
            EasyHttp.post(this)
                    .server(new RequestServer2())
                    .api(new ToDayExamNextExamApi()
                            .setThisId(paperId)
                            .setThisValue(thisValue))
                    .request(new OnHttpListener<HttpData<ExamManageBean>>() {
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
        }else{
            //提交
            EasyHttp.post(this)
                    .server(new RequestServer2())
                    .api(new ToDayExamSubmitApi()
                            .setThisId(paperId)
                            .setThisValue(thisValue))
                    .request(new OnHttpListener<HttpData<String>>() {
                        @Override
                        public void onSucceed(HttpData<String> result) {
                            hideDialog();
                            Intent intent = new Intent();
                            intent.putExtra("examId",logId);
                            // Passes logId as "examId" with type "ToDayExam" so ExamEndActivity
                            // can tell which result to show.
                            intent.putExtra("type","ToDayExam");
                            intent.setClass(getContext(),ExamEndActivity.class);
                            startActivity(intent);
                            // Finishing here means pressing Back on the end screen does not return
                            // to the finished questions.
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
