/*
 * Lists survey projects as groups with child items in an expandable list, and lets the user tick
 * children for batch approval or open one for details. The launching intent supplies type, which
 * is sent with the member id in the single load request made from onCreate. It also supplies
 * newType, which is passed on to every screen opened from here. The adapter reports check changes
 * and item taps through IChildCallBack. Checked children collect in childList, which the submit
 * button sends to BatchExamineActivity.
 */
package com.zalnonor.security.ui.employee;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.ExpandableListView;

import com.zalnonor.security.R;
import com.zalnonor.security.adapter.GeneralSurveyAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.GeneralSurveyBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.GeneralSurveyContract;
import com.zalnonor.security.fonts.MButton;
import com.zalnonor.security.present.GeneralSurveyPresenter;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GeneralSurveyActivity extends BaseActivity implements GeneralSurveyContract.View {

    /**
     * ToolBar
     */
    private NBToolBar toolBar;
    /**
     * 列表框
     */
    private ExpandableListView listView;
    /**
     * Adapter
     */
    private GeneralSurveyAdapter adapter;
    /**
     * 实体类集合
     */
    private List<GeneralSurveyBean.DataBean> dataList;
    /**
     * 批量审批按钮
     */
    private MButton btnGeneralSubmit;
    /**
     * 类型
     */
    private String type;
    /**
     * 新类型
     */
    private String newType;

    private GeneralSurveyContract.Presenter presenter;
    /**
     * 状态栏颜色
     */
    private View bottomView;
    /**
     * 子条目
     */
    private List<GeneralSurveyBean.DataBean.ChildListBean> childList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_survey);
        initView();
        loadData();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Both extras are read before the list is built. type must be present, because equals is
        // called on it whenever a detail is opened.
        newType = getIntent().getStringExtra("newType");
        type = getIntent().getStringExtra("type");
        btnGeneralSubmit = (MButton) findViewById(R.id.btn_general_submit);
        listView = (ExpandableListView) findViewById(R.id.expand_listview);
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        bottomView = findViewById(R.id.nav);
        toolBar.setMainTitle("普查项目");
        //隐藏文字菜单
        toolBar.setHideRightText();
        dataList = new ArrayList<>();
        adapter = new GeneralSurveyAdapter(this, dataList);
        listView.setAdapter(adapter);

        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnGeneralSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection only shows a toast. Otherwise the selected children travel to
                // BatchExamineActivity as a Serializable extra, so each element must be
                // serializable as well.
                if(Utils.isStringEmpty(childList)) {
                    displayToast("请选择要审批的项目");
                } else {
                    Intent intent = new Intent(GeneralSurveyActivity.this, BatchExamineActivity.class);
                    intent.putExtra("dataList", (Serializable) childList);
                    intent.putExtra("type", newType);
                    startActivity(intent);
                }
            }
        });
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
        adapter.setOnItemClickListener(new GeneralSurveyAdapter.IChildCallBack() {
            @Override
            public void setOnChildListener(GeneralSurveyBean.DataBean.ChildListBean entity) {
                // childList mirrors the checkbox state: a checked child is added and an unchecked
                // one is removed by equals, so the batch list matches what is ticked on screen.
                if(entity.isCheck()) {
                    childList.add(entity);
                } else {
                    childList.remove(entity);
                }
            }

            @Override
            public void setOnItemListener(String ids) {
                Intent intent = new Intent(GeneralSurveyActivity.this, DutyDetailActivity.class);
                intent.putExtra("dutyId", ids);
                intent.putExtra("type", newType);
                // Type 5 is sent on as typeId 4, and every other type passes through unchanged.
                // onChildClick repeats this mapping, so both ways of opening a detail must be
                // changed together.
                if (type.equals("5")) {
                    intent.putExtra("typeId", "4");
                } else {
                    intent.putExtra("typeId", type);
                }
                startActivity(intent);
            }
        });
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The adapter returns a plain Object, so the child is cast back to ChildListBean
                // to read its id.
                GeneralSurveyBean.DataBean.ChildListBean entity = (GeneralSurveyBean.DataBean.ChildListBean) adapter.getChild(groupPosition, childPosition);
                Intent intent = new Intent(GeneralSurveyActivity.this, DutyDetailActivity.class);
                intent.putExtra("dutyId", entity.getId());
                intent.putExtra("type", newType);
                if (type.equals("5")) {
                    intent.putExtra("typeId", "4");
                } else {
                    intent.putExtra("typeId", type);
                }
                startActivity(intent);
                // Returning false reports the click as not consumed by this listener.
                return false;
            }
        });
    }


    /**
     * 加载数据
     */
    private void loadData() {
        showProgressDialog();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", user.getMemberId());
        map.put("type", type);
        // A new presenter is made for the request and replaces any presenter set through
        // setPresenter.
        presenter = new GeneralSurveyPresenter(this);
        presenter.getData(map);
    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        displayToast(failed);
    }

    @Override
    public void initData(GeneralSurveyBean bean) {
        if (bean == null) {
            dismisProgressDialog();
        } else if (bean.getState() == SUCCESS) {
            dismisProgressDialog();
            // Rows are appended without clearing. Since loadData runs only once, from onCreate,
            // the list is filled a single time. An empty data list leaves the screen blank with no
            // message.
            if (!Utils.isStringEmpty(bean.getData())) {
                dataList.addAll(bean.getData());
                adapter.notifyDataSetChanged();
            }
        } else {
            dismisProgressDialog();
            displayToast(bean.getMessage());
        }
    }

    @Override
    public void setPresenter(GeneralSurveyContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
