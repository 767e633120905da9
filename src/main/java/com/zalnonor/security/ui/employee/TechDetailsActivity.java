/*
 * Shows one detail record whose id comes from the "id" intent extra. onResume asks
 * TechDetailsPresenter for it each time the page is resumed, and initData fills the title,
 * department, author and time fields. When there is content, initData also hands the HTML to the
 * WebView. setData configures the WebView, loads the HTML and attaches clients that keep link taps
 * inside the same HTML, remeasure the view when loading ends and drive the progress bar. onKeyDown
 * ties the back key to the WebView history.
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
import com.zalnonor.security.bean.TechDetailsBean;
import com.zalnonor.security.contract.TechDetailsContract;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.present.TechDetailsPresenter;
import com.zalnonor.security.utils.DateUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBScrollView;
import com.zalnonor.security.widget.NBToolBar;

import java.util.HashMap;

/*
 * 说明：详情页面
 */
public class TechDetailsActivity extends BaseActivity implements TechDetailsContract.View{
    private NBToolBar toolBar;
    private NBScrollView scrollView;
    private ProgressBar progressBar;
    private MTextView tvDetailsTitle;//标题
    private MTextView tvDetailsPerson;//发布人
    private MTextView tvDetailsTime;//发布时间
    private MTextView tvDetailsDepart;//发布部门
    private WebView webview;//内容
    private View bottomView;
    private TechDetailsContract.Presenter presenter;
    /**
     * Null when no "id" extra was sent; it is put into the request map unchanged.
     */
    private String techId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_need_details);
        initView();
        setChangeTranslucentColor(toolBar,bottomView, ContextCompat.getColor(this,R.color.color_8bbc));
    }
    private void initView(){
        techId = getIntent().getStringExtra("id");
        toolBar = (NBToolBar)findViewById(R.id.nb_toolbar);
        scrollView = (NBScrollView)findViewById(R.id.market_scrollview);
        progressBar = (ProgressBar)findViewById(R.id.progress_bars);
        tvDetailsTitle = (MTextView)findViewById(R.id.tv_details_title);
        tvDetailsPerson = (MTextView)findViewById(R.id.tv_details_person);
        tvDetailsTime = (MTextView)findViewById(R.id.tv_details_time);
        tvDetailsDepart = (MTextView)findViewById(R.id.tv_details_depart);
        webview = (WebView)findViewById(R.id.details_webview);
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
        // Back first steps through WebView history; back with no history finishes the page and
        // returns false. Any other key gets the default handling.
        boolean processed;
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && webview.canGoBack()) {// goBack()表示返回WebView的上一页面
            webview.goBack();
            processed = true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            processed = false;
        } else {
            processed = super.onKeyDown(keyCode, event);
        }
        return processed;
    }

    /**
     * Runs on every successful load, and onResume reloads, so the settings and clients can be
     * applied again to the same WebView.
     */
    private void setData(final String htmlData){
        WebSettings webset = webview.getSettings();
        webview.setVerticalScrollBarEnabled(false);
        webset.setJavaScriptEnabled(true);
        webset.setBlockNetworkImage(false);
        webset.setDefaultTextEncodingName("UTF-8");
        webset.setSupportZoom(true);
        // LOAD_NO_CACHE makes the WebView load resources from the network rather than the cache.
        webset.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webset.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webset.setBuiltInZoomControls(true);
        // Pinch zoom stays on through the built-in controls, while the on-screen zoom buttons are
        // hidden.
        webset.setDisplayZoomControls(false);
        webview.setHorizontalScrollBarEnabled(false);
        webview.setVerticalScrollBarEnabled(false);

        // The HTML is passed as is with UTF-8 encoding and no base URL.
        webview.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //拦截的判断
                if (url.contains("action")) {// 拦截url
                    webview.goBack();// 返回当前的webview
                } else
                    view.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url){
                super.onPageFinished(view, url);

                // Two UNSPECIFIED specs of size 0 let the WebView measure itself to its full
                // content height once the page has loaded.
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
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Below that it is shown again if hidden and its
                // progress is set, so a later load after completion brings the bar back.
                if (newProgress == 100) {
                    // 网页加载完成
                     progressBar.setVisibility(View.GONE);
                } else {
                    // 加载中
                    if (View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // 解决webview首先加载显示在最下方的问题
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
        loadData();
    }

    /**
     * Makes a new presenter on each load; the result comes back through initData or failed.
     */
    private void loadData(){
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("id",techId);
        presenter = new TechDetailsPresenter(this);
        presenter.getData(map);
    }

    @Override
    public void initData(TechDetailsBean bean) {
        // bean and getData must be non-null here. On a non-SUCCESS state only the dialog is
        // closed, with no toast, and the fields keep whatever they showed before.
        if (bean.getState() == SUCCESS){
            dismisProgressDialog();
            if (!Utils.isStringEmpty(bean.getData().getContent())){
                // The content goes through Utils.getHtmlData before loading; if the content is
                // empty the WebView is not set up or loaded.
                setData(Utils.getHtmlData(bean.getData().getContent()));
            }
            tvDetailsTitle.setText(bean.getData().getTitle());
            tvDetailsDepart.setText("部门：" + bean.getData().getDepartment());
            tvDetailsPerson.setText("发布者：" + bean.getData().getCreater());
            // addTime is passed through DateUtils.formatToDateString before display.
            tvDetailsTime.setText("发布时间：" + DateUtils.formatToDateString(bean.getData().getAddTime()));
        }else{
            dismisProgressDialog();
        }
    }

    @Override
    public void setPresenter(TechDetailsContract.Presenter presenter) {
        this.presenter = presenter;
    }

}
