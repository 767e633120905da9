/*
 * Lets a reviewer judge one hidden-danger report passed in as the "entity" extra. It shows the
 * report's member name, time, content and photo grid, pre-fills the existing reply, and takes a
 * valid/invalid choice, a reply and a reward. After a successful submit it closes any open
 * TaskExamineActivity and reopens it in single-danger mode for this report, so that screen shows
 * the updated records.
 */
package com.zalnonor.security.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.http.bean.GridViewBean;
import com.zalnonor.security.http.bean.HiddenTreatBean;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.TaskHandleApi;
import com.zalnonor.security.manager.ActivityManager;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.adapter.ReportDetailAdapter;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class TaskHandleActivity extends AppActivity implements RadioGroup.OnCheckedChangeListener {

    private LinearLayout llTitle;
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvAuditPerson;
    private TextView tvAuditDatetime;
    private TextView tvDangerContent;
    private MyGridView gridView;

    private RadioGroup rgpTaskExamine;

    private RadioButton rbtEffectiveDanger;
    private RadioButton rbtInvalidDanger;

    private EditText edtAuditReplay;
    private EditText edtAuditCoin;
    private Button btnAuditSubmit;

    /**
     * Verdict sent to the server: "1" for an effective danger and "2" for an invalid one; it stays
     * "1" until the radio group reports a change.
     */
    private String isPass = "1";

    private HiddenTreatBean entity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_handle;
    }

    @Override
    protected void initView() {
        llTitle = (LinearLayout) findViewById(R.id.ll_title);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvAuditPerson = (TextView) findViewById(R.id.tv_audit_person);
        tvAuditDatetime = (TextView) findViewById(R.id.tv_audit_datetime);
        tvDangerContent = (TextView) findViewById(R.id.tv_danger_content);
        gridView = findViewById(R.id.task_gridview);

        rgpTaskExamine = (RadioGroup) findViewById(R.id.rgp_task_examine);
        rbtEffectiveDanger = (RadioButton) findViewById(R.id.rbt_effective_danger);
        rbtInvalidDanger = (RadioButton) findViewById(R.id.rbt_invalid_danger);

        edtAuditReplay = (EditText) findViewById(R.id.edt_audit_replay);
        edtAuditCoin = (EditText) findViewById(R.id.edt_audit_coin);
        btnAuditSubmit = (Button) findViewById(R.id.btn_audit_submit);
    }

    @Override
    protected void initData() {
        // When the extra is absent, entity is null, so no fields are filled and no photos are
        // loaded.
        entity = (HiddenTreatBean) getIntent().getSerializableExtra("entity");

        rgpTaskExamine.setOnCheckedChangeListener(this);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (entity != null) {
            tvAuditPerson.setText(entity.getMemberName());
            tvAuditDatetime.setText(entity.getAddTime());
            tvDangerContent.setText(entity.getDangerContent());
            // The "未回复" placeholder is not copied into the input; the field is left empty with a
            // hint, so the placeholder cannot be submitted as the reply.
            if (entity.getReplyContent().equals("未回复")) {
                edtAuditReplay.setText("");
                edtAuditReplay.setHint("请输入回复内容");
            } else {
                edtAuditReplay.setText(entity.getReplyContent());
            }
            loadData(entity);
        }

        btnAuditSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that DoubleClickHelper treats as a double click are ignored, so one tap
                // sends one request.
                if (DoubleClickHelper.isOnDoubleClick()) {
                    //不做操作
                    return;
                }
                submit();
            }
        });
    }

    /**
     * Builds the photo grid from the comma-separated picPath; an empty path leaves the grid
     * without an adapter.
     */
    private void loadData(HiddenTreatBean bean) {
        if (!Utils.isStringEmpty(bean.getPicPath())) {
            String[] strs = bean.getPicPath().split(",");
            List<GridViewBean> data = new ArrayList<>();
            for (int i = 0; i < strs.length; i++) {
                // This local variable shadows the entity field inside the loop only. Each piece
                // becomes one cell whose id is its index; for example, "a.jpg,b.jpg" gives cells 0
                // and 1.
                GridViewBean entity = new GridViewBean();
                entity.setId(i);
                entity.setImgIcon(strs[i]);
                data.add(entity);
            }
            ReportDetailAdapter adapter = new ReportDetailAdapter(this);
            adapter.setData(data);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (Utils.isStringEmpty(bean.getPicPath())) {
                        return;
                    }
                    // The preview list is rebuilt from picPath on each tap, with every piece
                    // passed through Utils.getImagePath. The tapped grid position is the start
                    // index, which lines up because the cells follow the same split order.
                    ArrayList<String> uriList = new ArrayList<>();
                    String[] strs = bean.getPicPath().split(",");
                    for (int i = 0; i < strs.length; i++) {
                        uriList.add(Utils.getImagePath(strs[i]));
                    }
                    ImagePreviewActivity.start(TaskHandleActivity.this, uriList, position);
                }
            });
        }
    }

    private void submit() {
        String content = Utils.getControlValue(edtAuditReplay);
        String reward = Utils.getControlValue(edtAuditCoin);
        // Reply and reward are checked in that order, and only the first empty one is reported.
        if (Utils.isEmpty(content)) {
            toast("请输入内容");
            return;
        }
        if (Utils.isEmpty(reward)) {
            toast("请输入奖励");
            return;
        }
        showDialog();
        // The reward is sent as the raw input text, without numeric parsing.
        EasyHttp.post(this).server(new RequestServer2()).api(new TaskHandleApi().setDangerId(entity.getId()).setIsPass(isPass).setReplyContent(content).setReward(reward)).request(new OnHttpListener<HttpData<String>>() {
            @Override
            public void onSucceed(HttpData<String> result) {
                hideDialog();
                toast("操作成功");
                // The old examine screen is finished before a new one is started with isTo 1 and
                // this danger's id, which leaves one examine screen in the stack, now in
                // single-danger mode.
                ActivityManager.getInstance().finishActivity(TaskExamineActivity.class);
                Intent intent = new Intent();
                intent.putExtra("isTo", 1);
                intent.putExtra("dangerId", entity.getId());
                intent.setClass(getContext(), TaskExamineActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFail(Exception e) {
                hideDialog();
                toast(e.getMessage());
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Ids other than the two buttons leave isPass unchanged.
        switch (i) {
            case R.id.rbt_effective_danger:
                isPass = "1";
                break;
            case R.id.rbt_invalid_danger:
                isPass = "2";
                break;
        }
    }
}
