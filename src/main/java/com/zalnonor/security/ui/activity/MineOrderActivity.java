/*
 * Lists the user's paid orders page by page with pull-to-refresh and load-more, and opens the
 * certificate images of a tapped order in ImagePreviewActivity. The first page is loaded once,
 * from initData; after that only the refresh and load-more gestures fetch again. Each request
 * captures its page: page 1 replaces dataList and later pages append. A result for a page past the
 * current one is dropped, and a failed page above 1 rolls pageNumber back.
 */
package com.zalnonor.security.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
import com.zalnonor.security.http.request.GetMemExamListApi;
import com.zalnonor.security.http.response.ExaminationRecordOneBean;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.adapter.MineOrderAdapter;
import com.zalnonor.security.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MineOrderActivity extends AppActivity implements OnRefreshLoadMoreListener {
    private TitleBar nbToolbar;
    private SmartRefreshLayout slRefresh;
    private RecyclerView rvCoinWater;

    /**
     * Shared with the adapter; item clicks read the order straight from this list by position.
     */
    private List<ExaminationRecordOneBean> dataList=new ArrayList<>();
    private MineOrderAdapter adapter;
    private int pageNumber = 1;
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_order;
    }

    @Override
    protected void initView() {
        nbToolbar = (TitleBar) findViewById(R.id.nb_toolbar);
        rvCoinWater = (RecyclerView) findViewById(R.id.rv_coin_water);
        slRefresh = (SmartRefreshLayout) findViewById(R.id.sl_refresh);
        slRefresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        adapter = new MineOrderAdapter(getContext(), dataList);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                if (DoubleClickHelper.isOnDoubleClick()) {return;}

                // Tapping an order with an empty certificate path does nothing.
                String path = dataList.get(position).getCertPath();
                if (Utils.isEmpty(path)) {return;}

                ArrayList<String> images = new ArrayList<>();
                // The path is a comma-separated list, and each part goes through
                // Utils.getImagePath. For "a.jpg,b.jpg" two images are previewed. String.split
                // drops trailing empty parts, so "a.jpg," gives one.
                String[] array = dataList.get(position).getCertPath().split(",");
                for (int i = 0; i < array.length; i++) {
                    images.add(Utils.getImagePath(array[i]));
                }

                // Preview opens at the first image.
                ImagePreviewActivity.start(getActivity(), images, 0);
            }
        });
        rvCoinWater.setAdapter(adapter);

        loadData();
    }

    private void loadData() {
        showDialog();
        final int page = pageNumber;
        // This list is fetched with GET, and setIsPay("1") is sent with every page.
        EasyHttp.get(this)
                .server(new RequestServer2())
                .api(new GetMemExamListApi()
                        .setPageIndex(String.valueOf(pageNumber))
                        .setPageSize("10")
                        .setIsPay("1"))
                .request(new OnHttpListener<HttpData<List<ExaminationRecordOneBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<ExaminationRecordOneBean>> data) {
                        hideDialog();
                        // A page below the current one is still applied. If page 1 is in flight
                        // when load-more raises pageNumber to 2, page 1 clears and fills the list,
                        // and page 2 then appends.
                        if (page > pageNumber) {
                            return;
                        }
                        List<ExaminationRecordOneBean>  result = data.getData();
                        if (page == 1) {
                            dataList.clear();
                        }
                        dataList.addAll(result);
                        adapter.setData(dataList);
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        // If page 2 fails while pageNumber is still 2, pageNumber goes back to 1
                        // and the next load-more asks for page 2 again.
                        if (page == pageNumber && page > 1) {
                            pageNumber--;
                        }
                        toast(e.getMessage());
                    }
                });
    }

    /**
     * Spinner stops before the request returns; the page number steps back if that request
     * fails.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        slRefresh.finishLoadMore();
        pageNumber++;
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The page 1 result replaces the whole list when it arrives.
        slRefresh.finishRefresh();
        pageNumber = 1;
        loadData();
    }
}
