/*
 * Shows one hidden-danger record passed in the "entity" intent extra and lets the reviewer mark it
 * valid or invalid, write a reply and set a reward, then sends the result through
 * TaskHandlePresenter. initView fills the header texts and the reply box from the record, then
 * calls loadData to build the picture grid. The radio group keeps isPass in step with the checked
 * button. The submit button, guarded against fast repeat taps, builds the request map. The
 * presenter answers through initData or failed; on success the open TaskExamineActivity is
 * finished and started again with the dangerId, and this page closes.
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
import com.zalnonor.security.bean.HiddenTreatBean;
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

/*
 * 说明：隐患整改审核页面
 */

public class TaskHandleActivity extends BaseActivity implements TaskHandleCallBack.View, RadioGroup.OnCheckedChangeListener , View.OnClickListener {
    private NBToolBar toolBar;//导航栏
    private RadioGroup rgpTaskExamine;//审核方式
    private RadioButton rbtEffectiveDanger;//有效隐患
    private RadioButton rbtInvalidDanger;//无效隐患
    private View bottomView;//状态栏背景
    private MButton btnAuditSubmit;//提交
    private MEditText edtAuditReplay;//回复
    private MEditText edtAuditCoin;//奖励
    private MTextView tvAuditPerson;//发布人
    private MTextView tvAuditDatetime;//发布时间
    private MTextView tvDangerContent;//隐患内容
    private MyGridView gridView;//图片

    /**
     * Sent as the isPass request value. It starts at "1", so a submit with no radio change counts
     * as effective; onCheckedChanged switches it to "2" for the invalid button.
     */
    private String isPass = "1";//审核方式

    private TaskHandleCallBack.Presenter presenter;
    /**
     * Read from the intent in initView; submit and initData read its id directly, so both rely on
     * the extra having been sent.
     */
    private HiddenTreatBean.DataBean entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_handle_older);
        initView();
    }

    private void initView(){
        // getSerializableExtra returns null when the caller sent no "entity"; the view setup below
        // still runs, but the record fields and the grid are then left as the layout defines them.
        entity = (HiddenTreatBean.DataBean) getIntent().getSerializableExtra("entity");
        toolBar = (NBToolBar)findViewById(R.id.nb_toolbar);
        tvAuditPerson = (MTextView)findViewById(R.id.tv_audit_person);
        tvAuditDatetime = (MTextView)findViewById(R.id.tv_audit_datetime);
        tvDangerContent = (MTextView)findViewById(R.id.tv_danger_content);
        gridView = (MyGridView)findViewById(R.id.task_gridview);
        rgpTaskExamine = (RadioGroup)findViewById(R.id.rgp_task_examine);
        rbtEffectiveDanger = (RadioButton)findViewById(R.id.rbt_effective_danger);
        rbtInvalidDanger = (RadioButton)findViewById(R.id.rbt_invalid_danger);
        edtAuditReplay = (MEditText)findViewById(R.id.edt_audit_replay);
        edtAuditCoin = (MEditText)findViewById(R.id.edt_audit_coin);
        btnAuditSubmit = (MButton)findViewById(R.id.btn_audit_submit);
        bottomView = findViewById(R.id.nav);
        rgpTaskExamine.setOnCheckedChangeListener(this);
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
        if (entity != null){
            tvAuditPerson.setText(entity.getMemberName());
            tvAuditDatetime.setText(entity.getAddTime());
            tvDangerContent.setText(entity.getDangerContent());
            // The reply "未回复" is treated as a no-reply marker: the box is cleared and a hint
            // shown, so the marker is not sent back as the reply. Any other reply is prefilled for
            // editing. getReplyContent must return non-null here.
            if (entity.getReplyContent().equals("未回复")){
                edtAuditReplay.setText("");
                edtAuditReplay.setHint("请输入回复内容");
            }else{
                edtAuditReplay.setText(entity.getReplyContent());
            }
            loadData(entity);
        }
    }
    /**
     * Builds one grid cell per comma-separated entry of picPath, with each cell id equal to its
     * index; for example "a.jpg,b.jpg" gives cells 0 and 1. When picPath is empty, no adapter or
     * tap listener is set.
     */
    private void loadData(final HiddenTreatBean.DataBean bean){
        if (!Utils.isStringEmpty(bean.getPicPath())){
            // split drops trailing empty entries, so "a.jpg," gives one cell, while an empty entry
            // in the middle still gets a cell of its own.
            String [] strArray = bean.getPicPath().split(",");
            List<GridViewBean> gridList = new ArrayList<>();
            for (int i = 0 ; i< strArray.length; i++){
                GridViewBean entity  = new GridViewBean();
                entity.setId(i);
                entity.setImgIcon(strArray[i]);
                gridList.add(entity);
            }
            ReportDetailAdapter adapter = new ReportDetailAdapter(this);
            adapter.setData(gridList);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // picPath is split again from the bean at tap time. The viewer gets every path
                    // and opens at the image of the tapped cell.
                    if (!Utils.isStringEmpty(bean.getPicPath())){
                        ArrayList<String> arrayList = new ArrayList<>();
                        String [] strArray = bean.getPicPath().split(",");
                        for (int i = 0 ; i < strArray.length;i++){
                            arrayList.add(strArray[i]);
                        }
                        Intent intent = new Intent(TaskHandleActivity.this, ImagePreviewActivity.class);
                        intent.putExtra("image_urls", arrayList);
                        // position counts into the same comma split that built the grid, so it
                        // matches the tapped image in the list sent to the viewer.
                        intent.putExtra("image_index", position);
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
    /**
     *  提交
     */
    private void submit(){
        dismisProgressDialog();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        String content = Utils.getControlValue(edtAuditReplay);//回复内容
        String reward = Utils.getControlValue(edtAuditCoin);//奖励
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId",user.getMemberId());//	用户编号
        map.put("dangerId",entity.getId());//隐患ID
        map.put("isPass",isPass);//是否有效，1：整改有效，2整改无效
        map.put("replyContent",content);//回复内容
        map.put("reward",reward);//奖励
        presenter = new TaskHandlePresenter(this);
        presenter.getData(map);
    }
    @Override
    public void initData(HandleMessageBean bean) {
        if (bean == null){
            dismisProgressDialog();
            return;
        }
        if (bean.getState() == SUCCESS){
            displayToast(bean.getMessage());
            dismisProgressDialog();
            // The examine list is finished and started fresh with isTo=1 and this dangerId in its
            // intent, rather than only finishing this page; what those extras do is up to
            // TaskExamineActivity.
            BaseActivity.ActivityStackControlUtil.finishActivity(TaskExamineActivity.class);
            Intent intent = new Intent();
            intent.putExtra("isTo",1);
            intent.putExtra("dangerId",entity.getId());
            intent.setClass(TaskHandleActivity.this,TaskExamineActivity.class);
            startActivity(intent);
            finish();
        }else {
            displayToast(bean.getMessage());
            dismisProgressDialog();
        }
    }

    @Override
    public void setPresenter(TaskHandleCallBack.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Only the two known button ids change isPass. Any other id, including -1 when the group is
     * cleared, keeps the last value.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId){
            case R.id.rbt_effective_danger://有效隐患
                isPass = "1";
                break;
            case R.id.rbt_invalid_danger://无效隐患
                isPass = "2";
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Utils.isFastDoubleClick with Constant.SECOND decides whether this tap comes too soon
        // after the previous one; only taps it lets through reach submit. This listener is set on
        // the submit button only.
        if (!Utils.isFastDoubleClick(btnAuditSubmit, Constant.SECOND)) {
            submit();
        }
    }
}
