/*
 * Shows the major-risk screen as two tabs bound to a ViewPager: a log list and a list page.
 * onCreate calls initView before getData, because getData needs the tabs and pager that initView
 * looks up.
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
import com.zalnonor.security.ui.fragment.MajorHiddenTroubleFragment;
import com.zalnonor.security.widget.NBToolBar;

import java.util.ArrayList;
import java.util.List;

public class MajorHiddenTroubleActivity extends BaseActivity {

    private NBToolBar toolBar;
    private TabLayout tabs;
    private ViewPager viewPager;
    private List<Fragment> fragments = null;
    private View bottomView;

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
        bottomView=findViewById(R.id.nav);
        toolBar.setMainTitle("重大风险列表");
        toolBar.setHideRightText();
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Needs toolBar and bottomView, which are assigned above.
        setChangeTranslucentColor(toolBar,bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
    }

    private void getData() {
        List<String> titles = new ArrayList<>();
        titles.add("日志列表");
        titles.add("列表");
        // These tabs are temporary: setupWithViewPager below clears them and rebuilds the tabs
        // from the adapter.
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tab = tabs.newTab();
            tab.setText(titles.get(i));
            tabs.addTab(tab);
        }
        fragments = new ArrayList<>();
        // Fragment order matches titles, so the log list is page 0.
        fragments.add(HiddenListLogFragment.newInstance("9"));
        fragments.add(new MajorHiddenTroubleFragment());
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        tabs.setupWithViewPager(viewPager);
        tabs.setTabsFromPagerAdapter(adapter);
        // Index 0 always exists because two pages were added.
        tabs.getTabAt(0).select();
    }
}
