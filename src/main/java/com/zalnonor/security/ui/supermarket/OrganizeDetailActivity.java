/*
 * Shows a service organization's detail screen and mirrors the expert team detail flow. The id
 * from the intent extra "teamId" is sent as "orgId" for the detail and as "id" with label type "2"
 * for the tab list. On every onResume the presenter fetches the label list, and its getLabelList
 * callback builds one tab and one CompanySuggestFragment page per label. initData renders the
 * organization introduction in a WebView, whose settings are configured just before loading, and
 * sets the organization name. failed and both branches of each result callback dismiss the
 * progress dialog.
 */
package com.zalnonor.security.ui.supermarket;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.zalnonor.security.R;
import com.zalnonor.security.adapter.FragmentAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.bean.LabelListBean;
import com.zalnonor.security.bean.OrganizeDetailBean;
import com.zalnonor.security.contract.OrganizeDetailContract;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.present.OrganizeDetailPresenter;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBScrollView;
import com.zalnonor.security.widget.NBToolBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description: 服务机构详情
 */
public class OrganizeDetailActivity extends BaseActivity implements OrganizeDetailContract.View {
    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Holds the organization id despite its name; it is read from the "teamId" extra and may be
     * null.
     */
    private String teamId;
    /**
     * Set in initView before onResume needs it; loadData and setPresenter may replace it.
     */
    private OrganizeDetailContract.Presenter presenter;
    private NBToolBar toolBar;
    private BTextView tvTeamName;
    private View bottomView;
    private TabLayout tabList;
    /**
     * Rebuilt on each setDataList call, holding pages in the same order as the labels.
     */
    private List<Fragment> fragments = null;
    private ViewPager viewpager;
    private NBScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_detail);
        initView();
    }


    private void initView() {
        teamId = getIntent().getStringExtra("teamId");
        toolBar = findViewById(R.id.nb_toolbar);
        progressBar = findViewById(R.id.progress_team);
        bottomView = findViewById(R.id.nav);
        tabList = findViewById(R.id.sliding_tabs);
        viewpager = findViewById(R.id.viewpager);
        toolBar.setMainTitle("服务机构详情");
        toolBar.setHideRightText();
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Applied after the toolbar and bottom view are found, and before the presenter is
        // created.
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
        // Created here so the getLabelList call in onResume, which runs after onCreate, has a
        // presenter.
        presenter = new OrganizeDetailPresenter(this);
    }

    /**
     * Configures the WebView, loads the HTML string and attaches clients that pin navigation and
     * drive the progress bar.
     */
    private void setData(final String htmlData) {
        WebSettings webset = webView.getSettings();
        webView.setVerticalScrollBarEnabled(false);
        // JavaScript runs inside the loaded HTML, and network images are not blocked.
        webset.setJavaScriptEnabled(true);  //是否允许执行js代码
        webset.setBlockNetworkImage(false);//是否显示网络图像
        webset.setDefaultTextEncodingName("UTF-8");//设置默认编码
        webset.setSupportZoom(true);//设置是否支持变焦
        // LOAD_NO_CACHE makes resources load from the network instead of the cache.
        webset.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // SINGLE_COLUMN lays the content out to the view's width.
        webset.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Pinch zoom works through the built-in controls, while the on-screen zoom buttons stay
        // hidden.
        webset.setBuiltInZoomControls(true);    //设置使用缩放内置
        webset.setDisplayZoomControls(false);   //隐藏原生缩放控件
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // A null base URL renders the string itself as UTF-8 HTML.
        webView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
        webView.setWebViewClient(new WebViewClient() {
            // Every URL is consumed by returning true: URLs containing "action" go back in
            // history, and others reload the same HTML string.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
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
                // A zero-size UNSPECIFIED spec lets the WebView measure to its full content size.
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                webView.measure(w, h);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; below 100 it reappears if hidden and shows the current
                // percentage.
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
        // Returns the scroll position to the top after loading.
        scrollView.smoothScrollTo(0, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen; any other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            // Back closes the screen and returns false, so the superclass never sees the event.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Description 请求网络
     */
    private void loadData() {
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        // The detail request sends the id under the key "orgId" and uses a fresh presenter each
        // time.
        map.put("orgId", teamId);
        presenter = new OrganizeDetailPresenter(this);
        presenter.getData(map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads labels on every resume, so the tabs are rebuilt when the screen returns.
        getLabelList();
    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        displayToast(failed);
    }

    @Override
    public void initData(OrganizeDetailBean bean) {
        // The dialog is closed on both branches; only a non-empty introduction is rendered, while
        // the name is set on any success.
        if (bean.getState() == SUCCESS) {
            dismisProgressDialog();
            if (!Utils.isStringEmpty(bean.getData().getOrgIntroduce())) {
                setData(Utils.getHtmlData(bean.getData().getOrgIntroduce()));
            }
            tvTeamName.setText(bean.getData().getOrgName());
        } else {
            dismisProgressDialog();
        }
    }

    private void getLabelList() {
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        // Label type code for organizations; the expert team screen sends "3".
        map.put("type", "2");
        map.put("id", teamId);
        presenter.getLabelList(map);
    }

    @Override
    public void getLabelList(LabelListBean bean) {
        // On success the label data goes to setDataList; otherwise only the dialog closes.
        if (bean.getState() == SUCCESS) {
            dismisProgressDialog();
            setDataList(bean.getData());
        } else {
            dismisProgressDialog();
        }
    }

    @Override
    public void setPresenter(OrganizeDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Pairs titles and pages by index, so labels [X, Y] give tabs X and Y showing X's and Y's
     * content. setupWithViewPager then rebuilds the tabs from the adapter, and an empty list
     * yields no tabs.
     */
    private void setDataList(List<LabelListBean.DataBean> dataList) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            titles.add(dataList.get(i).getLabelName());
        }
        for (int i = 0; i < titles.size(); i++) {
            tabList.addTab(tabList.newTab().setText(titles.get(i)));
        }
        //viewpage填充内容
        fragments = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            fragments.add(CompanySuggestFragment.newInstance(dataList.get(i).getContent()));
        }
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewpager.setAdapter(adapter);
        //设置TabLayout和viewpage关联
        tabList.setupWithViewPager(viewpager);
        //将adapter添加到TabLayout中，最后移除TabLayou中多余的TabItem
        tabList.setTabsFromPagerAdapter(adapter);
    }
}
