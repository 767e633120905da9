/*
 * Lists the current member's duty rows and submits their states. Each onResume calls
 * SafetyCensusPresenter.getData with the memberId, and initData refills dataList, the same list
 * the adapter displays. The toolbar's right action calls submit(), which copies five fields of
 * every row into maps and sends them as dutyForm through getSubmit. The answer comes back through
 * submit(HandleMessageBean), which closes the screen on success.
 */
package com.zalnonor.security.ui.employee;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.zalnonor.security.R;
import com.zalnonor.security.adapter.SafetyCensusAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.SafetyCensusBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.SafetyCensusContract;
import com.zalnonor.security.present.SafetyCensusPresenter;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SafetyCensusActivity extends BaseActivity implements SafetyCensusContract.View{

    private NBToolBar toolBar;
    private View bottomView;
    private SafetyCensusAdapter adapter;
    private List<SafetyCensusBean.DataBean> dataList;
    private RecyclerView recyclerView;
    private SafetyCensusContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety_census);
        initView();
    }

    private void initView(){
        recyclerView=(RecyclerView)findViewById(R.id.recycler_standard);
        toolBar=(NBToolBar)findViewById(R.id.nb_toolbar);
        bottomView = findViewById(R.id.nav);
        toolBar.setMainTitle("安全普查");
        toolBar.setRightTitleText("提交");
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right-side toolbar text is the submit action.
        toolBar.setHandlerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        setChangeTranslucentColor(toolBar,bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
        // initData refills this list and then notifies the adapter. submit reads the rows
        // back from it.
        dataList=new ArrayList<>();
        adapter=new SafetyCensusAdapter(this,dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        displayToast(failed);
    }

    private void loadData(){
        showProgressDialog();
        UserInfoBean.DataBean user=BaseApplication.getUserInfo();
        HashMap<String,String> map=new HashMap<>();
        map.put("memberId",user.getMemberId());
        presenter=new SafetyCensusPresenter(this);
        presenter.getData(map);
    }

    @Override
    public void initData(SafetyCensusBean bean) {
        // On success the list is cleared before it is refilled, so reloading on every resume never
        // doubles the rows.
        if(bean.getState()==SUCCESS){
            dismisProgressDialog();
            dataList.clear();
            // Rows are copied only when Utils.isStringEmpty does not report the data as empty;
            // either way the list has already been cleared.
            if(!Utils.isStringEmpty(bean.getData())){
                dataList.addAll(bean.getData());
            }
            adapter.notifyDataSetChanged();
        }else{
            displayToast(bean.getMessage());
            dismisProgressDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A reload replaces the rows with the server's copy, so row values changed locally and not
        // yet submitted are discarded when the screen resumes.
        loadData();
    }

    private void submit(){
        showProgressDialog();
        UserInfoBean.DataBean user=BaseApplication.getUserInfo();
        // The values are Objects because dutyForm holds a list rather than a string.
        HashMap<String,Object> map=new HashMap<>();
        List<HashMap<String,String>> optionList=new ArrayList<>();
        // One map per row, in list order. For example, two rows give a dutyForm of two maps, each
        // keyed duty, state, dutyId, context and departmentId; an empty list sends an empty
        // dutyForm.
        for(int i=0;i<dataList.size();i++){
            HashMap<String,String> option=new HashMap<>();
            option.put("duty",dataList.get(i).getDuty());
            option.put("state",dataList.get(i).getState());
            option.put("dutyId",dataList.get(i).getDutyId());
            option.put("context",dataList.get(i).getContext());
            option.put("departmentId",dataList.get(i).getDepartmentId());
            optionList.add(option);
        }
        map.put("memberId",user.getMemberId());
        map.put("dutyForm",optionList);
        // whereFrom is always sent as "0" from this screen.
        map.put("whereFrom","0");
        presenter=new SafetyCensusPresenter(this);
        presenter.getSubmit(map);
    }

    @Override
    public void submit(HandleMessageBean entity) {
        if(entity.getState()==SUCCESS){
            displayToast(entity.getMessage());
            dismisProgressDialog();
            finish();
        }else{
            displayToast(entity.getMessage());
            dismisProgressDialog();
        }
    }

    @Override
    public void setPresenter(SafetyCensusContract.Presenter presenter) {
        this.presenter=presenter;
    }
}
