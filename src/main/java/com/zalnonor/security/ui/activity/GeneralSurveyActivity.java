/*
 * Shows survey entries as an expandable list of groups and children, loaded once by a POST, and
 * lets the user tick children for a batch approval or open one child's detail. The intent extra
 * "type" is sent to the API and becomes the detail screen's "typeId", while "newType" is passed on
 * unchanged as "type". childList is the state shared between the adapter's tick callback, which
 * adds and removes entries, and the submit button, which hands the list to BatchExamineActivity.
 * The adapter's item callback and the list's own child click both open DutyDetailActivity with the
 * same extras.
 */
package com.zalnonor.security.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.http.bean.GeneralSurveyBean;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.GeneralSurveyApi;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.adapter.GeneralSurveyAdapter;
import com.zalnonor.security.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GeneralSurveyActivity extends AppActivity {
    private TitleBar nbToolbar;
    private Button btnGeneralSubmit;
    private LinearLayout layoutExpand;
    private ExpandableListView listView;
    private GeneralSurveyAdapter adapter;
    private List<GeneralSurveyBean> dataList;
    /**
     * Ticked children in the order they were ticked; only the adapter's child callback changes it.
     */
    private List<GeneralSurveyBean.ChildListBean> childList = new ArrayList<>();
    private String newType, type;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_general_survey;
    }

    @Override
    protected void initView() {
        nbToolbar = findViewById(R.id.nb_toolbar);
        layoutExpand = findViewById(R.id.layout_expand);
        btnGeneralSubmit = findViewById(R.id.btn_general_submit);
        listView = findViewById(R.id.expand_listview);

        nbToolbar.setTitle("普查列表");
    }

    @Override
    protected void initData() {
        newType = getIntent().getStringExtra("newType");
        type = getIntent().getStringExtra("type");

        dataList = new ArrayList<>();
        // The adapter holds the same dataList instance, so loadData can append to it and call
        // notifyDataSetChanged without handing over a new list.
        adapter = new GeneralSurveyAdapter(this, dataList);
        listView.setAdapter(adapter);

        //批量审批
        btnGeneralSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickHelper.isOnDoubleClick()) return;
                // A selection that Utils.isStringEmpty judges empty stops here with a toast, so
                // BatchExamineActivity is never opened with nothing to approve.
                if (Utils.isStringEmpty(childList)) {
                    toast("请选择要审批的项目");
                    return;
                }
                Intent intent = new Intent(GeneralSurveyActivity.this, BatchExamineActivity.class);
                // The cast compiles and runs because childList is an ArrayList, which implements
                // Serializable; its elements must be serializable too for the extra to be written.
                intent.putExtra("dataList", (Serializable) childList);
                intent.putExtra("type", newType);
                startActivity(intent);
            }
        });


        adapter.setOnItemClickListener(new GeneralSurveyAdapter.IChildCallBack() {
            @Override
            public void setOnChildListener(GeneralSurveyBean.ChildListBean entity) {
                // The child's own isCheck flag, already toggled by the adapter, decides the
                // direction: checked adds it, unchecked removes it by equals.
                if (entity.isCheck()) {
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
                // Type "5" is sent as typeId "4", and every other type passes through as is, so
                // "5" gives "4" and "2" gives "2".
                if (type.equals("5")) {
                    intent.putExtra("typeId", "4");
                } else {
                    intent.putExtra("typeId", type);
                }

                startActivity(intent);
            }
        });

        //点击隐患条跳转
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                GeneralSurveyBean.ChildListBean childListBean = (GeneralSurveyBean.ChildListBean) adapter.getChild(groupPosition, childPosition);
                Intent intent = new Intent(GeneralSurveyActivity.this, DutyDetailActivity.class);
                intent.putExtra("dutyId", childListBean.getId());
                intent.putExtra("type", newType);
                // Same type-to-typeId mapping as in the adapter's item callback, so both ways into
                // the detail screen send identical extras.
                if (type.equals("5")) {
                    intent.putExtra("typeId", "4");
                } else {
                    intent.putExtra("typeId", type);
                }

                startActivity(intent);
                // Returning false leaves the click unconsumed by this listener.
                return false;
            }
        });

        loadData();

    }

    /**
     * Called once from initData, so results are appended onto the empty dataList; the dialog is
     * hidden on both success and failure.
     */
    private void loadData() {
        showDialog();
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new GeneralSurveyApi().setType(type))
                .request(new OnHttpListener<HttpData<List<GeneralSurveyBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<GeneralSurveyBean>> result) {
                        hideDialog();
                        // Data that Utils.isStringEmpty judges empty leaves the list untouched.
                        if (Utils.isStringEmpty(result.getData())) {
                            return;
                        }
                        dataList.addAll(result.getData());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        toast(e.getMessage());
                    }
                });

    }
}
