/*
 * Shows the result of a finished exam by reading examId, type and examName from the launching
 * Intent, picking one of three result endpoints by type, and writing the returned figures and
 * answer items into the header views and the list adapter. The success callbacks write to the
 * views bound in initView and to the adapter created earlier in initData. A type other than the
 * three known strings sends no request, so the views and the list keep their layout defaults.
 */
package com.zalnonor.security.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.hjq.base.BaseAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.EveryWeekExamEndResultApi;
import com.zalnonor.security.http.request.ExamEndResultApi;
import com.zalnonor.security.http.request.ExamManageExamEndResultApi;
import com.zalnonor.security.http.response.ExamEndBean;
import com.zalnonor.security.ui.adapter.ExamEndAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExamEndActivity extends AppActivity {

    private TitleBar nbToolbar;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvCorrectRate;
    private TextView tvDacuo;
    private TextView tvDadui;
    private RecyclerView recyclerView;
    private TextView btGoHome;

    private ExamEndAdapter adapter;
    /**
     * Given to the adapter when it is built; results replace the adapter's contents through
     * setData rather than through this list.
     */
    private List<ExamEndBean.ItemsBean> dataList = new ArrayList<>();
    private String examId;
    private String type;
    private String examName;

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
        // Only closes this screen, returning to whatever activity sits below it in the back stack.
        btGoHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Any of these extras may be null if the caller left it out; examId is passed to the
        // request as it is.
        examId = getIntent().getStringExtra("examId");
        type = getIntent().getStringExtra("type");
        examName = getIntent().getStringExtra("examName");
        System.out.println("-------examId----------" + examId);

        adapter = new ExamEndAdapter(getContext(), dataList);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

            }
        });
        recyclerView.setAdapter(adapter);
        // Writing the constant first makes a null type fall through every branch instead of
        // throwing. The two daily and weekly types POST to their own endpoints and show a fixed
        // title, while "exam" uses GET and shows the name from the Intent.
        if ("ToDayExam".equals(type)) {
            EasyHttp.post(this)
                    .server(new RequestServer2())
                    .api(new ExamEndResultApi()
                            .setExamId(examId))
                    .request(new OnHttpListener<HttpData<ExamEndBean>>() {

                        @Override
                        public void onSucceed(HttpData<ExamEndBean> result) {
                            hideDialog();
                            tvName.setText("每日一考");
                            // The rate is shown exactly as returned with a percent sign added, so
                            // 85 becomes "85%".
                            tvCorrectRate.setText(result.getData().getCorrectRate() + "%");
                            tvTime.setText(result.getData().getExamDay());
                            tvDadui.setText("答对：" + result.getData().getCorrectSize());
                            // The wrong-answer figure is derived rather than returned: completed
                            // count minus correct count, so 20 completed with 17 correct shows 3.
                            Integer b = Integer.valueOf(result.getData().getCorrectSize());
                            Integer a = Integer.valueOf(result.getData().getCompleteNumber());
                            tvDacuo.setText("答错：" + (a - b));
                            // Replaces whatever the list showed with the items of this result.
                            adapter.setData(result.getData().getItems());
                            System.out.println("-------examId----------" + String.valueOf(result.getData()));
                        }

                        @Override
                        public void onFail(Exception e) {
                            hideDialog();
                            // On failure only the exception message is shown; the views keep their
                            // previous values.
                            toast(e.getMessage());
                        }
                    });
        } else if ("EveryWeekExam".equals(type)) {
            EasyHttp.post(this)
                    .server(new RequestServer2())
                    .api(new EveryWeekExamEndResultApi()
                            .setExamId(examId))
                    .request(new OnHttpListener<HttpData<ExamEndBean>>() {

                        @Override
                        public void onSucceed(HttpData<ExamEndBean> result) {
                            hideDialog();
                            tvName.setText("每周闯关");
                            tvCorrectRate.setText(result.getData().getCorrectRate() + "%");
                            tvTime.setText(result.getData().getExamDay());
                            tvDadui.setText("答对：" + result.getData().getCorrectSize());
                            Integer b = Integer.valueOf(result.getData().getCorrectSize());
                            Integer a = Integer.valueOf(result.getData().getCompleteNumber());
                            tvDacuo.setText("答错：" + (a - b));
                            adapter.setData(result.getData().getItems());
                            System.out.println("-------examId----------" + String.valueOf(result.getData()));
                        }

                        @Override
                        public void onFail(Exception e) {
                            hideDialog();
                            toast(e.getMessage());
                        }
                    });
        } else if ("exam".equals(type)) {
            // The same result shape as the other two branches, but fetched with GET from a
            // different endpoint.
            EasyHttp.get(this)
                    .server(new RequestServer2())
                    .api(new ExamManageExamEndResultApi()
                            .setExamId(examId))
                    .request(new OnHttpListener<HttpData<ExamEndBean>>() {

                        @Override
                        public void onSucceed(HttpData<ExamEndBean> result) {
                            hideDialog();
                            // Here the title comes from the Intent extra, so it is null if the
                            // caller did not supply examName.
                            tvName.setText(examName);
                            tvCorrectRate.setText(result.getData().getCorrectRate() + "%");
                            tvTime.setText(result.getData().getExamDay());
                            tvDadui.setText("答对：" + result.getData().getCorrectSize());
                            Integer b = Integer.valueOf(result.getData().getCorrectSize());
                            Integer a = Integer.valueOf(result.getData().getCompleteNumber());
                            tvDacuo.setText("答错：" + (a - b));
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
