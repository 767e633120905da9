/*
 * Lists exams page by page with pull-to-refresh and load-more, and opens the answering screen for
 * a tapped exam. pageNumber is the shared paging state: onResume and onRefresh reset it to 1,
 * onLoadMore raises it, and getList captures it per request so late responses and failures can be
 * reconciled. Tapping a row's start button fetches that exam's paper, turns its option JSON string
 * into option beans, and hands the result through an Intent to ExamManageDetailsActivity.
 */
package com.zalnonor.security.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.hjq.bar.TitleBar;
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
import com.zalnonor.security.http.request.ExamGetPaperItemrApi;
import com.zalnonor.security.http.request.ExamManageExamListApi;
import com.zalnonor.security.http.request.ExamManageStartApi;
import com.zalnonor.security.http.response.ExamManageBean;
import com.zalnonor.security.http.response.ExamManageExamListBean;
import com.zalnonor.security.ui.adapter.ExamManagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExamManageActivity extends AppActivity implements OnRefreshLoadMoreListener {

    private TitleBar nbToolbar;
    private SmartRefreshLayout slRefresh;
    private RecyclerView recyclerView;

    private ExamManagerAdapter adapter;
    /**
     * Shared with the adapter; getList clears it for page 1 and appends to it for later pages.
     */
    private List<ExamManageExamListBean.ContentBean> dataList = new ArrayList<>();
    private int pageNumber = 1;
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_manage;
    }

    @Override
    protected void initView() {
        nbToolbar = findViewById(R.id.nb_toolbar);
        slRefresh = findViewById(R.id.sl_refresh);
        recyclerView = findViewById(R.id.recyclerView);

    }

    @Override
    protected void initData() {

        adapter = new ExamManagerAdapter(this, dataList);
        adapter.setOnChildClickListener(R.id.btn_start_answer, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View childView, int position) {
                // position indexes dataList directly, so this relies on the adapter showing the
                // same list in the same order.
                getExamList(dataList.get(position).getId(), dataList.get(position).getName());
            }
        });
        recyclerView.setAdapter(adapter);
        slRefresh.setOnRefreshLoadMoreListener(this);
    }

    /**
     * Posts a start request for the exam and, only once it succeeds, continues into getExamList so
     * the paper is fetched and opened.
     */
    private void examStart(String examId, String name) {
        showDialog();
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new ExamManageStartApi()
                        .setExamId(examId))
                .request(new OnHttpListener<HttpData<ExamManageBean>>() {

                    @Override
                    public void onSucceed(HttpData<ExamManageBean> bean) {
                        hideDialog();
                        getExamList(examId, name);
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        toast(e.getMessage());
                    }
                });


    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The indicator is stopped at once; the dialog shown by getList covers the wait for the
        // response.
        slRefresh.finishLoadMore();

        // For example, with page 1 shown this requests page 2; a failure of that request rolls the
        // counter back to 1.
        pageNumber = pageNumber + 1;
        getList();

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        slRefresh.finishRefresh();

        pageNumber = 1;
        getList();
    }

    private void getList() {
        showDialog();
        // The page is captured so the callbacks can compare it with pageNumber as it stands when
        // the response arrives, since a refresh may reset it in between.
        final int page = pageNumber;
        EasyHttp.get(this)
                .server(new RequestServer2())
                .api(new ExamManageExamListApi().setPageIndex(String.valueOf(pageNumber)).setPageSize(String.valueOf(10)))
                .request(new OnHttpListener<HttpData<ExamManageExamListBean>>() {

                    @Override
                    public void onSucceed(HttpData<ExamManageExamListBean> result) {
                        hideDialog();
                        // Drops the response if pageNumber has since moved below this page, for
                        // example a refresh resetting it to 1 while page 3 was loading, so stale
                        // rows are not appended to a freshly cleared list.
                        if (page > pageNumber) {
                            return;
                        }
                        List<ExamManageExamListBean.ContentBean> list = result.getData().getContent();
                        // Page 1 replaces the list and later pages append; an empty later page
                        // adds nothing, but pageNumber stays raised.
                        if (page == 1) {
                            dataList.clear();
                        }
                        dataList.addAll(list);
                        adapter.setData(dataList);
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        // Rolls back the increment only when no other request has moved pageNumber
                        // and this is not the first page, so the next load-more retries the same
                        // page.
                        if (page == pageNumber && page > 1) {
                            pageNumber = pageNumber - 1;
                        }
                        toast(e.getMessage());
                    }
                });


    }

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
                        // optionJson must hold a JSON array; getAsJsonArray throws
                        // IllegalStateException for any other JSON value.
                        JsonArray jsonElements = jsonParser.parse(bean.getData().getOptionJson()).getAsJsonArray();

                        ArrayList<ExamManageBean.OptionsBean> beans = new ArrayList<>();
                        // Each array element becomes one OptionsBean in array order, and the list
                        // is stored back into the data bean before it is passed on.
                        for (JsonElement bean1 : jsonElements) {
                            ExamManageBean.OptionsBean bean2 = gson.fromJson(bean1, ExamManageBean.OptionsBean.class);
                            beans.add(bean2);
                        }
                        bean.getData().setOptions(beans);
                        Intent intent = new Intent(getActivity(), ExamManageDetailsActivity.class);
                        // The whole data bean travels as one extra, along with its id, counts and
                        // the name of the tapped row.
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


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display as well as on every return to this screen, so it is what loads the
        // first page and refreshes it after an exam.
        pageNumber = 1;
        getList();

    }

}
