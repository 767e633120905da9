/*
 * Shows the result of one weekly challenge record. It reads the exam id and name from the intent,
 * fetches the summary, and fills the header texts and the per-question list. Tapping a question
 * fetches that question's full data by id and converts its option JSON into option beans. It then
 * opens ExamManageResultActivity with the question and the tapped item's rightKey. The examName
 * read once in initData is used both in the header and in every detail launch.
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
import com.zalnonor.security.http.request.EveryWeekExamGetByIdApi;
import com.zalnonor.security.http.request.EveryWeekExamManageExamEndResultApi;
import com.zalnonor.security.http.response.ExamEndBean;
import com.zalnonor.security.http.response.ExamManageBean;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.adapter.ExamEndAdapter;

import java.util.ArrayList;
import java.util.List;

public class EveryWeekExamManageResultEndActivity extends AppActivity {
    private TitleBar nbToolbar;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvCorrectRate;
    private TextView tvDacuo;
    private TextView tvDadui;
    private String examId;
    private String type;
    private RecyclerView recyclerView;
    private TextView btGoHome;
    private ExamEndAdapter adapter;
    private List<ExamEndBean.ItemsBean> dataList = new ArrayList<>();
    /**
     * Comes from the record list's examDay and is passed on unchanged to each question detail
     * screen.
     */
    private String examName;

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
        btGoHome = (TextView) findViewById(R.id.bt_goHome);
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
                // The id and rightKey are read through adapter.getItem, which reflects the list
                // last given to setData.
                getById(adapter.getItem(position).getId(), adapter.getItem(position).getRightKey());
            }
        });
        recyclerView.setAdapter(adapter);
        showDialog();
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new EveryWeekExamManageExamEndResultApi().setExamId(examId))
                .request(new OnHttpListener<HttpData<ExamEndBean>>() {
                    @Override
                    public void onSucceed(HttpData<ExamEndBean> result) {
                        hideDialog();
                        // The header name is examName followed by a fixed label.
                        tvName.setText(examName + "每周闯关");
                        // The server's correct rate is shown as-is with a percent sign appended.
                        tvCorrectRate.setText(result.getData().getCorrectRate() + "%");
                        tvTime.setText(result.getData().getExamDay());
                        tvDadui.setText("答对：" + result.getData().getCorrectSize());
                        // The wrong count is derived as completeNumber minus correctSize, both
                        // parsed as integers; e.g. 10 completed and 7 correct shows "答错：3".
                        tvDacuo.setText("答错：" + (Integer.valueOf(result.getData().getCompleteNumber()) - Integer.valueOf(result.getData().getCorrectSize())));
                        // Takes the server's item list as the new dataList and hands it to the
                        // adapter.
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

    /**
     * 获取某条考试记录详情
     *
     * @param id
     */
    private void getById(String id, String rightKey) {
        showDialog();
        // Unlike the other requests in these screens, this detail fetch uses GET.
        EasyHttp.get(this)
                .server(new RequestServer2())
                .api(new EveryWeekExamGetByIdApi().setId(id))
                .request(new OnHttpListener<HttpData<ExamManageBean>>() {
                    @Override
                    public void onSucceed(HttpData<ExamManageBean> bean) {
                        hideDialog();
                        Gson gson = new Gson();
                        JsonParser jsonParser = new JsonParser();
                        // The options arrive as a JSON array inside the optionJson string, and
                        // each element is deserialized into an OptionsBean.
                        JsonArray jsonElements = jsonParser.parse(bean.getData().getOptionJson()).getAsJsonArray();
                        ArrayList<ExamManageBean.OptionsBean> beans = new ArrayList<>();
                        for (JsonElement jsonElement : jsonElements) {
                            ExamManageBean.OptionsBean entity = gson.fromJson(jsonElement, ExamManageBean.OptionsBean.class);
                            beans.add(entity);
                        }
                        // The parsed options are attached to the question before it is put into
                        // the intent, so the next screen receives them with the question.
                        bean.getData().setOptions(beans);
                        Intent intent = new Intent(getActivity(), ExamManageResultActivity.class);
                        // Uses the same extra keys that EveryWeekExamActivity reads ("ANSWERLIST",
                        // "id", "totalNumber", "completeNumber"), and adds examName and rightKey.
                        intent.putExtra("ANSWERLIST", bean.getData());
                        intent.putExtra("id", bean.getData().getId());
                        intent.putExtra("totalNumber", bean.getData().getNumber());
                        intent.putExtra("completeNumber", bean.getData().getCompleteNumber());
                        intent.putExtra("examName", examName);
                        // rightKey comes from the tapped list item, not from the fetched question.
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
