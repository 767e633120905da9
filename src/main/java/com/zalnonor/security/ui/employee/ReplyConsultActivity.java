/*
 * Shows reply lists in a tabbed ViewPager chosen by the "type" intent extra. When type is "1"
 * there are two pages, a ReplyListLogFragment first and then a ReplyConsultFragment; any other
 * type gives the single list page with the tab strip hidden. Closing the screen sends the
 * "com.zalnonor.security.Consult" broadcast.
 */
package com.zalnonor.security.ui.employee;

import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.zalnonor.security.R;
import com.zalnonor.security.adapter.FragmentAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.ui.fragment.ReplyConsultFragment;
import com.zalnonor.security.ui.fragment.ReplyListLogFragment;
import com.zalnonor.security.widget.NBToolBar;

import java.util.ArrayList;
import java.util.List;

public class ReplyConsultActivity extends BaseActivity {

    private NBToolBar toolBar;
    private List<Fragment> fragments = null;
    private ViewPager viewPager;
    private TabLayout tabs;
    private String type;
    private View bottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hidden_trouble);
        initView();
        getData();
    }


    /**
     * getData reads type, so initView must run first in onCreate.
     */
    private void initView() {
        type = getIntent().getStringExtra("type");
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        tabs = (TabLayout) findViewById(R.id.tabs_trouble);
        viewPager = (ViewPager) findViewById(R.id.pager_trouble);
        bottomView = findViewById(R.id.nav);
        toolBar.setMainTitle("工会信箱");
        toolBar.setHideRightText();
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
    }

    private void getData() {
        List<String> titles = new ArrayList<>();
        // Titles and fragments are built with the same type test, so title i lines up with page i
        // in FragmentAdapter.
        if (type.equals("1")) {
            titles.add("日志列表");
        } else {
            tabs.setVisibility(View.GONE);
        }
        titles.add("列表");

        for (int i = 0; i < titles.size(); i++) {
            tabs.addTab(tabs.newTab().setText(titles.get(i)));
        }

        fragments = new ArrayList<>();

        // 日志列表
        if (type.equals("1")) {
            // The log page always gets the fixed argument "2", while the list page below gets the
            // incoming type.
            fragments.add(ReplyListLogFragment.newInstance("2"));
        }

        // 其他列表
        fragments.add(ReplyConsultFragment.newInstance(type));

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        tabs.setupWithViewPager(viewPager);
        tabs.setTabsFromPagerAdapter(adapter);
        // Selects the first page: the log list when type is "1", otherwise the only list.
        tabs.getTabAt(0).select();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sent after super.onDestroy whenever this screen is destroyed, including when
        // ReplyConsultDetailsActivity finishes it through the activity stack.
        Intent intent = new Intent();
        intent.setAction("com.zalnonor.security.Consult");
        sendBroadcast(intent);
    }
}
