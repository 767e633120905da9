/*
 * Sets up a two-tab page. onCreate sets the layout, then initView finds the toolbar, tabs and
 * pager and sets the title, the back button and the status-bar colour. getData then builds the tab
 * titles and the two fragments and binds them through a FragmentAdapter. The tabs are linked to
 * the ViewPager so that swiping and tapping stay in step, and the first tab is selected at start.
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
import com.zalnonor.security.ui.fragment.RationalListLogFragment;
import com.zalnonor.security.ui.fragment.RationalSuggestFragment;
import com.zalnonor.security.widget.NBToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：合理化建议列表页面（日志列表、列表）
 * Started from ProposalMenuActivity › 列表 with the string extra "type", which is the log type
 * handed to RationalListLogFragment.
 */
public class RationalSuggestActivity extends BaseActivity {
    private NBToolBar toolBar;
    private TabLayout tabs;
    private ViewPager viewPager;
    private View bottomView;
    /**
     * Null until getData fills it.
     */
    private List<Fragment> fragments = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must follow setContentView because it looks views up in this layout, and
        // getData must follow initView because it uses the tabs and pager found there.
        setContentView(R.layout.activity_hidden_trouble);
        initView();
        getData();
    }

    private void initView() {
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        tabs = (TabLayout) findViewById(R.id.tabs_trouble);
        viewPager = (ViewPager) findViewById(R.id.pager_trouble);
        bottomView = findViewById(R.id.nav);

        toolBar.setMainTitle("合理化建议");
        toolBar.setHideRightText();
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button simply closes the page.
                finish();
            }
        });
        // 设置状态颜色
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
    }

    /**
     * Titles and fragments are matched by index through FragmentAdapter.
     */
    private void getData() {
        List<String> titles = new ArrayList<>();
        titles.add("日志列表");
        titles.add("列表");
        for (int i = 0; i < titles.size(); i++) {
            tabs.addTab(tabs.newTab().setText(titles.get(i)));
        }

        fragments = new ArrayList<>();
        // When the "type" extra is absent, getStringExtra returns null and that null is what the
        // log fragment receives.
        fragments.add(RationalListLogFragment.newInstance(getIntent().getStringExtra("type")));
        // The second page takes no arguments, so it does not depend on the intent.
        fragments.add(new RationalSuggestFragment());

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        tabs.setupWithViewPager(viewPager);
        tabs.setTabsFromPagerAdapter(adapter);
        // Tab 0 exists here because the adapter was given two pages just above.
        tabs.getTabAt(0).select();
    }
}
