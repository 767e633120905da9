/*
 * Shows a two-tab ranking screen. initView looks up the tab strip, the pager, the back button and
 * the "last updated" label. initData stamps that label with the current time and fills a pager
 * adapter with two RankingListFragment pages, types 0 and 1. It then links the tabs to the pager.
 * initData uses the views that initView finds, so it has to run after it.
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
import com.zalnonor.security.ui.fragment.RankingListFragment;
import com.zalnonor.security.utils.DateUtils;

public class RankingListActivity extends AppActivity {

    private ImageView ivBack;
    private TextView tvTime;
    private TabLayout mTabLayout;
    private NestedViewPager mViewPager;
    /**
     * Created in initData, so it is null until initData has run.
     */
    public FragmentPagerAdapter<AppFragment<?>> mPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ranking_list;
    }

    @Override
    protected void initView() {
        mTabLayout = findViewById(R.id.tl_home_tab);
        mViewPager = findViewById(R.id.vp_home_pager);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTime = (TextView) findViewById(R.id.tv_time);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The time is taken once, when the screen is built, and is not refreshed while the screen
        // stays open.
        tvTime.setText("最后更新于 "+DateUtils.getCurrentDateSs());
        mPagerAdapter = new FragmentPagerAdapter<>(this);
        // The argument to newInstance picks the ranking type. Page order follows the order of the
        // addFragment calls: type 0 is the first tab and type 1 the second.
        mPagerAdapter.addFragment(RankingListFragment.newInstance(0), "企业");
        mPagerAdapter.addFragment(RankingListFragment.newInstance(1), "集团");
        mViewPager.setAdapter(mPagerAdapter);
        // Linking after setAdapter lets the tab strip build one tab for each page the adapter
        // already holds.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
