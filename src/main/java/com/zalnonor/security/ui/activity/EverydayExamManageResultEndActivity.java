/*
 * Shows the result of one daily exam and lets the user open any question to review it. initData
 * reads examId, type and examName from the launching intent, builds the adapter, then posts examId
 * to fetch the summary. The summary supplies the name, day, correct rate, right and wrong counts,
 * and the per-question items that fill the list. Tapping an item calls getById, which loads the
 * full question, turns its option JSON text into option objects and passes everything, with the
 * item's right key, to ExamManageResultActivity.
 */
package com.zalnonor.security.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.EverydayExamGetByIdApi;
import com.zalnonor.security.http.request.EverydayExamManageExamEndResultApi;
import com.zalnonor.security.http.response.ExamEndBean;
import com.zalnonor.security.http.response.ExamManageBean;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.adapter.ExamEndAdapter;

import java.util.ArrayList;
import java.util.List;

public class EverydayExamManageResultEndActivity extends AppActivity {

    private TitleBar nbToolbar;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvCorrectRate;
    private TextView tvDacuo;
    private TextView tvDadui;
    private RecyclerView recyclerView;
    private TextView btGoHome;
    /**
     * Starts empty so the adapter has a list before the summary arrives; on success it is replaced
     * by the server's item list.
     */
    private List<ExamEndBean.ItemsBean> dataList = new ArrayList<>();
    private ExamEndAdapter adapter;
    private String examId;
    private String examName;
    private String type;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_end;
    }

    @Override
    protected void initView() {
        nbToolbar = findViewById(R.id.nb_toolbar);
        tvName = findViewById(R.id.tv_name);
        tvTime = findViewById(R.id.tv_time);
        tvCorrectRate = findViewById(R.id.tv_correct_rate);
        tvDacuo = findViewById(R.id.tv_dacuo);
        tvDadui = findViewById(R.id.tv_dadui);
        recyclerView = findViewById(R.id.recyclerView);
        btGoHome = findViewById(R.id.bt_goHome);
        btGoHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        examId = getIntent().getStringExtra("examId");
        type = getIntent().getStringExtra("type");
        examName = getIntent().getStringExtra("examName");
        System.out.println("-------examId----------" + examId);
        adapter = new ExamEndAdapter(getContext(), dataList);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                // Reads the row through the adapter, so the id and right key match the item the
                // adapter currently shows.
                getById(adapter.getItem(position).getId(), adapter.getItem(position).getRightKey());

            }
        });
        recyclerView.setAdapter(adapter);
        // The dialog stays up until one of the two callbacks hides it.
        showDialog();

        EasyHttp.post(this)
                .server(new RequestServer2())
                .api((new EverydayExamManageExamEndResultApi()
                        .setExamId(examId)))
                .request(new OnHttpListener<HttpData<ExamEndBean>>() {
                    @Override
                    public void onSucceed(HttpData<ExamEndBean> result) {
                        hideDialog();
                        // examName is the exam day passed in by the record list, followed by the
                        // daily-exam label.
                        tvName.setText(examName+"每日一考");
                        tvCorrectRate.setText(result.getData().getCorrectRate() + "%");
                        tvTime.setText(result.getData().getExamDay());
                        tvDadui.setText("答对：" + result.getData().getCorrectSize());
                        // The wrong count is answered minus correct, both parsed with
                        // Integer.valueOf: 10 completed and 7 correct shows 3.
                        tvDacuo.setText("答错：" + (Integer.valueOf(result.getData().getCompleteNumber()) - Integer.valueOf(result.getData().getCorrectSize())));
                        // The field now points at the server's list, which the click handler
                        // reaches through the adapter.
                        dataList = result.getData().getItems();
                        adapter.setData(dataList);
                        System.out.println("-------examId----------" + result.getData());
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        toast(e.getMessage());
                    }
                });

    }

    //根据试题id获取试题详情
    private void getById(String id, String rightKey) {
        showDialog();
        EasyHttp.get(this)
                .server(new RequestServer2())
                .api(new EverydayExamGetByIdApi()
                        .setId(id))
                .request(new OnHttpListener<HttpData<ExamManageBean>>() {
                    @Override
                    public void onSucceed(HttpData<ExamManageBean> bean) {
                        hideDialog();
                        Gson gson = new Gson();
                        JsonParser jsonParser = new JsonParser();
                        // optionJson holds the options as JSON text; getAsJsonArray requires that
                        // text to be a JSON array and throws otherwise.
                        JsonArray jsonElements = jsonParser.parse(bean.getData().getOptionJson()).getAsJsonArray();
                        ArrayList<ExamManageBean.OptionsBean> beans = new ArrayList<>();
                        // Each array element becomes one OptionsBean, keeping the server's order.
                        for (JsonElement element : jsonElements) {
                            ExamManageBean.OptionsBean taskListbean = gson.fromJson(element, ExamManageBean.OptionsBean.class);
                            beans.add(taskListbean);
                        }
                        // Attaching the parsed options to the bean lets them travel inside the
                        // ANSWERLIST extra.
                        bean.getData().setOptions(beans);
                        Intent intent = new Intent(getActivity(), ExamManageResultActivity.class);
                        intent.putExtra("ANSWERLIST", bean.getData());
                        intent.putExtra("id", bean.getData().getId());
                        intent.putExtra("totalNumber", bean.getData().getNumber());
                        intent.putExtra("completeNumber", bean.getData().getCompleteNumber());
                        intent.putExtra("examName", examName);
                        // rightKey comes from the tapped summary item, not from the detail reply.
                        intent.putExtra("rightKey", rightKey);
                        startActivity(intent);
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        toast(e.getMessage());
                    }
                });
    }
}
