/*
 * Shows a wrong-question-book screen with a back button and one pager page holding a
 * WrongQuestionBookFragment, with the tab strip hidden. initView binds the views from the layout
 * returned by getLayoutId and makes the back button close the screen. initData fills the pager and
 * attaches the tabs to it, so it relies on views bound in initView.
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
import com.zalnonor.security.ui.fragment.WrongQuestionBookFragment;

public class WrongQuestionBookActivity extends AppActivity {
    private ImageView ivBack;
    private TextView tvTitle;
    private TabLayout mTabLayout;
    private NestedViewPager mViewPager;
    private FragmentPagerAdapter<AppFragment<?>> mPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wrong_question_book;
    }

    @Override
    protected void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        mTabLayout = findViewById(R.id.tl_home_tab);
        // The strip stays hidden because the pager holds only one page, so a tab row would offer
        // no choice.
        mTabLayout.setVisibility(View.GONE);
        mViewPager = findViewById(R.id.vp_home_pager);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        mPagerAdapter = new FragmentPagerAdapter<>(this);
        mPagerAdapter.addFragment(WrongQuestionBookFragment.newInstance(), "全部");
        mViewPager.setAdapter(mPagerAdapter);
        // Linking the tabs after setAdapter lets TabLayout build its tab from the page title given
        // in addFragment.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
