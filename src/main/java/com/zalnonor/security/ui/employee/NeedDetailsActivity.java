/*
 * Shows one item's details, fetched by the "id" extra: title, department, publisher and formatted
 * publish time in text views, and an HTML body in a WebView inside a scroll view. onResume calls
 * loadData every time, and the presenter replies to initData, which fills the text views and, when
 * content is non-empty, passes the wrapped HTML to setData. setData configures the WebView, loads
 * the HTML with no base URL, keeps link taps from leaving that content, and drives a progress bar
 * from load progress. The back key steps back through WebView history before closing the screen.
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
import android.widget.ProgressBar;

import com.zalnonor.security.R;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.bean.NeedDetailsBean;
import com.zalnonor.security.contract.NeedDetailsContract;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.present.NeedDetailsPresenter;
import com.zalnonor.security.utils.DateUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBScrollView;
import com.zalnonor.security.widget.NBToolBar;

import java.util.HashMap;

/**
 * DESC：需求详情
 */
public class NeedDetailsActivity extends BaseActivity implements NeedDetailsContract.View {


    private NBToolBar toolBar;
    private NeedDetailsContract.Presenter presenter;
    private NBScrollView scrollView;
    private WebView webview;

    private ProgressBar progressBar;
    private MTextView tvDetailsTitle, tvDetailsPerson, tvDetailsTime, tvDetailsDepart;
    /**
     * Read once from the "id" extra and sent as "id" on every load.
     */
    private String needId;
    private View bottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_need_details);
        initView();
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
    }

    private void initView() {
        needId = getIntent().getStringExtra("id");

        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        scrollView = (NBScrollView) findViewById(R.id.market_scrollview);
        progressBar = (ProgressBar) findViewById(R.id.progress_bars);
        tvDetailsTitle = (MTextView) findViewById(R.id.tv_details_title);
        tvDetailsPerson = (MTextView) findViewById(R.id.tv_details_person);
        tvDetailsTime = (MTextView) findViewById(R.id.tv_details_time);
        tvDetailsDepart = (MTextView) findViewById(R.id.tv_details_depart);
        webview = (WebView) findViewById(R.id.details_webview);
        bottomView = findViewById(R.id.nav);

        toolBar.setMainTitle("详情");
        toolBar.setHideRightText();

        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps back through WebView history if there is any, otherwise closes the
        // screen; other keys go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            webview.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called on every successful load, including each onResume, so the settings and both clients
     * are applied again each time.
     */
    private void setData(final String htmlData) {
        WebSettings webset = webview.getSettings();

        webview.setVerticalScrollBarEnabled(false);
        // JavaScript is turned on for the loaded HTML.
        webset.setJavaScriptEnabled(true);// 是否支持JavaScript;
        webset.setBlockNetworkImage(false);// 允许加载网络图片;
        webset.setDefaultTextEncodingName("UTF-8");// 首选编码方式;
        webset.setSupportZoom(true);// 支持缩放;
        //不使用缓存：
        webset.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webset.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置可以支持缩放
        webset.setBuiltInZoomControls(true);
        //隐藏缩放按钮
        webset.setDisplayZoomControls(false);

        //隐藏横向滚动条
        webview.setHorizontalScrollBarEnabled(false);
        //隐藏纵向滚动条
        webview.setVerticalScrollBarEnabled(false);


        // The HTML is passed as is with UTF-8 encoding and no base URL.
        webview.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
        // shouldOverrideUrlLoading returns true for every URL, so the WebView never opens a link
        // itself: a URL containing "action" steps back, and any other URL reloads the same
        // htmlData.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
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
                // Both specs are 0 with UNSPECIFIED, so when the page finishes the WebView is
                // measured again at its content's own size inside the scroll view.
                int w = View.MeasureSpec.makeMeasureSpec(0,

                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                //重新测量
                webview.measure(w, h);
            }
        });

        webview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; below 100 it is shown again if hidden and set to the
                // new value.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    if (View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    }
                    progressBar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        // After the content is loaded the scroll view returns to the top.
        scrollView.smoothScrollTo(0, 0);

    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        displayToast(failed);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The details are fetched again each time the screen resumes.
        loadData();
    }

    private void loadData() {
        showProgressDialog();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id", needId);
        presenter = new NeedDetailsPresenter(this);
        presenter.getData(map);
    }

    @Override
    public void initData(NeedDetailsBean bean) {
        if (bean.getState() == SUCCESS) {
            dismisProgressDialog();
            // When content is empty setData is skipped, so the WebView keeps whatever it showed
            // before.
            if (!Utils.isStringEmpty(bean.getData().getContent())) {
                setData(Utils.getHtmlData(bean.getData().getContent()));
            }
            // On a success state bean.getData() is read without a null check.
            tvDetailsTitle.setText(bean.getData().getTitle());
            tvDetailsDepart.setText("部门：" + bean.getData().getDepartment());
            tvDetailsPerson.setText("发布者：" + bean.getData().getCreater());
            tvDetailsTime.setText("发布时间：" + DateUtils.formatToDateString(bean.getData().getAddTime()));

        } else {
            // An error state only dismisses the dialog, with no toast, unlike failed.
            dismisProgressDialog();
        }
    }

    @Override
    public void setPresenter(NeedDetailsContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
