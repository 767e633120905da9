/*
 * Shows an expert team's detail screen, keyed by the "teamId" string passed in the starting
 * intent. initView creates the presenter. On every onResume the screen asks it for the team's
 * label list, and the getLabelList(bean) callback builds one tab and one CompanySuggestFragment
 * page per label. The initData callback handles the team-detail response: it renders the
 * introduction HTML in a WebView and sets the team name. Each request shows a progress dialog
 * first, and failed and both branches of each result callback dismiss it.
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
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.zalnonor.security.R;
import com.zalnonor.security.adapter.FragmentAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.bean.ExpertTeamDetailBean;
import com.zalnonor.security.bean.LabelListBean;
import com.zalnonor.security.contract.ExpertDetailsContract;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.present.ExpertDetailsPresenter;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBScrollView;
import com.zalnonor.security.widget.NBToolBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description: 专家团队服务详情
 */
public class ExpertTeamDetailActivity extends BaseActivity implements ExpertDetailsContract.View {
    private WebView webview;
    private ProgressBar progressBar;
    /**
     * Read from the intent extra in initView and may be null if the extra is absent; it is sent as
     * "teamId" in the detail request and as "id" in the label request.
     */
    private String teamId;
    /**
     * Must be assigned before onResume calls getLabelList; loadData and setPresenter can later
     * replace it.
     */
    private ExpertDetailsContract.Presenter presenter;
    private NBToolBar toolBar;
    private BTextView tvTeamName;
    private View bottomView;
    private TabLayout tabList;
    /**
     * Rebuilt on every setDataList call, holding one page per label in the same order as the tab
     * titles.
     */
    private List<Fragment> fragments = null;
    private ViewPager viewpager;
    private NBScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_detail);
        initView();
        // Runs after initView because toolBar and bottomView must already be looked up.
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));

    }

    private void initView() {
        teamId = getIntent().getStringExtra("teamId");
        toolBar = findViewById(R.id.nb_toolbar);
        progressBar = findViewById(R.id.progress_team);
        bottomView = findViewById(R.id.nav);
        tabList = findViewById(R.id.sliding_tabs);
        viewpager = findViewById(R.id.viewpager);
        toolBar.setMainTitle("专业团队详情");
        toolBar.setHideRightText();
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Created here so that onResume, which runs after onCreate, already has a presenter for
        // the label request.
        presenter = new ExpertDetailsPresenter(this);
    }


    /**
     * Renders the given HTML string in the WebView and attaches clients that keep it on this page
     * and drive the progress bar.
     */
    private void setData(final String htmlData) {
        // A null base URL and history URL load the string directly as UTF-8 HTML rather than
        // fetching a page.
        webview.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
        webview.setWebViewClient(new WebViewClient() {
            // Returns true for every URL, so the WebView never opens a link's target itself: URLs
            // containing "action" step back in history, and any other link reloads the same HTML
            // string.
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
                // A measure spec of size 0 and mode UNSPECIFIED lets the WebView measure to its
                // full content size instead of a parent-imposed limit.
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                webview.measure(w, h);
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; below 100 it is shown again if hidden, so a later
                // reload displays progress anew.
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
        // Scrolls back to the top so the newly loaded content starts in view.
        scrollView.smoothScrollTo(0, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen; any other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            // Back finishes the screen and returns false instead of passing the event to the
            // superclass.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Description 请求网络
     */
    private void loadData() {
        // The progress dialog is dismissed in failed or in initData.
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("teamId", teamId);
        presenter = new ExpertDetailsPresenter(this);
        presenter.getData(map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from another screen, so the tabs are rebuilt
        // each time.
        getLabelList();
    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        displayToast(failed);
    }

    @Override
    public void initData(ExpertTeamDetailBean bean) {
        // The dialog is dismissed on both branches. Only a non-empty introduction is wrapped by
        // Utils.getHtmlData and rendered, while the team name is set in either case.
        if (bean.getState() == SUCCESS) {
            dismisProgressDialog();
            if (!Utils.isStringEmpty(bean.getData().getTeamIntroduce())) {
                setData(Utils.getHtmlData(bean.getData().getTeamIntroduce()));
            }
            tvTeamName.setText(bean.getData().getTeamName());
        } else {
            dismisProgressDialog();
        }
    }

    /**
     * 获取标签列表
     */
    private void getLabelList() {
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        // Label type code for this screen; the organization detail screen sends "2" instead.
        map.put("type", "3");
        map.put("id", teamId);
        presenter.getLabelList(map);
    }

    @Override
    public void getLabelList(LabelListBean bean) {
        // On success the label data is handed to setDataList; otherwise only the dialog is closed.
        if (bean.getState() == SUCCESS) {
            dismisProgressDialog();
            setDataList(bean.getData());
        } else {
            dismisProgressDialog();
        }
    }

    @Override
    public void setPresenter(ExpertDetailsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Builds parallel title and page lists. For example, labels A and B give titles [A, B] and
     * pages built from A's and B's content, so tab i shows page i. An empty list yields no tabs
     * and no pages.
     */
    private void setDataList(List<LabelListBean.DataBean> dataList) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            titles.add(dataList.get(i).getLabelName());
        }
        for (int i = 0; i < titles.size(); i++) {
            // setupWithViewPager below repopulates the tabs from the adapter's titles.
            tabList.addTab(tabList.newTab().setText(titles.get(i)));
        }
        //viewpage填充内容
        fragments = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            fragments.add(CompanySuggestFragment.newInstance(dataList.get(i).getContent()));
        }
        // The adapter gets both lists in the same index order, which keeps each title paired with
        // its page.
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewpager.setAdapter(adapter);
        //设置TabLayout和viewpage关联
        tabList.setupWithViewPager(viewpager);
        //将adapter添加到TabLayout中，最后移除TabLayou中多余的TabItem
        tabList.setTabsFromPagerAdapter(adapter);
    }
}
