/*
 * Shows a paged list of the user's daily-exam records and opens a record's result screen when one
 * is tapped. initView wires the back button and the refresh layout, and initData builds the
 * adapter over the shared dataList and triggers the first load. pageNumber is the state that
 * onRefresh, onLoadMore and loadData share: the listeners change it first, then loadData captures
 * it, requests that page from the RequestServer2 server and merges the reply into dataList.
 */
package com.zalnonor.security.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.hjq.base.BaseAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.EverydayExamExamResultListApi;
import com.zalnonor.security.http.request.ExamGetPaperItemrApi;
import com.zalnonor.security.http.response.EverydayExaminationRecordOneBean;
import com.zalnonor.security.http.response.ExamManageBean;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.adapter.EverydayExaminationRecordOneAdapter;

import java.util.ArrayList;
import java.util.List;

public class EverydayExamExamResultActivity extends AppActivity implements OnRefreshLoadMoreListener {

    private ImageView ivBack;
    private TextView tvTitle;
    private RecyclerView rvCoinWater;
    private SmartRefreshLayout slRefresh;
    private EverydayExaminationRecordOneAdapter adapter;
    /**
     * Backing list owned by this activity and handed to the adapter; a page-1 reply replaces its
     * contents and later pages are appended.
     */
    private List<EverydayExaminationRecordOneBean> dataList = new ArrayList<>();
    /**
     * 1-based page to request next; load-more raises it, refresh resets it to 1, and a failed
     * load-more lowers it by one again.
     */
    private int pageNumber = 1;
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_examination_record_one;
    }

    @Override
    protected void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        rvCoinWater = findViewById(R.id.rv_coin_water);
        slRefresh = findViewById(R.id.sl_refresh);
        slRefresh.setOnRefreshLoadMoreListener(this);
        tvTitle.setText("每日一考记录");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        adapter = new EverydayExaminationRecordOneAdapter(getContext(), dataList, "每日一考");
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // Ignores a second tap inside DoubleClickHelper's window, so one tap opens one
                // result screen.
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                Intent intent = new Intent();
                // The record's id goes out as examId and its exam day as examName;
                // EverydayExamManageResultEndActivity reads these keys, plus type, from its
                // intent.
                intent.putExtra("examId", dataList.get(position).getId());
                intent.putExtra("type", "exam");
                intent.putExtra("examName", dataList.get(position).getExamDay());
                intent.setClass(getContext(), EverydayExamManageResultEndActivity.class);
                startActivity(intent);

            }
        });
        rvCoinWater.setAdapter(adapter);
        loadData();
    }

    //开始考试
    private void getExamList(String examId, String examName) {
        showDialog();
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new ExamGetPaperItemrApi()
                        .setExamId(examId))
                .request(new OnHttpListener<HttpData<ExamManageBean>>() {
                    @Override
                    public void onSucceed(HttpData<ExamManageBean> bean) {
                        hideDialog();
                        Gson gson = new Gson();
                        JsonParser jsonParser = new JsonParser();
                        JsonArray jsonElements = jsonParser.parse(bean.getData().getOptionJson()).getAsJsonArray();
                        ArrayList<ExamManageBean.OptionsBean> beans = new ArrayList<>();
                        for (JsonElement element : jsonElements) {
                            ExamManageBean.OptionsBean taskListbean = gson.fromJson(element, ExamManageBean.OptionsBean.class);
                            beans.add(taskListbean);
                        }
                        bean.getData().setOptions(beans);
                        Intent intent = new Intent(getActivity(), ExamManageDetailsActivity.class);
                        intent.putExtra("ANSWERLIST", bean.getData());
                        intent.putExtra("id", bean.getData().getId());
                        intent.putExtra("totalNumber", bean.getData().getNumber());
                        intent.putExtra("completeNumber", bean.getData().getCompleteNumber());
                        intent.putExtra("examName", examName);
                        startActivity(intent);
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        toast(e.getMessage());
                    }
                });
    }

    //历史列表数据
    private void loadData() {
        showDialog();
        // Captures the page this request is for, because pageNumber can change while the request
        // is in flight.
        final int page = pageNumber;
        EasyHttp.get(this)
                .server(new RequestServer2())
                .api(new EverydayExamExamResultListApi()
                        .setPageIndex(String.valueOf(pageNumber))
                        .setPageSize("10"))
                .request(new OnHttpListener<HttpData<List<EverydayExaminationRecordOneBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<EverydayExaminationRecordOneBean>> result) {
                        hideDialog();
                        // Drops a reply that a refresh has overtaken: with pageNumber at 3, a
                        // refresh sets it to 1, so a late reply for page 3 has 3 > 1 and is
                        // ignored.
                        if (page > pageNumber) {
                            return;
                        }
                        List<EverydayExaminationRecordOneBean> list = result.getData();
                        // Only a first-page reply clears the list, so refresh replaces the
                        // contents and load-more appends to them.
                        if (page == 1) {
                            dataList.clear();
                        }
                        dataList.addAll(list);
                        adapter.setData(dataList);
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        // Undoes the increment from onLoadMore so the next load-more asks for the
                        // same page again; for example, page 2 failing sets pageNumber back to 1.
                        // Page 1 is never lowered, and a failure for a page that is no longer
                        // current changes nothing.
                        if (page == pageNumber && page > 1) {
                            pageNumber = pageNumber - 1;
                        }
                        toast(e.getMessage());
                    }
                });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Closes the footer indicator at once; the dialog shown by loadData marks the wait until
        // the reply arrives.
        slRefresh.finishLoadMore();
        pageNumber = pageNumber + 1;
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        slRefresh.finishRefresh();
        // Resetting to 1 makes loadData clear dataList when the reply arrives.
        pageNumber = 1;
        loadData();
    }
}
