/*
 * Shows hazard lists in tabs chosen by the "title" extra, which is also shown as the toolbar
 * title. Each tab is a MyDangerListFragment given its own status code plus the unchanged "type"
 * extra. Titles must match exactly. Any other title, or none, leaves the pager with no pages while
 * the tab bar is still made visible.
 */
package com.zalnonor.security.ui.activity;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.hjq.base.FragmentPagerAdapter;
import com.hjq.widget.layout.NestedViewPager;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.app.AppFragment;
import com.zalnonor.security.ui.fragment.MyDangerListFragment;

/**
 * 隐患列表，按传入的标题决定分页
 */
public class MyDangerListActivity extends AppActivity {
    private TitleBar nbToolbar;
    private TabLayout mTabLayout;
    private NestedViewPager mViewPager;
    private FragmentPagerAdapter<AppFragment<?>> mPagerAdapter;
    private String title;
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_get_recived_task_list;
    }

    @Override
    protected void initView() {
        nbToolbar = (TitleBar) findViewById(R.id.nb_toolbar);
        mTabLayout = (TabLayout) findViewById(R.id.tl_home_tab);
        mViewPager = (NestedViewPager) findViewById(R.id.vp_home_pager);
    }

    @Override
    protected void initData() {
        // Both extras are read once here; a missing extra gives null.
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");

        nbToolbar.setTitle(title);
        mTabLayout.setVisibility(View.VISIBLE);

        mPagerAdapter = new FragmentPagerAdapter<>(this);
        // Because equals is called on the literal, a null title matches nothing instead of
        // throwing. The first argument of each newInstance call reaches the fragment as given.
        if ("隐患审核(部门)".equals(title)) {
            mPagerAdapter.addFragment(MyDangerListFragment.newInstance("0d", type), "未审核");
            mPagerAdapter.addFragment(MyDangerListFragment.newInstance("1", type), "已审核");
        } else if ("隐患审核(企业)".equals(title)) {
            mPagerAdapter.addFragment(MyDangerListFragment.newInstance("0e", type), "未完成");
            mPagerAdapter.addFragment(MyDangerListFragment.newInstance("1", type), "已完成");
        } else if ("我的上报".equals(title)) {
            mPagerAdapter.addFragment(MyDangerListFragment.newInstance("2", type), "未完成");
            mPagerAdapter.addFragment(MyDangerListFragment.newInstance("3", type), "已完成");
        } else if ("隐患任务".equals(title)) {
            mPagerAdapter.addFragment(MyDangerListFragment.newInstance("4", type), "未完成");
            mPagerAdapter.addFragment(MyDangerListFragment.newInstance("5", type), "已完成");
            mPagerAdapter.addFragment(MyDangerListFragment.newInstance("6", type), "未达标");
        }
        mViewPager.setAdapter(mPagerAdapter);
        // Runs after setAdapter so the tabs are created from the pager's pages.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
