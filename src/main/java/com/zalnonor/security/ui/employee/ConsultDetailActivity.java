/*
 * Shows one consultation's question, reply and consult time, fetched by id. initView reads the
 * "consultId" extra once, and every onResume calls loadData, which sends that id through a new
 * ConsultDetailPresenter. initData fills the three text views from the result, while failed only
 * hides the progress dialog and shows the message.
 */
package com.zalnonor.security.ui.employee;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;

import com.zalnonor.security.R;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.bean.ConsultDetailBean;
import com.zalnonor.security.contract.ConsultDetailContract;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.present.ConsultDetailPresenter;
import com.zalnonor.security.widget.NBToolBar;

import java.util.HashMap;

/**
 * 咨询详情
 */
public class ConsultDetailActivity extends BaseActivity implements ConsultDetailContract.View{

    private NBToolBar toolBar;
    private MTextView tvReplyTitle;
    private MTextView tvReplyTime;
    private MTextView tvReplyContent;
    private ConsultDetailContract.Presenter presenter;
    private String consultId;
    private View bottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult_detail);
        initView();

    }

    private void initView() {
        // Read in onCreate, before the first onResume load that needs it; if the intent has no
        // such extra, null is what goes into the request map.
        consultId = getIntent().getStringExtra("consultId");
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        bottomView = findViewById(R.id.nav);
        tvReplyTitle = (MTextView) findViewById(R.id.tv_reply_title);
        tvReplyTime = (MTextView) findViewById(R.id.tv_reply_time);
        tvReplyContent = (MTextView) findViewById(R.id.tv_reply_content);
        //设置内容
        toolBar.setMainTitle("咨询详情");
        toolBar.setHideRightText();

        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setChangeTranslucentColor(toolBar,bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
    }
    private void loadData(){
        showProgressDialog();
        HashMap<String,String>map = new HashMap<>();
        map.put("id",consultId);
        presenter =new ConsultDetailPresenter(this);
        presenter.getData(map);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // With no paging state on this screen, each resume refetches the same record, so the text
        // is refreshed after returning from another screen.
        loadData();
    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        displayToast(failed);

    }

    @Override
    public void initData(ConsultDetailBean bean) {
        // A null bean only dismisses the dialog and leaves the text views as they were; the bean's
        // state is not checked before its data is shown.
        if (bean != null){
            dismisProgressDialog();
            ConsultDetailBean.DataBean entity = bean.getData();
            tvReplyTitle.setText(entity.getConsult());
            tvReplyContent.setText(entity.getReply());
            tvReplyTime.setText(entity.getConsultTime());
        }else {

            dismisProgressDialog();
        }

    }

    @Override
    public void setPresenter(ConsultDetailContract.Presenter presenter) {

        this.presenter =presenter;

    }


}
