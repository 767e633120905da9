/*
 * Lets the user write a message, pick one of two categories and submit it. initView wires the
 * toolbar, the radio group and the submit button. A tap on the button checks that the text is not
 * blank, then calls submit, which sends member id, content and category through a
 * TinyConsultPresenter. The reply arrives in failed or initData, and both close the progress
 * dialog that submit opened. The category lives in the type field: onCheckedChanged writes it and
 * submit reads it.
 */
package com.zalnonor.security.ui.employee;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zalnonor.security.R;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.TinyConsultContract;
import com.zalnonor.security.fonts.MButton;
import com.zalnonor.security.fonts.MEditText;
import com.zalnonor.security.present.TinyConsultPresenter;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.LogUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.util.HashMap;

/**
 * 工会信箱
 */

public class TinyConsultActivity extends BaseActivity implements TinyConsultContract.View,RadioGroup.OnCheckedChangeListener {


    private NBToolBar toolbar;
    private MEditText edtTinyConsult;
    private MButton btnTinyConsult;
    private TinyConsultContract.Presenter presenter;
    private View bottomView;

    /**
     * Tag under which onCheckedChanged logs each new category value.
     */
    private String TAG = TinyConsultActivity.class.getSimpleName();

    private RadioGroup rgpTiny;
    private RadioButton rbtTinyDepart,rbtTinyCompany;

    /**
     * Category code sent as "type". It stays "0" until the radio group reports a change; after
     * that the company button sets "1" and the depart button sets "0".
     */
    private String type = "0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiny_consult);
        initView();
    }

    private void initView() {
        toolbar = findViewById(R.id.nb_toolbar);
        edtTinyConsult = findViewById(R.id.edt_tiny_consult);
        btnTinyConsult = findViewById(R.id.btn_tiny_consult);
        bottomView = findViewById(R.id.nav);

        toolbar.setHideRightText();
        toolbar.setMainTitle("工会信箱");

        rgpTiny = findViewById(R.id.rgp_tiny);
        rbtTinyDepart = findViewById(R.id.rbt_tiny_depart);
        rbtTinyCompany = findViewById(R.id.rbt_tiny_company);
        rgpTiny.setOnCheckedChangeListener(this);

        toolbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The toolbar's handler action opens MineConsultActivity and passes no extras.
        toolbar.setHandlerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNewActivity(MineConsultActivity.class);
            }
        });

        btnTinyConsult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastDoubleClick with Constant.SECOND ignores repeat taps within that interval,
                // so a double tap does not send the same message twice.
                if (!Utils.isFastDoubleClick(btnTinyConsult,Constant.SECOND)){
                    // Trimming makes whitespace-only input count as empty, so it gets the toast
                    // instead of being submitted.
                    String strContent = edtTinyConsult.getText().toString().trim();
                    if (Utils.isStringEmpty(strContent)){
                        displayToast("请填写咨询内容");
                    }else {
                        submit();
                    }
                }
            }
        });

        // Runs last, once toolbar and bottomView have been looked up, because both are passed in.
        setChangeTranslucentColor(toolbar,bottomView,ContextCompat.getColor(this,R.color.color_8bbc));
    }

    /**
     * Shows a progress dialog that every branch of failed and initData dismisses. The text is read
     * again here, trimmed as in the click check.
     */
    private void submit() {
        showProgressDialog();
        String strContent = edtTinyConsult.getText().toString().trim();
        // The logged-in user's info must be present, since its member id is read at once.
        UserInfoBean.DataBean bean = BaseApplication.getUserInfo();

        HashMap<String,String> map = new HashMap<>();
        map.put("memberId",bean.getMemberId());
        map.put("content",strContent);
        map.put("type",type);

        // A new presenter is built for each submission and replaces the field. Its reply comes
        // back to this activity as the view.
        presenter = new TinyConsultPresenter(this);
        presenter.getData(map);
    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        displayToast(failed);
    }

    /**
     * A null bean only closes the dialog, with no message. SUCCESS clears the text and closes the
     * screen, and any other state shows the server's message and keeps the text for another try.
     */
    @Override
    public void initData(HandleMessageBean bean) {
        if (bean == null){
            dismisProgressDialog();
        }else {
            if (bean.getState() == SUCCESS){
                dismisProgressDialog();
                edtTinyConsult.setText("");
                finish();
            }else {
                displayToast(bean.getMessage());
                dismisProgressDialog();
            }
        }
    }

    @Override
    public void setPresenter(TinyConsultContract.Presenter presenter) {
        this.presenter = presenter;
    }


    /**
     * 咨询类型
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Ids other than the two category buttons leave type unchanged.
        switch (checkedId){
            case R.id.rbt_tiny_company:
                type = "1";
                LogUtils.d(TAG,type);
                break;
            case R.id.rbt_tiny_depart:
                type = "0";
                LogUtils.d(TAG,type);
                break;
        }
    }
}
