/*
 * Lists the exams that are open for sign-up in a paged list with pull-to-refresh. onResume resets
 * pageNumber to 1 and calls getList. The refresh and load-more callbacks also change pageNumber
 * before calling getList. getList keeps the page it asked for, so a late or failed response can be
 * matched against the current pageNumber. Tapping an item's start button opens
 * ExamManageDetailSignUpActivity with that exam's id. signUp and getExamList post to the server
 * and, on success, start ExamManageActivity or ExamManageDetailsActivity.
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
import com.zalnonor.security.http.request.ExamManageExamAbleSignUpListApi;
import com.zalnonor.security.http.request.ExamSignUpApi;
import com.zalnonor.security.http.response.ExamManageBean;
import com.zalnonor.security.http.response.ExamManageExamListBean;
import com.zalnonor.security.ui.adapter.ExamManagerSignUpAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExamManageSignUpActivity extends AppActivity implements OnRefreshLoadMoreListener {

    private SmartRefreshLayout slRefresh;
    private TitleBar nbToolbar;
    private RecyclerView recyclerView;
    private ExamManagerSignUpAdapter adapter;
    /**
     * The adapter is built on this same instance. Click positions index into it, so it must match
     * the rows that are shown.
     */
    private List<ExamManageExamListBean.ContentBean> dataList=new ArrayList<>();
    private int pageNumber=1;
    private int pageSize=10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_manage;
    }

    @Override
    protected void initView() {
        nbToolbar = (TitleBar) findViewById(R.id.nb_toolbar);
        slRefresh = (SmartRefreshLayout) findViewById(R.id.sl_refresh);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        nbToolbar.setTitle("考试报名");
    }

    @Override
    protected void initData() {
        adapter=new ExamManagerSignUpAdapter(this,dataList);
        // Only the child view btn_start_answer has a handler; taps elsewhere on a row do nothing.
        adapter.setOnChildClickListener(R.id.btn_start_answer, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View childView, int position) {
                Intent intent = new Intent();
                // The exam id is read from dataList at the clicked position and passed on under
                // "examId".
                intent.putExtra("examId", dataList.get(position).getId());
                intent.setClass(getActivity(), ExamManageDetailSignUpActivity.class);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        // Registering this activity routes pull-down to onRefresh and pull-up to onLoadMore.
        slRefresh.setOnRefreshLoadMoreListener(this);
    }


    private void signUp(String id) {
        showDialog();
        EasyHttp.post(this).server(new RequestServer2())
                .api(new ExamSignUpApi()
                        .setExamId(id))
                .request(new OnHttpListener<HttpData<String>>() {

                    @Override
                    public void onSucceed(HttpData<String> result) {
                        hideDialog();
                        // After a successful sign-up, ExamManageActivity is started without
                        // finishing this screen, so this screen stays on the back stack.
                        startActivity(ExamManageActivity.class);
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
        // The refresh layout's own indicator is closed at once; getList shows the progress dialog
        // instead.
        slRefresh.finishLoadMore();
        // pageNumber is advanced before the request. If this page fails, getList's onFail steps it
        // back.
        pageNumber++;
        getList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        slRefresh.finishRefresh();
        // Resetting to 1 makes the success callback clear the list before adding the new rows.
        pageNumber=1;
        getList();
    }

    private void getList() {
        showDialog();
        // This is a snapshot of the page this request asks for. Example: the user loads page 3,
        // then refreshes, so pageNumber becomes 1. If the page-3 response then arrives, 3 > 1 and
        // it is dropped.
        final int page = pageNumber;
        EasyHttp.get(this).server(new RequestServer2())
                .api(new ExamManageExamAbleSignUpListApi()
                        .setPageIndex(pageNumber+"")
                        .setPageSize("10"))
                .request(new OnHttpListener<HttpData<ExamManageExamListBean>>() {

                    @Override
                    public void onSucceed(HttpData<ExamManageExamListBean> result) {
                        hideDialog();
                        if (page > pageNumber) {
                            return;
                        }
                        List<ExamManageExamListBean.ContentBean> list= result.getData().getContent();
                        // page is the one this request asked for; a later page that arrives after a
                        // reset to page 1 is dropped. Page 1 replaces the list; later pages append.
                        if (page==1){
                            dataList.clear();
                        }
                        // An empty page adds nothing, but pageNumber stays advanced, so the next
                        // load-more asks for the page after it.
                        dataList.addAll(list);
                        adapter.setData(dataList);
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        // The page number is rolled back only when the failed request is still the
                        // newest one and is past page 1. Example: load-more to page 4 fails,
                        // pageNumber returns to 3, and the next load-more retries page 4.
                        if (page==pageNumber && page>1){
                            pageNumber--;
                        }
                        toast(e.getMessage());
                    }
                });
    }


    private void getExamList(String id, String examName) {
        showDialog();
        EasyHttp.post(this).server(new RequestServer2())
                .api(new ExamGetPaperItemrApi()
                        .setExamId(id))
                .request(new OnHttpListener<HttpData<ExamManageBean>>() {

                    @Override
                    public void onSucceed(HttpData<ExamManageBean> bean) {
                        hideDialog();
                        // Options arrive as a JSON string and are parsed into option beans
                        Gson gson = new Gson();
                        JsonParser parser = new JsonParser();
                        // The option JSON must be an array text; it is turned into OptionsBean
                        // objects before the bean is put into the intent.
                        JsonArray jsonElements = parser.parse(bean.getData().getOptionJson()).getAsJsonArray();
                        ArrayList<ExamManageBean.OptionsBean> beans = new ArrayList<>();
                        for (JsonElement jsonElement : jsonElements) {
                            ExamManageBean.OptionsBean option = gson.fromJson(jsonElement, ExamManageBean.OptionsBean.class);
                            beans.add(option);
                        }
                        bean.getData().setOptions(beans);

                        // Uses the same extra keys as the result screen, but opens
                        // ExamManageDetailsActivity, the answering screen.
                        Intent intent=new Intent(getActivity(), ExamManageDetailsActivity.class);
                        intent.putExtra("ANSWERLIST",bean.getData());
                        intent.putExtra("id",bean.getData().getId());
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

    @Override
    protected void onResume() {
        super.onResume();
        // initData starts no request, so the first page is fetched here. Every return to this
        // screen reloads the list from page 1.
        pageNumber=1;
        getList();
    }
}
