/*
 * Lists review categories for the current user as strings and opens ExamineVerifyActivity for the
 * tapped row. The presenter is made once in initView, and onResume calls initData each time the
 * page comes to the front, so coming back from a review page reloads the list. The answer refills
 * dataList in place, and the adapter, which holds that same list, is then refreshed.
 */
package com.zalnonor.security.ui.employee;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalnonor.newui.xlist.XListView;
import com.zalnonor.security.R;
import com.zalnonor.security.adapter.TaskMenuExamineVerifyAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.NumberForTaskListBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.TaskMenuExamineVerifyContract;
import com.zalnonor.security.present.TaskMenuExamineVerifyPresenter;
import com.zalnonor.security.widget.NBToolBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * 说明：工作台任务审核页面
 */

public class TaskMenuExamineVerifyActivity extends BaseActivity implements TaskMenuExamineVerifyContract.View{
    private NBToolBar toolBar;
    private XListView listView;
    private View bottomView;
    /**
     * Handed to the adapter by reference, so it is cleared and refilled instead of replaced; a new
     * list object would leave the adapter showing the old one.
     */
    private List<String> dataList = new ArrayList<>();
    private TaskMenuExamineVerifyAdapter adapter;

    private TaskMenuExamineVerifyContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_menu_examine_verify_older);
        initView();
    }
    /**
     * Relies on presenter having been made in initView, which onCreate runs before onResume calls
     * this.
     */
    private void initData(){
        showProgressDialog();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String,String> map = new HashMap<>();
        map.put("memberId",user.getMemberId());//用户编号
        presenter.getData(map);
    }
    private void initView(){
        toolBar = (NBToolBar)findViewById(R.id.nb_toolbar);
        bottomView = findViewById(R.id.nav);
        listView = (XListView)findViewById(R.id.examine_listview);
        toolBar.setMainTitle("审核");
        toolBar.setHideRightText();
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        presenter = new TaskMenuExamineVerifyPresenter(this);
        // Both pull gestures are off, so the list changes only through the reload in onResume.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        adapter = new TaskMenuExamineVerifyAdapter(this,dataList);
        adapter.setOnListener(new TaskMenuExamineVerifyAdapter.DeleteCallBack() {
            @Override
            public void setOnClickListener(int position) {
                Intent intent = new Intent();
                // The type sent is the 1-based row position as a string; the first row gives "1".
                // The order of rows from the server therefore decides the type each row opens.
                intent.putExtra("type", ""+(position+1));
                intent.setClass(TaskMenuExamineVerifyActivity.this,ExamineVerifyActivity.class);
                startActivity(intent);
            }
        });
        listView.setAdapter(adapter);
    }

    @Override
    public void setPresenter(TaskMenuExamineVerifyContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        displayToast(failed);
    }

    @Override
    public void initData(NumberForTaskListBean entity) {
        if (entity == null){
            dismisProgressDialog();
            return;
        }
        if (entity.getState() == SUCCESS){
            dataList.clear();
            // getData must be non-null on success, since addAll throws on a null collection.
            dataList.addAll(entity.getData());
            adapter.notifyDataSetChanged();
            // The server message is toasted on success as well as on failure.
            displayToast(entity.getMessage());
            dismisProgressDialog();
        }else{
            displayToast(entity.getMessage());
            dismisProgressDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }
}
