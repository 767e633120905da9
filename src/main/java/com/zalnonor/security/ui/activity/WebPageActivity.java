/*
 * Opens the address passed in the "msg" extra in a plain WebView with JavaScript on, caching off
 * and single-column layout. A chrome client drives the progress bar, and the back key walks the
 * web history before closing the screen.
 */
package com.zalnonor.security.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.hjq.bar.TitleBar;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;

public class WebPageActivity extends AppActivity {

    private TitleBar nbToolbar;
    private ProgressBar progressBar;
    private WebView webview;
    private String msgURL;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_webpage;
    }

    @Override
    protected void initView() {
        nbToolbar = findViewById(R.id.nb_toolbar);
        progressBar = findViewById(R.id.progress_bars);
        webview = findViewById(R.id.webview);
    }

    @Override
    protected void initData() {
        msgURL = getIntent().getStringExtra("msg");

        //启用支持javascript
        WebSettings webset = webview.getSettings();
        // LOAD_NO_CACHE makes each load come from the network rather than from stored copies.
        webset.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webset.setJavaScriptEnabled(true);
        webset.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.loadUrl(msgURL);

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 网页加载完全时 把进度条隐藏掉
                if (100 == newProgress) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    // 网页没有加载完成，设置进度条拖进度
                    if (View.GONE == progressBar.getVisibility()) {
                        // Showing the bar again covers a new page load after an earlier one
                        // reached 100 and hid it.
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //用户按下的是返回按钮，且webview可以返回
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();  //返回webview的上一页面
            return true;
        }
        // Back with no history closes this screen; other keys are left to the system.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        // super.onKeyDown is not called here; every key not consumed by the web history returns
        // false.
        return false;
    }
}
