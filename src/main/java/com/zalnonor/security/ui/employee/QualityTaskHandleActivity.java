/*
 * Shows one item passed in as the serializable "entity" extra and submits a review of it. The
 * screen shows the item's author, time, content and picture grid. Tapping a picture opens
 * ImagePreviewActivity at that picture. The radio group sets isPass to "1" or "2". Pressing the
 * submit button sends memberId, dangerId, isPass, the reply text and the reward through a new
 * TaskHandlePresenter. A successful response closes the screen, and any other response leaves it
 * open. When the extra is absent, the fields and the grid stay empty.
 */
package com.zalnonor.security.ui.employee;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zalnonor.security.R;
import com.zalnonor.security.adapter.ReportDetailAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.GridViewBean;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.QualityHiddenTreatBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.TaskHandleCallBack;
import com.zalnonor.security.fonts.MButton;
import com.zalnonor.security.fonts.MEditText;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.present.TaskHandlePresenter;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.MyGridView;
import com.zalnonor.security.widget.NBToolBar;
import com.zalnonor.security.ui.activity.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 审核
 */
public class QualityTaskHandleActivity extends BaseActivity implements TaskHandleCallBack.View,
        RadioGroup.OnCheckedChangeListener ,View.OnClickListener{
    private NBToolBar toolBar;
    private View bottomView;
    private MTextView tvAuditPerson,
            tvAuditDatetime,
            tvDangerContent;
    private RadioGroup rgpTaskExamine;
    private RadioButton rbtEffectiveDanger,
            rbtInvalidDanger;// 有效无效隐患

    private MEditText edtAuditReplay,
            edtAuditCoin;
    private MButton btnAuditSubmit;
    private TaskHandleCallBack.Presenter presenter;
    /**
     * Starts at "1" and changes only when the radio group reports a change. rbt_effective_danger
     * sets "1" and rbt_invalid_danger sets "2".
     */
    private String isPass = "1";
    private MyGridView gridView;
    /**
     * Set once from the intent. submit reads its id, so submitting depends on this having been
     * provided.
     */
    private QualityHiddenTreatBean.DataBean entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_handle_older);
        initView();
    }

    private void initView() {
        // When no "entity" extra is present, this is null and the block that fills the fields is
        // skipped.
        entity = (QualityHiddenTreatBean.DataBean)getIntent().getSerializableExtra("entity");
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        tvAuditPerson = (MTextView) findViewById(R.id.tv_audit_person);
        tvAuditDatetime = (MTextView) findViewById(R.id.tv_audit_datetime);
        tvDangerContent = (MTextView) findViewById(R.id.tv_danger_content);
        gridView = (MyGridView)findViewById(R.id.task_gridview);
        rgpTaskExamine = (RadioGroup) findViewById(R.id.rgp_task_examine);
        rbtEffectiveDanger = (RadioButton) findViewById(R.id.rbt_effective_danger);
        rbtInvalidDanger = (RadioButton) findViewById(R.id.rbt_invalid_danger);
        edtAuditReplay = (MEditText) findViewById(R.id.edt_audit_replay);
        edtAuditCoin = (MEditText) findViewById(R.id.edt_audit_coin);
        btnAuditSubmit = (MButton) findViewById(R.id.btn_audit_submit);
        bottomView = findViewById(R.id.nav);

        rgpTaskExamine.setOnCheckedChangeListener( this);
        toolBar.setMainTitle("审核");
        toolBar.setHideRightText();
        btnAuditSubmit.setOnClickListener(this);
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setChangeTranslucentColor(toolBar,bottomView, ContextCompat.getColor(this,R.color.color_8bbc));
        if(entity!=null){
            tvAuditPerson.setText(entity.getMemberName());
            tvAuditDatetime.setText(entity.getAddTime());
            tvDangerContent.setText(entity.getDangerContent());
            // When the stored reply equals this placeholder text, the field is emptied and given a
            // hint instead. This keeps the placeholder from being sent back as the reply on
            // submit. getReplyContent must be non-null here.
            if(entity.getReplyContent().equals("未回复")){
                edtAuditReplay.setText("");
                edtAuditReplay.setHint("请输入回复内容");
            }else{
                edtAuditReplay.setText(entity.getReplyContent());
            }
            loadData(entity);
        }
    }
    private void loadData(final QualityHiddenTreatBean.DataBean bean) {
        // picPath is a comma-separated list, with one grid cell per entry numbered from 0. For
        // example, "a.jpg,b.jpg" gives two cells with ids 0 and 1.
        if(!Utils.isStringEmpty(bean.getPicPath())){
            String[] strArray = bean.getPicPath().split(",");
            List<GridViewBean> gridList = new ArrayList<>();
            for (int i = 0; i <strArray.length ; i++) {
                GridViewBean entity = new GridViewBean();
                entity.setId(i);
                entity.setImgIcon(strArray[i]);
                gridList.add(entity);
            }
            ReportDetailAdapter adapter = new ReportDetailAdapter(this);
            adapter.setData(gridList);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                    if(!Utils.isStringEmpty(bean.getPicPath())) {
                        ArrayList<String> arrayList = new ArrayList<>();
                        // The paths are split again at tap time in the same order as the grid, so
                        // the tapped cell's pos is also its index in the list passed to the
                        // preview.
                        String[] strArray = bean.getPicPath().split(",");
                        for (int i = 0; i < strArray.length; i++) {
                            arrayList.add(strArray[i]);
                        }
                        // The pager receives every picture path and starts at the tapped cell.
                        Intent intent = new Intent(QualityTaskHandleActivity.this, ImagePreviewActivity.class);
                        intent.putExtra("image_urls", arrayList);
                        intent.putExtra("image_index", pos);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public void failed(String failed) {
        displayToast(failed);
        dismisProgressDialog();
    }

    private void submit() {
        showProgressDialog();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        // The reply and the reward are read from the two edit fields at the moment of submit and
        // sent as strings.
        String content = Utils.getControlValue(edtAuditReplay);
        String reward = Utils.getControlValue(edtAuditCoin);
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", user.getMemberId());
        map.put("dangerId", entity.getId());
        map.put("isPass", isPass);
        map.put("replyContent", content);
        map.put("reward", reward);
        // A new presenter is built for each submit. Its response comes back through initData or
        // failed, and both dismiss the dialog shown above.
        presenter = new TaskHandlePresenter(this);
        presenter.getData(map);
    }

    @Override
    public void initData(HandleMessageBean bean) {
        if (bean == null) {
            dismisProgressDialog();
        } else if (bean.getState() == SUCCESS) {
            displayToast(bean.getMessage());
            dismisProgressDialog();
            // The screen closes only on a successful state. On a null or failed response it stays
            // open, so the user can edit and submit again.
            finish();
        } else {
            displayToast(bean.getMessage());
            dismisProgressDialog();
        }
    }

    @Override
    public void setPresenter(TaskHandleCallBack.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rbt_effective_danger://有效隐患
                isPass = "1";
                break;
            case R.id.rbt_invalid_danger://无效隐患
                isPass = "2";
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Only the submit button is registered for this listener. submit runs only when
        // Utils.isFastDoubleClick returns false for that button with Constant.SECOND.
        if (!Utils.isFastDoubleClick(btnAuditSubmit, Constant.SECOND)) {
            submit();
        }
    }
}
