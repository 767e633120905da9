/*
 * Builds a tabbed pager of training-list fragments whose tabs depend on the "trainType" extra,
 * which also becomes the title. initView finds the views and wires the back button, then initData
 * fills a FragmentPagerAdapter and links the TabLayout to the pager.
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
import com.zalnonor.security.ui.fragment.TrainAllListFragment;
import com.zalnonor.security.ui.fragment.TrainOtherListFragment;

public class TrainAllListActivity extends AppActivity {
   private ImageView ivBack;
   private TextView tvTitle;
   private TabLayout mTabLayout;
   private NestedViewPager mViewPager;
   /**
    * Holds the tab fragments in the order they are added; built in initData.
    */
   public FragmentPagerAdapter<AppFragment<?>> mPagerAdapter;
   private String trainType;

   @Override
   protected int getLayoutId() {
      return R.layout.activity_train_all_list;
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
      trainType = getIntent().getStringExtra("trainType");
      tvTitle.setText(trainType);
      mPagerAdapter = new FragmentPagerAdapter<>(this);
      // The tabs depend on the kind of training that was opened
      if ("日常培训".equals(trainType)) {
         mPagerAdapter.addFragment(TrainAllListFragment.newInstance(3), "入职");
         mPagerAdapter.addFragment(TrainAllListFragment.newInstance(4), "日常");
         mPagerAdapter.addFragment(TrainAllListFragment.newInstance(0), "全员");
      } else if ("三项培训".equals(trainType)) {
         mPagerAdapter.addFragment(TrainOtherListFragment.newInstance(1), "未报名");
         mPagerAdapter.addFragment(TrainAllListFragment.newInstance(1), "已报名");
      }
      mViewPager.setAdapter(mPagerAdapter);
      // Runs after setAdapter so the TabLayout can build its tabs from the pager's adapter.
      mTabLayout.setupWithViewPager(mViewPager);
   }
}
