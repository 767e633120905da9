/*
 * Hosts the training-record list in a tab layout over a pager that holds a single
 * TrainingRecordsFragment page titled 全部; the back icon closes the screen.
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
import com.zalnonor.security.ui.fragment.TrainingRecordsFragment;

/**
 * @Description 培训记录
 */

public class TrainingRecordsActivity extends AppActivity {
    private ImageView ivBack;
    private TextView tvTitle;
    private TabLayout mTabLayout;
    private NestedViewPager mViewPager;
    /**
     * Holds the pager's fragments; their titles become the tab labels.
     */
    private FragmentPagerAdapter<AppFragment<?>> mPagerAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_training_records;
    }

    @Override
    protected void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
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
        // The fragment is added before the adapter is given to the pager. setupWithViewPager runs
        // last, so the tab strip is built from titles that are already registered.
        mPagerAdapter = new FragmentPagerAdapter<>(this);
        mPagerAdapter.addFragment(TrainingRecordsFragment.newInstance(), "全部");
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

}
