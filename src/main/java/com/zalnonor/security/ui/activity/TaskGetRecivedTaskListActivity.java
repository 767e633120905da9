/*
 * Hosts two status tabs of TaskMyRelease2Fragment in a view pager, and the incoming "title" extra
 * both sets the toolbar text and chooses which pair of fragment modes the tabs show.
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
import com.zalnonor.security.ui.fragment.TaskMyRelease2Fragment;

public class TaskGetRecivedTaskListActivity extends AppActivity {

    private TitleBar nbToolbar;
    private TabLayout mTabLayout;
    private NestedViewPager mViewPager;
    private FragmentPagerAdapter<AppFragment<?>> mPagerAdapter;

    private String title;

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
        title = getIntent().getStringExtra("title");
        nbToolbar.setTitle(title);

        mTabLayout.setVisibility(View.VISIBLE);
        mPagerAdapter = new FragmentPagerAdapter<>(this);
        // "我的发布" shows fragment modes 1 and 2, and "我的领取" shows modes 3 and 4. Any other or
        // missing title leaves the pager with no pages, although the tab bar is still made
        // visible.
        if ("我的发布".equals(title)) {
            mPagerAdapter.addFragment(TaskMyRelease2Fragment.newInstance(1), "未审核");
            mPagerAdapter.addFragment(TaskMyRelease2Fragment.newInstance(2), "已审核");
        } else if ("我的领取".equals(title)) {
            mPagerAdapter.addFragment(TaskMyRelease2Fragment.newInstance(3), "未完成");
            mPagerAdapter.addFragment(TaskMyRelease2Fragment.newInstance(4), "已完成");
        }
        mViewPager.setAdapter(mPagerAdapter);
        // setupWithViewPager builds the tabs from the page titles added above.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
