/*
 * Builds a tabbed pager whose pages are WorkEmailReportListFragment instances, chosen by the
 * "title" extra from the intent. Each page is created from a numeric index and a string code, and
 * the title decides how many tabs there are and their labels. A title that matches none of the
 * four branches leaves the adapter empty.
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
import com.zalnonor.security.ui.fragment.WorkEmailReportListFragment;

/**
 *  一般审核列表
 * */
public class WorkEmailReportListActivity extends AppActivity {

    private TitleBar nbToolbar;
    private String title;
    private TabLayout mTabLayout;
    private NestedViewPager mViewPager;
    private FragmentPagerAdapter<AppFragment<?>> mPagerAdapter;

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
        nbToolbar.setTitle(title);
        mTabLayout.setVisibility(View.VISIBLE);
        mPagerAdapter = new FragmentPagerAdapter<>(this);
        // The same index means a different tab under each title. Here 0 and 1 use code "1", "审核任务"
        // uses 2 to 5 under "2", and "我的任务" uses 0 to 3 under "3".
        if("我的上报".equals(title)){
            mPagerAdapter.addFragment(WorkEmailReportListFragment.newInstance(0,"1"),"未审核");
            mPagerAdapter.addFragment(WorkEmailReportListFragment.newInstance(1,"1"),"已审核");
        }else if("审核".equals(title)){
            mPagerAdapter.addFragment(WorkEmailReportListFragment.newInstance(0,"2"),"未审核");
            mPagerAdapter.addFragment(WorkEmailReportListFragment.newInstance(1,"2"),"已审核");
        }else if("审核任务".equals(title)){
            mPagerAdapter.addFragment(WorkEmailReportListFragment.newInstance(2,"2"),"未提交");
            mPagerAdapter.addFragment(WorkEmailReportListFragment.newInstance(3,"2"),"已提交");
            mPagerAdapter.addFragment(WorkEmailReportListFragment.newInstance(4,"2"),"已审核");
            mPagerAdapter.addFragment(WorkEmailReportListFragment.newInstance(5,"2"),"驳回");
        }else if("我的任务".equals(title)){
            mPagerAdapter.addFragment(WorkEmailReportListFragment.newInstance(0,"3"),"未提交");
            mPagerAdapter.addFragment(WorkEmailReportListFragment.newInstance(1,"3"),"未审核");
            mPagerAdapter.addFragment(WorkEmailReportListFragment.newInstance(2,"3"),"已审核");
            mPagerAdapter.addFragment(WorkEmailReportListFragment.newInstance(3,"3"),"驳回");
        }
        // The adapter is attached before setupWithViewPager, so the tab strip is built from pages
        // that already exist.
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
