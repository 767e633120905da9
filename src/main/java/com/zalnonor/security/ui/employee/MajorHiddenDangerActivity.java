/*
 * Shows the 重大风险 sub-menu, which both the home screen's grid tile and its big-danger shortcut
 * open. It is a grid built from the str_hidden_menu names and icon_hidden_menu icons, and each
 * tile opens a screen chosen by its displayed name.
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

public class MajorHiddenDangerActivity extends BaseActivity {
    private NBToolBar toolBar;
    private MyGridView gridView;
    private SafetyMenuAdapter adapter;
    private View bottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_major_hidden_menu_older);
        initView();
    }

    private void initView() {
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        gridView = (MyGridView) findViewById(R.id.menu_gridview);
        bottomView = findViewById(R.id.nav);

        toolBar.setHideRightText();
        toolBar.setMainTitle("重大风险");
        // The toolbar's back control just finishes this screen and returns no result.
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Name i is paired with icon i; an index missing from the icon array yields resource id 0.
        List<SafetyMenuBean> dataList = new ArrayList<>();
        TypedArray icons = getResources().obtainTypedArray(R.array.icon_hidden_menu);
        String[] items = getResources().getStringArray(R.array.str_hidden_menu);
        for (int i = 0; i < items.length; i++) {
            SafetyMenuBean entity = new SafetyMenuBean();
            entity.setName(items[i]);
            entity.setIcon(icons.getResourceId(i, 0));
            dataList.add(entity);
        }
        icons.recycle();
        adapter = new SafetyMenuAdapter(this);
        adapter.setData(dataList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the names 上报, 审核 and 列表 lead anywhere, and any other entry in
                // str_hidden_menu does nothing. Renaming an array entry therefore leaves its tile
                // inert.
                SafetyMenuBean entity = (SafetyMenuBean) adapter.getItem(i);
                if (entity.getName().equals("上报")) {
                    openNewActivity(MajorHiddenTreatActivity.class);//上报
                } else if (entity.getName().equals("审核")) {
                    openNewActivity(MajorHiddenExamineActivity.class);//审核
                } else if (entity.getName().equals("列表")) {
                    openNewActivity(MajorHiddenTroubleActivity.class);
                }
            }
        });
        // Uses the same toolbar and nav tint as the home screen.
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
    }
}
