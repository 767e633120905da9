/*
 * Shows one reported hazard and, depending on the "status" intent extra, lets the user audit it,
 * forward it as a task to a chosen member, or report a task with text and photos. initData reads
 * the intent extras, resets the shared CommonClassBean, builds the member and photo grids and
 * shows or hides sections by status. onResume then fetches the report details through
 * ReportDetailApi each time the screen comes back. The member pickers and the camera or gallery
 * return through onActivityResult. They write member ids and names into "common" and add bitmaps
 * to "bmp", which submit and reportDangerTask later read when they post.
 */
package com.zalnonor.security.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.zalnonor.security.R;
import com.zalnonor.security.aop.Permissions;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.bean.CommonClassBean;
import com.zalnonor.security.http.bean.GridViewBean;
import com.zalnonor.security.bean.LableEntityBean;
import com.zalnonor.security.http.bean.MemberListBean;
import com.zalnonor.security.http.bean.MyDangerListBean;
import com.zalnonor.security.http.bean.ReportDetailBean;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.ReportDangerTaskApi;
import com.zalnonor.security.http.request.ReportDetailApi;
import com.zalnonor.security.http.request.TaskHandleApi;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.other.PermissionCallback;
import com.zalnonor.security.ui.adapter.ChoicePersonAdapter;
import com.zalnonor.security.ui.adapter.DangerReportAdapter;
import com.zalnonor.security.ui.adapter.GridViewImageAdapter;
import com.zalnonor.security.ui.adapter.ReportDetailAdapter;
import com.zalnonor.security.ui.popup.PhotographPopup;
import com.zalnonor.security.utils.ImageBitmap;
import com.zalnonor.security.utils.ImageUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.MyGridView;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>desc   ：上报详情</p>
 */
public class ReportDetailActivity extends AppActivity {
    private LinearLayout llTitle;
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvReportTitle;
    private TextView tvReportTime;
    private TextView tvReportContent;
    private MyGridView gridView;
    private TextView tvReportType;
    private TextView tvReportState;
    private TextView tvReplayContent;
    private TextView tvReportCoin;
    private EditText edtAuditCoin;
    private TextView tvReportAppend;
    private LinearLayout llZhuanfa2;
    private LinearLayout llShenhe;
    private EditText edtAuditReplay;
    private RadioGroup rgpTaskExamine;
    private RadioButton rbtEffectiveDanger;
    private RadioButton rbtInvalidDanger;
    private Button btnAuditSubmit;
    private LinearLayout llAuditReplay;
    private LinearLayout llZhuanfa;
    private RadioGroup rgpTask;
    private RadioButton rbtTaskYes;
    private RadioButton rbtTaskNo;
    private LinearLayout linearGrid;
    private MyGridView gridview;
    private EditText edtTaskRaward;
    private LinearLayout layoutNumber;
    private EditText edtTaskNumber;
    private EditText edtTaskRequire;
    private LinearLayout llTask;
    private Button btnTaskSave;
    /**
     * Set from the dp_10 dimension in loadImage; each photo column is 8.4 times this value wide.
     */
    private float margin = 0;
    /**
     * Framed bitmaps from the camera or gallery, in the order they were added. They are shown by
     * loadImage and encoded by getImagePath on report.
     */
    private List<Bitmap> bmp = new ArrayList<>();
    //图片的所有路径
    private String picPath;
    private MyGridView reportGridview;
    /**
     * Intent extra that decides which sections are visible, which label the action button gets and
     * whether that button reports a task ("4") or calls submit.
     */
    private String status;
    /**
     * Holds the chosen member ids, joined with commas and no trailing comma, and the member names,
     * joined with commas and a trailing comma. loadGrid and submit both read it.
     */
    private CommonClassBean common;
    private String content = "";
    /**
     * Members currently chosen; sent to DeleteMasterActivity and replaced by the list it returns.
     */
    private List<MemberListBean> dataKeys = new ArrayList<>();
    private String gid;
    private String transmitId;
    private EditText edtTaskContent;
    private GridViewImageAdapter gridViewImageAdapter;
    /**
     * Intent extra; when "0", submit copies the audit reply and coin fields into the task
     * requirement and task reward.
     */
    private String taskStatus="0";
    /**
     * Intent extra; when "1", submit sends the task requirement and task reward as the reply
     * content and reward.
     */
    private String isReply = "0";
    /**
     * Sent to TaskHandleApi. initData sets "0" for statuses "0d" and "0e", "2" for status "1" with
     * taskStatus "0", and "1" for status "1" with any other taskStatus except "1". Otherwise it
     * stays "-1".
     */
    private String type="-1";
    /**
     * "1" for an effective hazard and "-1" for an invalid one, set by the audit radio group. It
     * keeps "1" if the user never touches the radios.
     */
    private String isPass="1";
    /**
     * Serializable intent extra that supplies the task requirement, submitter, submit time, task
     * content, task pictures and reply name.
     */
    private MyDangerListBean myDangerListBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_detail;
    }

    /**
     * Binds every view and wires the copy, back and action-button listeners. It does no data work;
     * initData and onResume fill the views.
     */
    @Override
    protected void initView() {
        llTitle = (LinearLayout) findViewById(R.id.ll_title);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvReportTitle = (TextView) findViewById(R.id.tv_report_title);
        tvReportTime = (TextView) findViewById(R.id.tv_report_time);
        tvReportContent = (TextView) findViewById(R.id.tv_report_content);
        gridView = (MyGridView) findViewById(R.id.gridview_report);
        tvReportType = (TextView) findViewById(R.id.tv_report_type);
        tvReportState = (TextView) findViewById(R.id.tv_report_state);
        tvReplayContent = (TextView) findViewById(R.id.tv_replay_content);
        tvReportCoin = (TextView) findViewById(R.id.tv_report_coin);
        tvReportAppend = (TextView) findViewById(R.id.tv_report_append);
        llZhuanfa2 = (LinearLayout) findViewById(R.id.ll_zhuanfa2);
        llShenhe = (LinearLayout) findViewById(R.id.ll_shenhe);
        edtAuditReplay = (EditText) findViewById(R.id.edt_audit_replay);
        edtAuditCoin = (EditText) findViewById(R.id.edt_audit_coin);
        rgpTaskExamine = (RadioGroup) findViewById(R.id.rgp_task_examine);
        rbtEffectiveDanger = (RadioButton) findViewById(R.id.rbt_effective_danger);
        rbtInvalidDanger = (RadioButton) findViewById(R.id.rbt_invalid_danger);
        btnAuditSubmit = (Button) findViewById(R.id.btn_audit_submit);
        llAuditReplay = (LinearLayout) findViewById(R.id.ll_audit_replay);
        llZhuanfa = (LinearLayout) findViewById(R.id.ll_zhuanfa);
        rgpTask = (RadioGroup) findViewById(R.id.rgp_task);
        rbtTaskYes = (RadioButton) findViewById(R.id.rbt_task_yes);
        rbtTaskNo = (RadioButton) findViewById(R.id.rbt_task_no);
        linearGrid = (LinearLayout) findViewById(R.id.layout_gridview);
        gridview = (MyGridView) findViewById(R.id.gridview);
        edtTaskRaward = (EditText) findViewById(R.id.edt_task_raward);
        layoutNumber = (LinearLayout) findViewById(R.id.layout_number);
        edtTaskNumber = (EditText) findViewById(R.id.edt_task_number);
        edtTaskRequire = (EditText) findViewById(R.id.edt_task_require);
        llTask = (LinearLayout) findViewById(R.id.ll_task);
        edtTaskContent = (EditText) findViewById(R.id.edt_task_content);
        reportGridview = (MyGridView) findViewById(R.id.report_gridview);

        llTijiaoren = (LinearLayout) findViewById(R.id.ll_tijiaoren);
        tvTijiaoren = (TextView) findViewById(R.id.tv_tijiaoren);
        tvTaskTime = (TextView) findViewById(R.id.tv_task_time);
        tvTaskContent = (TextView) findViewById(R.id.tv_task_content);
        gridviewTask = (MyGridView) findViewById(R.id.gridview_task);

        // A long press copies the field's text to the system clipboard. Returning false leaves the
        // long press unconsumed, so default long-click handling can still run.
        edtTaskRequire.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(edtTaskRequire.getText().toString());
                toast("文本已复制，快去粘贴吧~");
                return false;
            }
        });
        tvReportContent.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(tvReportContent.getText().toString());
                toast("文本已复制，快去粘贴吧~");
                return false;
            }
        });

        tvTitle.setText("上报详情");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnAuditSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap that DoubleClickHelper reports as a double click is ignored, so one press
                // cannot post the same request twice.
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                // Status "4" reports a new task. For any other status the report is audited or
                // forwarded, but a task audit (type "2") is refused until the task has a submit
                // time.
                if ("4".equals(status)) {
                    reportDangerTask();
                } else {
                    if("2".equals(type)){
                        if(Utils.isEmpty(myDangerListBean.getSubmitTime())){
                            toast("任务未提交不能审核");
                        }else{
                            submit();
                        }
                    }else{
                        submit();
                    }
                }

            }
        });
    }

    /**
     * Resets every field to an empty string, so later isStringEmpty checks and split calls in
     * loadGrid and the result handlers start from "".
     */
    private void setCommon() {
        common = new CommonClassBean();
        common.setTypeId("");
        common.setFlag("");
        common.setSubData("");
        common.setIds("");
        common.setValues("");
    }

    /**
     * The order matters: common must be reset before loadGrid reads its values. Example: status
     * "1" with taskStatus "0" shows the audit section, labels the button "审核", sets type "2" and
     * calls loadTask to show the submitted task.
     */
    @Override
    protected void initData() {
        gid = getIntent().getStringExtra("id");
        status = getIntent().getStringExtra("status");
        taskStatus = getIntent().getStringExtra("taskStatus");
        isReply = getIntent().getStringExtra("isReply");
        myDangerListBean = (MyDangerListBean) getIntent().getSerializableExtra("MyDangerListBean");
        setCommon();

        common.setFlag("1");
        loadGrid();
        loadImage();
        // Statuses "0d" and "0e" get the same layout: audit section shown, forward section hidden,
        // button labelled "审核", and type "0" sent on submit.
        if (status.equals("0d")) {
            type="0";
            llShenhe.setVisibility(View.VISIBLE);
            llZhuanfa.setVisibility(View.GONE);
            btnAuditSubmit.setVisibility(View.VISIBLE);
            btnAuditSubmit.setText("审核");
            tvTitle.setText("详情");
        } else if (status.equals("0e")) {
            type="0";
            llShenhe.setVisibility(View.VISIBLE);
            llZhuanfa.setVisibility(View.GONE);
            btnAuditSubmit.setVisibility(View.VISIBLE);
            btnAuditSubmit.setText("审核");
            tvTitle.setText("详情");
        }else if (status.equals("1")) {
            tvTitle.setText("详情");
            btnAuditSubmit.setVisibility(View.VISIBLE);
            if("0".equals(taskStatus)){
                llShenhe.setVisibility(View.VISIBLE);
                btnAuditSubmit.setText("审核");
                type="2";
                loadTask();
            }else if("1".equals(taskStatus)){
                llShenhe.setVisibility(View.GONE);
                btnAuditSubmit.setVisibility(View.GONE);
                loadTask();
            }else{
                type="1";
                llShenhe.setVisibility(View.GONE);
                llZhuanfa.setVisibility(View.VISIBLE);
                btnAuditSubmit.setText("转发");
            }
        } else if (status.equals("2") || status.equals("3")) {
            tvTitle.setText("详情");
            llShenhe.setVisibility(View.GONE);
            llZhuanfa.setVisibility(View.GONE);
            edtTaskRequire.setFocusable(false);
            edtTaskRequire.setFocusableInTouchMode(false);
            btnAuditSubmit.setVisibility(View.GONE);
        } else if (status.equals("4")) {
            tvTitle.setText("详情");
            llShenhe.setVisibility(View.GONE);
            btnAuditSubmit.setVisibility(View.VISIBLE);
            llZhuanfa.setVisibility(View.GONE);
            llAuditReplay.setVisibility(View.GONE);
            llTask.setVisibility(View.VISIBLE);
            btnAuditSubmit.setText("上报");
            // A non-empty submit time means the task has already been handed in. The report button
            // and task form are hidden, and the submitted task is shown read-only.
            if(!Utils.isEmpty(myDangerListBean.getSubmitTime())){
                btnAuditSubmit.setVisibility(View.GONE);
                llTask.setVisibility(View.GONE);
                loadTask();
            }


        } else if (status.equals("5")) {
            tvTitle.setText("详情");
            llShenhe.setVisibility(View.GONE);
            btnAuditSubmit.setVisibility(View.GONE);
            loadTask();
        } else if (status.equals("6")) {
            tvTitle.setText("详情");
            llShenhe.setVisibility(View.GONE);
            btnAuditSubmit.setVisibility(View.GONE);
            loadTask();
        }
        // Maps the checked radio id to isPass; checking neither radio leaves it at its default of
        // "1".
        rgpTaskExamine.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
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
    }

    /**
     * Submitter block that loadTask fills only when the task has a submit time.
     */
    private LinearLayout llTijiaoren;
    private TextView tvTijiaoren;
    private TextView tvTaskTime;
    private TextView tvTaskContent;
    private MyGridView gridviewTask;

    /**
     * Shared by loadTask and loadData; each creates a new adapter and assigns it here, so the
     * field holds whichever ran last.
     */
    private ReportDetailAdapter adapter;
    /**
     * Shows the forward section with the task requirement as read-only text. When the task has a
     * submit time, it also fills in the submitter, time, content and pictures. The comma-separated
     * picture string becomes one grid item per entry; for example "a.jpg,b.jpg" gives items with
     * ids 0 and 1.
     */
    private void loadTask() {
        llZhuanfa.setVisibility(View.VISIBLE);
        llZhuanfa2.setVisibility(View.GONE);
        edtTaskRequire.setFocusable(false);
        edtTaskRequire.setFocusableInTouchMode(false);
        edtTaskRequire.setText(myDangerListBean.getTaskRequire());
        if(!Utils.isEmpty(myDangerListBean.getSubmitTime())){
            llTijiaoren.setVisibility(View.VISIBLE);
            tvTijiaoren.setText(myDangerListBean.getTaskMemberName());
            tvTaskTime.setText(myDangerListBean.getSubmitTime());
            tvTaskContent.setText(myDangerListBean.getTaskContent());

            if(!Utils.isStringEmpty(myDangerListBean.getTaskPic())){
                String[] strArray = myDangerListBean.getTaskPic().split(",");
                List<GridViewBean> gridList = new ArrayList<>();
                for (int i = 0; i < strArray.length; i++) {
                    GridViewBean entity = new GridViewBean();
                    entity.setId(i);
                    entity.setImgIcon(strArray[i]);
                    gridList.add(entity);
                }
                adapter = new ReportDetailAdapter(getContext());
                adapter.setData(gridList);
                gridviewTask.setAdapter(adapter);
                // A tap re-reads the picture string, turns each entry into a full path with
                // Utils.getImagePath, and opens the preview at the tapped position i.
                gridviewTask.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        if (Utils.isStringEmpty(myDangerListBean.getTaskPic())) {
                            return;
                        }
                        ArrayList<String> arrayList = new ArrayList<>();
                        String[] strArray = myDangerListBean.getTaskPic().split(",");
                        for (int a=0;a<strArray.length;a++){
                            arrayList.add(Utils.getImagePath(strArray[a]));
                        }
                        ImagePreviewActivity.start(getContext(), arrayList, i);
                    }
                });
            }
        }
    }

    /**
     * Last list returned by ChoiceMasterActivity; the request-0 handler keeps only its final
     * entry.
     */
    private List<MemberListBean> dataKeys2 = new ArrayList<>();
    /**
     * 加载人名的GridView
     */
    private void loadGrid() {
        ChoicePersonAdapter adapter = new ChoicePersonAdapter(this);
        List<LableEntityBean> dataList = new ArrayList<>();
        if (!Utils.isStringEmpty(common.getValues())) {
            String[] strArray = common.getValues().split(",");
            LableEntityBean entity;
            for (int i = 0; i < strArray.length; i++) {
                entity = new LableEntityBean();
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
        adapter.setOnItemClickListener(new ChoicePersonAdapter.ICallBack() {
            @Override
            public void setChoiceListener() {
                List<MemberListBean> item = new ArrayList<>();
                if (!Utils.isStringEmpty(common.getIds())) {
                    String[] strIds = common.getIds().split(",");
                    // Ids and names are paired by index i, so both strings must list the same
                    // members in the same order. The trailing comma on the names is dropped by
                    // split.
                    String[] strValues = common.getValues().split(",");
                    MemberListBean bean;
                    for (int i = 0; i < strIds.length; i++) {
                        bean = new MemberListBean();
                        bean.setMemberId(strIds[i]);
                        bean.setMemberName(strValues[i]);
                        bean.setSelected(true);
                        item.add(bean);
                    }
                }
                Intent intent = new Intent(getActivity(), ChoiceMasterActivity.class);
                intent.putExtra("type", "task_save");
                intent.putExtra("common", (Serializable) item);
                intent.putExtra("transmitId", transmitId);
                startActivityForResult(intent, 0);
            }

            @Override
            public void setDeleteListener() {
                Intent intent = new Intent(getActivity(), DeleteMasterActivity.class);
                intent.putExtra("entity", (Serializable) dataKeys);
                startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * 加载详情数据
     */
    private void loadData() {
        showDialog();
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new ReportDetailApi()
                        .setDangerId(gid))
        .request(new OnHttpListener<HttpData<ReportDetailBean>>() {
            @Override
            public void onSucceed(HttpData<ReportDetailBean> bean) {
                hideDialog();
                // For statuses "4", "5" and "6", the title shows the task issuer from the intent
                // bean instead of the reporting member's name from the response.
                if(status.equals("4") || status.equals("5") || status.equals("6")){
                    tvReportTitle.setText("任务下发人:"+myDangerListBean.getReplyName());
                }else{
                    tvReportTitle.setText(bean.getData().getMemberName());
                }
                tvReportTime.setText(bean.getData().getAddTime());
                tvReportContent.setText(bean.getData().getDangerContent());
                tvReportCoin.setText("金币+"+bean.getData().getReward());
                tvReportAppend.setText("追加金币：金币"+bean.getData().getAddReward());
                tvReportType.setText(bean.getData().getSecondType());
                tvReportState.setText(bean.getData().getIsPass());
                tvReplayContent.setText(bean.getData().getReplyContent());
                // Same picture-grid building as in loadTask, but over the report's own picPath and
                // shown in the upper grid.
                if(!Utils.isStringEmpty(bean.getData().getPicPath())){
                    String[] strArray = bean.getData().getPicPath().split(",");
                    List<GridViewBean> gridList = new ArrayList<>();
                    for (int i = 0; i < strArray.length; i++) {
                        GridViewBean entity = new GridViewBean();
                        entity.setId(i);
                        entity.setImgIcon(strArray[i]);
                        gridList.add(entity);
                    }
                    adapter = new ReportDetailAdapter(getContext());
                    adapter.setData(gridList);
                    gridView.setAdapter(adapter);
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            if (Utils.isStringEmpty(bean.getData().getPicPath())) {
                                return;
                            }
                            ArrayList<String> arrayList = new ArrayList<>();
                            String[] strArray = bean.getData().getPicPath().split(",");
                            for (int a=0;a<strArray.length;a++){
                                arrayList.add(Utils.getImagePath(strArray[a]));
                            }
                            ImagePreviewActivity.start(getContext(), arrayList, i);
                        }
                    });
                }
            }

            @Override
            public void onFail(Exception e) {
                hideDialog();
                toast(e.getMessage());
            }
        });
    }

    /**
     * 上报
     */
    private void submit() {
        String content = Utils.getControlValue(edtAuditReplay);
        String reward = Utils.getControlValue(edtAuditCoin);

        String taskReward = Utils.getControlValue(edtTaskRaward);
        String taskRequire = Utils.getControlValue(edtTaskRequire);

        if("0".equals(taskStatus)){
            taskReward = reward;
            taskRequire = content;
        }
        if("1".equals(isReply)){
            content = taskRequire;
            reward = taskReward;
        }
        // Both the reply content and the coin amount must be non-empty after the swaps, or nothing
        // is posted.
        if (Utils.isEmpty(content)) {
            toast("请输入内容");
            return;
        }else if(Utils.isEmpty(reward)){
            toast("请输入金币数量");
            return;
        }
        showDialog();
        // The same reward is sent as both reward and addReward, and isPass is also sent as the
        // task status. Task members come from common's comma-joined ids. On success the screen
        // closes.
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new TaskHandleApi()
                        .setDangerId(gid)
                        .setIsPass(isPass)
                        .setReplyContent(content)
                        .setReward(reward)
                        .setAddReward(reward)
                        .setTaskMemberId(common.getIds())
                        .setTaskRequire(taskRequire)
                        .setTaskReward(taskReward)
                        .setTaskStatus(isPass)
                        .setType(type))
        .request(new OnHttpListener<HttpData<String>>() {
            @Override
            public void onSucceed(HttpData<String> result) {
                hideDialog();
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
     * 添加任务并上报
     */
    private void reportDangerTask() {
        String taskContent = Utils.getControlValue(edtTaskContent);
        if (Utils.isEmpty(taskContent)) {
            toast("请输入任务内容");
            return;
        }
        showDialog();
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new ReportDangerTaskApi()
                        .setDangerId(gid)
                        .setTaskDesc(taskContent)
                        .setPic(getImagePath())
                )
        .request(new OnHttpListener<HttpData<String>>() {
            @Override
            public void onSucceed(HttpData<String> result) {
                hideDialog();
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
     * Re-fetches the details every time the activity resumes, including after returning from the
     * member pickers, the camera or the gallery.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * Rebuilds the photo strip from bmp. The grid has one more column than there are bitmaps while
     * fewer than six are held, and exactly as many columns once six or more are held. Example: 2
     * bitmaps give 3 columns.
     */
    private void loadImage() {
        DangerReportAdapter dangerReportAdapter = new DangerReportAdapter(this);
        int size;
        if (bmp.size() < 6) {
            size = bmp.size() + 1;
        } else {
            size = bmp.size();
        }
        dangerReportAdapter.setData(bmp);
        dangerReportAdapter.setOnDeleteListener(new DangerReportAdapter.DeleteCallBack() {
            @Override
            public void setOnClickListener(int position) {
                // The bitmap is recycled before it leaves the list, so its pixel memory is
                // released; the grid is then rebuilt with the shorter list.
                bmp.get(position).recycle();
                bmp.remove(position);
                loadImage();
            }
        });

        margin = getResources().getDimension(R.dimen.dp_10);
        ViewGroup.LayoutParams params = reportGridview.getLayoutParams();
        // The column width is truncated to int before it is multiplied by the column count. For
        // example, if dp_10 resolves to 30 px, each column is 252 px and 3 columns make the grid
        // 756 px wide.
        params.width = (int) (margin * 8.4f) * size;
        reportGridview.setLayoutParams(params);
        reportGridview.setColumnWidth((int) (margin * 8.4f));
        reportGridview.setStretchMode(GridView.NO_STRETCH);
        reportGridview.setNumColumns(size);
        reportGridview.setAdapter(dangerReportAdapter);

        // Any tap asks for camera and external-storage permissions. The photo popup opens only
        // when all requested permissions are granted.
        reportGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //权限弹窗
                XXPermissions.with(getContext())
                             .permission(Permission.CAMERA)
                             .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                             .request(new PermissionCallback() {
                                 @Override
                                 public void onGranted(List<String> permissions, boolean all) {
                                     if (all) {
                                         loadPopup();
                                     }
                                 }

                                 @Override
                                 public void onDenied(List<String> permissions, boolean never) {
                                     super.onDenied(permissions, never);
                                 }
                             });
            }
        });
    }

    /**
     * 打开自定义弹窗
     */
    @Permissions({Permission.CAMERA, Permission.MANAGE_EXTERNAL_STORAGE})
    private void loadPopup() {
        PhotographPopup popup = new PhotographPopup(getActivity());
        popup.setOnClickListener(new PhotographPopup.TakePhoneCallBack() {
            @Override
            public void setOnTakePhoneListener() {
                ImageUtils.photo(getActivity());
                popup.dismiss();
            }

            @Override
            public void setOnChoiceImgListener() {
                Intent intents = new Intent(Intent.ACTION_PICK);
                intents.setType("image/*");
                startActivityForResult(intents, 1);
                popup.dismiss();
            }
        });
        popup.isShow(llTask);
    }

    /**
     * Request codes are shared and the result code tells the sources apart. Request 0 carries
     * either the member chooser (result 3) or the camera (RESULT_OK). Request 1 carries either the
     * member remover (result 4) or the gallery (RESULT_OK).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (resultCode == 3) {
                    //重新刷数据
                    if (!Utils.isStringEmpty(dataKeys2 = (List<MemberListBean>) data.getSerializableExtra("entity"))) {
                        MemberListBean bean = new MemberListBean();
                        bean.setMemberId(dataKeys2.get(dataKeys2.size()-1).getMemberId());
                        bean.setEntId(dataKeys2.get(dataKeys2.size()-1).getEntId());
                        bean.setEntName(dataKeys2.get(dataKeys2.size()-1).getEntName());
                        bean.setMemberName(dataKeys2.get(dataKeys2.size()-1).getMemberName());
                        bean.setMemberPhone(dataKeys2.get(dataKeys2.size()-1).getMemberPhone());
                        bean.setSelected(dataKeys2.get(dataKeys2.size()-1).isSelected());
                        bean.setTransMemberID(dataKeys2.get(dataKeys2.size()-1).getTransMemberID());

                        dataKeys.clear();
                        dataKeys.add(bean);

                        StringBuilder _sbkey = new StringBuilder();
                        StringBuilder _sbvalue = new StringBuilder();
                        for (int i = 0; i < dataKeys.size(); i++) {
                            if (dataKeys.get(i).isSelected()) {
                                _sbkey.append(dataKeys.get(i).getMemberId()+",");
                                _sbvalue.append(dataKeys.get(i).getMemberName()+",");
                            }
                        }
                        // Ids lose their trailing comma while names keep it. For example, one
                        // member yields ids "12" and values "Name,", and loadGrid's split ignores
                        // the trailing comma.
                        common.setIds(_sbkey.length() > 0 ? _sbkey.substring(0, _sbkey.length() - 1) : "");
                        common.setValues(_sbvalue.toString());
                    }
                    loadGrid();
                }
                //从系统相机拍摄回到activity
                if (resultCode == RESULT_OK) {
                    // The camera writes to ImageUtils.photoFile, which is read back here. The
                    // decoded bitmap is passed through createFramedPhoto at its own size, appended
                    // to bmp and the strip is rebuilt.
                    try (InputStream in = getContentResolver().openInputStream(Uri.fromFile(ImageUtils.photoFile))) {
                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        Bitmap bitmap1 = ImageBitmap.createFramedPhoto(bitmap.getWidth(), bitmap.getHeight(), bitmap, 0f);
                        bmp.add(bitmap1);
                        loadImage();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 1:
                // The remover returns the members left after removal. A non-empty list is joined
                // back into ids and names, and an empty one clears both before the chips are
                // rebuilt.
                if (resultCode == 4) {
                    //重新刷数据
                    if (!Utils.isStringEmpty(dataKeys = (List<MemberListBean>) data.getSerializableExtra("entity"))) {
                        StringBuilder _sbkey = new StringBuilder();
                        StringBuilder _sbvalue = new StringBuilder();
                        for (int i = 0; i < dataKeys.size(); i++) {
                            _sbkey.append(dataKeys.get(i).getMemberId()+",");
                            _sbvalue.append(dataKeys.get(i).getMemberName()+",");
                        }
                        common.setIds(_sbkey.substring(0, _sbkey.length() - 1));
                        common.setValues(_sbvalue.toString());
                    } else {
                        common.setIds("");
                        common.setValues("");
                    }
                    loadGrid();
                }
                if (resultCode == RESULT_OK) {
                    //直接调用系统相册
                    Uri uri = data.getData();
                    if (uri != null) {
                        try (InputStream in = getContentResolver().openInputStream(uri)) {
                            Bitmap bitmap = BitmapFactory.decodeStream(in);
                            Bitmap bitmap1 = ImageBitmap.createFramedPhoto(bitmap.getWidth(), bitmap.getHeight(), bitmap, 0f);
                            bmp.add(bitmap1);
                            loadImage();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
    }

    /**
     * 获得图片上传的base64
     *
     * @return
     */
    private String getImagePath() {
        String picture = "";
        if (bmp != null) {
            for (int i = 0; i < bmp.size(); i++) {
                byte[] imageData = ImageUtils.getBitmapByte(bmp.get(i));
                if (imageData != null) {
                    String path = Base64.encodeToString(imageData, Base64.DEFAULT);
                    picture = picture + "data:image/jpeg;base64," + path + "#";
                }
            }
            return picture;
        }
        return picture;
    }
}
