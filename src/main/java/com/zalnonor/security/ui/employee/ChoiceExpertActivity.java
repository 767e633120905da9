/*
 * Shows one expert's profile, taken from the serializable "Expert" intent extra, and lets the
 * signed-in member send a reservation request with free-text content. initView fills the header
 * views and binds the submit button. onClick ignores fast repeat taps and empty text, then calls
 * submit, which builds a request map and hands it to a new ChoiceExpertPresenter. The result comes
 * back through initData as a bean, or through failed as an error string. Both close the progress
 * dialog that submit opened, and only a success state closes the screen.
 */
package com.zalnonor.security.ui.employee;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;

import com.bumptech.glide.Glide;
import com.zalnonor.security.R;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.ExpertReserveBean;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.ChoiceExpertContract;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MButton;
import com.zalnonor.security.fonts.MEditText;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.present.ChoiceExpertPresenter;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.CircleImageView;
import com.zalnonor.security.widget.NBToolBar;

import java.util.HashMap;

/**
 * 专家预约
 */
public class ChoiceExpertActivity extends BaseActivity implements View.OnClickListener,ChoiceExpertContract.View{

    private CircleImageView choiceImage;
    private BTextView tvChoiceName;
    private BTextView tvChoiceMark;
    private BTextView tvChoiceSex;
    private BTextView tvChoiceYear;
    private MTextView tvChoiceIntroduce;
    private MEditText edtChoiceContent;
    private MButton btnChoiceSubmit;
    private NBToolBar toolBar;
    /**
     * Expert chosen on the previous screen. It is null when the intent has no "Expert" extra; then
     * the header stays blank and submit returns without sending anything.
     */
    private ExpertReserveBean.DataBean entity;
    private ChoiceExpertContract.Presenter presenter;
    private View bottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_expert);
        initView();
    }

    private void initView() {
        // The extra is read before any view is bound, because the header filling further down
        // depends on it.
        entity= (ExpertReserveBean.DataBean) getIntent().getSerializableExtra("Expert");
        toolBar= (NBToolBar) findViewById(R.id.nb_toolbar);
        choiceImage= (CircleImageView) findViewById(R.id.choice_image);
        tvChoiceName= (BTextView) findViewById(R.id.tv_choice_name);
        tvChoiceMark= (BTextView) findViewById(R.id.tv_choice_mark);
        tvChoiceSex= (BTextView) findViewById(R.id.tv_choice_sex);
        tvChoiceYear= (BTextView) findViewById(R.id.tv_choice_year);
        tvChoiceIntroduce= (MTextView) findViewById(R.id.tv_choice_introduce);
        edtChoiceContent= (MEditText) findViewById(R.id.edt_choice_content);
        btnChoiceSubmit= (MButton) findViewById(R.id.btn_choice_submit);
        bottomView =findViewById(R.id.nav);
        btnChoiceSubmit.setOnClickListener(this);
        toolBar.setMainTitle("专家预约");
        toolBar.setHideRightText();
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if(entity!=null){
           tvChoiceName.setText(entity.getExpertName());
            tvChoiceMark.setText(entity.getType());
            tvChoiceSex.setText(entity.getSex());
            // The age is concatenated with the 岁 suffix, so an age of 45 shows as "45岁".
            tvChoiceYear.setText(entity.getAge()+"岁");
            tvChoiceIntroduce.setText(entity.getContent());
            // The avatar is requested only when a head image path is present; otherwise
            // choiceImage keeps what the layout gives it.
            if (!Utils.isStringEmpty(entity.getHeadImg())) {
                Glide.with(ChoiceExpertActivity.this).load(Utils.getImagePath(entity.getHeadImg())).into(choiceImage);
            }
        }
        setChangeTranslucentColor(toolBar,bottomView, ContextCompat.getColor(ChoiceExpertActivity.this, R.color.color_8bbc));
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_choice_submit:
                // Taps for which Utils.isFastDoubleClick reports true within Constant.SECOND are
                // dropped, so a quick second tap does not send a second reservation.
                if(!Utils.isFastDoubleClick(btnChoiceSubmit, Constant.SECOND)) {
                    String strContent = edtChoiceContent.getText().toString().trim();
                    // The text is trimmed first, so input made only of spaces counts as empty and
                    // shows the prompt instead of submitting.
                    if (Utils.isStringEmpty(strContent)) {
                        displayToast("请输入预约内容!");
                    }else {
                        submit();
                    }
                }
                break;
        }
    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        displayToast(failed);
    }

    /**
     * 预约专家
     */
    private void submit() {
        // This returns before showProgressDialog, so a missing expert never leaves a dialog open
        // with no request to close it.
        if (entity == null) {
            return;
        }
        showProgressDialog();
        UserInfoBean.DataBean user= BaseApplication.getUserInfo();
        String strContent = edtChoiceContent.getText().toString().trim();
        // The keys memberId, expertId and describ are the field names sent in the request, so
        // their spelling must stay as written.
        HashMap<String,String>map=new HashMap<>();
        map.put("memberId", user.getMemberId());
        map.put("expertId",entity.getId());
        map.put("describ",strContent);
        // A new presenter is built on every submit and replaces the field, with this activity as
        // the view that receives initData or failed.
        presenter= new ChoiceExpertPresenter(ChoiceExpertActivity.this);
        presenter.getData(map);
    }

    @Override
    public void initData(HandleMessageBean bean) {
        // On success the server message is shown and the screen closes. On any other state the
        // message is shown but the screen stays, so the user can edit the text and submit again.
        if(bean.getState()== SUCCESS){
            dismisProgressDialog();
            displayToast(bean.getMessage());
            finish();
        }else{
            displayToast(bean.getMessage());
            dismisProgressDialog();
        }
    }

    @Override
    public void setPresenter(ChoiceExpertContract.Presenter presenter) {
    // Stores a presenter handed in through the contract; submit overwrites it with its own new
    // instance on each call.
    this.presenter=presenter;
    }
}
