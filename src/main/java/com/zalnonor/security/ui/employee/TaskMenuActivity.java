/*
 * Builds the "my tasks" menu grid from two parallel resource arrays, names and icons, and routes
 * each tap by the item's displayed name. Most items open another page directly. "发布" first asks
 * TaskPublicPresenter with the user's memberId and opens PublicTaskActivity only when initData
 * gets a SUCCESS state; otherwise the server message is toasted. checkVerify and initVerity form a
 * second check-then-open path, for the review page, through the same presenter field.
 */
package com.zalnonor.security.ui.employee;

import android.content.res.TypedArray;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;

import com.zalnonor.security.R;
import com.zalnonor.security.adapter.SafetyMenuAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.ExamineVerityBean;
import com.zalnonor.security.bean.MemberListBean;
import com.zalnonor.security.bean.SafetyMenuBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.TaskPublicContract;
import com.zalnonor.security.present.TaskPublicPresenter;
import com.zalnonor.security.widget.MyGridView;
import com.zalnonor.security.widget.NBToolBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * 过程任务工作台
 * */
public class TaskMenuActivity extends BaseActivity implements TaskPublicContract.View{
    private NBToolBar toolBar;
    private MyGridView gridView;
    private SafetyMenuAdapter adapter;
    private View bottomView;

    private TaskPublicContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proposal_menu);
        initView();
        setChangeTranslucentColor(toolBar,bottomView, ContextCompat.getColor(this,R.color.color_8bbc));
    }

    private void initView(){
        toolBar = (NBToolBar)findViewById(R.id.nb_toolbar);
        gridView = (MyGridView)findViewById(R.id.proposal_gridview);
        bottomView = findViewById(R.id.nav);
        toolBar.setMainTitle("我的任务");
        //设置返回点击事件
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolBar.setHideRightText();
        //设置默认数据
        List<SafetyMenuBean> dataList = new ArrayList<>();
        // Icons and names are matched by index. The loop runs over the names, so each name needs
        // an icon at the same index; a missing icon gives resource id 0 from the default.
        TypedArray icons = getResources().obtainTypedArray(R.array.icon_task_menu);
        String [] items = getResources().getStringArray(R.array.str_task_menu);
        for (int i =0 ; i< items.length;i++){
            SafetyMenuBean entity = new SafetyMenuBean();
            entity.setName(items[i]);
            entity.setIcon(icons.getResourceId(i,0));
            dataList.add(entity);
        }
        // The TypedArray has to be recycled once read; after the loop the beans hold plain
        // resource ids, so it is not needed again.
        icons.recycle();
        adapter = new SafetyMenuAdapter(this);
        adapter.setData(dataList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SafetyMenuBean entity = (SafetyMenuBean)adapter.getItem(position);
                // Routing relies on the exact text in str_task_menu. A renamed item, or one not
                // listed here, does nothing when tapped.
                if (entity.getName().equals("发布")){
                    //发起任务
                    submit();
                }else if (entity.getName().equals("审核")){
                    //审核任务
                    openNewActivity(TaskMenuExamineVerifyActivity.class);
                }else if (entity.getName().equals("列表")){
                    //任务列表
                    openNewActivity(MineTaskActivity.class);
                }else if (entity.getName().equals("督办")){
                    //督办列表页
                    openNewActivity(NoticeTaskListActivity.class);
                }else if (entity.getName().equals("部门整改")){
                    //部门整改页面
                    openNewActivity(QualityRecivedBmzgListActivity.class);
                }
            }
        });
    }
    /**
     * Opens the progress dialog, which initData or failed closes once the presenter answers.
     */
    private void submit(){
        showProgressDialog();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String,String> map = new HashMap<>();
        map.put("memberId",user.getMemberId());//用户编号

        presenter = new TaskPublicPresenter(this);
        presenter.getData(map);
    }
    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        displayToast(failed);
    }

    @Override
    public void initData(MemberListBean bean) {
        // bean is used without a null check here, unlike initVerity, so the presenter must deliver
        // a non-null bean to this method.
        if (bean.getState() == SUCCESS){
            dismisProgressDialog();
            openNewActivity(PublicTaskActivity.class);
        }else {
            dismisProgressDialog();
            displayToast(bean.getMessage());
        }
    }

    /**
     * Asks getVerity for the first page of ten rows for the current user. The answer arrives in
     * initVerity, which opens the review page only on SUCCESS and otherwise shows the server
     * message.
     */
    private void checkVerify(){
        showProgressDialog();
        HashMap<String,String> map = new HashMap<>();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        map.put("pageIndex","1");
        map.put("pageSize","10");
        map.put("memberId",user.getMemberId());
        presenter = new TaskPublicPresenter(this);
        presenter.getVerity(map);
    }
    @Override
    public void initVerity(ExamineVerityBean bean) {
        // A null answer only closes the dialog and leaves the menu on screen.
        if (bean == null){
            dismisProgressDialog();
            return;
        }
        if (bean.getState() == SUCCESS){
            dismisProgressDialog();
            openNewActivity(TaskMenuExamineVerifyActivity.class);
        }else {
            dismisProgressDialog();
            displayToast(bean.getMessage());
        }
    }

    @Override
    public void setPresenter(TaskPublicContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
