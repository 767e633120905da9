/*
 * Shows collected items in four tabs labelled 全部, 考试题, 视频课程 and 文章. Each tab holds a
 * MyCollectionFragment made by newInstance() with no arguments. The back icon closes the screen.
 */
package com.zalnonor.security.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.hjq.base.FragmentPagerAdapter;
import com.hjq.widget.layout.NestedViewPager;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.app.AppFragment;
import com.zalnonor.security.ui.fragment.MyCollectionFragment;

/**
 * 我的收藏
 */
public class MyCollectionActivity extends AppActivity {
    private ImageView ivBack;
    private TextView tvTitle;
    private TabLayout mTabLayout;
    private NestedViewPager mViewPager;
    private FragmentPagerAdapter<AppFragment<?>> mPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        mTabLayout = (TabLayout) findViewById(R.id.tl_home_tab);
        mViewPager = (NestedViewPager) findViewById(R.id.vp_home_pager);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        mPagerAdapter = new FragmentPagerAdapter<>(this);
        mPagerAdapter.addFragment(MyCollectionFragment.newInstance(), "全部");
        mPagerAdapter.addFragment(MyCollectionFragment.newInstance(), "考试题");
        mPagerAdapter.addFragment(MyCollectionFragment.newInstance(), "视频课程");
        mPagerAdapter.addFragment(MyCollectionFragment.newInstance(), "文章");
        mViewPager.setAdapter(mPagerAdapter);
        // This has to run after setAdapter, because setupWithViewPager creates the tabs from the
        // pager's current adapter. Tab order therefore follows the addFragment calls.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
