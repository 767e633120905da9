/*
 * Hosts two exam tabs, a list fragment and a sign-up fragment, in a pager tied to a tab strip,
 * under a header with a fixed title and a back button that closes the screen.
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
import com.zalnonor.security.ui.fragment.ExamManageFragment;
import com.zalnonor.security.ui.fragment.ExamManageSignUpFragment;

public class ExamManageAllActivity extends AppActivity {

    private TabLayout mTabLayout;
    public NestedViewPager mViewPager;
    public FragmentPagerAdapter<AppFragment<?>> mPagerAdapter;
    private ImageView ivBack;
    private TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_all_list;
    }

    @Override
    protected void initView() {

        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        mTabLayout = findViewById(R.id.tl_home_tab);
        mViewPager = findViewById(R.id.vp_home_pager);
        tvTitle.setText("日常考试");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

        // 设置适配器
        mPagerAdapter = new FragmentPagerAdapter<>(this);
        // Tabs appear in the order added, each titled by the second argument.
        mPagerAdapter.addFragment(ExamManageFragment.newInstance(), "考试");
        mPagerAdapter.addFragment(ExamManageSignUpFragment.newInstance(), "报名");


        // The adapter is attached before the tabs are linked so that the TabLayout can build one
        // tab per page from the adapter's titles.
        mViewPager.setAdapter(mPagerAdapter);

        // 将 TabLayout 和 ViewPager 进行关联
        mTabLayout.setupWithViewPager(mViewPager);
    }

}
