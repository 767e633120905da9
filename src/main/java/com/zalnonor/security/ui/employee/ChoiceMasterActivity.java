/*
 * Lets the user search members by name and build a multi-member selection, starting from a list
 * passed in the "common" extra, then returns that selection to the caller. loadData sends the
 * signed-in member id, the search text and the optional type and transmitId extras to a new
 * ChoicePersonPresenter, which answers through initData or failed. initData marks rows already in
 * dateBean as selected and gives the adapter a toggle callback that adds members to or removes
 * them from dateBean. dateBean is the one list that outlives each search and is returned. Submit
 * puts it in the "entity" extra with result code 3.
 */
package com.zalnonor.security.ui.employee;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.ListView;

import com.zalnonor.security.R;
import com.zalnonor.security.adapter.ChoiceMasterAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.MemberListBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.ChoicePersonContract;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MEditText;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.present.ChoicePersonPresenter;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择人员
 */
public class ChoiceMasterActivity extends BaseActivity implements ChoicePersonContract.View{

    private MEditText edtSearchCompany;//查询输入框
    private BTextView tvSearchResult;//查询按钮
    private MTextView tvSearchLable;
    private BTextView tvCountPerson;//显示人数
    private MTextView tvCountSubmit;//提交按钮
    private ListView listView;//人员列表
    private NBToolBar toolBar;
    private ChoicePersonContract.Presenter presenter;
    private ChoiceMasterAdapter adapter;
    /**
     * Optional filter read from the intent; loadData sends it as transmitId only when it is
     * non-empty.
     */
    private String transmitId;
    /**
     * Optional filter read from the intent; loadData sends it as type only when it is non-empty.
     */
    private String type;
    /**
     * Current selection. initData rebuilds only the adapter, so this list keeps its members across
     * searches, and it is what submit returns.
     */
    private List<MemberListBean.DataBean>dateBean=new ArrayList<>();
    private View bottomView;
    /**
     * Preselection from the intent. Its members are copied into dateBean, which is the list that
     * toggles then edit.
     */
    private List<MemberListBean.DataBean>commList=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_master);
        initView();
        // The first load runs right after initView, before the user has typed any search text.
        loadData();
    }

    private void initView() {
        // This replaces the field's initial empty list with the extra, and the result is checked
        // with Utils.isStringEmpty before its members are copied.
        commList= (List<MemberListBean.DataBean>) getIntent().getSerializableExtra("common");
        type=getIntent().getStringExtra("type");
        transmitId=getIntent().getStringExtra("transmitId");
        toolBar= (NBToolBar) findViewById(R.id.nb_toolbar);
        listView= (ListView) findViewById(R.id.listview_person);
       bottomView=findViewById(R.id.nav);
        tvCountPerson= (BTextView) findViewById(R.id.tv_count_person);
        tvCountSubmit= (MTextView) findViewById(R.id.tv_count_submit);
        edtSearchCompany= (MEditText) findViewById(R.id.edt_search_company);
        tvSearchResult= (BTextView) findViewById(R.id.tv_search_result);
        tvSearchLable= (MTextView) findViewById(R.id.tv_search_lable);
        if(!Utils.isStringEmpty(commList)){
            dateBean.addAll(commList);
            // The count reads like "3人" for three members. With no preselection the label keeps
            // its layout text until the first toggle.
            tvCountPerson.setText(dateBean.size()+"人");}
        edtSearchCompany.setHint("请输入人员姓名");
        tvSearchLable.setText("您可以在输入框中查找您要选择的人员");
        toolBar.setMainTitle("选择人员");
        toolBar.setHideRightText();
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setChangeTranslucentColor(toolBar,bottomView, ContextCompat.getColor(ChoiceMasterActivity.this, R.color.color_8bbc));
        tvCountSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!Utils.isFastDoubleClick(tvCountSubmit, Constant.SECOND)) {
                    // An empty selection shows a prompt and keeps the screen open instead of
                    // returning nothing.
                    if(!Utils.isStringEmpty(dateBean)){
                        Intent in=new Intent();
                        // dateBean is an ArrayList, which is Serializable. The caller has to check
                        // for result code 3 to read the "entity" extra.
                        in.putExtra("entity", (Serializable) dateBean);
                        ChoiceMasterActivity.this.setResult(3, in);
                        finish();
                    }else{
                        displayToast("请选择人员");
                    }

                }
            }
        });
        tvSearchResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!Utils.isFastDoubleClick(tvSearchResult, Constant.SECOND)) {
                    // A search reloads the list with the current text. Members picked earlier stay
                    // in dateBean and are marked again when they appear in the new rows.
                    loadData();
                }
            }
        });

    }

    @Override
    public void failed(String failed) {
        displayToast(failed);
        dismisProgressDialog();
    }

    private void loadData() {
        showProgressDialog();
        String name= Utils.getControlValue(edtSearchCompany);
        UserInfoBean.DataBean user= BaseApplication.getUserInfo();
        HashMap<String,String>map=new HashMap<>();
        map.put("memberId", user.getMemberId());
        map.put("memberName",name);
        // Keys whose value is empty are left out of the map rather than sent blank.
        if (!Utils.isStringEmpty(type)) {
            map.put("type", type);
        }
        if (!Utils.isStringEmpty(transmitId)) {
            map.put("transmitId", transmitId);
        }
        // Each load builds a new presenter, the same as submit does on the expert screen.
        presenter=new ChoicePersonPresenter(this);
        presenter.getData(map);
    }
    @Override
    public void initData(MemberListBean bean) {
           // A null bean only closes the dialog, so the list on screen stays as it was.
           if(bean==null){
        dismisProgressDialog();}
           else if(bean.getState()==SUCCESS){
        dismisProgressDialog();
        List<MemberListBean.DataBean>list=bean.getData();
               // Rows whose id matches a member of the current selection dateBean are marked selected.
               // The match includes members toggled later on this screen.
               if(!Utils.isStringEmpty(dateBean)&&!Utils.isStringEmpty(list)){
                   for (int i=0;i<dateBean.size();i++){
                   for (int j=0;j<list.size();j++){
                       if(dateBean.get(i).getId().equals(list.get(j).getId())){
                           list.get(j).setSelected(true);
                       }
                   }
               }}
        // A new adapter is set on every response. Selection state is kept in dateBean, not in the
        // adapter, which is why the rows are marked from dateBean just above.
        adapter=new ChoiceMasterAdapter(ChoiceMasterActivity.this);
        adapter.setData(list);
        listView.setAdapter(adapter);
        adapter.setOnCountListener(new ChoiceMasterAdapter.TotalCallBack() {
            @Override
            public void setOnNumberListener(MemberListBean.DataBean entity) {
                // The toggle finds the member by id, then removes it if present or adds it
                // otherwise. For example, with ids [A, B], tapping B finds index 1 and leaves [A]
                // with the label "1人"; tapping C then gives [A, C] with "2人".
                boolean isFlag=false;
                int index=-1;
                for (int i=0;i<dateBean.size();i++){
                    if(dateBean.get(i).getId().equals(entity.getId())){
                        isFlag=true;
                        index=i;
                    }
                }
                if(isFlag){
                    dateBean.remove(index);
                }else{
                    dateBean.add(entity);
                }
                tvCountPerson.setText(dateBean.size()+"人");
            }
        });
           }else{
               // For a non-success state the server message is shown and the current list and
               // selection stay unchanged.
               displayToast(bean.getMessage());
        dismisProgressDialog();
           }
    }

    @Override
    public void setPresenter(ChoicePersonContract.Presenter presenter) {

        // Stores a presenter handed in through the contract; loadData replaces it with a new
        // instance on each call.
        this.presenter=presenter;
    }
}
