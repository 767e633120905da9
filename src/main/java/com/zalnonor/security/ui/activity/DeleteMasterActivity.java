/*
 * Shows the member list passed in the "entity" extra so the user can remove people, and returns
 * the remaining members to the caller. The adapter's delete callback hands back an updated list,
 * which replaces itemList. The right-hand title button then sends itemList back under "entity"
 * with result code 4. When the extra holds no members, nothing is listed and the screen closes
 * without setting a result.
 */
package com.zalnonor.security.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.http.bean.MemberListBean;
import com.zalnonor.security.ui.adapter.DeleteMasterAdapter;
import com.zalnonor.security.utils.LogUtils;
import com.zalnonor.security.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 移除人员
 */
public class DeleteMasterActivity extends AppActivity {

    private TitleBar nbToolbar;
    private List<MemberListBean> dataList = new ArrayList<>();
    private DeleteMasterAdapter adapter;
    private LinearLayout layoutSearchPerson;
    private ListView listView;
    /**
     * List returned to the caller; it starts as a separate copy of dataList and is replaced by the
     * adapter's list after a delete.
     */
    private List<MemberListBean> itemList = new ArrayList<>();
    private LinearLayout layoutBottom;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choice_master;
    }

    @Override
    protected void initView() {
        nbToolbar = findViewById(R.id.nb_toolbar);
        // The cast is unchecked; if the extra is absent, dataList is null and itemList stays
        // empty.
        dataList = (List<MemberListBean>) getIntent().getSerializableExtra("entity");
        if (dataList != null) {
            itemList.addAll(dataList);
        }
        layoutSearchPerson = findViewById(R.id.layout_search_person);
        listView = findViewById(R.id.listview_person);
        layoutBottom = findViewById(R.id.layout_bottom_menu);
        // The shared layout's bottom menu and search row are hidden because this screen only
        // removes entries.
        layoutBottom.setVisibility(View.GONE);
        nbToolbar.setTitle("移除人员");
        nbToolbar.setRightTitle("确定");
        layoutSearchPerson.setVisibility(View.GONE);

        nbToolbar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                // Confirming before any delete returns the copied itemList, the same members that
                // were passed in.
                if (!Utils.isStringEmpty(dataList)) {
                    Intent intent = new Intent();
                    intent.putExtra("entity", (Serializable) itemList);
                    setResult(4, intent);
                    finish();
                } else {
                    finish();
                }
            }
        });
    }
    @Override
    protected void initData() {
        laodData();
    }

    private void laodData() {
        if (!Utils.isStringEmpty(dataList)) {
            adapter = new DeleteMasterAdapter(DeleteMasterActivity.this);
            adapter.setData(dataList);
            listView.setAdapter(adapter);
            adapter.setOnItemClickListener(new DeleteMasterAdapter.DeleteCallBack() {
                @Override
                public void setOnDeleteListener(List<MemberListBean> dataList) {
                    LogUtils.d("************",String.valueOf(dataList.size()));
                    // Stores the list the adapter reports, not a copy; notifying the adapter and
                    // setting it again redraws the rows.
                    itemList = dataList;
                    adapter.notifyDataSetChanged();
                    listView.setAdapter(adapter);
                }
            });
        }

    }
}
