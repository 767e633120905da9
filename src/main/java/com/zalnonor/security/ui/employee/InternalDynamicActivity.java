/*
 * Shows a paged list of internal news items under an image banner, both fetched through the
 * presenter. Each resume resets paging and sends two requests: loadData for a list page and
 * loadBanner for a page of five banner entries. The presenter answers through initData, initBanner
 * or failed. The fields pageNumber and loadingMore are shared by the refresh and load-more
 * listeners and those callbacks, so a failed load-more can step pageNumber back. Tapping a list
 * item or a banner entry opens a web screen with that item's id or link.
 */
package com.zalnonor.security.ui.employee;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zalnonor.newui.banner.Banner;
import com.zalnonor.newui.banner.OnBannerListener;
import com.zalnonor.newui.banner.loader.GlideImageLoader;
import com.zalnonor.security.R;
import com.zalnonor.security.adapter.InternalDynamicAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.InternalDynamicBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.InternalDynamicContract;
import com.zalnonor.security.present.InternalDynamicPresenter;
import com.zalnonor.security.ui.WebPageActivity;
import com.zalnonor.security.ui.WebViewActivity;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Name: 内部动态
 */
public class InternalDynamicActivity extends BaseActivity implements InternalDynamicContract.View {
    /**
     * Created in onCreate before any load can run; setPresenter can replace it.
     */
    private InternalDynamicContract.Presenter presenter;
    private Banner banner;
    private NBToolBar toolBar;
    private RefreshLayout smartRefresh;
    private RecyclerView recyclerView;
    private View bottomView;
    private InternalDynamicAdapter adapter;
    /**
     * Backing list given to the adapter in initView; it is cleared and appended in place rather
     * than replaced, and each change is followed by notifyDataSetChanged.
     */
    private List<InternalDynamicBean.DataBean> dataList;
    /**
     * 1-based page index sent as pageIndex; when it is 1, the next successful result replaces
     * dataList instead of appending to it.
     */
    private int pageNumber =1 ;
    /**
     * True while a load-more request is pending. failed and the non-success branch of initData use
     * it to undo the increment: if page 3 fails, pageNumber goes back to 2, so the next pull asks
     * for page 3 again.
     */
    private boolean loadingMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internal_dynamic);
        // The presenter must exist before onResume calls loadData and loadBanner.
        presenter = new InternalDynamicPresenter(this);
        initView();
    }

    private void initView() {
        banner = findViewById(R.id.dynamic_banner);
        toolBar = findViewById(R.id.nb_toolbar);
        smartRefresh = findViewById(R.id.smart_standard);
        recyclerView = findViewById(R.id.recycler_standard);
        bottomView = findViewById(R.id.view_standard);
        toolBar.setMainTitle("内部动态");
        toolBar.setHideRightText();
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1, so initData clears the old rows.
                pageNumber = 1;
                loadingMore = false;
                loadData();
            }
        });

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; if the request fails, failed or
                // initData decrement it back.
                pageNumber++;
                loadingMore = true;
                loadData();
            }
        });
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        dataList = new ArrayList<>();
        adapter= new InternalDynamicAdapter(this,dataList);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new InternalDynamicAdapter.ICallBack() {
            @Override
            public void setOnClickListener(String id) {
                Intent intent = new Intent(InternalDynamicActivity.this, WebViewActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));

    }



    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume and starts again from page 1, which replaces the list.
        pageNumber = 1;
        loadingMore = false;
        loadData();
        loadBanner();
    }
    //展示数据
    private void loadData() {
        // The dialog is closed in failed or initData; loadBanner shows no dialog of its own.
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        // Requires a logged-in user, because getMemberId is called on the stored user info
        // directly.
        UserInfoBean.DataBean userInfo = BaseApplication.getUserInfo();
        map.put("pageIndex", String.valueOf(pageNumber));
        // Each list request asks for 10 rows.
        map.put("pageSize", "10");
        map.put("code", "nbdt01");
        map.put("memberId", userInfo.getMemberId());
        presenter.getData(map);
    }
    //展示banner
    private void loadBanner() {
        HashMap<String, String> map = new HashMap<>();
        UserInfoBean.DataBean userInfo = BaseApplication.getUserInfo();
        // The banner always asks for the first page of five entries, whatever page the list is on.
        map.put("pageIndex", "1");
        map.put("pageSize", "5");
        map.put("code", "innerAdv");
        map.put("memberId", userInfo.getMemberId());

        presenter.getCode(map);
    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        // Undoes a load-more page so that a later load-more retries the same page.
        if (loadingMore) {
            pageNumber--;
            loadingMore = false;
        }
        // Both indicators are finished because nothing records which gesture started the request.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        displayToast(failed);
    }

    @Override
    public void initData(InternalDynamicBean bean  ) {
        if (bean == null) {
            dismisProgressDialog();
        } else {
            List<InternalDynamicBean.DataBean> list = bean.getData();
            if (bean.getState() == SUCCESS) {
                dismisProgressDialog();
                // A successful page ends the load-more state, so a later failure won't decrement
                // pageNumber.
                loadingMore = false;
                // An empty page leaves the list untouched except on page 1, where a refresh that
                // returns nothing clears the old items.
                if (!Utils.isStringEmpty(list)) {
                    if (pageNumber==1){
                        dataList.clear();
                    }
                    dataList.addAll(list);
                    adapter.notifyDataSetChanged();
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();

                }else {
                    if (pageNumber==1){
                        dataList.clear();
                    }
                    adapter.notifyDataSetChanged();
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                }
            } else {
                // A non-success state shows the server message and finishes the refresh and
                // load-more indicators.
                dismisProgressDialog();
                if (loadingMore) {
                    pageNumber--;
                    loadingMore = false;
                }
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
                displayToast(bean.getMessage());
            }
        }
    }

    @Override
    public void initBanner(final InternalDynamicBean entity) {
        if (entity != null) {
            if (!Utils.isStringEmpty(entity.getData())) {
                // This local list holds image paths and shadows the field, so the adapter's list
                // is not touched here.
                final List<String> dataList = new ArrayList<>();
                final List<InternalDynamicBean.DataBean> shownList = new ArrayList<>();
                for (int i = 0; i < entity.getData().size(); i++) {
                    // Entries without a file path are left out of the images. The click handler
                    // indexes shownList by banner position, which holds only the entries shown.
                    if (!Utils.isStringEmpty(entity.getData().get(i).getFilePath())) {
                        // Each kept file path is passed through Utils.getImagePath before it is
                        // handed to the image loader.
                        dataList.add( Utils.getImagePath(entity.getData().get(i).getFilePath()));
                        shownList.add(entity.getData().get(i));
                    }
                }
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        InternalDynamicBean.DataBean dataBean = shownList.get(position);
                        // An empty type or "0" opens nothing. "1" opens the link URL in
                        // WebPageActivity under "msg", and "2" opens WebViewActivity with the id,
                        // the same as a list item. Any other value does nothing.
                        if (!Utils.isStringEmpty(dataBean.getType()) && !dataBean.getType().equals("0")) {
                            if (dataBean.getType().equals("1")) {
                                Intent intent = new Intent(InternalDynamicActivity.this, WebPageActivity.class);
                                intent.putExtra("msg", dataBean.getLinkUrl());
                                startActivity(intent);
                            } else if (dataBean.getType().equals("2")) {
                                Intent intent = new Intent(InternalDynamicActivity.this, WebViewActivity.class);
                                intent.putExtra("id", dataBean.getId());
                                startActivity(intent);
                            }
                        }
                    }
                });
                banner.setImages(dataList).setImageLoader(new GlideImageLoader()).start();
            } else {
                // When the banner data is empty, the server message is shown and the banner is not
                // reset, so any earlier images stay.
                displayToast(entity.getMessage());
            }
        }
    }

    @Override
    public void setPresenter(InternalDynamicContract.Presenter presenter) {
        // Overwrites the presenter created in onCreate.
        this.presenter = presenter;
    }
}
