/*
 * Shows a detail screen whose WebView loads a fixed page inside a scroll view below the toolbar.
 * The WebViewClient intercepts every link, so a tap can only go back or return to that same page,
 * while the WebChromeClient drives a progress bar during loading. The back key steps through the
 * WebView's history first and closes the screen only when there is none.
 */
package com.zalnonor.security.ui.supermarket;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.zalnonor.security.R;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.widget.CircleImageView;
import com.zalnonor.security.widget.NBScrollView;
import com.zalnonor.security.widget.NBToolBar;

public class WebViewMarketActivity extends BaseActivity {
    private ProgressBar progressBar;
    private MTextView tvWebTitle;
    private CircleImageView circleImageview;
    private MTextView tvWebCompany;
    private MTextView tvWebDatetime;
    private WebView webview;
    private NBToolBar toolBar;
    private NBScrollView scrollView;
    private View bottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_market);
        initView();
    }

    private void initView() {
        progressBar = (ProgressBar) findViewById(R.id.progress_bars);
        tvWebTitle = (MTextView) findViewById(R.id.tv_web_title);
        circleImageview = (CircleImageView) findViewById(R.id.circle_imageview);
        tvWebCompany = (MTextView) findViewById(R.id.tv_web_company);
        tvWebDatetime = (MTextView) findViewById(R.id.tv_web_datetime);
        webview = (WebView) findViewById(R.id.webview);
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        scrollView = (NBScrollView) findViewById(R.id.market_scrollview);
        bottomView = findViewById(R.id.nav);
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));

        // JavaScript, images, no caching and the single-column layout are all configured before
        // the first loadUrl below.
        WebSettings webset = webview.getSettings();
        webview.setVerticalScrollBarEnabled(false);
        webset.setJavaScriptEnabled(true);// 启用js
        webset.setBlockNetworkImage(false);// 显示网页图片
        webset.setDefaultTextEncodingName("UTF-8");//设置字符编码
        webset.setSupportZoom(true); //支持缩放
        // With no cache, each load, including the reload of the fixed page on a link tap, goes to
        // the network.
        webset.setCacheMode(WebSettings.LOAD_NO_CACHE);//不加载缓存内容
        webset.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Built-in zoom turns on pinch zooming; the line after it hides only the on-screen
        // buttons.
        webset.setBuiltInZoomControls(true);
        webset.setDisplayZoomControls(false);// 隐藏缩放控件
        webview.setHorizontalScrollBarEnabled(false);
        webview.setVerticalScrollBarEnabled(false);
        toolBar.setMainTitle("详情");
        toolBar.setHideRightText();
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webview.loadUrl("https://www.jianshu.com/p/66e1105b5b38");
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links containing "action" go back; any other link reloads the fixed page
                if (url.contains("action")) {
                    webview.goBack();
                } else {
                    view.loadUrl("https://www.jianshu.com/p/66e1105b5b38");
                }
                // Returning true tells the WebView the link is handled here, so it never loads the
                // clicked URL itself.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Measure with zero-sized UNSPECIFIED specs for width and height, so the finished
                // page is measured with no size limit from the parent.
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                webview.measure(w, h);
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value re-shows a hidden bar and sets its
                // progress, so a new load at 30 after a finished one makes the bar visible at 30.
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
        // Start the outer scroll view at its top.
        scrollView.smoothScrollTo(0, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with WebView history moves back one page and consumes the key; back with no history
        // closes the screen. That case and every other key return false.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }
}
