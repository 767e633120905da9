/*
 * Shows a paged list of wrong exam questions from WrongItemListApi, ten per page, and opens the
 * answer result screen for a tapped question. initData wires up the adapter and loads page 1.
 * After that, onRefresh and onLoadMore adjust pageNumber and call loadData, whose callbacks share
 * dataList and pageNumber to replace, append or roll back. A tap calls getById, which fetches the
 * full question, turns its optionJson string into option beans and passes the bean to
 * ExamManageResultActivity.
 */
package com.zalnonor.security.ui.fragment;

import android.content.Intent;
import android.view.View;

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
import com.zalnonor.security.app.AppFragment;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.ExamGetByIdApi;
import com.zalnonor.security.http.request.WrongItemListApi;
import com.zalnonor.security.http.response.ExamManageBean;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.activity.ExamManageResultActivity;
import com.zalnonor.security.ui.activity.WrongQuestionBookActivity;
import com.zalnonor.security.ui.adapter.WrongQuestionBookAdapter;

import java.util.ArrayList;
import java.util.List;

public class WrongQuestionBookFragment extends AppFragment<WrongQuestionBookActivity> implements OnRefreshLoadMoreListener {

    public static WrongQuestionBookFragment newInstance() {
        return new WrongQuestionBookFragment();
    }

    private SmartRefreshLayout slRefresh;
    /**
     * Accumulates every page received since the last page-1 load and is handed back to the adapter
     * after each success.
     */
    private List<ExamManageBean> dataList = new ArrayList<>();
    private WrongQuestionBookAdapter adapter;
    private RecyclerView rvCollection;
    private int pageNumber = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_collection;
    }

    @Override
    protected void initView() {
        slRefresh = findViewById(R.id.sl_refresh);
        rvCollection = findViewById(R.id.rv_collection);
    }

    @Override
    protected void initData() {
        slRefresh.setOnRefreshLoadMoreListener(this);

        adapter = new WrongQuestionBookAdapter(getContext(), dataList);

        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                // The list item supplies only its id; getById fetches the full question, including
                // its options, before the result screen opens.
                getById(adapter.getItem(position).getId());
            }
        });


        rvCollection.setAdapter(adapter);
        // The first page is loaded once when data is initialised; later reloads come only from
        // pull-to-refresh or load-more.
        loadData();
    }


    private void loadData() {
        showDialog();
        // The page is captured so a response can be compared with pageNumber once it arrives.
        final int page = pageNumber;
        EasyHttp.get(this)
                .server(new RequestServer2())
                .api(new WrongItemListApi()
                        .setPageIndex(String.valueOf(pageNumber))
                        .setPageSize("10"))
                .request(new OnHttpListener<HttpData<List<ExamManageBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<ExamManageBean>> result) {
                        hideDialog();
                        // Ignores a response for a page beyond the current one, such as page 2
                        // arriving after a refresh has reset pageNumber to 1.
                        if (page > pageNumber) {
                            return;
                        }
                        List<ExamManageBean> list = result.getData();
                        // Page 1 replaces the accumulated list; later pages append to it.
                        if (page == 1) {
                            dataList.clear();
                        }
                        dataList.addAll(list);
                        adapter.setData(dataList);
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        // A failed load-more steps pageNumber back so the same page is requested
                        // next time; failures on page 1 or on superseded requests leave it
                        // unchanged.
                        if (page == pageNumber && page > 1) {
                            pageNumber--;
                        }
                        toast(e.getMessage());
                    }
                });
    }

    /**
     * 获取单一试题领取（答案）
     */
    private void getById(String id) {
        showDialog();
        EasyHttp.get(this)
                .server(new RequestServer2())
                .api(new ExamGetByIdApi()
                        .setItemId(id))
                .request(new OnHttpListener<HttpData<ExamManageBean>>() {
                    @Override
                    public void onSucceed(HttpData<ExamManageBean> bean) {
                        hideDialog();
                        Gson gson = new Gson();
                        JsonParser p = new JsonParser();
                        // optionJson carries the options as a JSON string. It must parse to a JSON
                        // array, since getAsJsonArray throws otherwise, and each element is mapped
                        // by Gson to one OptionsBean.
                        JsonArray jsonElements = p.parse(bean.getData().getOptionJson()).getAsJsonArray();
                        ArrayList<ExamManageBean.OptionsBean> beans = new ArrayList<>();
                        for (JsonElement element : jsonElements) {
                            ExamManageBean.OptionsBean bean1 = gson.fromJson(element, ExamManageBean.OptionsBean.class);
                            beans.add(bean1);
                        }
                        // The parsed options are attached before the bean is put into the intent,
                        // so the result screen receives them inside ANSWERLIST along with the id
                        // and counts.
                        bean.getData().setOptions(beans);
                        Intent intent = new Intent(getActivity(), ExamManageResultActivity.class);
                        intent.putExtra("ANSWERLIST", bean.getData());
                        intent.putExtra("id", bean.getData().getId());
                        intent.putExtra("totalNumber", bean.getData().getNumber());
                        intent.putExtra("completeNumber", bean.getData().getCompleteNumber());
                        intent.putExtra("examName", "");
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
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The footer closes immediately, and the dialog shown by loadData stands in for it while
        // the request runs.
        slRefresh.finishLoadMore();
        pageNumber++;
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        slRefresh.finishRefresh();
        pageNumber = 1;
        loadData();
    }
}
