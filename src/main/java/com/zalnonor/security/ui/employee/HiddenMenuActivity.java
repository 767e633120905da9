/*
 * Shows the hazard menu as a grid built from two resource arrays, one of labels and one of icons,
 * paired by index. A tap dispatches on the item's label: "上报" opens DangerReportActivity with type
 * "1", "审核" opens TaskExamineActivity and "列表" opens HiddenTroubleActivity.
 */
package com.zalnonor.security.ui.employee;

import android.content.Intent;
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

/**
 * 功能描述：隐患菜单界面
 */
public class HiddenMenuActivity extends BaseActivity {
    private NBToolBar toolBar;
    private SafetyMenuAdapter adapter;
    private MyGridView gridView;
    private View bottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hidden_menu_older);
        initView();
    }

    private void initView() {
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        gridView = (MyGridView) findViewById(R.id.menu_gridview);
        bottomView = findViewById(R.id.nav);

        toolBar.setHideRightText();
        toolBar.setMainTitle("隐患查处");
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Creates one SafetyMenuBean per string in str_hidden_menu and takes the icon at the same
        // index. getResourceId returns 0 when icon_hidden_menu is shorter or that entry is not a
        // resource.
        List<SafetyMenuBean> dataList = new ArrayList<>();
        TypedArray icons = getResources().obtainTypedArray(R.array.icon_hidden_menu);
        String[] items = getResources().getStringArray(R.array.str_hidden_menu);
        for (int i = 0; i < items.length; i++) {
            SafetyMenuBean entity = new SafetyMenuBean();
            entity.setName(items[i]);
            entity.setIcon(icons.getResourceId(i, 0));
            dataList.add(entity);
        }
        // The TypedArray must be recycled after use; every icon id has already been copied out in
        // the loop.
        icons.recycle();

        adapter = new SafetyMenuAdapter(this);
        adapter.setData(dataList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items are matched by their exact label text. A renamed string in str_hidden_menu
                // stops that item from reacting to taps, and labels not listed here do nothing.
                SafetyMenuBean entity = (SafetyMenuBean) adapter.getItem(position);
                if (entity.getName().equals("上报")) {
                    Intent security = new Intent(HiddenMenuActivity.this, DangerReportActivity.class);
                    // Type "1" is the same value that the security button in HiddenTreatActivity
                    // passes to DangerReportActivity.
                    security.putExtra("type", "1");
                    startActivity(security);
                } else if (entity.getName().equals("审核")) {
                    openNewActivity(TaskExamineActivity.class);
                } else if (entity.getName().equals("列表")) {
                    openNewActivity(HiddenTroubleActivity.class);
                }
            }
        });
        // 设置状态颜色
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
    }
}
