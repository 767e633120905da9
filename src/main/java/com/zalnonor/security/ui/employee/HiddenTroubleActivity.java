/*
 * Presents hazard records as two swipeable tabs, a log list and a plain list, each backed by its
 * own fragment. getData creates the tabs and builds the fragments in the same order as the titles.
 * It then binds both to the ViewPager through FragmentAdapter and selects the first tab.
 */
package com.zalnonor.security.ui.employee;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.zalnonor.security.R;
import com.zalnonor.security.adapter.FragmentAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.ui.fragment.HiddenListLogFragment;
import com.zalnonor.security.ui.fragment.HiddenTroubleFragment;
import com.zalnonor.security.widget.NBToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：隐患日志列表页面
 */
public class HiddenTroubleActivity extends BaseActivity {
    private NBToolBar toolBar;
    private TabLayout tabs;
    private ViewPager viewPager;
    private View bottomView;
    private List<Fragment> fragments = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hidden_trouble);
        initView();
        getData();
    }

    private void initView() {
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        tabs = (TabLayout) findViewById(R.id.tabs_trouble);
        viewPager = (ViewPager) findViewById(R.id.pager_trouble);
        bottomView = findViewById(R.id.nav);

        toolBar.setMainTitle("隐患列表");
        toolBar.setHideRightText();
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 设置状态颜色
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
    }

    private void getData() {
        List<String> titles = new ArrayList<>();
        titles.add("日志列表");
        titles.add("列表");
        // These tabs are temporary: setupWithViewPager below clears them and rebuilds the tabs
        // from the adapter's titles.
        for (int i = 0; i < titles.size(); i++) {
            tabs.addTab(tabs.newTab().setText(titles.get(i)));
        }

        fragments = new ArrayList<>();
        // Fragment order must match the titles list: index 0 is the log list created with argument
        // "0", and index 1 is the plain list.
        fragments.add(HiddenListLogFragment.newInstance("0"));
        fragments.add(new HiddenTroubleFragment());

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        tabs.setupWithViewPager(viewPager);
        // Rebuilds the tabs from the adapter a second time, just as setupWithViewPager did.
        tabs.setTabsFromPagerAdapter(adapter);
        // getTabAt(0) is non-null here because the adapter supplies two pages.
        tabs.getTabAt(0).select();
    }
}
