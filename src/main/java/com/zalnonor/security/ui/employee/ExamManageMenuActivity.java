/*
 * Builds the exam menu grid from two resource arrays and routes each tap by the item's display
 * name. Most entries open another screen directly. The "每日一考" entry instead asks the presenter for
 * today's paper for the logged-in member. initData then opens the answering screen only when the
 * first returned paper has isResult "0". Failures and error states come back through failed or the
 * else branch of initData and end in a toast.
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
import com.zalnonor.security.bean.ExamManageBean;
import com.zalnonor.security.bean.SafetyMenuBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.ExamManageMenuContract;
import com.zalnonor.security.present.ExamManageMenuPresenter;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.MyGridView;
import com.zalnonor.security.widget.NBToolBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExamManageMenuActivity extends BaseActivity implements ExamManageMenuContract.View {
    private NBToolBar toolBar;
    private MyGridView gridView;
    private SafetyMenuAdapter adapter;
    private View bottomView;
    /**
     * Stays null until the first daily exam request; getTodayExamList creates it.
     */
    private ExamManageMenuContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_manage_menu);
        initView();
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
    }

    private void initView() {
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        gridView = (MyGridView) findViewById(R.id.tiny_gridview);
        bottomView = findViewById(R.id.nav);
        toolBar.setMainTitle("考试管理");
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolBar.setHideRightText();
        List<SafetyMenuBean> dataList = new ArrayList<>();
        // Icons and names are paired by index, so both arrays must be in the same order; a missing
        // icon at an index yields the default id 0.
        TypedArray icons = getResources().obtainTypedArray(R.array.icon_exam_menu);
        String[] items = getResources().getStringArray(R.array.str_exam_menu);
        for (int i = 0; i < items.length; i++) {
            SafetyMenuBean entity = new SafetyMenuBean();
            entity.setName(items[i]);
            entity.setIcon(icons.getResourceId(i, 0));
            dataList.add(entity);
        }
        // Releases the TypedArray once its resource ids have been copied into the beans.
        icons.recycle();
        adapter = new SafetyMenuAdapter(this);
        adapter.setData(dataList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SafetyMenuBean entity = (SafetyMenuBean) adapter.getItem(position);
                // Routing compares the display text with fixed strings. If an entry in
                // str_exam_menu is renamed without changing these checks, tapping it does nothing.
                if (entity.getName().equals("考试")) {//考试
                    openNewActivity(ExamManageActivity.class);
                } else if (entity.getName().equals("每日一考")) {//每日一考
                    // This entry opens no screen itself; it starts a request, and initData decides
                    // what happens.
                    getTodayExamList();
                } else if (entity.getName().equals("练习题")) {//练习题
                    openNewActivity(SubjectStoreListActivity.class);
                } else if (entity.getName().equals("错题本")) {//错题本
                    openNewActivity(ErrorBookActivity.class);
                } else if (entity.getName().equals("我的成绩")) {//我的成绩
                    openNewActivity(MineScoreActivity.class);
                }
            }
        });
    }

    private void getTodayExamList() {
        showProgressDialog();
        UserInfoBean.DataBean bean = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", bean.getMemberId());
        // A new presenter is created each time the daily exam entry is tapped.
        presenter = new ExamManageMenuPresenter(this);
        presenter.getData(map);
    }

    @Override
    public void setPresenter(ExamManageMenuContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        displayToast(failed);
    }

    @Override
    public void initData(ExamManageBean bean) {
        if (bean.getState() == SUCCESS) {
            // The dialog is closed first, so the branches below only choose between opening the
            // exam and showing a toast.
            dismisProgressDialog();
            List<ExamManageBean.DataBean> listInfo = bean.getData();
            if (!Utils.isStringEmpty(listInfo)) {
                // Only the first paper in the reply is checked; "0" opens it, and any other value
                // shows that today's answers are done.
                if (listInfo.get(0).getIsResult().equals("0")) {
                    Intent intent = new Intent(this, ToDayExamActivity.class);
                    // These are the same extras the exam list passes to OnLineAnswerActivity, but
                    // here they go to ToDayExamActivity.
                    intent.putExtra("ANSWERLIST", (Serializable) listInfo.get(0).getSubjects());
                    intent.putExtra("id", listInfo.get(0).getId());
                    intent.putExtra("totalNumber", listInfo.get(0).getTotalNumber());
                    intent.putExtra("didNumber", listInfo.get(0).getDidNumber());
                    startActivity(intent);
                } else {
                    displayToast("今日已完成答题");
                }
            } else {
                displayToast("没有试卷");
            }
        } else {
            // On a non-success state the server message is shown and no screen is opened.
            displayToast(bean.getMessage());
            dismisProgressDialog();
        }
    }
}
