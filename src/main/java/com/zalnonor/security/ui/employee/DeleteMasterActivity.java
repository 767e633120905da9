/*
 * Lets the user remove members from a list passed in through the "entity" extra and returns what
 * remains. itemList starts as a copy of the incoming list, the adapter's delete callback replaces
 * it with the list the adapter reports, and the toolbar's confirm action puts itemList back under
 * "entity" with result code 4. When the incoming list is null or empty no adapter is set and
 * confirm closes without a result.
 */
package com.zalnonor.security.ui.employee;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zalnonor.security.R;
import com.zalnonor.security.adapter.DeleteMasterAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.bean.MemberListBean;
import com.zalnonor.security.utils.LogUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 删除人员
 */
public class DeleteMasterActivity extends BaseActivity {
    private NBToolBar toolBar;
    private LinearLayout layoutSearchPerson;
    private ListView listView;
    private LinearLayout layoutBottom;
    private DeleteMasterAdapter adapter;
    /**
     * The list as received; the adapter shows it and it alone decides whether confirm returns a
     * result.
     */
    private List<MemberListBean.DataBean> dataList = new ArrayList<>();
    /**
     * The list returned on confirm; each delete callback replaces it.
     */
    private List<MemberListBean.DataBean> itemList = new ArrayList<>();
    private View bottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_master);
        initView();
        laodData();
    }

    private void initView() {
        // Unchecked cast of the serializable extra; a null extra leaves itemList empty.
        dataList = (List<MemberListBean.DataBean>) getIntent().getSerializableExtra("entity");
        if (dataList != null) {
            itemList.addAll(dataList);
        }
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        layoutSearchPerson = (LinearLayout) findViewById(R.id.layout_search_person);
        listView = (ListView) findViewById(R.id.listview_person);
        bottomView = findViewById(R.id.nav);
        layoutBottom = (LinearLayout) findViewById(R.id.layout_bottom_menu);
        // The shared member-choice layout is reused here with its bottom menu and search area
        // hidden.
        layoutBottom.setVisibility(View.GONE);
        toolBar.setMainTitle("移除人员");
        toolBar.setRightTitleText("确定");
        layoutSearchPerson.setVisibility(View.GONE);
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolBar.setHandlerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The emptiness check is on the original dataList, not itemList, so a result is
                // returned whenever the screen opened with members, even if all of them were
                // removed.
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
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
    }

    /**
     * 加载人员数据
     */
    private void laodData() {
        if (!Utils.isStringEmpty(dataList)) {
            adapter = new DeleteMasterAdapter(this);
            adapter.setData(dataList);
            listView.setAdapter(adapter);
            adapter.setOnItemClickListener(new DeleteMasterAdapter.DeleteCallBack() {
                @Override
                public void setOnDeleteListener(List<MemberListBean.DataBean> dataList) {
                    LogUtils.d("************", String.valueOf(dataList.size()));
                    // itemList now refers to the list the adapter passed back; the adapter is then
                    // notified and set on the list view again to redraw it.
                    itemList = dataList;
                    adapter.notifyDataSetChanged();
                    listView.setAdapter(adapter);
                }
            });
        }
    }
}
