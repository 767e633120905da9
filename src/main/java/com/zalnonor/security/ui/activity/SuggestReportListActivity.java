/*
 * Shows a tabbed list of suggestion reports whose tabs depend on the "title" extra. initData picks
 * a set of SuggestReportListFragment pages from that title and puts them in a
 * FragmentPagerAdapter. It then links the pager to the tab layout so that swiping and tapping the
 * tabs stay in step.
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
import com.zalnonor.security.ui.fragment.SuggestReportListFragment;

public class SuggestReportListActivity extends AppActivity {

    private TitleBar nbToolbar;
    private TabLayout mTabLayout;
    private NestedViewPager mViewPager;
    private String title;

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
        // The title is both the toolbar text and the tab selector. Only the four exact strings
        // checked below produce pages; a missing or unknown title matches no branch and leaves the
        // pager empty.
        title = getIntent().getStringExtra("title");
        nbToolbar.setTitle(title);

        mTabLayout.setVisibility(View.VISIBLE);
        // The pager is set on the view only after all pages are added, and the tab layout is
        // linked to it last, so the tabs take their labels from the titles given to addFragment.
        mPagerAdapter = new FragmentPagerAdapter<>(this);

        // 根据标题添加页面
        if ("我的上报".equals(title)) {
            // Each tab is a fragment built from an int and a string. The string is the same for
            // every tab of one title, while the int differs from tab to tab.
            mPagerAdapter.addFragment(SuggestReportListFragment.newInstance(0,"1"),"未审核");
            mPagerAdapter.addFragment(SuggestReportListFragment.newInstance(1,"1"),"已审核");
        } else if("审核".equals(title)){
            mPagerAdapter.addFragment(SuggestReportListFragment.newInstance(0,"2"),"未审核");
            mPagerAdapter.addFragment(SuggestReportListFragment.newInstance(1,"2"),"已审核");
        } else if ("审核任务".equals(title)) {
            mPagerAdapter.addFragment(SuggestReportListFragment.newInstance(2,"2"),"未提交");
            mPagerAdapter.addFragment(SuggestReportListFragment.newInstance(3,"2"),"已提交");
            mPagerAdapter.addFragment(SuggestReportListFragment.newInstance(4,"2"),"已审核");
            mPagerAdapter.addFragment(SuggestReportListFragment.newInstance(5,"2"),"驳回");
        } else if ("我的任务".equals(title)) {
            mPagerAdapter.addFragment(SuggestReportListFragment.newInstance(0,"3"),"未提交");
            mPagerAdapter.addFragment(SuggestReportListFragment.newInstance(1,"3"),"未审核");
            mPagerAdapter.addFragment(SuggestReportListFragment.newInstance(2,"3"),"已审核");
            mPagerAdapter.addFragment(SuggestReportListFragment.newInstance(3,"3"),"驳回");
        }

        // 设置适配器
        mViewPager.setAdapter(mPagerAdapter);
        // 关联ViewPager，实现滑动切换效果
        mTabLayout.setupWithViewPager(mViewPager);
    }

}
