/*
 * Shows one work-email entry passed in through the launching Intent and, depending on the "type"
 * and "status" extras, lets the user reply to it, submit task content or review a task. initData
 * fills the fields from the entity, then a long branch decides which sections are visible and
 * which editors are locked, and sets buttonType, which the single submit button dispatches on. A
 * person-picker grid built by loadGrid opens a choose or delete screen, and onActivityResult folds
 * the returned members into the shared CommonClassBean ids and values strings before rebuilding
 * the grid. Each of the three network actions posts through EasyHttp to RequestServer2 and closes
 * the screen on success.
 */
package com.zalnonor.security.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.bean.CommonClassBean;
import com.zalnonor.security.bean.LableEntityBean;
import com.zalnonor.security.http.bean.MemberListBean;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.ReplyEmailApi;
import com.zalnonor.security.http.request.WorkEmailCheckTaskApi;
import com.zalnonor.security.http.request.WorkEmailTaskSubmitApi;
import com.zalnonor.security.http.response.WorkEmailReportListBean;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.adapter.ChoicePersonAdapter;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.MyGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * initData reads every view looked up in initView, so initView must have run before initData or
 * those calls dereference null fields.
 */
public class WorkEmailReportListDetailsActivity extends AppActivity {
    private EditText etReply, edtTaskRequire, edtReplyReward, edtTaskRequire2;
    private Button btnReplySubmit;
    private LinearLayout layoutGridview, llTaskRequire, llReplyReward, llTaskRequire2, llEtReply, llTaskExamine, llRgpTask;
    private CommonClassBean common;
    private MyGridView gridview;
    private WorkEmailReportListBean entity;
    /**
     * Members currently chosen as task receivers, kept in step with common's ids and values by
     * onActivityResult and handed to DeleteMasterActivity so the user can remove some.
     */
    private List<MemberListBean> dataKeys = new ArrayList<>();
    private RadioGroup rgpTask, rgpTaskExamine;
    /**
     * type, status and isReply are overwritten from the Intent in initData and become null if an
     * extra is missing, in which case no "x".equals branch matches. isPass stays "1" unless the
     * review radio is changed. buttonType "-1" makes the submit button do nothing.
     */
    private String type = "0", status = "0", isReply = "0", isPass = "1", buttonType = "-1";
    /**
     * Raw list returned by ChoiceMasterActivity; only its last element is copied into dataKeys.
     */
    private List<MemberListBean> dataKeys2 = new ArrayList<>();
    private TitleBar nbToolbar;
    private TextView tvName, tvIsReply, tvReplyContent, tvReplyTime, tvReplyTips;
    private RadioButton rbtTaskYes, rbtTaskNo, rbtEffectiveDanger, rbtInvalidDanger;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_email_report_list_details;
    }

    @Override
    protected void initView() {
        nbToolbar = (TitleBar) findViewById(R.id.nb_toolbar);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvIsReply = (TextView) findViewById(R.id.tv_isReply);
        tvReplyContent = (TextView) findViewById(R.id.tv_reply_content);
        tvReplyTime = (TextView) findViewById(R.id.tv_reply_time);
        tvReplyTips = (TextView) findViewById(R.id.tv_reply_tips);
        llEtReply = (LinearLayout) findViewById(R.id.ll_et_reply);

        etReply = (EditText) findViewById(R.id.et_reply);
        rgpTaskExamine = (RadioGroup) findViewById(R.id.rgp_task_examine);
        rbtEffectiveDanger = (RadioButton) findViewById(R.id.rbt_effective_danger);
        rbtInvalidDanger = (RadioButton) findViewById(R.id.rbt_invalid_danger);
        edtTaskRequire = (EditText) findViewById(R.id.edt_task_require);
        rgpTask = (RadioGroup) findViewById(R.id.rgp_task);
        rbtTaskYes = (RadioButton) findViewById(R.id.rbt_task_yes);
        rbtTaskNo = (RadioButton) findViewById(R.id.rbt_task_no);

        layoutGridview = (LinearLayout) findViewById(R.id.layout_gridview);
        gridview = (MyGridView) findViewById(R.id.gridview);
        edtReplyReward = (EditText) findViewById(R.id.edt_reply_reward);
        btnReplySubmit = (Button) findViewById(R.id.btn_reply_submit);
        llTaskRequire2 = (LinearLayout) findViewById(R.id.ll_task_require2);
        edtTaskRequire2 = (EditText) findViewById(R.id.edt_task_require2);
        llTaskExamine = (LinearLayout) findViewById(R.id.ll_task_examine);
        llTaskRequire = (LinearLayout) findViewById(R.id.ll_task_require);
        llRgpTask = (LinearLayout) findViewById(R.id.ll_rgp_task);
        llReplyReward = (LinearLayout) findViewById(R.id.ll_reply_reward);
    }

    /**
     * Replaces common with a fresh bean whose five fields are all empty strings, so later
     * Utils.isStringEmpty checks and splits start from an empty selection rather than from null.
     */
    private void setCommon() {
        common = new CommonClassBean();
        common.setTypeId("");
        common.setFlag("");
        common.setSubData("");
        common.setIds("");
        common.setValues("");
    }

    @Override
    protected void initData() {
        // The entity is cast without a check and dereferenced throughout initData, so the
        // launching screen must put a WorkEmailReportListBean under "entity".
        entity = (WorkEmailReportListBean) getIntent().getSerializableExtra("entity");
        type = getIntent().getStringExtra("type");
        status = getIntent().getStringExtra("status");
        isReply = getIntent().getStringExtra("isReply");
        setCommon();
        // Starts with flag "1", the same value the "yes" task radio sets.
        common.setFlag("1");
        // common's values are still empty here, so this first call shows an empty grid with only
        // the add and delete controls the adapter provides.
        loadGrid();
        // The examine section is shown again only in the type "2", status "3" branch below.
        llTaskExamine.setVisibility(View.GONE);
        llRgpTask.setVisibility(View.GONE);
        tvName.setText(entity.getSendMemberName());
        tvReplyContent.setText(entity.getContent());
        tvReplyTime.setText(entity.getAddTime());
        // The entity carries the placeholder text 未回复 when there is no reply, so the editor is
        // cleared and given a hint instead of showing that placeholder as content.
        if (entity.getReplyContent().equals("未回复")) {
            etReply.setText("");
            etReply.setHint("请输入回复内容");
        } else {
            etReply.setText(entity.getReplyContent());
        }
        edtReplyReward.setText(entity.getReward());
        edtTaskRequire.setText(entity.getTaskRequire());
        edtTaskRequire2.setText(entity.getTaskContent());

        // 判断状态是编辑还是显示
        if ("".equals(entity.getTaskStatus())) {
            // This reply-state block runs only when the task status is an empty string; for any
            // other task status the reply widgets keep the state set by the layout and the type
            // branch.
            if ("0".equals(entity.getIsReply())) {
                //0未回复 1已回复
                llEtReply.setVisibility(View.GONE);
                tvReplyTips.setVisibility(View.GONE);
                tvIsReply.setText("未回复");
            } else if ("1".equals(entity.getIsReply())) {
                // A replied entry locks the reply editor by removing focus in both normal and
                // touch mode, the same pattern used below for every read-only field.
                etReply.setFocusable(false);
                etReply.setFocusableInTouchMode(false);
                tvIsReply.setText("已回复");
            }
        }

        // Type "1" is a plain read-only view: every task section and the button are hidden and
        // buttonType stays "-1".
        if ("1".equals(type)) {
            llTaskRequire.setVisibility(View.GONE);
            layoutGridview.setVisibility(View.GONE);
            llReplyReward.setVisibility(View.GONE);
            llTaskRequire2.setVisibility(View.GONE);
            btnReplySubmit.setVisibility(View.GONE);

        } else if ("2".equals(type)) {
            // Type "2", status "0" is the reply stage: buttonType "1" routes the button to
            // submit(), which needs reply text, reward, task requirement and at least one chosen
            // person.
            if ("0".equals(status)) {
                buttonType = "1";
                btnReplySubmit.setText("审核");
                btnReplySubmit.setVisibility(View.VISIBLE);
                llEtReply.setVisibility(View.VISIBLE);
                llTaskRequire2.setVisibility(View.GONE);
            } else if ("1".equals(status)) {
                btnReplySubmit.setVisibility(View.GONE);
                llTaskRequire.setVisibility(View.VISIBLE);
                layoutGridview.setVisibility(View.GONE);
                llReplyReward.setVisibility(View.VISIBLE);
                llTaskRequire2.setVisibility(View.GONE);
                etReply.setFocusable(false);
                etReply.setFocusableInTouchMode(false);
                edtReplyReward.setFocusable(false);
                edtReplyReward.setFocusableInTouchMode(false);
                edtTaskRequire.setFocusable(false);
                edtTaskRequire.setFocusableInTouchMode(false);
            } else if ("2".equals(status)) {
                btnReplySubmit.setVisibility(View.GONE);
                llTaskRequire.setVisibility(View.VISIBLE);
                layoutGridview.setVisibility(View.GONE);
                llReplyReward.setVisibility(View.VISIBLE);
                llTaskRequire2.setVisibility(View.GONE);
                etReply.setFocusable(false);
                etReply.setFocusableInTouchMode(false);
                edtReplyReward.setFocusable(false);
                edtReplyReward.setFocusableInTouchMode(false);
                edtTaskRequire.setFocusable(false);
                edtTaskRequire.setFocusableInTouchMode(false);
            } else if ("3".equals(status)) {
                buttonType = "3";
                btnReplySubmit.setText("审核");
                btnReplySubmit.setVisibility(View.VISIBLE);
                llTaskRequire.setVisibility(View.VISIBLE);
                layoutGridview.setVisibility(View.GONE);
                llReplyReward.setVisibility(View.VISIBLE);
                llTaskRequire2.setVisibility(View.VISIBLE);
                etReply.setFocusable(false);
                etReply.setFocusableInTouchMode(false);
                edtReplyReward.setText("");
                edtTaskRequire.setFocusable(false);
                edtTaskRequire.setFocusableInTouchMode(false);
                edtTaskRequire2.setFocusable(false);
                edtTaskRequire2.setFocusableInTouchMode(false);
                llTaskExamine.setVisibility(View.VISIBLE);
            } else if ("4".equals(status)) {
                btnReplySubmit.setVisibility(View.GONE);
                llTaskRequire.setVisibility(View.VISIBLE);
                layoutGridview.setVisibility(View.GONE);
                llReplyReward.setVisibility(View.VISIBLE);
                llTaskRequire2.setVisibility(View.VISIBLE);
                etReply.setFocusable(false);
                etReply.setFocusableInTouchMode(false);
                edtReplyReward.setText(entity.getTaskReward());
                edtReplyReward.setFocusable(false);
                edtReplyReward.setFocusableInTouchMode(false);
                edtTaskRequire.setFocusable(false);
                edtTaskRequire.setFocusableInTouchMode(false);
                edtTaskRequire2.setFocusable(false);
                edtTaskRequire2.setFocusableInTouchMode(false);
            } else if ("5".equals(status)) {
                btnReplySubmit.setVisibility(View.GONE);
                llTaskRequire.setVisibility(View.VISIBLE);
                layoutGridview.setVisibility(View.GONE);
                llReplyReward.setVisibility(View.VISIBLE);
                llTaskRequire2.setVisibility(View.VISIBLE);
                etReply.setFocusable(false);
                etReply.setFocusableInTouchMode(false);
                edtReplyReward.setText(entity.getTaskReward());
                edtReplyReward.setFocusable(false);
                edtReplyReward.setFocusableInTouchMode(false);
                edtTaskRequire.setFocusable(false);
                edtTaskRequire.setFocusableInTouchMode(false);
                edtTaskRequire2.setFocusable(false);
                edtTaskRequire2.setFocusableInTouchMode(false);
            }
        } else if ("3".equals(type)) {
            if ("0".equals(status)) {
                buttonType = "2";
                btnReplySubmit.setText("提交");
                btnReplySubmit.setVisibility(View.VISIBLE);
                llTaskRequire.setVisibility(View.VISIBLE);
                layoutGridview.setVisibility(View.GONE);
                llReplyReward.setVisibility(View.VISIBLE);
                llTaskRequire2.setVisibility(View.VISIBLE);
                etReply.setFocusable(false);
                etReply.setFocusableInTouchMode(false);
                edtReplyReward.setFocusable(false);
                edtReplyReward.setFocusableInTouchMode(false);
                edtTaskRequire.setFocusable(false);
                edtTaskRequire.setFocusableInTouchMode(false);
            } else if ("1".equals(status)) {
                btnReplySubmit.setVisibility(View.GONE);
                llTaskRequire.setVisibility(View.VISIBLE);
                layoutGridview.setVisibility(View.GONE);
                llReplyReward.setVisibility(View.VISIBLE);
                llTaskRequire2.setVisibility(View.VISIBLE);
                etReply.setFocusable(false);
                etReply.setFocusableInTouchMode(false);
                edtReplyReward.setText(entity.getTaskReward());
                edtReplyReward.setFocusable(false);
                edtReplyReward.setFocusableInTouchMode(false);
                edtTaskRequire.setFocusable(false);
                edtTaskRequire.setFocusableInTouchMode(false);
                edtTaskRequire2.setFocusable(false);
                edtTaskRequire2.setFocusableInTouchMode(false);
            } else if ("2".equals(status)) {
                btnReplySubmit.setVisibility(View.GONE);
                llTaskRequire.setVisibility(View.VISIBLE);
                layoutGridview.setVisibility(View.GONE);
                llReplyReward.setVisibility(View.VISIBLE);
                llTaskRequire2.setVisibility(View.VISIBLE);
                etReply.setFocusable(false);
                etReply.setFocusableInTouchMode(false);
                edtReplyReward.setText(entity.getTaskReward());
                edtReplyReward.setFocusable(false);
                edtReplyReward.setFocusableInTouchMode(false);
                edtTaskRequire.setFocusable(false);
                edtTaskRequire.setFocusableInTouchMode(false);
                edtTaskRequire2.setFocusable(false);
                edtTaskRequire2.setFocusableInTouchMode(false);
            } else if ("3".equals(status)) {
                btnReplySubmit.setVisibility(View.GONE);
                llTaskRequire.setVisibility(View.VISIBLE);
                layoutGridview.setVisibility(View.GONE);
                llReplyReward.setVisibility(View.VISIBLE);
                llTaskRequire2.setVisibility(View.VISIBLE);
                etReply.setFocusable(false);
                etReply.setFocusableInTouchMode(false);
                edtReplyReward.setText(entity.getTaskReward());
                edtReplyReward.setFocusable(false);
                edtReplyReward.setFocusableInTouchMode(false);
                edtTaskRequire.setFocusable(false);
                edtTaskRequire.setFocusableInTouchMode(false);
                edtTaskRequire2.setFocusable(false);
                edtTaskRequire2.setFocusableInTouchMode(false);
            }
        }

        // 是否下发任务
        rgpTask.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Choosing "no" wipes the chosen ids and values so submit() will refuse until
                // people are picked again; it does not clear dataKeys or rebuild the grid, so the
                // adapter keeps its old labels until loadGrid next runs.
                switch (checkedId) {
                    case R.id.rbt_task_no:
                        common.setFlag("0");
                        common.setIds("");
                        common.setValues("");
                        layoutGridview.setVisibility(View.GONE);
                        break;

                    case R.id.rbt_task_yes:
                        layoutGridview.setVisibility(View.VISIBLE);
                        common.setFlag("1");
                        break;
                }

            }
        });

        // 审核
        rgpTaskExamine.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // isPass is sent as the status of WorkEmailCheckTaskApi: "1" for the valid option,
                // "-1" for the invalid one.
                switch (checkedId) {
                    case R.id.rbt_effective_danger:
                        isPass = "1";
                        break;

                    case R.id.rbt_invalid_danger:
                        isPass = "-1";
                        break;
                }

            }
        });

        // buttonType picks the action: 1 reply, 2 task submit, 3 task check
        btnReplySubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores a click that DoubleClickHelper reports as a rapid repeat, so one tap
                // cannot start two identical posts.
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                String replyContent = etReply.getText().toString().trim();
                // Any buttonType other than "1", "2" or "3" falls through and the click has no
                // effect.
                if ("1".equals(buttonType)) {
                    submit();
                } else if ("2".equals(buttonType)) {
                    taskSubmit();
                } else if ("3".equals(buttonType)) {
                    checkTask();
                }
            }
        });

    }

    /**
     * Checks the four required inputs in a fixed order and stops at the first empty one with its
     * own toast, so at most one message is shown per tap. The request always carries status "1",
     * and the receiver id is common's comma-joined id string, for example "9" or "7,9".
     */
    private void submit() {
        String replyContent = Utils.getControlValue(etReply);
        String reward = Utils.getControlValue(edtReplyReward);
        String taskRequire = Utils.getControlValue(edtTaskRequire);

        if (Utils.isStringEmpty(replyContent)) {
            toast("请填写回复内容");
            return;
        }

        if (Utils.isStringEmpty(reward)) {
            toast("请输入奖励金额");
            return;
        }

        if (Utils.isStringEmpty(taskRequire)) {
            toast("请输入任务要求");
            return;
        }

        if (Utils.isStringEmpty(common.getIds())) {
            toast("请选择人员");
            return;
        }

        // The progress dialog is hidden in both callbacks; only success finishes the activity, so
        // after a failure the user stays on the screen with their input intact.
        showDialog();
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new ReplyEmailApi()
                        .setId(entity.getId())
                        .setReplyContent(replyContent)
                        .setReward(reward)
                        .setReciveId(common.getIds())
                        .setTaskRequire(taskRequire)
                        .setStatus("1"))
                .request(new OnHttpListener<HttpData<String>>() {

                    @Override
                    public void onSucceed(HttpData<String> detail) {
                        hideDialog();
                        toast(detail.getMessage());
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        toast(e.getMessage());
                    }
                });
    }

    /**
     * Only the reward is validated here; the pass or fail decision comes from isPass, which
     * defaults to "1" if the reviewer never touched the radio group.
     */
    private void checkTask() {
        String reward = Utils.getControlValue(edtReplyReward);
        if (Utils.isEmpty(reward)) {
            toast("请输入奖励");
            return;
        }
        showDialog();
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new WorkEmailCheckTaskApi()
                        .setId(entity.getId())
                        .setReward(reward)
                        .setStatus(isPass))
                .request(new OnHttpListener<HttpData<String>>() {
                    @Override
                    public void onSucceed(HttpData<String> detail) {
                        hideDialog();
                        toast(detail.getMessage());
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        toast(e.getMessage());
                    }
                });
    }

    /**
     * Sends only the entry id and the text from edtTaskRequire2; on success the message from the
     * server is toasted and the screen closes.
     */
    private void taskSubmit() {
        String taskRequire2 = Utils.getControlValue(edtTaskRequire2);
        if (Utils.isEmpty(taskRequire2)) {
            toast("请输入内容");
            return;
        }

        showDialog();
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new WorkEmailTaskSubmitApi()
                        .setId(entity.getId())
                        .setTaskContent(taskRequire2))
                .request(new OnHttpListener<HttpData<String>>() {
                    @Override
                    public void onSucceed(HttpData<String> detail) {
                        hideDialog();
                        toast(detail.getMessage());
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        toast(e.getMessage());
                    }
                });
    }

    /**
     * Builds a new adapter on every call and attaches it to the grid, so each call fully replaces
     * what was shown. Labels come from common's values split on commas; String.split drops
     * trailing empty strings, so values "A,B," gives two labels, A and B.
     */
    private void loadGrid() {
        ChoicePersonAdapter adapter = new ChoicePersonAdapter(this);
        List<LableEntityBean> dataList = new ArrayList<>();
        if (!Utils.isStringEmpty(common.getValues())) {
            String[] strArray = common.getValues().split(",");
            for (int i = 0; i < strArray.length; i++) {
                LableEntityBean entity = new LableEntityBean();
                entity.setName(strArray[i]);
                dataList.add(entity);
            }
            adapter.setData(dataList);
            gridview.setAdapter(adapter);
        } else {
            List<LableEntityBean> newList = new ArrayList<>();
            adapter.setData(newList);
            gridview.setAdapter(adapter);
        }

        // The adapter reports taps on its add and delete controls through this callback, which is
        // registered after setAdapter on the same adapter instance.
        adapter.setOnItemClickListener(new ChoicePersonAdapter.ICallBack() {
            @Override
            public void setChoiceListener() {
                // Rebuilds the current selection by pairing ids and values at the same index, for
                // example ids "7,9" and values "A,B," give members 7/A and 9/B, all marked
                // selected so the chooser can show them pre-checked.
                List<MemberListBean> item = new ArrayList<>();
                if (!Utils.isStringEmpty(common.getIds())) {
                    String[] strIds = common.getIds().split(",");
                    String[] strValues = common.getValues().split(",");
                    for (int i = 0; i < strIds.length; i++) {
                        MemberListBean bean = new MemberListBean();
                        bean.setMemberId(strIds[i]);
                        bean.setMemberName(strValues[i]);
                        bean.setSelected(true);
                        item.add(bean);
                    }
                }
                // Request code 0 ties the answer from ChoiceMasterActivity to the first branch of
                // onActivityResult; the "task_save" type is passed through to that screen.
                Intent choice = new Intent(getActivity(), ChoiceMasterActivity.class);
                choice.putExtra("type", "task_save");
                choice.putExtra("common", (Serializable) item);
                startActivityForResult(choice, 0);
            }

            @Override
            public void setDeleteListener() {
                // Request code 1 ties the answer from DeleteMasterActivity to the second branch of
                // onActivityResult, which replaces dataKeys wholesale with whatever list it sends
                // back.
                Intent delete = new Intent(getActivity(), DeleteMasterActivity.class);
                delete.putExtra("entity", (Serializable) dataKeys);
                startActivityForResult(delete, 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 3 for request 0 and result code 4 for request 1 are handled; any other
        // result, such as the user backing out, leaves the selection untouched.
        if (requestCode == 0) {
            if (resultCode == 3) {
                // Reads the chosen members from the "entity" extra of the returned Intent.
                dataKeys2 = (List<MemberListBean>) data
                        .getSerializableExtra("entity");
                if (!Utils.isStringEmpty(dataKeys2)) {
                    // Only the last returned member is copied, and dataKeys is cleared before it
                    // is added, so this path always leaves at most one chosen person. Returning A
                    // (id 7) then B (id 9) keeps just B.
                    MemberListBean bean = new MemberListBean();
                    bean.setMemberId(dataKeys2.get(dataKeys2.size() - 1).getMemberId());
                    bean.setEntId(dataKeys2.get(dataKeys2.size() - 1).getEntId());
                    bean.setEntName(dataKeys2.get(dataKeys2.size() - 1).getEntName());
                    bean.setMemberName(dataKeys2.get(dataKeys2.size() - 1).getMemberName());
                    bean.setMemberPhone(dataKeys2.get(dataKeys2.size() - 1).getMemberPhone());
                    bean.setSelected(dataKeys2.get(dataKeys2.size() - 1).isSelected());
                    bean.setTransMemberID(dataKeys2.get(dataKeys2.size() - 1).getTransMemberID());
                    dataKeys.clear();
                    dataKeys.add(bean);
                    StringBuilder _sbkey = new StringBuilder();
                    StringBuilder _sbvalue = new StringBuilder();
                    // Only selected members count: if the kept member is not selected, ids become
                    // "" and values stay empty. For B selected, ids end up "9" with the trailing
                    // comma cut off, while values keep theirs as "B,", which loadGrid's split
                    // tolerates.
                    for (int i = 0; i < dataKeys.size(); i++) {
                        if (dataKeys.get(i).isSelected()) {
                            _sbkey.append(dataKeys.get(i).getMemberId() + ",");
                            _sbvalue.append(dataKeys.get(i).getMemberName() + ",");
                        }
                    }
                    common.setIds(_sbkey.length() > 0 ? _sbkey.substring(0, _sbkey.length() - 1) : "");
                    common.setValues(_sbvalue.toString());
                }
                // The grid is rebuilt whenever result code 3 arrives, even when the returned list
                // produced no change.
                loadGrid();
            }
        } else if (requestCode == 1) {
            if (resultCode == 4) {
                // The deletion screen returns the remaining members, and that list becomes
                // dataKeys directly.
                dataKeys = (List<MemberListBean>) data.getSerializableExtra("entity");
                if (!Utils.isStringEmpty(dataKeys)) {
                    StringBuilder _sbkey = new StringBuilder();
                    StringBuilder _sbvalue = new StringBuilder();
                    // Unlike the choose path, every remaining member is joined regardless of its
                    // selected flag, for example 7/A and 9/B give ids "7,9" and values "A,B,".
                    for (int i = 0; i < dataKeys.size(); i++) {
                        _sbkey.append(dataKeys.get(i).getMemberId() + ",");
                        _sbvalue.append(dataKeys.get(i).getMemberName() + ",");
                    }
                    common.setIds(_sbkey.substring(0, _sbkey.length() - 1));
                    common.setValues(_sbvalue.toString());
                } else {
                    // An empty remaining list clears the selection, so submit() will again ask for
                    // a person.
                    common.setIds("");
                    common.setValues("");
                }
                loadGrid();
            }
        }

    }
}
