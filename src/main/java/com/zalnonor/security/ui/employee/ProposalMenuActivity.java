/*
 * Shows the suggestion menu as a grid and opens a screen for the tapped entry. initView builds one
 * SafetyMenuBean per string in one resource array, pairs it by index with the icon at the same
 * position in a second array, and gives the list to a SafetyMenuAdapter. Taps are dispatched by
 * the entry's label text, so the labels in the string array must match the literals checked in the
 * click listener.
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

public class ProposalMenuActivity extends BaseActivity {

    private NBToolBar toolBar;
    private MyGridView gridView;
    private SafetyMenuAdapter adapter;
    private View bottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proposal_menu);
        initView();
        // Runs after initView because it needs toolBar and bottomView, which are still null until
        // the views are bound.
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this,R.color.color_8bbc));
    }

    private void initView() {
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        gridView = (MyGridView) findViewById(R.id.proposal_gridview);
        bottomView = findViewById(R.id.nav);
        toolBar.setMainTitle("合理化建议");
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolBar.setHideRightText();
        List<SafetyMenuBean> dataList = new ArrayList<SafetyMenuBean>();
        TypedArray icons = getResources().obtainTypedArray(R.array.icon_proposal_menu);
        String[] items = getResources().getStringArray(R.array.str_proposal_menu);
        // The string array sets the entry count; icon i belongs to label i, and 0 is the fallback
        // when no resource id is found at that index.
        for(int i=0; i < items.length; i++){
            SafetyMenuBean entity = new SafetyMenuBean();
            entity.setName(items[i]);
            entity.setIcon(icons.getResourceId(i,0));
            dataList.add(entity);
        }
        // The TypedArray is released once all ids are read; it must not be used after recycle.
        icons.recycle();
        adapter = new SafetyMenuAdapter(this);
        adapter.setData(dataList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                SafetyMenuBean entity = (SafetyMenuBean) adapter.getItem(position);
                // Labels other than the three matched here are ignored; the 审核 and 列表 entries open
                // their screens with a "type" extra of "0" and "1" respectively.
                if(entity.getName().equals("发布")){
                    openNewActivity(ReportSuggestActivity.class);
                }else if (entity.getName().equals("审核")){
                    Intent suggest = new Intent(ProposalMenuActivity.this, ExamineListActivity.class);
                    suggest.putExtra("type","0");
                    startActivity(suggest);
                }else if(entity.getName().equals("列表")){
                    Intent intent = new Intent(ProposalMenuActivity.this, RationalSuggestActivity.class);
                    intent.putExtra("type","1");
                    startActivity(intent);
                }
            }
        });
    }
}
