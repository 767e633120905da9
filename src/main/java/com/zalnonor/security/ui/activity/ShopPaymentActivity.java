/*
 * Lists payable shops from a paged request and opens ImmediatelyPayActivity with a "shopId", taken
 * either from a tapped list row or from a QR code read by the scanner screen. Pull-to-refresh,
 * load-more and every onResume go through getList, which shares the pageNumber counter with them
 * and merges each response into dataList, the list the adapter shows. initData must create
 * dataList and the adapter before getList first runs. loadBanner builds a carousel from a CMS
 * list, and initView starts the banner view hidden.
 */
package com.zalnonor.security.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.http.bean.BannerListBean;
import com.zalnonor.security.http.bean.ShopPaymentBean;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.CmsListApi;
import com.zalnonor.security.http.request.ShopPaymentApi;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.adapter.ShopPaymentAdapter;
import com.zalnonor.security.utils.Utils;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 描述:商业支付
 */
public class ShopPaymentActivity extends AppActivity implements OnRefreshLoadMoreListener {
    private TitleBar nbToolbar;
    private BGABanner banner;
    private SmartRefreshLayout slRefresh;
    private RecyclerView recyclerView;

    private ImageView ivSaoyisao;

    /**
     * The 1-based page most recently requested. getList reads it when sending, and its callbacks
     * compare their own page against it to drop stale results or to roll back a failed load-more.
     */
    private int pageNumber = 1;

    /**
     * Backing list handed to the adapter: page 1 results replace its contents, and later pages are
     * appended.
     */
    private List<ShopPaymentBean> dataList;

    private ShopPaymentAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_payment;
    }

    @Override
    protected void initView() {
        nbToolbar = findViewById(R.id.nb_toolbar);
        banner = findViewById(R.id.dynamic_banner);
        slRefresh = findViewById(R.id.sl_refresh);
        recyclerView = findViewById(R.id.payment_listview);
        ivSaoyisao = findViewById(R.id.iv_saoyisao);

        banner.setVisibility(View.GONE);
        nbToolbar.setRightTitle("历史订单");
        nbToolbar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                startActivity(HistoryOrderActivity.class);
            }
        });

        // 扫码
        ivSaoyisao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a repeated tap caught by DoubleClickHelper so the scanner is not opened
                // twice.
                if (DoubleClickHelper.isOnDoubleClick()){
                    return;
                }
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                // Request code 1025 is matched in onActivityResult; changing one without the other
                // drops scan results.
                startActivityForResult(intent, 1025);
            }
        });
    }

    @Override
    protected void initData() {
        dataList = new ArrayList<>();

        slRefresh.setOnRefreshLoadMoreListener(this);

        adapter = new ShopPaymentAdapter(this, dataList);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                ShopPaymentBean shopPaymentBean = adapter.getItem(position);

                Intent intent = new Intent(ShopPaymentActivity.this, ImmediatelyPayActivity.class);
                // Passes the row's id under the same "shopId" key that a scanned QR code uses in
                // onActivityResult.
                intent.putExtra("shopId", shopPaymentBean.getId());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * 获取数据
     */
    private void getList() {
        showDialog();
        // Snapshot of the page this request asks for. It is compared with the live pageNumber when
        // the reply arrives, since a refresh or load-more may have changed the counter in the
        // meantime.
        final int page = pageNumber;
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new ShopPaymentApi()
                        .setPageIndex(String.valueOf(pageNumber))
                        .setPageSize("10"))
                .request(new OnHttpListener<HttpData<List<ShopPaymentBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<ShopPaymentBean>> result) {
                        hideDialog();
                        // A later refresh reset pageNumber below this page, so the reply is stale
                        // and dropped. For example, page 3 is requested, a pull resets pageNumber
                        // to 1, and the late page-3 reply (3 > 1) is ignored.
                        if (page > pageNumber) {
                            return;
                        }
                        List<ShopPaymentBean> list = result.getData();
                        // Page 1 replaces the list, so a refresh or onResume never duplicates
                        // rows; other pages append.
                        if (page == 1) {
                            dataList.clear();
                        }
                        dataList.addAll(list);
                        adapter.setData(dataList);
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        // Rolls back only the latest load-more, so the next one retries the same
                        // page. For example, load-more moves 2 to 3, the request fails, pageNumber
                        // returns to 2, and the next load-more asks for 3 again. Page 1 is never
                        // decremented, and a failure of an older request leaves the counter alone.
                        if (page == pageNumber && page > 1) {
                            pageNumber--;
                        }
                        toast(e.getMessage());
                    }
                });
    }

    /**
     * banner数据
     */
    private void loadBanner() {
        showDialog();
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new CmsListApi()
                        .setCode("flylb")
                        .setPageIndex("1")
                        .setPageSize("5"))
                .request(new OnHttpListener<HttpData<List<BannerListBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<BannerListBean>> bean) {
                        hideDialog();

                        if (Utils.isStringEmpty(bean.getData())) {
                            return;
                        }

                        // 准备轮播数据
                        List<String> dataList = new ArrayList<>();
                        // Holds only the entries that have an image, in the same order as the
                        // image list, so a banner position maps to the right entry on click.
                        final List<BannerListBean> shownList = new ArrayList<>();
                        for (int i = 0; i < bean.getData().size(); i++) {
                            if(Utils.isStringEmpty(bean.getData().get(i).getFilePath())){
                                continue;
                            }
                            dataList.add(Utils.getImagePath(bean.getData().get(i).getFilePath()));
                            shownList.add(bean.getData().get(i));
                        }

                        banner.setDelegate(new BGABanner.Delegate() {
                            @Override
                            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                                BannerListBean jumpInfo = shownList.get(position);
                                if (Utils.isStringEmpty(jumpInfo.getType())){
                                    return;
                                }
                                // Type "0" does nothing, "1" opens the link in WebPageActivity,
                                // "2" opens WebViewActivity by entry id, and "4" treats the link
                                // as a shop id for payment; any other type is ignored.
                                if (jumpInfo.getType().equals("0")) {

                                } else if (jumpInfo.getType().equals("1")) {
                                    Intent intent = new Intent(ShopPaymentActivity.this, WebPageActivity.class);
                                    intent.putExtra("msg", jumpInfo.getLinkUrl());
                                    startActivity(intent);
                                } else if (jumpInfo.getType().equals("2")) {
                                    Intent intent = new Intent(ShopPaymentActivity.this, WebViewActivity.class);
                                    intent.putExtra("id", jumpInfo.getId());
                                    startActivity(intent);
                                } else if (jumpInfo.getType().equals("4")) {
                                    Intent intent = new Intent(ShopPaymentActivity.this, ImmediatelyPayActivity.class);
                                    intent.putExtra("shopId", jumpInfo.getLinkUrl());
                                    startActivity(intent);
                                }
                            }
                        });
                        banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                            @Override
                            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                                Glide.with(getActivity())
                                        .load(Utils.getImagePath(model))
                                        .placeholder(R.drawable.img_banner)
                                        .error(R.drawable.img_banner)
                                        .centerCrop()
                                        .dontAnimate()
                                        .into(itemView);
                            }

                        });

                        banner.setData(dataList, Arrays.asList("提示文字1", "提示文字2", "提示文字3"));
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
        // Stops the load-more indicator at once; the dialog shown in getList covers the wait
        // instead.
        slRefresh.finishLoadMore();
        pageNumber++;
        getList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        slRefresh.finishRefresh();
        // Refresh always restarts from page 1, and the page-1 branch in getList then clears the
        // old rows.
        pageNumber = 1;
        getList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 each time the screen comes to the front, including its first start and
        // returns from the payment or history screens, so the list is current.
        pageNumber = 1;
        getList();
    }

    /**
     * 扫码回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the scanner's request code is handled. resultCode is not checked, so the extras
        // alone decide the outcome.
        if (requestCode == 1025) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // result_type 1 carries the decoded text in result_string, which is used directly
                // as the shop id; 2 shows a decode-failure toast. Any other value, or a missing
                // Intent or Bundle, does nothing.
                if (bundle.getInt("result_type") == 1) {
                    String scanResult = bundle.getString("result_string");

                    Intent intent = new Intent(ShopPaymentActivity.this, ImmediatelyPayActivity.class);
                    intent.putExtra("shopId", scanResult);
                    startActivity(intent);
                } else if (bundle.getInt("result_type") == 2) {
                    toast("解析二维码失败");
                }
            }
        }
    }

}
