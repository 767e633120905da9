/*
 * Shows one product's detail: its title, time, department, logo and an HTML body. The product id
 * comes from the launching intent, and each onResume sends it through a new
 * ProductDetailPresenter. The reply arrives in initData or failed, and both of these close the
 * progress dialog. initData fills the text fields and, for non-empty content, hands the HTML to
 * setLoadURL, which configures the WebView, keeps every link inside it and drives the progress
 * bar. onKeyDown lets the back key step through WebView history before the screen is left.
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
import com.zalnonor.security.bean.ProductDetailBean;
import com.zalnonor.security.contract.ProductDetailContract;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.present.ProductDetailPresenter;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.util.HashMap;

public class ProductDetailActivity extends BaseActivity implements ProductDetailContract.View {

    private NBToolBar toolBar;
    private ImageView imgProductIcon;
    private MTextView tvProductName;
    private MTextView tvProductDatetime;
    private MTextView tvProductDepart;
    private WebView webview;
    /**
     * Read once from the "id" intent extra; it is null when the extra is missing, and is then sent
     * as is in the request map.
     */
    private String productId;
    private ProgressBar progressBar;
    private ProductDetailContract.Presenter presenter;
    private View bottomView;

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
        toolBar.setMainTitle("产品详情");
        toolBar.setHideRightText();
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setChangeTranslucentColor(toolBar,bottomView, ContextCompat.getColor(this,R.color.color_8bbc));
    }

    /**
     * 加载网页
     * @param htmlData 要显示的HTML内容
     */
    private void setLoadURL(String htmlData){
        // Configures the WebView and loads the given HTML; initData calls it only when the product
        // content is non-empty, and each call installs new clients.
        WebSettings webset = webview.getSettings();
        webview.setVerticalScrollBarEnabled(false);
        //支持js
        webset.setJavaScriptEnabled(true);
        webset.setBlockNetworkImage(false);
        //设置编码格式
        webset.setDefaultTextEncodingName("UTF-8");
        //支持缩放
        webset.setSupportZoom(true);
        //只读取网络数据，不使用缓存
        webset.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置网页布局
        webset.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 启用内置缩放
        webset.setBuiltInZoomControls(true);
        // 设置连续缩放镜像不显示放大缩小按钮
        webset.setDisplayZoomControls(false);
        //取消水平滚动条和竖直滚动条
        webview.setHorizontalScrollBarEnabled(false);
        webview.setVerticalScrollBarEnabled(false);
        // The HTML is passed as is with UTF-8 encoding and no base URL.
        webview.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
        // Every link returns true, so the WebView never leaves the product page on its own: a URL
        // containing "action" steps back in history, and any other URL reloads the same HTML
        // captured from this call.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //在当前webview中处理链接
                if (url.contains("action")) {
                    //返回上一页
                    webview.goBack();
                } else {
                    //重新加载内容
                    view.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
                }
                //返回true自己处理url，false是处理url的默认行为
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //重新测量webview
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                // A size-0 UNSPECIFIED spec lets the WebView measure its full content size once
                // the page has loaded, rather than being limited by its current bounds.
                webview.measure(w, h);
            }
        });

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; below that it is shown again if it was hidden and set to
                // the value, so 40 shows the bar at 40 and a later 100 hides it.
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
    public void failed(String failed) {
        dismisProgressDialog();
        displayToast(failed);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    private void loadData() {
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("id", productId);
        presenter = new ProductDetailPresenter(this);
        presenter.getData(map);
    }

    @Override
    public void initData(ProductDetailBean bean) {
        // On a non-SUCCESS state only the dialog is closed; the fields keep their layout defaults
        // and no message is shown.
        if(bean.getState()== SUCCESS){
            dismisProgressDialog();
            //初始化数据
            tvProductName.setText(bean.getData().getTitle());
            tvProductDatetime.setText(bean.getData().getAddTime());
            tvProductDepart.setText(bean.getData().getDepartment());
            //给WebView加载HTML
            if(!Utils.isStringEmpty(bean.getData().getContent())){
                // The raw content goes through Utils.getHtmlData first, and its result is what
                // setLoadURL loads.
                setLoadURL(Utils.getHtmlData(bean.getData().getContent()));
            }
            if(!Utils.isStringEmpty(bean.getData().getLogo())){
                Glide.with(this)
                        .load(Utils.getImagePath(bean.getData().getLogo()))
                        .into(imgProductIcon);
            }
        }else{
            dismisProgressDialog();
        }
    }

    @Override
    public void setPresenter(ProductDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history and consumes the event; with no history it finishes
        // the activity. super.onKeyDown is never called, so every other key returns false without
        // the default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()){
            //返回上一页
            webview.goBack();
            return true;
        }else if(keyCode == KeyEvent.KEYCODE_BACK){
            finish();
        }
        return false;
    }
}
