/*
 * Runs one level of the weekly challenge one question at a time. It starts from a single question
 * passed in the intent and shows it in a ViewPager2 through OnLineAnswerAdapter, then reacts to
 * the adapter's submit and back callbacks. A submit sends the selected option numbers to the
 * server. For a non-final question the server returns the next question, which replaces the only
 * entry in dataList. For the final question the server's verdict decides between starting the next
 * level and opening the record list. Back fetches the previous question the same way, so dataList
 * always ends up holding the one question returned last.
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

import com.google.gson.Gson;
import com.hjq.base.BaseAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.EveryWeekExamBeforExamApi;
import com.zalnonor.security.http.request.EveryWeekExamNextExamApi;
import com.zalnonor.security.http.request.EveryWeekExamSubmitApi;
import com.zalnonor.security.http.response.EveryWeekStartBean;
import com.zalnonor.security.http.response.EveryweekExamStartBean;
import com.zalnonor.security.http.response.ExamManageBean;
import com.zalnonor.security.ui.adapter.OnLineAnswerAdapter;

import java.util.ArrayList;
import java.util.List;

public class EveryWeekExamActivity extends AppActivity {

    private TextView tvTitle;
    private ViewPager2 viewPager;
    private OnLineAnswerAdapter adapter;
    private ImageView ivBack;
    private LinearLayout llTitle;
    private int position = 0;//记录编辑的是第几个数据
    private int totalNumber = 0;
    private int completeNumber = 0;
    /**
     * Holds only the question on screen; each server response clears it and adds one question, so
     * index 0 is always the live question and the adapter shares this same list instance.
     */
    private List<ExamManageBean> dataList = new ArrayList<>();
    private String paperId;
    /**
     * Taken from the first (and only) question that arrived in the intent.
     */
    private String logId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_online_answer;
    }


    @Override
    protected void initView() {
        llTitle = (LinearLayout) findViewById(R.id.ll_title);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        viewPager = (ViewPager2) findViewById(R.id.answer_viewpager);
        tvTitle.setText("每周闯关");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        completeNumber = getIntent().getIntExtra("completeNumber", 0);
        totalNumber = getIntent().getIntExtra("totalNumber", 0);
        // The starting question arrives as a Serializable under "ANSWERLIST" and becomes the sole
        // element, which is why index 0 is read just below.
        dataList.add((ExamManageBean) getIntent().getSerializableExtra("ANSWERLIST"));
        paperId = getIntent().getStringExtra("id");
        if (dataList != null) {
            logId = dataList.get(0).getLogId();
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
        // The adapter is built over the activity's list; later responses mutate that list and then
        // call setData to redraw.
        adapter = new OnLineAnswerAdapter(this, dataList);
        adapter.setOnChildClickListener(R.id.ll_num, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View childView, int position) {
            }
        });
        viewPager.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnLineAnswerAdapter.SubmitCallBack() {
            @Override
            public void setOnClickListener(int position, String title, List<ExamManageBean> dataList, boolean isExamEnd) {
                // Adopts the adapter's list so that the option selections made on screen are the
                // ones submit reads.
                EveryWeekExamActivity.this.dataList = dataList;
                submit(position, title);
            }

            @Override
            public void setOnBackClickListener(int position, String title, boolean isBack) {
                // The previous question is requested by the title string, which is sent as thisId.
                getBeforExam(position, title);
                EveryWeekExamActivity.this.position = position;
            }

        });
    }

    /**
     * 获取上一题
     *
     * @param position
     * @param title
     */
    private void getBeforExam(int position, String title) {
        // The dialog is hidden in both the success and failure callbacks, so it never stays up
        // after the request ends.
        showDialog();
        EasyHttp.post(this).server(new RequestServer2()).api(new EveryWeekExamBeforExamApi().setThisId(title)).request(new OnHttpListener<HttpData<ExamManageBean>>() {
            @Override
            public void onSucceed(HttpData<ExamManageBean> result) {
                hideDialog();
                // Clear-then-add keeps the one-question rule: the previous question replaces the
                // current one rather than being appended.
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

    /**
     * 答案提交
     *
     * @param position
     * @param title
     */
    private void submit(int position, String title) {
        showDialog();
        // Joins the optionNumber of every selected option with commas in list order; e.g. options
        // A and C selected gives "A,C", and no selection leaves it empty.
        String thisValue = "";
        for (int i = 0; i < dataList.get(position).getOptions().size(); i++) {
            if (dataList.get(position).getOptions().get(i).isSelect()) {
                if (TextUtils.isEmpty(thisValue)) {
                    thisValue = dataList.get(position).getOptions().get(i).getOptionNumber();
                } else {
                    thisValue = thisValue + "," + dataList.get(position).getOptions().get(i).getOptionNumber();
                }
            }
        }
        // When itemNumber differs from number, the answer goes to the next-question endpoint; when
        // they match, it goes to the final submit endpoint, which answers with the level verdict
        // instead of a question.
        if (!dataList.get(position).getItemNumber().equals(dataList.get(position).getNumber())) {
            //下一题答案提交接口
            EasyHttp.post(this).server(new RequestServer2()).api(new EveryWeekExamNextExamApi().setThisId(title).setThisValue(thisValue)).request(new OnHttpListener<HttpData<ExamManageBean>>() {
                @Override
                public void onSucceed(HttpData<ExamManageBean> result) {
                    hideDialog();
                    // The returned next question replaces the answered one, so position 0 is again
                    // the question shown.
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
            //最后提交答案接口
            EasyHttp.post(this).server(new RequestServer2()).api(new EveryWeekExamSubmitApi().setThisId(title).setThisValue(thisValue)).request(new OnHttpListener<String>() {
                @Override
                public void onSucceed(String result) {
                    hideDialog();
                    // The final response is read as a raw string and parsed here, because the
                    // verdict is in data and the next-level details are in subData.
                    Gson gson = new Gson();
                    EveryWeekStartBean everyweekStartBean = new EveryWeekStartBean();
                    everyweekStartBean = gson.fromJson(result, EveryWeekStartBean.class);
                    // "0" opens the next level, while "1" and "-1" both open the weekly record
                    // list. Any other value only hides the dialog and leaves the screen as it is.
                    if ("0".equals(everyweekStartBean.getData())) {     //下一关
                        // Copies the next level's fields from subData into the bean that
                        // EveryweekExamStartActivity receives under the "EveryweekExamStartBean"
                        // key.
                        EveryweekExamStartBean everyweekExamStartBean = new EveryweekExamStartBean();
                        everyweekExamStartBean.setFast(everyweekStartBean.getSubData().getFast());
                        everyweekExamStartBean.setTotalScore(everyweekStartBean.getSubData().getTotalScore());
                        everyweekExamStartBean.setItemNumber(everyweekStartBean.getSubData().getItemNumber());
                        everyweekExamStartBean.setJgScore(everyweekStartBean.getSubData().getJgScore());
                        everyweekExamStartBean.setLast(everyweekStartBean.getSubData().getLast());
                        everyweekExamStartBean.setLogId(everyweekStartBean.getSubData().getLogId());
                        everyweekExamStartBean.setWeekExamId(everyweekStartBean.getSubData().getWeekExamId());
                        everyweekExamStartBean.setWeekExamName(everyweekStartBean.getSubData().getWeekExamName());
                        Intent intent = new Intent();
                        intent.putExtra("EveryweekExamStartBean", everyweekExamStartBean);
                        intent.setClass(getActivity(), EveryweekExamStartActivity.class);
                        startActivity(intent);
                        // Finishing here removes this level from the back stack once the next
                        // level starts.
                        finish();
                    } else if ("1".equals(everyweekStartBean.getData())) {//挑战成功
                        // Success and failure lead to the same record list screen and differ only
                        // in the server's verdict.
                        startActivity(EveryWeekExamExamResultActivity.class);
                        finish();
                    } else if ("-1".equals(everyweekStartBean.getData())) {  //挑战失败
                        startActivity(EveryWeekExamExamResultActivity.class);
                        finish();
                    }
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
