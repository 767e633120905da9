/*
 * Shows the material-quality hazard menu as an icon grid built from two parallel resource arrays,
 * one of names and one of icons. Tapping an item opens the report, review or list screen by
 * matching the item's displayed name.
 */
package com.zalnonor.security.ui.employee;

import android.content.res.TypedArray;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;

import com.zalnonor.security.R;
import com.zalnonor.security.adapter.SafetyMenuAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.bean.SafetyMenuBean;
import com.zalnonor.security.widget.MyGridView;
import com.zalnonor.security.widget.NBToolBar;

import java.util.ArrayList;
import java.util.List;

public class QualityHiddenMenuActivity extends BaseActivity {
    private NBToolBar toolBar;
    private MyGridView gridView;
    private SafetyMenuAdapter adapter;
    private View bottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_hidden_menu);
        initView();
    }

    private void initView() {
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        gridView = (MyGridView) findViewById(R.id.menu_gridview);
        bottomView = findViewById(R.id.nav);

        toolBar.setHideRightText();
        toolBar.setMainTitle("物资质量隐患");
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        List<SafetyMenuBean> list = new ArrayList<>();
        // Icons and names are paired by index, so both arrays must list their items in the same
        // order.
        TypedArray array = getResources().obtainTypedArray(R.array.icon_hidden_menu);
        String[] temp = getResources().getStringArray(R.array.str_hidden_menu);

        for (int i = 0; i < temp.length; i++) {
            SafetyMenuBean bean = new SafetyMenuBean();
            bean.setName(temp[i]);
            // If the icon array is shorter than the name array, getResourceId returns the default
            // 0 for the missing entries.
            bean.setIcon(array.getResourceId(i, 0));
            list.add(bean);
        }
        // The TypedArray is released once the icon ids have been copied into the beans.
        array.recycle();

        adapter = new SafetyMenuAdapter(this);
        adapter.setData(list);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                SafetyMenuBean bean = (SafetyMenuBean) adapter.getItem(i);
                // Navigation matches the literal displayed text, so editing a name in the string
                // array stops that item from opening its screen.
                if (bean.getName().equals("上报")) {
                    openNewActivity(QualityDangerReportActivity.class);
                } else if (bean.getName().equals("审核")) {
                    openNewActivity(QualityTaskExamineActivity.class);
                } else if (bean.getName().equals("列表")) {
                    openNewActivity(QualityHiddenTroubleActivity.class);
                }
            }
        });

        //修改状态栏颜色
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(QualityHiddenMenuActivity.this, R.color.color_8bbc));
    }
}
