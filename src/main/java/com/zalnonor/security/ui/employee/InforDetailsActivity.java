/*
 * Shows an enterprise information record identified by the "id" intent extra. Every onResume calls
 * loadData, which creates an InforDetailPresenter and requests the record. initData fills the
 * title, address and phone, loads the picture with Glide, and renders the HTML content in the
 * WebView through setLoadURL. On failure the progress dialog is dismissed: failed also shows a
 * toast, while an unsuccessful initData shows nothing.
 */
package com.zalnonor.security.ui.employee;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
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
import com.zalnonor.security.bean.InforDetailsBean;
import com.zalnonor.security.contract.InforDetailContract;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.present.InforDetailPresenter;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.util.HashMap;

public class InforDetailsActivity extends BaseActivity implements InforDetailContract.View {

    private NBToolBar toolBar;
    private ImageView imgInforBg;
    private BTextView tvInforTitle;
    private MTextView tvInforAddress;
    private MTextView tvInforPhone;
    private InforDetailContract.Presenter presenter;
    private WebView webview;
    private ProgressBar progressBar;
    /**
     * The record id read from the intent in initView; loadData sends it as "id".
     */
    private String tempId;
    private View bottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infor_details);
        initView();
    }

    private void initView() {
        tempId = getIntent().getStringExtra("id");
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        imgInforBg = (ImageView) findViewById(R.id.img_infor_bg);
        tvInforTitle = (BTextView) findViewById(R.id.tv_infor_title);
        tvInforAddress = (MTextView) findViewById(R.id.tv_infor_address);
        tvInforPhone = (MTextView) findViewById(R.id.tv_infor_phone);
        webview = (WebView) findViewById(R.id.webview_info);
        progressBar = (ProgressBar) findViewById(R.id.progress_info);
        bottomView = findViewById(R.id.nav);
        toolBar.setMainTitle("企业信息详情");
        toolBar.setHideRightText();
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The toolbar and bottom view are both given the app colour after the toolbar is set up.
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));

    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        displayToast(failed);
    }

    @Override
    public void initData(InforDetailsBean bean) {
        if (bean.getState() == SUCCESS) {
            dismisProgressDialog();
            tvInforAddress.setText(bean.getData().getAddress());
            tvInforPhone.setText(bean.getData().getPhone());
            tvInforTitle.setText(bean.getData().getEntName());
            // The WebView is set up and loaded only when the content is non-empty, after
            // Utils.getHtmlData wraps it.
            if (!Utils.isStringEmpty(bean.getData().getContent())) {
                setLoadURL(Utils.getHtmlData(bean.getData().getContent()));
            }
            // The picture is loaded only when a path exists, resolved to a full path with
            // Utils.getImagePath.
            if (!Utils.isStringEmpty(bean.getData().getPicPath())) {
                Glide.with(this).load(Utils.getImagePath(bean.getData().getPicPath())).into(imgInforBg);
            }
        } else {
            dismisProgressDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here instead of in onCreate refreshes the record each time the screen returns to
        // the foreground.
        loadData();
    }

    /**
     * 加载企业信息详情
     */
    private void loadData() {
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("id", tempId);
        // A fresh presenter is built on each load, replacing any earlier one.
        presenter = new InforDetailPresenter(this);
        presenter.getData(map);
    }

    @Override
    public void setPresenter(InforDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }


    /**
     * Configures the WebView, loads the given HTML, and then attaches the clients. The clients
     * capture htmlData so that link handling can reload the same content.
     */
    private void setLoadURL(final String htmlData) {
        WebSettings webset = webview.getSettings();
        //纵向是否显示滚动条
        webview.setVerticalScrollBarEnabled(false);
        //是否允许JS
        webset.setJavaScriptEnabled(true);
        //设置是否加载网络图片。
        webset.setBlockNetworkImage(false);
        //该字段用于设置网页初始化的编码。
        webset.setDefaultTextEncodingName("UTF-8");
        webset.setSupportZoom(true);
        //设置缓存的获取方式
        webset.setCacheMode(2);
        //设置好布局算法
        webset.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //是否允许缩放按钮的显示
        webset.setBuiltInZoomControls(true);
        //是否显示缩放按钮
        webset.setDisplayZoomControls(false);
        //横向是否显示滚动条
        webview.setHorizontalScrollBarEnabled(false);
        //纵向是否显示滚动条
        webview.setVerticalScrollBarEnabled(false);

        // With no base URL, relative links in the content have nothing to resolve against.
        webview.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
        //添加WebViewClient到webview
        webview.setWebViewClient(new WebViewClient() {
            //链接不在外部打开：含action时返回，否则重新加载原内容
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for every link keeps the WebView from navigating anywhere. A URL
                // containing "action" steps back in history; any other URL reloads the original
                // HTML.
                if (url.contains("action")) {
                    webview.goBack();
                } else {
                    view.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Measuring with an UNSPECIFIED size of 0 in both directions lets the WebView take
                // the full size of its rendered content once the page finishes.
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                // 重新测量
                webview.measure(w, h);
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {//载入进度改变而触发
                // The bar is hidden at 100 and shown again when a later load reports less than
                // 100.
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
}
