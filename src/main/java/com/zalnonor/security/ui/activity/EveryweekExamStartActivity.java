/*
 * Start page for a weekly challenge round. It shows the round's number, question count, total
 * score and pass score, taken from the EveryweekExamStartBean in the intent. On Start it fetches
 * the exam and hands it to EveryWeekExamActivity. Button listeners are set only after the bean is
 * read, so with no bean the page keeps its layout defaults and neither button reacts. A successful
 * fetch finishes this page, so going back from the exam does not return here.
 */
package com.zalnonor.security.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.EveryWeekExamGetExamApi;
import com.zalnonor.security.http.response.EveryweekExamStartBean;
import com.zalnonor.security.http.response.ExamManageBean;
import com.zalnonor.security.other.DoubleClickHelper;

import java.util.ArrayList;

/**
 * 每周闯关考试开始页
 */

public class EveryweekExamStartActivity extends AppActivity {

    private FrameLayout flInfo;
    private TitleBar nbToolbar;
    private TextView tvDijiguan;
    private TextView tvHuaNum;
    private TextView tvTishuNum;
    private TextView tvFenshuNum;
    private TextView tvJigeNum;
    private TextView tvGuize1;
    private Button btnOut;
    private Button btnStart;
    private EveryweekExamStartBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_everyweek_exam_start;
    }

    @Override
    protected void initView() {
        flInfo = findViewById(R.id.fl_info);
        nbToolbar = findViewById(R.id.nb_toolbar);
        tvDijiguan = findViewById(R.id.tv_dijiguan);
        tvHuaNum = findViewById(R.id.tv_hua_num);
        tvTishuNum = findViewById(R.id.tv_tishu_num);
        tvFenshuNum = findViewById(R.id.tv_fenshu_num);
        tvJigeNum = findViewById(R.id.tv_jige_num);
        tvGuize1 = findViewById(R.id.tv_guize1);
        btnOut = findViewById(R.id.btn_out);
        btnStart = findViewById(R.id.btn_start);
    }

    @Override
    protected void initData() {
        // Casts the serialized extra stored under the key EveryweekExamStartBean; a missing extra
        // gives null.
        bean = (EveryweekExamStartBean) getIntent().getSerializableExtra("EveryweekExamStartBean");
        if (bean == null) {
            return;
        }
        tvDijiguan.setText("第 " + bean.getWeekExamName() + " 关");
        tvTishuNum.setText(bean.getItemNumber());
        tvFenshuNum.setText(bean.getTotalScore());
        tvJigeNum.setText(bean.getJgScore());
        // The rule text shows the pass score twice, stating that reaching it exactly also counts
        // as passing.
        tvGuize1.setText("1.只要在规定时间内得分" + bean.getJgScore() + "（包含" + bean.getJgScore() + "），闯关成功！");
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a double tap starting two exam requests.
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                getEveryWeekExamList();
            }
        });
        btnOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                finish();
            }
        });

    }

    private void getEveryWeekExamList() {
        showDialog();
        // The request carries no parameters, so the exam returned is chosen by the server.
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new EveryWeekExamGetExamApi())
                .request(new OnHttpListener<HttpData<ExamManageBean>>() {
                    @Override
                    public void onSucceed(HttpData<ExamManageBean> bean) {
                        hideDialog();
                        Gson gson = new Gson();
                        JsonParser jsonParser = new JsonParser();
                        // The option JSON text must parse to an array; getAsJsonArray throws on
                        // anything else.
                        JsonArray jsonElements = jsonParser.parse(bean.getData().getOptionJson()).getAsJsonArray();
                        ArrayList<ExamManageBean.OptionsBean> beans = new ArrayList<>();
                        for (JsonElement element : jsonElements) {
                            ExamManageBean.OptionsBean taskListbean = gson.fromJson(element, ExamManageBean.OptionsBean.class);
                            beans.add(taskListbean);
                        }
                        // Parsed options are stored on the bean, so the exam screen gets them
                        // inside ANSWERLIST.
                        bean.getData().setOptions(beans);
                        Intent intent = new Intent(getActivity(), EveryWeekExamActivity.class);
                        intent.putExtra("ANSWERLIST", bean.getData());
                        intent.putExtra("id", bean.getData().getId());
                        intent.putExtra("totalNumber", bean.getData().getNumber());
                        intent.putExtra("completeNumber", bean.getData().getCompleteNumber());
                        startActivity(intent);
                        // Finishing happens only on success, so a failed request leaves this page
                        // open and the user can press Start again.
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
