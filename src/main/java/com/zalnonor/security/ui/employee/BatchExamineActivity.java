/*
 * Submits one approval comment for every item in the list passed in the launching intent, together
 * with the "type" extra. initView reads the intent extras and wires up the toolbar and the submit
 * button. A tap that passes the double-click guard and has non-empty text calls submit, which
 * shows a progress dialog, builds the request map and hands it to a new BatchExaminePresenter. The
 * presenter answers through failed or initData, and both dismiss the dialog. Only a response whose
 * state equals SUCCESS closes the screen.
 */
package com.zalnonor.security.ui.employee;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;

import com.zalnonor.security.R;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.GeneralSurveyBean;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.BatchExamineContract;
import com.zalnonor.security.fonts.MButton;
import com.zalnonor.security.fonts.MEditText;
import com.zalnonor.security.present.BatchExaminePresenter;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.util.HashMap;
import java.util.List;

public class BatchExamineActivity extends BaseActivity implements BatchExamineContract.View {
    private NBToolBar toolBar;
    private MEditText edtBatchContent;
    private MButton btnBatchSubmit;
    private BatchExamineContract.Presenter presenter;
    private String typeId;
    private View bottomView;
    /**
     * Items to approve, read from the "dataList" serializable extra; only their ids are sent.
     */
    private List<GeneralSurveyBean.DataBean.ChildListBean> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_examine);
        initView();
    }

    private void initView() {
        typeId = getIntent().getStringExtra("type");
        // Unchecked cast: the extra must hold a serializable List of ChildListBean, or the cast or
        // the later loop fails.
        dataList = (List<GeneralSurveyBean.DataBean.ChildListBean>) getIntent().getSerializableExtra("dataList");
        toolBar = findViewById(R.id.nb_toolbar);
        edtBatchContent = findViewById(R.id.edt_batch_content);
        btnBatchSubmit = findViewById(R.id.btn_batch_submit);
        bottomView = findViewById(R.id.nav);
        toolBar.setMainTitle("批量提交审核");
        toolBar.setHideRightText();
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnBatchSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that Utils.isFastDoubleClick reports within Constant.SECOND of the last one
                // are dropped, so a burst of taps sends one request.
                if (!Utils.isFastDoubleClick(btnBatchSubmit, Constant.SECOND)) {
                    String content = Utils.getControlValue(edtBatchContent);
                    if (Utils.isStringEmpty(content)) {
                        displayToast("请输入审批内容");
                    } else {
                        //进行批量提交
                        submit();
                    }
                }
            }
        });
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
    }

    private void submit() {
        showProgressDialog();
        // Joins the ids with a trailing comma, e.g. ids 12 and 15 give "12,15,"; the substring at
        // dutyIdList drops the last comma to send "12,15".
        StringBuilder _strValue = new StringBuilder();
        for (int i = 0; i < dataList.size(); i++) {
            _strValue.append(dataList.get(i).getId() + ",");
        }
        String content = Utils.getControlValue(edtBatchContent);
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("content", content);
        map.put("memberId", user.getMemberId());
        map.put("type", typeId);
        map.put("dutyIdList", _strValue.substring(0, _strValue.length() - 1));
        // A new presenter is built on each submit and replaces whatever setPresenter stored.
        presenter = new BatchExaminePresenter(this);
        presenter.getData(map);
    }


    @Override
    public void failed(String failed) {
        displayToast(failed);
        dismisProgressDialog();
    }

    @Override
    public void initData(HandleMessageBean bean) {
        // A null response only dismisses the dialog, with no message, and the screen stays open.
        if (bean == null) {
            dismisProgressDialog();
        } else if (bean.getState() == SUCCESS) {
            displayToast(bean.getMessage());
            dismisProgressDialog();
            finish();
        } else {
            displayToast(bean.getMessage());
            dismisProgressDialog();
        }
    }

    /**
     * Stores the given presenter; the next submit overwrites it.
     */
    @Override
    public void setPresenter(BatchExamineContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
