/*
 * Main screen that pairs a TabLayout with a NestedViewPager. initView looks up both views.
 * initData then fills a FragmentPagerAdapter with three fragments and their titles, and attaches
 * it to the pager. initData uses the fields set by initView, so it must run after it.
 */
package com.zalnonor.security.ui.activity;

import com.google.android.material.tabs.TabLayout;
import com.hjq.base.FragmentPagerAdapter;
import com.hjq.widget.layout.NestedViewPager;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.app.AppFragment;
import com.zalnonor.security.ui.fragment.HomeFragment;
import com.zalnonor.security.ui.fragment.MineFragment;
import com.zalnonor.security.ui.fragment.TrainingExaminationFragment;

/**
 * desc   : 主页界面，三个标签：首页、培训考试、我的
 */
public class HomeActivity extends AppActivity {
    private TabLayout mTabLayout;
    private NestedViewPager mViewPager;
    private FragmentPagerAdapter<AppFragment<?>> mPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        mTabLayout = findViewById(R.id.tl_home_tab);
        mViewPager = findViewById(R.id.vp_home_pager);
    }

    @Override
    protected void initData() {
        mPagerAdapter = new FragmentPagerAdapter<>(this);
        // Tab order follows the order of the addFragment calls: index 0 is HomeFragment, 1 is
        // TrainingExaminationFragment and 2 is MineFragment.
        mPagerAdapter.addFragment(HomeFragment.newInstance(), "首页");
        mPagerAdapter.addFragment(TrainingExaminationFragment.newInstance(), "培训考试");
        mPagerAdapter.addFragment(MineFragment.newInstance(), "我的");
        mViewPager.setAdapter(mPagerAdapter);
        // Called after setAdapter, so the tabs are built from the titles of the adapter set just
        // above.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
