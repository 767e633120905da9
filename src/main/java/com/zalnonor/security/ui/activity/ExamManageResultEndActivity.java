/*
 * Shows the summary of one completed exam and lets the user open any answered question from it.
 * initData reads examId and examName from the intent and requests the result from
 * ExamManageExamEndResultApi on RequestServer2. The response fills the header texts and the item
 * list. Tapping an item calls getById, which fetches that question, parses its option JSON into
 * option beans and starts ExamManageResultActivity with the bean. Every request opens the progress
 * dialog with showDialog, and both its success and failure callbacks close it with hideDialog.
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
import com.zalnonor.security.http.request.ExamGetByIdApi;
import com.zalnonor.security.http.request.ExamManageExamEndResultApi;
import com.zalnonor.security.http.response.ExamEndBean;
import com.zalnonor.security.http.response.ExamManageBean;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.adapter.ExamEndAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExamManageResultEndActivity extends AppActivity {
    private TextView tvName;
    private TextView tvTime;
    private TextView tvDadui;
    private TextView tvDacuo;
    private RecyclerView recyclerView;
    private ExamEndAdapter adapter;
    private TextView btGoHome;
    private TextView tvCorrectRate;
    /**
     * Starts empty so the adapter can be built before any data exists. The success callback later
     * replaces it with the server's item list.
     */
    private List<ExamEndBean.ItemsBean> dataList=new ArrayList<>();
    private String examId;
    private String type;
    private TitleBar nbToolbar;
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
        tvCorrectRate=findViewById(R.id.tv_correct_rate);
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
        examId=getIntent().getStringExtra("examId");
        type=getIntent().getStringExtra("type");
        examName=getIntent().getStringExtra("examName");
        // Debug output to standard out only; it does not affect the screen.
        System.out.println("-------examId----------"+examId);
        adapter=new ExamEndAdapter(getContext(),dataList);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // When DoubleClickHelper reports a double click, the tap is dropped and getById is
                // not called for it.
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                // The question id comes from the adapter's item at the tapped position, not from
                // dataList.
                getById(adapter.getItem(position).getId());
            }
        });
        recyclerView.setAdapter(adapter);
        showDialog();
        EasyHttp.get(this).server(new RequestServer2())
                .api(new ExamManageExamEndResultApi()
                        .setExamId(examId))
                .request(new OnHttpListener<HttpData<ExamEndBean>>() {
                    @Override
                    public void onSucceed(HttpData<ExamEndBean> result) {
                        hideDialog();
                        tvName.setText(examName);
                        // The rate is shown as sent, with a percent sign appended; for example, 80
                        // becomes "80%".
                        tvCorrectRate.setText(result.getData().getCorrectRate()+"%");
                        tvTime.setText(result.getData().getExamDay());
                        tvDadui.setText("答对："+result.getData().getCorrectSize());
                        // The wrong count is not sent; it is completeNumber minus correctSize,
                        // both converted with Integer.valueOf. For example, 20 completed and 15
                        // correct gives "答错：5".
                        tvDacuo.setText("答错："+(Integer.valueOf(result.getData().getCompleteNumber())-Integer.valueOf(result.getData().getCorrectSize())));
                        // dataList is reassigned to the server's list rather than filled in place,
                        // then handed to the adapter.
                        dataList=result.getData().getItems();
                        adapter.setData(dataList);
                        System.out.println("-------examId----------"+result.getData());
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        toast(e.getMessage());
                    }
                });
    }

    private void getById(String id) {
        showDialog();
        EasyHttp.get(this).server(new RequestServer2())
                .api(new ExamGetByIdApi()
                        .setItemId(id))
                .request(new OnHttpListener<HttpData<ExamManageBean>>() {

                    @Override
                    public void onSucceed(HttpData<ExamManageBean> bean) {
                        hideDialog();
                        // Options arrive as a JSON string and are parsed into option beans
                        Gson gson = new Gson();
                        JsonParser parser = new JsonParser();
                        // getOptionJson must hold a JSON array as text. Gson's getAsJsonArray
                        // throws if the parsed value is not an array.
                        JsonArray jsonElements = parser.parse(bean.getData().getOptionJson()).getAsJsonArray();
                        ArrayList<ExamManageBean.OptionsBean> beans = new ArrayList<>();
                        for (JsonElement jsonElement : jsonElements) {
                            // Gson maps each array element onto OptionsBean by field name, keeping
                            // the order of the array.
                            ExamManageBean.OptionsBean option = gson.fromJson(jsonElement, ExamManageBean.OptionsBean.class);
                            beans.add(option);
                        }
                        // The options are set before the bean is put into the intent, so the
                        // receiving screen gets the parsed list.
                        bean.getData().setOptions(beans);

                        Intent intent=new Intent(getActivity(), ExamManageResultActivity.class);
                        // ExamManageResultActivity reads this back with getSerializableExtra and
                        // casts it to ExamManageBean.
                        intent.putExtra("ANSWERLIST",bean.getData());
                        intent.putExtra("id",bean.getData().getId());
                        // The receiver reads "totalNumber" and "completeNumber" with getIntExtra,
                        // which returns 0 unless the values were put as ints.
                        intent.putExtra("totalNumber",bean.getData().getNumber());
                        intent.putExtra("completeNumber",bean.getData().getCompleteNumber());
                        intent.putExtra("examName",examName);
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
