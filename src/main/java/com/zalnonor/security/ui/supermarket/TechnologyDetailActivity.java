/*
 * Shows the details of one technology as tabs of content pages. The technology id comes from the
 * intent extra "teamId". Each onResume sends it to the presenter as "id" with "type" "1" to fetch
 * the label list. When the labels arrive, each label becomes one tab title and one
 * CompanySuggestFragment built from that label's content. A FragmentAdapter puts the pages in the
 * ViewPager, and the TabLayout is tied to it.
 */
package com.zalnonor.security.ui.supermarket;

import android.graphics.Color;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.zalnonor.security.R;
import com.zalnonor.security.adapter.FragmentAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.bean.LabelListBean;
import com.zalnonor.security.bean.TechnologyDetailBean;
import com.zalnonor.security.contract.TechnologyDetailContract;
import com.zalnonor.security.present.TechnologyDetailPresenter;
import com.zalnonor.security.widget.NBToolBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 新技术详情列表（多碎片）
 */

public class TechnologyDetailActivity extends BaseActivity implements TechnologyDetailContract.View {

    private NBToolBar toolBar;
    private View bottomView;
    private ProgressBar progressBar;
    private List<Fragment> fragments = null;
    private TechnologyDetailContract.Presenter presenter;
    /**
     * Read once in initView and sent as the "id" of every label-list request.
     */
    private String teamId;
    private TabLayout tabList;
    private ViewPager viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_detail);
        initView();
    }

    private void initView() {
        teamId = getIntent().getStringExtra("teamId");
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        progressBar = (ProgressBar) findViewById(R.id.progress_team);
        bottomView = findViewById(R.id.nav);
        tabList = (TabLayout) findViewById(R.id.sliding_tabs);
        viewpager = (ViewPager) findViewById(R.id.viewpager);

        //初始化标题栏
        toolBar.setMainTitle("新技术详情");
        toolBar.setHideRightText();
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this,R.color.color_8bbc));

        // The presenter is created here in onCreate, so it exists before onResume calls
        // getLabelList.
        presenter = new TechnologyDetailPresenter(this);
    }

    public int changeAlpha(int color, float sacle) {
        int alpha = (int) (Color.alpha(color) * sacle);
        return Color.argb(alpha,0x3f,0x86,0xbb);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen; any other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The labels are requested every time the screen resumes, for example on return from
        // another screen, not only on the first start.
        getLabelList();
    }

    private void loadData() {
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("technologyId", teamId);
        presenter = new TechnologyDetailPresenter(this);
        presenter.getData(map);
    }


    @Override
    public void failed(String failed) {
        // On failure only the dialog is closed and a message shown; tabs built earlier stay as
        // they are.
        dismisProgressDialog();
        displayToast(failed);
    }

    @Override
    public void initData(TechnologyDetailBean bean) {
        if (bean.getState() == SUCCESS) {
             dismisProgressDialog();
        } else {
            dismisProgressDialog();
        }
    }

    /**
     * 获取详情信息标签列表
     */
    private void getLabelList() {
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("id", teamId);
        // The reply comes back through the getLabelList(LabelListBean) callback below, which
        // closes the progress dialog opened here.
        presenter.getLabelList(map);
    }

    @Override
    public void getLabelList(LabelListBean bean) {
        if (bean.getState() == SUCCESS) {
            dismisProgressDialog();
            // Tabs and pages are built only on a success state. Any other state just closes the
            // dialog and leaves the current tabs in place.
            setDataList(bean.getData());
        } else {
            dismisProgressDialog();
        }
    }

    @Override
    public void setPresenter(TechnologyDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    private void setDataList(List<LabelListBean.DataBean> dataList) {
        // Titles and fragments are both built in dataList order, so tab i and page i come from the
        // same label. An empty list gives no tabs and no pages.
        List<String> titles = new ArrayList<>();
        for(int i = 0; i<dataList.size(); i++){
            titles.add(dataList.get(i).getLabelName());
        }

        for(int i=0;i<titles.size();i++){
            // Tabs are added straight to the TabLayout here before the adapter exists.
            tabList.addTab(tabList.newTab().setText(titles.get(i)));
        }

        fragments = new ArrayList<>();
        for(int j=0;j<dataList.size();j++){
            fragments.add(CompanySuggestFragment.newInstance(dataList.get(j).getContent()));
        }
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(),fragments,titles);
        viewpager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tab strip from the adapter and keeps tab selection and
        // page swipes in step, so the adapter's titles decide what the tabs show.
        tabList.setupWithViewPager(viewpager);
        tabList.setTabsFromPagerAdapter(adapter);

    }


}
