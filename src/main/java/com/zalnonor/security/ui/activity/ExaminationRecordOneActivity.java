/*
 * Lists the member's exam records in a paged list with pull-to-refresh. It routes a tapped record
 * by its state strings either to the answering screen or to the result summary. initData builds
 * the adapter and fetches the first page. onRefresh and onLoadMore then set pageNumber before
 * calling loadData, which keeps the requested page so late or failed responses do not corrupt the
 * list or the page counter. getExamList fetches the paper item, parses its option JSON and starts
 * ExamManageDetailsActivity with the bean.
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
import com.zalnonor.security.http.request.ExamGetPaperItemrApi;
import com.zalnonor.security.http.request.GetMemExamListApi;
import com.zalnonor.security.http.response.ExamManageBean;
import com.zalnonor.security.http.response.ExaminationRecordOneBean;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.adapter.ExaminationRecordOneAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExaminationRecordOneActivity extends AppActivity implements OnRefreshLoadMoreListener {


    private ImageView ivBack;
    private TextView tvTitle;
    private RecyclerView rvCoinWater;

    private ExaminationRecordOneAdapter adapter;
    private SmartRefreshLayout slRefresh;
    /**
     * Shared with the adapter; tap handlers read the record at the tapped position from this list.
     */
    private List<ExaminationRecordOneBean> dataList=new ArrayList<>();
    private int pageNumber=1;
    private int pageSize=10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_examination_record_one;
    }

    @Override
    protected void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rvCoinWater = (RecyclerView) findViewById(R.id.rv_coin_water);
        slRefresh = (SmartRefreshLayout) findViewById(R.id.sl_refresh);
        slRefresh.setOnRefreshLoadMoreListener(this);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        adapter = new ExaminationRecordOneAdapter(getContext(),dataList);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                // A tapped record responds only when getExamState equals "3". For any other value
                // the tap is ignored without a message.
                if (!"3".equals(dataList.get(position).getExamState())){
                    return;
                }
                // With isStart "1" the exam questions are fetched and the answering screen opens.
                // For isStart values other than "1" and "2", nothing happens.
                if ("1".equals(dataList.get(position).getIsStart())){
                    getExamList(dataList.get(position).getExamId(),
                            dataList.get(position).getName());
                }else if ("2".equals(dataList.get(position).getIsStart())){
                    // With isStart "2", complete "0" also opens the answering screen and "1" opens
                    // the result summary. Any other complete value is shown in a toast.
                    if ("0".equals(dataList.get(position).getComplete())){
                        getExamList(dataList.get(position).getExamId(),
                                dataList.get(position).getName());
                    }else if ("1".equals(dataList.get(position).getComplete())){
                        Intent intent = new Intent();
                        // ExamManageResultEndActivity reads "examId" and "examName"; it also
                        // stores "type".
                        intent.putExtra("examId", dataList.get(position).getExamId());
                        intent.putExtra("type", "exam");
                        intent.putExtra("examName",dataList.get(position).getName());
                        intent.setClass(getContext(), ExamManageResultEndActivity.class);
                        startActivity(intent);
                    }else{
                        toast("考试状态:"+dataList.get(position).getComplete());
                    }
                }
            }
        });
        rvCoinWater.setAdapter(adapter);
        // pageNumber starts at 1, so this first call loads and replaces the list with page 1.
        loadData();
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
                        // getOptionJson must contain a JSON array. Each element becomes an
                        // OptionsBean, and the list is set on the bean before it is put into the
                        // intent.
                        JsonArray jsonElements = parser.parse(bean.getData().getOptionJson()).getAsJsonArray();
                        ArrayList<ExamManageBean.OptionsBean> beans = new ArrayList<>();
                        for (JsonElement jsonElement : jsonElements) {
                            ExamManageBean.OptionsBean option = gson.fromJson(jsonElement, ExamManageBean.OptionsBean.class);
                            beans.add(option);
                        }
                        bean.getData().setOptions(beans);

                        // The answering screen receives the bean plus its id, total count,
                        // completed count and the exam name from the tapped record.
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


    private void loadData() {
        showDialog();
        // This is a snapshot of the requested page. A response for a page above the current
        // pageNumber, for example page 2 arriving after a refresh reset, is discarded.
        final int page=pageNumber;
        EasyHttp.get(this).server(new RequestServer2())
                .api(new GetMemExamListApi()
                        .setPageIndex(pageNumber+"")
                        .setPageSize("10"))
                .request(new OnHttpListener<HttpData<List<ExaminationRecordOneBean>>>() {

                    @Override
                    public void onSucceed(HttpData<List<ExaminationRecordOneBean>> result) {
                        hideDialog();
                        if (page>pageNumber){
                            return;
                        }
                        // This response is a bare list with no paging wrapper. Page 1 replaces the
                        // rows; later pages are appended in arrival order.
                        List<ExaminationRecordOneBean> list= result.getData();
                        if (page==1){
                            dataList.clear();
                        }
                        dataList.addAll(list);
                        adapter.setData(dataList);
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        // Only the newest failed request past page 1 steps the counter back.
                        // Example: load-more to page 3 fails, pageNumber returns to 2, and the
                        // next pull asks for page 3 again.
                        if (page==pageNumber && page>1){
                            pageNumber--;
                        }
                        toast(e.getMessage());
                    }
                });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The layout's indicator stops at once; the progress dialog from loadData covers the
        // request.
        slRefresh.finishLoadMore();
        // Advanced before loadData so that the request asks for the next page.
        pageNumber++;
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        slRefresh.finishRefresh();
        // Resetting to 1 makes loadData clear the list and rebuild it from the first page.
        pageNumber=1;
        loadData();
    }

}
