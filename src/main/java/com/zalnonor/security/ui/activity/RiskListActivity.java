/*
 * Shows risk items in two tabs, each a RiskListFragment: index 0 for unreviewed and index 1 for
 * reviewed. The "manager" intent extra picks view or review mode. It also sets the toolbar title
 * and is passed on to each fragment.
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
import com.zalnonor.security.ui.fragment.RiskListFragment;

public class RiskListActivity extends AppActivity {


    private TitleBar nbToolbar;

    private TabLayout mTabLayout;
    private NestedViewPager mViewPager;
    private FragmentPagerAdapter<AppFragment<?>> mPagerAdapter;
    private String title;
    /**
     * 0：查看 1：审核
     */
    private String manager;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_get_recived_task_list;
    }

    @Override
    protected void initView() {
        nbToolbar = findViewById(R.id.nb_toolbar);
        mTabLayout = findViewById(R.id.tl_home_tab);
        mViewPager = findViewById(R.id.vp_home_pager);
    }

    @Override
    protected void initData() {
        title = getIntent().getStringExtra("title");
        manager = getIntent().getStringExtra("manager");

        // The intent title stays on screen only when manager is neither "0" nor "1", because both
        // branches below replace it.
        nbToolbar.setTitle(title);
        mTabLayout.setVisibility(View.VISIBLE);
        mPagerAdapter = new FragmentPagerAdapter<>(this);

        // Both modes build the same two tabs and pass manager through to each fragment. Any other
        // manager value leaves the adapter with no pages.
        if ("0".equals(manager)) {
            // 查看
            nbToolbar.setTitle("查看");
            //未审核
            mPagerAdapter.addFragment(RiskListFragment.newInstance(0, manager), "未审核");
            //已审核
            mPagerAdapter.addFragment(RiskListFragment.newInstance(1, manager), "已审核");

        } else if ("1".equals(manager)) {
            // 审核
            nbToolbar.setTitle("审核");

            //未审核
            mPagerAdapter.addFragment(RiskListFragment.newInstance(0, manager), "未审核");
            //已审核
            mPagerAdapter.addFragment(RiskListFragment.newInstance(1, manager), "已审核");
        }
        mViewPager.setAdapter(mPagerAdapter);
        // setupWithViewPager creates one tab per adapter page, labelled with the page titles the
        // adapter reports.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
