/*
 * Shows the wrong answers of one paper in a view pager, one question per page. onCreate reads the
 * paper id from the intent and asks the presenter for the whole list in a single request. It also
 * binds an adapter over newList. The presenter replies through initData or failed, which fill that
 * shared list and close the progress dialog. Answering a page moves the pager forward, and
 * answering the last page closes the screen.
 */
package com.zalnonor.security.ui.employee;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;

import com.zalnonor.security.R;
import com.zalnonor.security.adapter.ErrorBookDetailsAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.ErrorBookDetailsBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.ErrorBookDetailsContract;
import com.zalnonor.security.present.ErrorBookDetailsPresenter;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;
import com.zalnonor.security.widget.NBViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ErrorBookDetailsActivity extends BaseActivity implements ErrorBookDetailsContract.View {
    private NBToolBar toolBar;
    private NBViewPager viewPager;
    private String paperId;
    private String DEBUG_TAG = ErrorBookDetailsActivity.class.getSimpleName();
    private View bottomView;
    private ErrorBookDetailsContract.Presenter presenter;
    private ErrorBookDetailsAdapter adapter;
    /**
     * The adapter holds this list by reference, so initData appends to it and notifies the adapter
     * instead of replacing it.
     */
    private List<ErrorBookDetailsBean.DataBean> newList = new ArrayList<>();
    /**
     * Page index applied after each reply; nothing here changes it from 0, so a successful reply
     * shows the first question.
     */
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_book_details);
        initView();
        loadData();
    }
    private void initView() {
        // The paper id from the launching intent is sent unchanged as the paperId parameter.
        paperId = getIntent().getStringExtra("paperId");
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        viewPager = (NBViewPager) findViewById(R.id.answer_viewpager);
        bottomView = findViewById(R.id.nav);
        toolBar.setMainTitle("错题本详情");
        toolBar.setHideRightText();
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));

         // The presenter is created before getData so the request below has a presenter to go
         // through.
         presenter = new ErrorBookDetailsPresenter(this);
        getData();
    }

    private void getData() {
        showProgressDialog();
        UserInfoBean.DataBean bean = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        // One page of 1000 items is requested, so the paper's whole error book is expected in a
        // single reply.
        map.put("pageIndex", "1");
        map.put("pageSize", "1000");
        map.put("paperId", paperId);
        // memberId comes from the logged-in user held by BaseApplication.
        map.put("memberId", bean.getMemberId());
        presenter.getData(map);
    }

    private void loadData() {
        adapter = new ErrorBookDetailsAdapter(this, newList);
        viewPager.setAdapter(adapter);
        adapter.setOnItemClickListener(new ErrorBookDetailsAdapter.SubmitCallBack() {
            @Override
            public void setOnClickListener(int position, String subjectId, boolean isSelect) {
                // Moves on while a next page exists. For example, with 5 questions, answering
                // position 3 goes to 4, and answering position 4 finishes the activity. subjectId
                // and isSelect are not used here.
                if (newList.size() > position + 1) {
                    viewPager.setCurrentItem(position + 1);
                } else {
                    finish();
                }
            }
        });
    }


    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        displayToast(failed);
    }

    @Override
    public void initData(ErrorBookDetailsBean bean) {
        // A null reply only closes the dialog, and the pager keeps what it had.
        if (bean == null) {
            dismisProgressDialog();
        } else {
            if (bean.getState() == SUCCESS) {
                List<ErrorBookDetailsBean.DataBean> listInfo = bean.getData();
                // New items are appended to whatever newList already holds.
                if (!Utils.isStringEmpty(listInfo)) {
                    newList.addAll(listInfo);
                    adapter.notifyDataSetChanged();
                }
                viewPager.setCurrentItem(position);
                dismisProgressDialog();
            } else if (bean.getState() == 1401) {
                viewPager.setCurrentItem(position);
                displayToast(bean.getMessage());
                dismisProgressDialog();
            } else {
                // Any other state shows the message and leaves the list unchanged.
                displayToast(bean.getMessage());
                dismisProgressDialog();
            }
        }
    }

    @Override
    public void setPresenter(ErrorBookDetailsContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
