/*
 * Shows the question-bank categories ("题库类别") so the user can tick some and ask for a set of
 * practice questions, then opens the exercise screen with the result. initView builds the list and
 * the presenter and fetches the categories; the toolbar's right button runs submit, which checks
 * the requested counts, joins the ticked rows' ids and sends them. The presenter answers through
 * initData, initSubmit or failed, and a successful submit replaces this screen with
 * ExercisesActivity.
 */
package com.zalnonor.security.ui.employee;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.zalnonor.newui.xlist.XListView;
import com.zalnonor.security.R;
import com.zalnonor.security.adapter.SubjectStoreListAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.SubjectStoreListBean;
import com.zalnonor.security.bean.TrainSubjectListBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.SubjectStoreListContract;
import com.zalnonor.security.present.SubjectStoreListPresenter;
import com.zalnonor.security.utils.DateUtils;
import com.zalnonor.security.widget.NBToolBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 题库类别
 */
public class SubjectStoreListActivity extends BaseActivity implements SubjectStoreListContract.View{
    private List<SubjectStoreListBean.DataBean> dataList;
    private XListView listView;
    private NBToolBar toolBar;
    private View bottomView;
    private SubjectStoreListAdapter adapter;
    private SubjectStoreListContract.Presenter presenter;
    private int pageNumber = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_store_list);
        initView();
        // Runs after initView because it needs toolBar and bottomView, which initView looks up.
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(SubjectStoreListActivity.this, R.color.color_8bbc));
    }
    private void initView(){
        listView = (XListView) findViewById(R.id.score_listview);
        toolBar = (NBToolBar)findViewById(R.id.nb_toolbar);
        bottomView = findViewById(R.id.nav);
        toolBar.setMainTitle("练习题");
        toolBar.setRightTitleText("生成练习题");
        // Both pull gestures are turned off here; loadData sends an empty map, so no page number
        // reaches the request.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {

                listView.setRefreshTime(DateUtils.getDateTimeString(new Date()));
                pageNumber = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                pageNumber++;
                loadData();
            }
        });
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolBar.setHandlerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
        dataList = new ArrayList<>();
        adapter = new SubjectStoreListAdapter(this,dataList);
        listView.setAdapter(adapter);
        // The presenter has to exist before loadData, which is called right after.
        presenter = new SubjectStoreListPresenter(this);
        loadData();
    }

    private void submit() {
        showProgressDialog();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String, Object> map = new HashMap<>();
        String ids = "";
        // Rows are checked in order; the first row whose typed count is above its available count
        // aborts the whole submit with a toast, even if earlier rows were valid. Rows with no
        // typed count skip this check.
        for (int i = 0; i < adapter.dataList.size(); i++) {
            if(!TextUtils.isEmpty(adapter.dataList.get(i).getNumEdit())){
            if(Integer.valueOf(adapter.dataList.get(i).getNumEdit())>Integer.valueOf(adapter.dataList.get(i).getNumberCount())){
                dismisProgressDialog();
                displayToast("题库没有太多试题");
                return;
            }
            }
            // Only ticked rows with a non-empty ids string contribute, each followed by a comma;
            // ticked rows with empty ids are left out.
            if (adapter.dataList.get(i).isCheckbox()) {
                if (adapter.dataList.get(i).getIds().length()>0){
                ids =ids+adapter.dataList.get(i).getIds()+",";}
            }
        }

        // An empty string means no ticked row had ids, so nothing is sent and the user is told to
        // pick something.
        if (ids.length()<1){
            dismisProgressDialog();
            displayToast("没有选中试卷或题目数");
        }else {
            // Drops the trailing comma: rows with ids "a" and "b" build "a,b," and send "a,b".
            int idx =ids.lastIndexOf(",");
            map.put("ids", ids.substring(0,idx));
            map.put("memberId", user.getMemberId());
            presenter.getSubmit(map);
            // The dialog closes as soon as the request is handed to the presenter, before
            // initSubmit runs.
            dismisProgressDialog();
        }
    }

    private void loadData(){
        showProgressDialog();
        HashMap<String,Object> map = new HashMap<>();
        presenter.getData(map);
    }
    @Override
    public void setPresenter(SubjectStoreListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        displayToast(failed);
    }

    @Override
    public void initData(SubjectStoreListBean bean) {
        if (bean ==null){
          dismisProgressDialog();
        }else if(bean.getState()==SUCCESS){
            dismisProgressDialog();
            // Rows are appended without clearing, so each successful load adds to what is already
            // shown.
            dataList.addAll(bean.getData());
            adapter.notifyDataSetChanged();
        }else{
            displayToast(bean.getMessage());
            dismisProgressDialog();
        }
    }

    @Override
    public void initSubmit(TrainSubjectListBean bean) {
        if (bean==null){
            dismisProgressDialog();
        }else if (bean.getState()==SUCCESS){
            dismisProgressDialog();
            // An empty data list keeps this screen open.
            if (bean.getData().isEmpty()) {
                return;
            }
            Intent intent =new Intent(this,ExercisesActivity.class);
            intent.putExtra("id","");
            // Only the first data entry's subjects are passed on, as a Serializable extra,
            // together with an empty "id".
            intent.putExtra("trainBeanList",(Serializable) bean.getData().get(0).getSubjects());
            startActivity(intent);
            // Finishing removes this screen, so going back from the exercises does not return
            // here.
            finish();
        }else {
            displayToast(bean.getMessage());
            dismisProgressDialog();
        }
    }
}
