/*
 * Hosts three question lists as swipeable pages under a tab bar: a TroubleShootFragment page and
 * two WaitFinishedFragment pages built with different arguments. getData pairs each title with the
 * fragment at the same index and passes both lists to a FragmentAdapter, and the tab bar is then
 * bound to the pager.
 */
package com.zalnonor.security.ui.employee;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.zalnonor.security.R;
import com.zalnonor.security.adapter.FragmentAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.ui.fragment.TroubleShootFragment;
import com.zalnonor.security.ui.fragment.WaitFinishedFragment;
import com.zalnonor.security.widget.NBToolBar;

import java.util.ArrayList;
import java.util.List;

public class TroubleShootActivity extends BaseActivity {

    private NBToolBar toolBar;
    private TabLayout tabs;
    private ViewPager viewPager;
    private View bottomView;
    private List<Fragment> fragments = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trouble_shoot);
        initView();
        getData();
    }

    private void initView() {
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        tabs = (TabLayout) findViewById(R.id.tabs_trouble);
        viewPager = (ViewPager) findViewById(R.id.pager_trouble);
        bottomView = findViewById(R.id.nav);

        toolBar.setMainTitle("疑难解答");
        toolBar.setHideRightText();
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
    }

    private void getData() {
        List<String> titles = new ArrayList<>();
        titles.add("难题解答");
        titles.add("待办问题");
        titles.add("已完成问题");
        // Tabs are added from the titles first; setupWithViewPager below then links tab selection
        // and page swiping.
        for (int i = 0; i < titles.size(); i++) {
            tabs.addTab(tabs.newTab().setText(titles.get(i)));
        }
        // The order must match titles, because the adapter pairs the two lists by index.
        fragments = new ArrayList<>();
        fragments.add(new TroubleShootFragment());
        fragments.add(WaitFinishedFragment.newInstance("2"));
        fragments.add(WaitFinishedFragment.newInstance("3"));

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(),
                fragments, titles);
        viewPager.setAdapter(adapter);

        tabs.setupWithViewPager(viewPager);
        tabs.setTabsFromPagerAdapter(adapter);
        // Selects the first tab so the first page shows when the screen opens.
        tabs.getTabAt(0).select();
    }
}
