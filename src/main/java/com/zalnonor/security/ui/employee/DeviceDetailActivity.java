/*
 * Shows one device's details fetched by the "id" extra: title, time, department and logo in views,
 * and its HTML content in a WebView. loadData runs on every onResume and creates a presenter that
 * calls back initData or failed, so the page refreshes each time the screen returns to the front.
 * setLoadURL configures the WebView, loads the HTML and keeps link taps inside the same content,
 * and the back key walks WebView history before closing.
 */
package com.zalnonor.security.ui.employee;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.zalnonor.security.R;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.bean.DeviceDetailBean;
import com.zalnonor.security.contract.DeviceDetailContract;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.present.DeviceDetailPresenter;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.util.HashMap;

/**
 * @desc: 设备详情
 */
public class DeviceDetailActivity extends BaseActivity implements DeviceDetailContract.View {
    private NBToolBar toolBar;
    private ImageView imgProductIcon;
    private MTextView tvProductName;
    private MTextView tvProductDatetime;
    private MTextView tvProductDepart;
    private WebView webview;
    /**
     * Id read from the intent in initView and sent as "id" on every load.
     */
    private String productId;
    private ProgressBar progressBar;
    private View bottomView;
    private DeviceDetailContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        initView();
    }

    private void initView() {
        productId = getIntent().getStringExtra("id");
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        imgProductIcon = (ImageView) findViewById(R.id.img_product_icon);
        tvProductName = (MTextView) findViewById(R.id.tv_product_name);
        tvProductDatetime = (MTextView) findViewById(R.id.tv_product_datetime);
        tvProductDepart = (MTextView) findViewById(R.id.tv_product_depart);
        webview = (WebView) findViewById(R.id.web_product_content);
        progressBar = (ProgressBar) findViewById(R.id.progress_product);
        bottomView = findViewById(R.id.nav);
        toolBar.setMainTitle("设备详情");
        toolBar.setHideRightText();
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
    }

    /**
     * 设置html
     */
    private void setLoadURL(final String htmlData) {
        WebSettings webset = webview.getSettings();
        webview.setVerticalScrollBarEnabled(false);
        webset.setJavaScriptEnabled(true);// 设置支持js脚本
        webset.setBlockNetworkImage(false);// 允许显示网络图片
        webset.setDefaultTextEncodingName("UTF-8");// 设置默认进行编码
        webset.setSupportZoom(true);// 设置可进行缩放
        // LOAD_NO_CACHE makes the WebView load resources from the network instead of its cache.
        webset.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webset.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 把网页内容放小显示
        webset.setBuiltInZoomControls(true);// 显示缩放控制器
        webset.setDisplayZoomControls(false);// 隐藏默认控制器
        // 设置水平滚动条是否显示
        webview.setHorizontalScrollBarEnabled(false);
        // 设置垂直滚动条是否显示
        webview.setVerticalScrollBarEnabled(false);
        // The HTML is passed as is with UTF-8 encoding and no base URL.
        webview.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
        webview.setWebViewClient(new WebViewClient() {
            // Returning true in every case stops the WebView from navigating: a URL containing
            // "action" steps back in history, and any other URL reloads the original HTML.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("action")) {
                    webview.goBack();
                } else {
                    view.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
                }
                return true;
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Measures the WebView with unspecified size in both directions so it reports the
                // full size of the loaded content.
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                webview.measure(w, h);
            }
        });

        webview.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {

                // The bar hides at 100 and reappears for any lower value, so a later load shows
                // its progress again.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Data is requested again on every resume, not only after the first creation.
        loadData();
    }

    /**
     * 当前页面的网络数据
     */
    private void loadData() {
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("id", productId);
        // A fresh presenter for each load replaces the one stored by setPresenter.
        presenter = new DeviceDetailPresenter(this);
        presenter.getData(map);
    }

    /**
     * 物理返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through WebView history and finishes the screen only when none is left;
        // other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        displayToast(failed);
    }

    @Override
    public void initData(DeviceDetailBean bean) {
        // Fields are read only on SUCCESS; empty content leaves the WebView unloaded, and an empty
        // logo leaves the image view untouched, else Glide loads the path from Utils.getImagePath.
        if (bean.getState() == SUCCESS) {
            dismisProgressDialog();
            tvProductName.setText(bean.getData().getTitle());
            tvProductDatetime.setText(bean.getData().getAddTime());
            tvProductDepart.setText(bean.getData().getDepartment());
            if (!Utils.isStringEmpty(bean.getData().getContent())) {
                setLoadURL(Utils.getHtmlData(bean.getData().getContent()));
            }
            if (!Utils.isStringEmpty(bean.getData().getLogo())) {
                Glide.with(this).load(Utils.getImagePath(bean.getData().getLogo())).into(imgProductIcon);
            }
        } else {
            dismisProgressDialog();
        }
    }

    @Override
    public void setPresenter(DeviceDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
