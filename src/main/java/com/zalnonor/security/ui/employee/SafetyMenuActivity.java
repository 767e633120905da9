/*
 * Shows the safety census menu as a grid built from two parallel resource arrays, one of names and
 * one of icons, and acts on taps by matching the item's text. The three reporting entries store
 * the same code in submit and type ("0", "1" or "4"). They then fetch the member's data, and
 * initData forwards the returned list and both codes to SafetyDetailsActivity. The three review
 * entries open GeneralSurveyActivity straight away with a newType/type pair.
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
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.SafetyMemberBean;
import com.zalnonor.security.bean.SafetyMenuBean;
import com.zalnonor.security.contract.SafetyMenuContract;
import com.zalnonor.security.present.SafetyMenuPresenter;
import com.zalnonor.security.widget.MyGridView;
import com.zalnonor.security.widget.NBToolBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SafetyMenuActivity extends BaseActivity implements SafetyMenuContract.View {

    private NBToolBar toolBar;
    private MyGridView gridView;
    private SafetyMenuAdapter adapter;
    private SafetyMenuContract.Presenter presenter;
    private View bottomView;
    private String submit;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety_menu);
        initView();
        // Called after initView because it needs the toolbar and bottom view that initView looks
        // up.
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
    }

    private void initView() {
        toolBar = findViewById(R.id.nb_toolbar);
        gridView = findViewById(R.id.menu_gridview);
        bottomView = findViewById(R.id.nav);
        toolBar.setHideRightText();
        toolBar.setMainTitle("安全普查");
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Icon index i is paired with name index i. A missing icon entry gives resource id 0, the
        // default passed to getResourceId.
        List<SafetyMenuBean> dataList = new ArrayList<>();
        TypedArray icons = getResources().obtainTypedArray(R.array.icon_menu);
        String[] items = getResources().getStringArray(R.array.str_menu);
        for (int i = 0; i < items.length; i++) {
            SafetyMenuBean entity = new SafetyMenuBean();
            entity.setName(items[i]);
            entity.setIcon(icons.getResourceId(i, 0));
            dataList.add(entity);
        }
        // A TypedArray must be recycled once read. The ids are already copied into the beans, so
        // it is no longer needed.
        icons.recycle();

        adapter = new SafetyMenuAdapter(this);
        adapter.setData(dataList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SafetyMenuBean entity = (SafetyMenuBean) adapter.getItem(position);
                // Matching is on the displayed text, so each str_menu entry must equal one of
                // these literals exactly. A name that matches none does nothing on tap.
                if (entity.getName().equals("员工上报")) {
                    submit = "0";
                    loadData("0");
                } else if (entity.getName().equals("负责人上报")) {
                    submit = "1";
                    loadData("1");
                } else if (entity.getName().equals("负责人审核")) {
                    // The review entries pass fixed pairs: newType "0"/type "2" here, "1"/"3" for
                    // the manager review, and "2"/"5" for the group review.
                    Intent intent = new Intent(SafetyMenuActivity.this, GeneralSurveyActivity.class);
                    intent.putExtra("newType", "0");
                    intent.putExtra("type", "2");
                    startActivity(intent);
                } else if (entity.getName().equals("总经理审核")) {
                    Intent intent = new Intent(SafetyMenuActivity.this, GeneralSurveyActivity.class);
                    intent.putExtra("newType", "1");
                    intent.putExtra("type", "3");
                    startActivity(intent);
                } else if (entity.getName().equals("集团上报")) {
                    submit = "4";
                    loadData("4");
                } else if (entity.getName().equals("集团审核")) {
                    Intent intent = new Intent(SafetyMenuActivity.this, GeneralSurveyActivity.class);
                    intent.putExtra("newType", "2");
                    intent.putExtra("type", "5");
                    startActivity(intent);
                }
            }
        });
    }

    private void loadData(String type) {
        // Stored so initData can forward it. The submit field is set by the click handler just
        // before this call.
        this.type = type;
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", BaseApplication.getUserInfo().getMemberId());
        map.put("type", type);
        // A new presenter is made for each request, replacing any earlier one.
        presenter = new SafetyMenuPresenter(this);
        presenter.getData(map);

    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        displayToast(failed);
    }

    @Override
    public void initData(SafetyMemberBean bean) {
        if (bean.getState() == SUCCESS) {
            dismisProgressDialog();
            Intent intent = new Intent(SafetyMenuActivity.this, SafetyDetailsActivity.class);
            // The list is sent as a Serializable extra, so bean.getData() must return a
            // serializable list for the cast to hold.
            intent.putExtra("list", (Serializable) bean.getData());
            // SafetyDetailsActivity adds these to its submit request only when they are non-empty.
            intent.putExtra("submitType", submit);
            intent.putExtra("type", type);
            startActivity(intent);
        } else {
            displayToast(bean.getMessage());
            dismisProgressDialog();
        }
    }

    @Override
    public void setPresenter(SafetyMenuContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
