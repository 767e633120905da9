/*
 * Shows one detail item. The "id" from the intent goes through BannerDetailPresenter, and the
 * answer fills the title, author and publish-time views. When the answer has content, that content
 * is rendered as HTML in an embedded WebView. The request is sent from onResume, so it repeats
 * each time the screen returns to the foreground, while onCreate only looks up the views. Link
 * taps never leave the loaded HTML: they either go back or reload the same HTML.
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
import com.zalnonor.security.bean.BannerDetailBean;
import com.zalnonor.security.contract.BannerDetailContract;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.fonts.RTextView;
import com.zalnonor.security.present.BannerDetailPresenter;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBScrollView;
import com.zalnonor.security.widget.NBToolBar;

import java.util.HashMap;

/***
 * 展示详情内容的WebView
 */
public class WebViewActivity extends BaseActivity implements BannerDetailContract.View {
    private NBToolBar toolBar;
    private ProgressBar progressBar;
    private WebView webView;
    private MTextView tvWebTitle;
    private RTextView tvWebCompany;
    private RTextView tvWebIssuetime;
    private String pid;
    private NBScrollView scrollView;
    private BannerDetailContract.Presenter presenter;
    private View bottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initView();
    }


    private void initView() {
        // The "id" extra is sent as the request's "id" field in loadData.
        pid = getIntent().getStringExtra("id");
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        scrollView = (NBScrollView) findViewById(R.id.scrollview_webview);
        progressBar = (ProgressBar) findViewById(R.id.progress_bars);
        tvWebTitle = (MTextView) findViewById(R.id.tv_web_title);
        tvWebCompany = (RTextView) findViewById(R.id.tv_web_company);
        tvWebIssuetime = (RTextView) findViewById(R.id.tv_web_issuetime);
        webView = (WebView) findViewById(R.id.webview);
        bottomView = findViewById(R.id.nav);
        toolBar.setMainTitle("详情");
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
     * Called for each successful response that has content; it reapplies every WebView setting and
     * client on each call.
     */
    private void setData(final String htmlData) {
        WebSettings webset = webView.getSettings();
        webView.setVerticalScrollBarEnabled(false);
        webset.setJavaScriptEnabled(true);
        webset.setBlockNetworkImage(false);//解决图片不显示
        webset.setDefaultTextEncodingName("UTF-8");
        webset.setSupportZoom(true);// 设置支持缩放
        webset.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webset.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webset.setBuiltInZoomControls(true);
        webset.setDisplayZoomControls(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // Null base and history URLs load the string as an in-memory page rather than fetching
        // one.
        webView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A URL containing "action" steps back, and any other link reloads the same
                // htmlData, so navigation never replaces the content.
                if (url.contains("action")) {
                    webView.goBack();
                } else {
                    view.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Both specs are UNSPECIFIED with size 0, so the finished page is measured without
                // a size limit inside the scroll view.
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                webView.measure(w, h);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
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
        // Scrolls the surrounding NBScrollView back to the top so new content starts at its first
        // line.
        scrollView.smoothScrollTo(0, 0);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        boolean flag;
        // Back walks the WebView history first. Back with no history finishes the screen, and
        // any other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            flag = true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            flag = false;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    protected void onResume() {
        // Because the request is sent here, it runs on the first start after onCreate and again
        // after returning from another screen, each time showing the progress dialog.
        super.onResume();
        loadData();
    }

    private void loadData() {
        //显示正在加载
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("id", pid);
        // A new presenter is created for each request; its constructor registers it back through
        // setPresenter.
        presenter = new BannerDetailPresenter(this);
        presenter.getData(map);
    }


    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        displayToast(failed);
    }

    @Override
    public void initData(BannerDetailBean bean) {

        // Only a non-null bean with state SUCCESS fills the views; null or any other state just
        // closes the progress dialog and leaves earlier content as it was.
        if (bean != null && bean.getState() == SUCCESS) {
            dismisProgressDialog();
            if (bean != null) {
                tvWebTitle.setText(bean.getData().getTitle());
                tvWebCompany.setText(bean.getData().getAuthor());
                tvWebIssuetime.setText(bean.getData().getPubTime());
                // Empty content skips setData, so the header texts update while the WebView gets
                // no new page.
                if (!Utils.isStringEmpty(bean.getData().getContent())) {
                    setData(Utils.getHtmlData(bean.getData().getContent()));
                }
            }
        } else {
            dismisProgressDialog();
        }

    }

    @Override
    public void setPresenter(BannerDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
