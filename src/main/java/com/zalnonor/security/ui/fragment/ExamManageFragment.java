/*
 * Lists exams page by page and opens the answer screen for an exam. The list is fetched with GET
 * only on resume, refresh or load-more, 10 items per page, and each page either replaces or
 * extends the list that the adapter shows. Tapping an item's start button, when the item's state
 * and paper state allow it, runs a POST that fetches the exam paper. Its option JSON string is
 * then parsed into option beans before the paper is passed to the details activity. The paging
 * counter follows the same rules as the other list fragments: a captured page number, responses
 * for pages ahead of the counter are dropped, and a failed load-more rolls the counter back.
 */
package com.zalnonor.security.ui.fragment;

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
import com.zalnonor.security.app.AppFragment;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.ExamGetPaperItemrApi;
import com.zalnonor.security.http.request.ExamManageExamListApi;
import com.zalnonor.security.http.request.ExamManageStartApi;
import com.zalnonor.security.http.response.ExamManageBean;
import com.zalnonor.security.http.response.ExamManageExamListBean;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.activity.ExamManageAllActivity;
import com.zalnonor.security.ui.activity.ExamManageDetailsActivity;
import com.zalnonor.security.ui.adapter.ExamManagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExamManageFragment extends AppFragment<ExamManageAllActivity> implements OnRefreshLoadMoreListener {
    private TitleBar mToolbar;
    private SmartRefreshLayout slRefresh;
    private ExamManagerAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Shared with the adapter; getList clears it for page 1 and appends for later pages, and the
     * click handler reads ids and names from it by position.
     */
    private List<ExamManageExamListBean.ContentBean> dataList = new ArrayList<>();
    /**
     * One-based page last requested; reset to 1 by refresh and resume, incremented by load-more.
     */
    private int pageNumber = 1;
    private int pageSize = 10;

    public static ExamManageFragment newInstance() {
        ExamManageFragment fragment = new ExamManageFragment();
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_manage;
    }

    @Override
    protected void initView() {
        mToolbar = findViewById(R.id.nb_toolbar);
        // The layout contains its own title bar, which this fragment hides.
        mToolbar.setVisibility(View.GONE);
        slRefresh = (SmartRefreshLayout) findViewById(R.id.sl_refresh);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        adapter = new ExamManagerAdapter(getActivity(), this.dataList);
        // Only the start-answer button inside a row reacts; taps elsewhere in the row do nothing.
        adapter.setOnChildClickListener(R.id.btn_start_answer, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View childView, int position) {
                /**防重复点击限制**/
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                // Only items with state "2" proceed, and then only if their paper state is "0" or
                // missing. Any other paper state ignores the tap.
                if ("2".equals(adapter.getItem(position).getState())) {
                    if ("0".equals(adapter.getItem(position).getPaperState())) {
                        getExamList(dataList.get(position).getId(), dataList.get(position).getName());
                    } else if (adapter.getItem(position).getPaperState() == null) {
                        getExamList(dataList.get(position).getId(), dataList.get(position).getName());
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // No list request is made here; the first page is loaded by onResume.
        slRefresh.setOnRefreshLoadMoreListener(this);
    }

    /**
     * 答题
     **/

    private void examStart(String examId, String examName) {
        showDialog();
        EasyHttp.post(this).server(new RequestServer2()).
                api(new ExamManageStartApi()
                        .setExamId(examId)
                ).request(new OnHttpListener<HttpData<ExamManageBean>>() {
            @Override
            public void onSucceed(HttpData<ExamManageBean> bean) {
                hideDialog();
                /**
                 * 当响应成功后
                 * 跳转新页面
                 */
                getExamList(examId, examName);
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
        slRefresh.finishLoadMore();
        pageNumber = pageNumber + 1;
        getList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        slRefresh.finishRefresh();
        pageNumber = 1;
        getList();
    }

    /**
     * 得到列表
     **/
    private void getList() {

        showDialog();
        // Captures the requested page so the callbacks can compare it with the counter, which may
        // have moved by the time they run.
        final int page = pageNumber;
        EasyHttp.get(this).server(new RequestServer2()).
                api(new ExamManageExamListApi()
                        .setPageIndex(String.valueOf(pageNumber))
                        .setPageSize("10")
                ).request(new OnHttpListener<HttpData<ExamManageExamListBean>>() {
            @Override
            public void onSucceed(HttpData<ExamManageExamListBean> result) {
                hideDialog();
                // A response for a page ahead of the counter is discarded, e.g. page 2 arriving
                // after a refresh reset the counter to 1.
                if (page > pageNumber) {
                    return;
                }
                List<ExamManageExamListBean.ContentBean> list = result.getData().getContent();
                // Page 1 replaces the list so that repeated refreshes do not stack duplicate rows.
                if (page == 1) {
                    dataList.clear();
                }
                dataList.addAll(list);
                adapter.setData(dataList);
            }

            @Override
            public void onFail(Exception e) {
                hideDialog();
                // Only the newest failed page past the first rolls the counter back, e.g. failing
                // page 4 returns it to 3 so the next load-more asks for 4 again.
                if (page == pageNumber && page > 1) {
                    pageNumber--;
                }
                toast(e.getMessage());
            }
        });
    }

    /**
     * Fetches the paper for one exam and starts the details screen. The exam name comes from the
     * tapped list item, not from the response.
     */
    private void getExamList(String examId, String examName) {
        showDialog();
        EasyHttp.post(this).server(new RequestServer2()).
                api(new ExamGetPaperItemrApi()
                        .setExamId(examId)
                ).request(new OnHttpListener<HttpData<ExamManageBean>>() {
            @Override
            public void onSucceed(HttpData<ExamManageBean> bean) {
                hideDialog();
                Gson gson = new Gson();
                JsonParser jsonParser = new JsonParser();
                // The options arrive as a JSON string; Gson's getAsJsonArray throws if the parsed
                // value is not an array.
                JsonArray jsonElements = jsonParser.parse(bean.getData().getOptionJson()).getAsJsonArray();
                ArrayList<ExamManageBean.OptionsBean> beans = new ArrayList<>();
                for (JsonElement user : jsonElements) {
                    //使用GSON，直接转成Bean对象
                    ExamManageBean.OptionsBean option = gson.fromJson(user, ExamManageBean.OptionsBean.class);
                    beans.add(option);
                }
                // The parsed options are stored back on the response bean so that they travel with
                // it in the intent.
                bean.getData().setOptions(beans);
                Intent intent = new Intent(getActivity(), ExamManageDetailsActivity.class);
                // The whole paper bean goes in as an extra, so ExamManageBean must be Serializable
                // or Parcelable for this putExtra overload to apply.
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
    public void onResume() {
        super.onResume();
        // Each resume restarts at page 1 and reloads, which also performs the first load after
        // initData.
        pageNumber = 1;
        getList();
    }
}
