/*
 * Lists shops for in-store payment ("到店支付") in a pull-to-refresh list fed ten rows a page, with an
 * image banner above it, and opens the pay screen for a tapped shop or banner entry. onCreate
 * wires the views and the presenter, then asks the presenter for the first page and for the banner
 * list; the presenter answers through initData, initCmsList or failed. pageNumber is the paging
 * state they share: refresh resets it to 1, load-more raises it, and a failed load lowers it back.
 * dataList is the adapter's backing list, changed only in initData and always followed by
 * notifyDataSetChanged.
 */
package com.zalnonor.security.ui.employee;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;

import com.zalnonor.newui.banner.Banner;
import com.zalnonor.newui.banner.OnBannerListener;
import com.zalnonor.newui.banner.loader.GlideImageLoader;
import com.zalnonor.newui.xlist.XListView;
import com.zalnonor.security.R;
import com.zalnonor.security.adapter.ShopPaymentAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.BannerListBean;
import com.zalnonor.security.bean.ShopPaymentBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.ShopPaymentContract;
import com.zalnonor.security.present.ShopPaymentPresenter;
import com.zalnonor.security.ui.WebPageActivity;
import com.zalnonor.security.ui.WebViewActivity;
import com.zalnonor.security.utils.DateUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 到店支付
 */
public class ShopPaymentActivity extends BaseActivity implements ShopPaymentContract.View{

    private Banner banner;
    private NBToolBar toolBar;
    private View bottomView;
    private ShopPaymentAdapter adapter;
    private XListView listView;
    /**
     * Rows shown in the list; it is handed to the adapter at construction, so initData edits this
     * same list in place and then tells the adapter to redraw.
     */
    private List<ShopPaymentBean.DataBean> dataList;
    private ShopPaymentContract.Presenter presenter;
    /**
     * 1-based page index sent as "pageIndex"; only the list listener, failed and initData change
     * it.
     */
    private int pageNumber =1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_payment_older);
        initView();
        // loadData and loadBanner must run after initView, because initView creates the presenter
        // that both of them call.
        loadData();
        loadBanner();
    }

    private void initView() {
        banner = (Banner) findViewById(R.id.dynamic_banner);
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        listView = (XListView) findViewById(R.id.payment_listview);
        bottomView=findViewById(R.id.nav);
        toolBar.setMainTitle("到店支付");
        toolBar.setRightTitleText("历史订单");
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                listView.setRefreshTime(DateUtils.getDateTimeString(new Date()));
                pageNumber = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                pageNumber++;
                loadData();
            }
        });
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolBar.setHandlerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNewActivity(HistoryOrderActivity.class);
            }
        });
        dataList = new ArrayList<>();
        adapter = new ShopPaymentAdapter(this,dataList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is reduced by one before the adapter lookup, so list
                // position 1 maps to dataList index 0.
                ShopPaymentBean.DataBean bean = (ShopPaymentBean.DataBean) adapter.getItem(position-1);
                Intent intent = new Intent(ShopPaymentActivity.this,ImmediatelyPayActivity.class);
                // ImmediatelyPayActivity receives the shop under the "shopId" extra; banner
                // entries of type "4" use the same key with their linkUrl.
                intent.putExtra("shopId",bean.getId());
                startActivity(intent);
            }
        });
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(ShopPaymentActivity.this, R.color.color_8bbc));
        presenter = new ShopPaymentPresenter(this);

    }

    private void getData() {
    }

    private void loadData() {
        // The request is scoped to the logged-in member held by BaseApplication.
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(pageNumber));
        // Page size 10 has to match the listInfo.size()<10 test in initData, which decides whether
        // pull-load stays enabled.
        map.put("pageSize", "10");
        map.put("memberId", user.getMemberId());
        presenter.getData(map);
    }

    private void loadBanner() {
        HashMap<String, String> map = new HashMap<>();
        // The banner request asks only for the first five entries under one content code.
        map.put("code", "flylb");
        map.put("pageIndex","1");
        map.put("pageSize","5");
        presenter.getCmsList(map);
    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        listView.stopRefresh();
        listView.stopLoadMore();
        // Stepping the page back makes the next pull-up retry the same page: if page 3 fails,
        // pageNumber returns to 2 and onLoadMore asks for 3 again. Page 1 is never lowered.
        if (pageNumber > 1) {
            pageNumber--;
        }
        displayToast(failed);
    }

    @Override
    public void initData(final ShopPaymentBean bean) {
        if (bean.getState() == SUCCESS) {
            dismisProgressDialog();
            List<ShopPaymentBean.DataBean> listInfo = bean.getData();
            if (!Utils.isStringEmpty(listInfo)) {
                if (pageNumber == 1) {
                    dataList.clear();
                    listView.stopRefresh();
                } else {
                    // On later pages the list is first positioned on the last row already shown,
                    // before the new rows are appended after it.
                    listView.setSelection(dataList.size() - 1);
                    listView.stopLoadMore();
                }
                dataList.addAll(listInfo);
                adapter.notifyDataSetChanged();
                // A short page ends paging: 7 rows switches pull-load off, while exactly 10 leaves
                // it on, so one more request is needed to reach the end.
                if (listInfo.size()<10){
                    listView.setPullLoadEnable(false);
                }else {
                    listView.setPullLoadEnable(true);
                }
            } else {
                // An empty first page clears the rows; a later empty page leaves them. Both spinners stop.
                if (pageNumber == 1) {
                    dataList.clear();
                }
                adapter.notifyDataSetChanged();
                listView.stopRefresh();
                listView.stopLoadMore();
                dismisProgressDialog();
            }
        }else {
            displayToast(bean.getMessage());
            dismisProgressDialog();
            listView.stopRefresh();
            listView.stopLoadMore();
            // Same step-back as in failed, here for a response whose state is not SUCCESS.
            if (pageNumber > 1) {
                pageNumber--;
            }
        }
    }

    @Override
    public void initCmsList(final BannerListBean bean) {
        if (bean.getState() == SUCCESS) {
            dismisProgressDialog();
            if (!Utils.isStringEmpty(bean.getData())){
                // Local list of image URLs for the banner; it shadows the dataList field and never
                // touches the payment rows.
                List<String> dataList = new ArrayList<>();
                final List<BannerListBean.DataBean> entries = new ArrayList<>();
                for (int i = 0; i < bean.getData().size(); i++) {
                    // Entries without a file path are dropped from both lists together, so a
                    // banner position indexes entries at the matching image. Example: paths [a,
                    // empty, c] give images [a, c], and position 1 maps to the third server entry.
                    if (!Utils.isStringEmpty(bean.getData().get(i).getFilePath())) {
                        dataList.add(Utils.getImagePath(bean.getData().get(i).getFilePath()));
                        entries.add(bean.getData().get(i));
                    }
                }
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        BannerListBean.DataBean entity = entries.get(position);
                        // The entry type picks the click: "1" opens WebPageActivity with linkUrl
                        // as "msg", "2" opens WebViewActivity with the entry id, "4" opens the pay
                        // screen with linkUrl as the shop id; an empty type, "0" or any other
                        // value does nothing.
                        if(!Utils.isStringEmpty(entity.getType())&&!entity.getType().equals("0")){
                            if (entity.getType().equals("1")){
                                Intent intent = new Intent(ShopPaymentActivity.this,WebPageActivity.class);
                                intent.putExtra("msg",entity.getLinkUrl());
                                startActivity(intent);
                            }else if (entity.getType().equals("2")){
                                Intent intent = new Intent(ShopPaymentActivity.this,WebViewActivity.class);
                                intent.putExtra("id",entity.getId());
                                startActivity(intent);
                            }else if (entity.getType().equals("4")){
                                Intent intent = new Intent(ShopPaymentActivity.this,ImmediatelyPayActivity.class);
                                intent.putExtra("shopId",entity.getLinkUrl());
                                startActivity(intent);
                            }
                        }
                    }
                });
                // Images are shown in dataList order, which matches entries index for index.
                banner.setImages(dataList).setImageLoader(new GlideImageLoader()).start();
            }else {
                displayToast(bean.getMessage());
                dismisProgressDialog();
            }
        }else {
            displayToast(bean.getMessage());
            dismisProgressDialog();
        }
    }

    @Override
    public void setPresenter(ShopPaymentContract.Presenter presenter) {
        // Replaces the presenter that initView created; later loads go through whichever presenter
        // was set last.
        this.presenter = presenter;
    }
}
