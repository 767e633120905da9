/*
 * Shows a web page whose URL arrives in the "msg" intent extra, under a toolbar titled 详情 and with
 * a progress bar that tracks page loading. Links open inside the same WebView, and back steps
 * through its history before the screen closes.
 */
package com.zalnonor.security.ui;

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
import com.zalnonor.security.widget.NBToolBar;

/***
 *  消息详情的展示的WebView
 */
public class WebPageActivity extends BaseActivity {

    private NBToolBar toolBar;
    private ProgressBar progressBar;
    private WebView webview;
    private String msgURL;
    private View bottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webpage);
        initView();
        // Runs after initView because it needs the toolbar and bottom view that initView looks up.
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
    }

    private void initView() {
        msgURL = getIntent().getStringExtra("msg");
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        progressBar = (ProgressBar) findViewById(R.id.progress_bars);
        webview = (WebView) findViewById(R.id.webview);
        bottomView = findViewById(R.id.nav);
        toolBar.setMainTitle("详情");
        toolBar.setHideRightText();
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebSettings webset = webview.getSettings();
        // LOAD_NO_CACHE fetches the page from the network each time instead of using cached
        // copies.
        webset.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webset.setJavaScriptEnabled(true);
        webset.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.loadUrl(msgURL);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A URL containing "action" is not opened; the WebView steps back instead. Other
                // links load in this WebView, and returning true stops the WebView from also
                // handling the original request itself.
                if (url.contains("action")) {
                    webview.goBack();
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; a later load below 100 makes it visible again, so the bar
                // reappears for each new page.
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
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        boolean flag;
        // Back walks the WebView history first. Back with no history finishes the screen and
        // returns false; any other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            flag = true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            flag = false;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }
}
