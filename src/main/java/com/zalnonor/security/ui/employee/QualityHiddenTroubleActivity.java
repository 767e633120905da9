/*
 * Shows a two-page tabbed screen: a log list page and a list page, each a fragment held by a
 * ViewPager behind a TabLayout. onCreate inflates the layout, initView binds the toolbar (its back
 * button finishes the activity) and tints the toolbar and bottom view, and getData then builds the
 * tab titles and fragments in matching order and joins them through FragmentAdapter.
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
import com.zalnonor.security.ui.fragment.HiddenListLogFragment;
import com.zalnonor.security.ui.fragment.QualityHiddenTroubleFragment;
import com.zalnonor.security.widget.NBToolBar;

import java.util.ArrayList;
import java.util.List;

public class QualityHiddenTroubleActivity extends BaseActivity {
    private NBToolBar toolBar;
    private TabLayout tabs;
    private ViewPager viewPager;
    private View bottomView;
    /**
     * Filled only in getData; its order must match the titles list, because the adapter pairs a
     * page with a title by index.
     */
    private List<Fragment> fragments = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hidden_trouble);
        initView();
        // Must come after initView, since it uses the tabs and viewPager found there.
        getData();//填充数据
    }

    private void initView(){
        toolBar=findViewById(R.id.nb_toolbar);
        tabs=findViewById(R.id.tabs_trouble);
        viewPager=findViewById(R.id.pager_trouble);
        bottomView=findViewById(R.id.nav);
        //全局属性
        toolBar.setMainTitle("物资质量隐患列表");
        toolBar.setHideRightText();
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));

    }

    /**
     * 初始化Fragment界面:
     * (1)存放fragment的list
     * (2)存放tab标题的list
     * (3)界面List的存储
     * (4)加入pagerAdapter
     * (5)TabLayout的关联
     */
    private void getData(){


        // Index 0 pairs with the log fragment and index 1 with QualityHiddenTroubleFragment.
        List<String> titles = new ArrayList<>();
        titles.add("日志列表");
        titles.add("列表");

        for(int i = 0; i < titles.size(); i++){
            tabs.addTab(tabs.newTab().setText(titles.get(i)));
        }

        fragments = new ArrayList<>();
        /** (3)界面List的存储 */
        fragments.add(HiddenListLogFragment.newInstance("8"));
        fragments.add(new QualityHiddenTroubleFragment());

        /** (4)加入pagerAdapter */
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(),fragments,titles);
        viewPager.setAdapter(adapter);

        /** (5)TabLayout的关联 */
        tabs.setupWithViewPager(viewPager);
        tabs.setTabsFromPagerAdapter(adapter);

        // Opens on the first tab, the log list page.
        tabs.getTabAt(0).select();
    }
}
