/*
 * Shows a list of MajorHiddenDangerTwoBean.DataBean entries, received in the "data" extra, in an
 * expandable list. The adapter is given the same list object that 確定 later returns under
 * "data_return" with RESULT_OK. Back finishes without setting a result, so the caller gets the
 * default cancelled result.
 */
package com.zalnonor.security.ui.employee;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.ExpandableListView;

import com.zalnonor.security.R;
import com.zalnonor.security.adapter.MajorHiddenDangerTwoTypeAdpter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.bean.MajorHiddenDangerTwoBean;
import com.zalnonor.security.bean.SafetyMenuBean;
import com.zalnonor.security.widget.NBToolBar;

import java.util.ArrayList;
import java.util.List;

public class MajorHiddenDangerTwoTypeListActivity extends BaseActivity {
    private NBToolBar toolBar;
    private MajorHiddenDangerTwoTypeAdpter adapter;
    private View bottomView;
    private ArrayList<MajorHiddenDangerTwoBean.DataBean> mData;

    private ExpandableListView expanfListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_major_hidden_two_type_list);
        initView();
    }

    private void initView() {
        // Unchecked cast of the serialized extra. mData is null when "data" is absent, and that
        // null is then both handed to the adapter and returned by 确定.
        mData = (ArrayList<MajorHiddenDangerTwoBean.DataBean>) getIntent().getSerializableExtra("data");

        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        bottomView = findViewById(R.id.nav);

        toolBar.setMainTitle("重大风险");
        toolBar.setRightTitleText("确定");
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // 确定 returns mData as it is at the moment of the tap and closes this screen.
        toolBar.setHandlerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("data_return", mData);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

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
        // The adapter shares the mData list with this activity, so the list returned by 确定 is the
        // one the adapter was built on.
        adapter = new MajorHiddenDangerTwoTypeAdpter(this, mData);
        expanfListView = (ExpandableListView) findViewById(R.id.expanfListView);
        expanfListView.setAdapter(adapter);
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
    }

}
