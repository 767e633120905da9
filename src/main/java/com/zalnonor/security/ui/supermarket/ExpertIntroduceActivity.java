/*
 * Shows one expert's profile. Each time the page resumes, it sends the "tempId" extra as expertId
 * to a new ExpertIntroducePresenter while a progress dialog is shown. initData fills the text
 * fields and loads the head image with Glide only when its path is non-empty. A non-success state
 * shows the server's message instead. Every response path, including failed, dismisses the dialog.
 */
package com.zalnonor.security.ui.supermarket;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalnonor.security.R;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.bean.ExpertIntroduceBean;
import com.zalnonor.security.contract.ExpertIntroduceContract;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.present.ExpertIntroducePresenter;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.util.HashMap;

/**
 * 功能：专家介绍页面
 **/

public class ExpertIntroduceActivity extends BaseActivity implements ExpertIntroduceContract.View {
    private ImageView imgExpertPicture;
    private BTextView tvExpertUser;
    private MTextView tvExpertSex;
    private MTextView tvExpertOld;
    private MTextView tvExpertPhone;
    private BTextView tvExpertIntroduce;
    private BTextView tvExpertHonor;
    private MTextView tvExpertType;
    private NBToolBar toolBar;
    private String  tempId;
    private View bottomView;
    private ExpertIntroduceContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_introduce);
        initView();
        // This runs after initView, which assigns toolBar and bottomView.
        setChangeTranslucentColor(toolBar,bottomView,ContextCompat.getColor(this,R.color.color_8bbc));
    }

    private void initView() {
        // The key here is "tempId", while it is sent to the server as "expertId".
        tempId=getIntent().getStringExtra("tempId");
        toolBar=(NBToolBar)findViewById(R.id.nb_toolbar);
        imgExpertPicture=(ImageView)findViewById(R.id.img_expert_picture);
        tvExpertUser=(BTextView)findViewById(R.id.tv_expert_user);
        tvExpertSex=(MTextView)findViewById(R.id.tv_expert_sex);
        tvExpertOld=(MTextView)findViewById(R.id.tv_expert_old);
        tvExpertPhone=(MTextView)findViewById(R.id.tv_expert_phone);
        tvExpertIntroduce=(BTextView)findViewById(R.id.tv_expert_introduce);
        tvExpertHonor=(BTextView)findViewById(R.id.tv_expert_honor);
        tvExpertType=(MTextView)findViewById(R.id.tv_expert_type);
        bottomView=findViewById(R.id.nav);
        toolBar.setMainTitle("专家介绍");
        toolBar.setHideRightText();
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExpertIntroduceActivity.this.finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading from onResume fetches the profile again every time the page returns to the
        // foreground.
        loadData();
    }

    private void loadData() {
        showProgressDialog();
        HashMap<String,String>  map=new HashMap<>();
        map.put("expertId",tempId);
        presenter=new ExpertIntroducePresenter(this);
        presenter.getData(map);
    }

    @Override
    public void failed(String failed) {
        // The fields keep their previous values when a load fails.
        displayToast(failed);
        dismisProgressDialog();
    }

    @Override
    public void initData(ExpertIntroduceBean bean) {
        // SUCCESS is inherited from BaseActivity. Only this branch touches the views.
        if(bean.getState()==SUCCESS){
            dismisProgressDialog();
            tvExpertUser.setText(bean.getData().getExpertName());
            tvExpertSex.setText(bean.getData().getSex());
            tvExpertOld.setText(bean.getData().getAge());
            tvExpertPhone.setText(bean.getData().getPhone());
            // When the image path is empty, the image view keeps the picture set by the layout.
            if(!Utils.isStringEmpty(bean.getData().getHeadImg())){
                Glide.with(this).load(Utils.getImagePath(bean.getData().getHeadImg()))
                              .into(imgExpertPicture);
            }
            tvExpertIntroduce.setText(bean.getData().getExpertIntroduce());
            tvExpertHonor.setText(bean.getData().getHonor());
            tvExpertType.setText(bean.getData().getExpertProfession());
        }else{
            displayToast(bean.getMessage());
            dismisProgressDialog();
        }
    }

    @Override
    public void setPresenter(ExpertIntroduceContract.Presenter presenter) {
        this.presenter=presenter;
    }
}
