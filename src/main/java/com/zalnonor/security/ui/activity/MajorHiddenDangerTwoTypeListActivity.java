/*
 * Shows the list passed in the "data" extra in an expandable list through
 * MajorHiddenDangerTwoTypeAdpter, under a risk title with a confirm action on the right. Confirm
 * returns that same list instance as "data_return" with RESULT_OK. The back arrow finishes without
 * setting a result, so the caller receives RESULT_CANCELED.
 */
package com.zalnonor.security.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.http.bean.MajorHiddenDangerTwoBean;
import com.zalnonor.security.bean.SafetyMenuBean;
import com.zalnonor.security.ui.adapter.MajorHiddenDangerTwoTypeAdpter;

import java.util.ArrayList;
import java.util.List;

public class MajorHiddenDangerTwoTypeListActivity extends AppActivity {

    private ExpandableListView expanfListView;
    private TitleBar nbToolbar;
    private ArrayList<MajorHiddenDangerTwoBean> mData;
    private RelativeLayout relativeMain;
    private MajorHiddenDangerTwoTypeAdpter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_major_hidden_two_type_list;
    }

    @Override
    protected void initView() {
        relativeMain = (RelativeLayout) findViewById(R.id.relative_main);
        nbToolbar = (TitleBar) findViewById(R.id.nb_toolbar);
        expanfListView = (ExpandableListView) findViewById(R.id.expanfListView);
    }

    @Override
    protected void initData() {
        // Unchecked cast of the serialized extra. It is null when the caller sent no "data", and
        // that null goes straight to the adapter.
        mData = (ArrayList) getIntent().getSerializableExtra("data");
        nbToolbar.setTitle("风险");
        nbToolbar.setRightTitle("确定");
        nbToolbar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {
                Intent intent = new Intent();
                // mData is the same object given to the adapter, so the returned extra is the list
                // as it stands at confirm time.
                intent.putExtra("data_return", mData);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });


        // Icons and names come from two parallel arrays read at the same index. The name array
        // sets the count, and a missing icon yields resource id 0.
        List<SafetyMenuBean> dataList = new ArrayList<>();
        TypedArray typedArray = getResources().obtainTypedArray(R.array.icon_hidden_menu);
        String[] nameArray = getResources().getStringArray(R.array.str_hidden_menu);
        for (int i = 0; i < nameArray.length; i++) {
            SafetyMenuBean entity = new SafetyMenuBean();
            entity.setName(nameArray[i]);
            entity.setIcon(typedArray.getResourceId(i, 0));
            dataList.add(entity);
        }
        typedArray.recycle();
        adapter = new MajorHiddenDangerTwoTypeAdpter(MajorHiddenDangerTwoTypeListActivity.this, mData);
        expanfListView = (ExpandableListView) findViewById(R.id.expanfListView);
        expanfListView.setAdapter(adapter);
    }

}
