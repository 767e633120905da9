/*
 * Shows orders in four tabs labelled 全部, 已支付, 未支付 and 已完成. Each tab is backed by a MyOrderFragment
 * from newInstance() with no arguments. The back icon finishes the activity.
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
import com.zalnonor.security.ui.fragment.MyOrderFragment;

/**
 * 我的订单
 */
public class MyOrderActivity extends AppActivity {

    private ImageView ivBack;
    private TextView tvTitle;
    private TabLayout mTabLayout;
    private NestedViewPager mViewPager;
    private FragmentPagerAdapter<AppFragment<?>> mPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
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
        // Tabs follow the order of these calls, because setupWithViewPager builds them from the
        // pager once the adapter is set.
        mPagerAdapter.addFragment(MyOrderFragment.newInstance(), "全部");
        mPagerAdapter.addFragment(MyOrderFragment.newInstance(), "已支付");
        mPagerAdapter.addFragment(MyOrderFragment.newInstance(), "未支付");
        mPagerAdapter.addFragment(MyOrderFragment.newInstance(), "已完成");
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
