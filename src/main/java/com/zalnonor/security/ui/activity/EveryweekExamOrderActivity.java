/*
 * Shows the weekly exam rankings as two swipeable tabs, month and week, each an
 * EveryweekExamOrderFragment chosen by index. initData sets the update-time label, adds both
 * fragments to the pager adapter and then links the tab bar to the pager.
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
import com.zalnonor.security.ui.fragment.EveryweekExamOrderFragment;
import com.zalnonor.security.utils.DateUtils;

/**
 * 每周考试排行榜（月排名 / 周排名）
 */

public class EveryweekExamOrderActivity extends AppActivity {

    private ImageView ivBack;
    private TabLayout mTabLayout;
    private NestedViewPager mViewPager;
    public FragmentPagerAdapter<AppFragment<?>> mPagerAdapter;
    private TextView tvTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ranking_list;
    }

    @Override
    protected void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTime=findViewById(R.id.tv_time);
        mTabLayout = findViewById(R.id.tl_home_tab);
        mViewPager = findViewById(R.id.vp_home_pager);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        tvTime.setText("最后更新于 "+DateUtils.getCurrentDateSs());
        mPagerAdapter = new FragmentPagerAdapter<>(this);
        // Index 0 is the monthly ranking and index 1 the weekly one; the order of the addFragment
        // calls sets the tab order.
        mPagerAdapter.addFragment(EveryweekExamOrderFragment.newInstance(0),"月排名");
        mPagerAdapter.addFragment(EveryweekExamOrderFragment.newInstance(1),"周排名");
        mViewPager.setAdapter(mPagerAdapter);
        // Must come after setAdapter, because the tab bar builds its tabs from the pager's
        // adapter.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
