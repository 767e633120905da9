/*
 * Shows a list of safety-census duty items for the current member and posts them back as a form
 * when the toolbar's right-hand "提交" action is pressed. onCreate wires the views, then loadData
 * asks a DutyDetailPresenter for the items. The presenter answers through initData, which appends
 * them to dataList and refreshes the adapter. submit reads every row of dataList, builds one map
 * per row and hands the form to a new presenter. Its reply arrives in submit(HandleMessageBean),
 * which closes the screen on success. Each network call opens the progress dialog and every
 * callback branch closes it.
 */
package com.zalnonor.security.ui.employee;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.zalnonor.security.R;
import com.zalnonor.security.adapter.DutyDetailAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.SafetyCensusMenuBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.DutyDetailContract;
import com.zalnonor.security.present.DutyDetailPresenter;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 安全普查手动提交
 */
public class DutyDetailActivity extends BaseActivity implements DutyDetailContract.View {

    private RecyclerView recyclerView;
    private View bottomView;
    private NBToolBar toolBar;
    private List<SafetyCensusMenuBean.DataBean> dataList;
    private DutyDetailAdapter adapter;
    private DutyDetailContract.Presenter presenter;
    /**
     * Intent extra that is sent under the key "type" only on submit, and only when it is
     * non-empty.
     */
    private String typeId;
    /**
     * Intent extra that is sent under the key "type" only on the initial load, so loading and
     * submitting can send different values for the same key.
     */
    private String type;
    /**
     * Intent extra sent with the initial load; on submit, each row carries its own dutyId instead.
     */
    private String dutyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety_census);

        initView();
        loadData();
    }

    private void initView() {
        typeId = getIntent().getStringExtra("typeId");
        type = getIntent().getStringExtra("type");
        dutyId=getIntent().getStringExtra("dutyId");

        recyclerView = findViewById(R.id.recycler_standard);
        toolBar = findViewById(R.id.nb_toolbar);
        bottomView = findViewById(R.id.nav);
        toolBar.setMainTitle("安全普查");
        toolBar.setRightTitleText("提交");
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        toolBar.setHandlerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));

        // The list starts empty, so submitting before initData has filled it sends an empty
        // dutyForm list.
        dataList = new ArrayList<>();
        adapter = new DutyDetailAdapter(this, dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Request parameters come from the logged-in user and the intent extras; the presenter reports
     * back through initData or failed.
     */
    private void loadData() {
        showProgressDialog();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("memberId", user.getMemberId());
        map.put("type", type);
        map.put("dutyId",dutyId);
        presenter = new DutyDetailPresenter(this);
        presenter.getInit(map);
    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        displayToast(failed);
    }

    @Override
    public void initData(SafetyCensusMenuBean entity) {
        // A null reply only closes the dialog and leaves the list as it was; a non-SUCCESS state
        // also shows the server message.
        if (entity == null) {
            dismisProgressDialog();
        } else if (entity.getState() == SUCCESS) {
            dismisProgressDialog();
            if (!Utils.isStringEmpty(entity.getData())) {
                // Rows are appended rather than replaced, so each successful load adds another
                // copy; loadData runs only once, from onCreate.
                dataList.addAll(entity.getData());
                adapter.notifyDataSetChanged();
            }
        } else {
            dismisProgressDialog();
            displayToast(entity.getMessage());
        }
    }

    /**
     * Each row of dataList becomes a map of eleven string fields, read from the bean at the moment
     * submit is pressed. For example, three rows produce a dutyForm list of three maps, sent
     * together with memberId and whereFrom "0".
     */
    private void submit() {
        showProgressDialog();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String, Object> map = new HashMap<String, Object>();
        List<HashMap<String, String>> optionList = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < dataList.size(); i++) {
            HashMap<String, String> option = new HashMap<String, String>();
            option.put("depId", dataList.get(i).getDepId());
            option.put("mainId", dataList.get(i).getMainId());
            option.put("duty", dataList.get(i).getDuty());
            option.put("dutyId", dataList.get(i).getDutyId());
            option.put("id", dataList.get(i).getId());
            option.put("state", dataList.get(i).getState());
            option.put("context", dataList.get(i).getContext());
            option.put("stateDetail", dataList.get(i).getStateDetail());
            option.put("depName", dataList.get(i).getDepName());
            option.put("status", dataList.get(i).getStatus());
            option.put("memberName", dataList.get(i).getMemberName());
            optionList.add(option);
        }
        map.put("memberId", user.getMemberId());
        map.put("dutyForm", optionList);
        map.put("whereFrom", "0");
        // The "type" key is left out entirely when typeId is empty, rather than sent blank.
        if (!Utils.isStringEmpty(typeId)) {
            map.put("type", typeId);
        }

        // A fresh presenter is built with this view for every submit, and the result comes back
        // through submit(HandleMessageBean).
        presenter=new DutyDetailPresenter(this);
        presenter.getSubmit(map);

    }

    @Override
    public void submit(HandleMessageBean entity) {
        // Only a SUCCESS state closes the screen. Other states show the server message and keep
        // the form open for another try, while null just closes the dialog.
        if (entity == null) {
            dismisProgressDialog();
        } else if (entity.getState() == SUCCESS) {
            displayToast(entity.getMessage());
            dismisProgressDialog();
            finish();
        } else {
            displayToast(entity.getMessage());
            dismisProgressDialog();
        }
    }

    /**
     * Contract callback that stores the presenter; loadData and submit also overwrite this field
     * with the presenter they create.
     */
    @Override
    public void setPresenter(DutyDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
