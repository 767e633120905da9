/*
 * Collects a task's name, type, content, requirement and reward, plus either a set of chosen
 * members or a head count, then posts it through PublicTaskApi and closes on success. A shared
 * CommonClassBean carries the chosen type id and sub data, the appoint flag, and the chosen member
 * ids and names as parallel comma-separated strings. Member picking and removal happen in two
 * other screens started for result. onActivityResult rewrites those strings, and loadData rebuilds
 * the member grid from them. Pictures passed in by the starting intent as a comma list are shown
 * in a one-row grid and open in a preview.
 */
package com.zalnonor.security.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.bean.CommonClassBean;
import com.zalnonor.security.bean.LableEntityBean;
import com.zalnonor.security.http.bean.MemberListBean;
import com.zalnonor.security.http.bean.TaskTypeBean;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.PublicTaskApi;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.adapter.ChoicePersonAdapter;
import com.zalnonor.security.ui.adapter.GridViewImageAdapter;
import com.zalnonor.security.ui.popup.TaskListPopup;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.MyGridView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PublicTaskActivity extends AppActivity {

    private RelativeLayout relativeMain;
    private LinearLayout llTitle;
    private ImageView ivBack;
    private TextView tvTitle;
    private EditText edtTaskName;
    private TextView tvTaskType;

    private EditText edtTaskContent;
    private MyGridView gridViewImg;
    private EditText edtTaskRequire;

    private RadioGroup rgpEditTask;
    private RadioButton rbtEditTaskYes;
    private RadioButton rbtEditTaskNo;

    private RadioGroup rgpTask;
    private RadioButton rbtTaskYes;
    private RadioButton rbtTaskNo;

    private LinearLayout linearGrid;
    private MyGridView gridview;

    private EditText edtTaskRaward;
    private LinearLayout layoutNumber;
    private EditText edtTaskPerson;
    private EditText edtTaskNumber;

    private Button btnTaskSave;

    /**
     * Form state shared by the radio listeners, loadData and submit. Flag "1" means members are
     * appointed and "0" means a head count is used instead; ids and values hold member ids and
     * names in the same order.
     */
    private CommonClassBean common;
    private String content = "";
    /**
     * Comma-separated picture paths from the starting intent, sent unchanged with the task and
     * also used to build the picture grid.
     */
    private String picPath;
    private String type;
    private String isQuality = "0";
    /**
     * Last member list returned by the choose or delete screen, handed to the delete screen so it
     * starts from the current picks.
     */
    private List<MemberListBean> dataKeys = new ArrayList<>();

    private GridViewImageAdapter gridViewImageAdapter;

    private String transmitId;
    /**
     * Only given a value in submit, where an empty one becomes "0".
     */
    private String transmitMemberId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_public_task;
    }

    @Override
    protected void initView() {
        relativeMain = (RelativeLayout) findViewById(R.id.relative_main);
        llTitle = (LinearLayout) findViewById(R.id.ll_title);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);

        tvTaskType = (TextView) findViewById(R.id.tv_task_type);
        edtTaskName = (EditText) findViewById(R.id.edt_task_name);
        edtTaskPerson = (EditText) findViewById(R.id.edt_task_person);
        edtTaskContent = (EditText) findViewById(R.id.edt_task_content);
        gridViewImg = (MyGridView) findViewById(R.id.report_gridview);
        edtTaskRequire = (EditText) findViewById(R.id.edt_task_require);

        rgpEditTask = (RadioGroup) findViewById(R.id.rgp_edit_task);
        rbtEditTaskYes = (RadioButton) findViewById(R.id.rbt_edit_task_yes);
        rbtEditTaskNo = (RadioButton) findViewById(R.id.rbt_edit_task_no);

        rgpTask = (RadioGroup) findViewById(R.id.rgp_task);
        rbtTaskYes = (RadioButton) findViewById(R.id.rbt_task_yes);
        rbtTaskNo = (RadioButton) findViewById(R.id.rbt_task_no);

        linearGrid = (LinearLayout) findViewById(R.id.layout_gridview);
        gridview = (MyGridView) findViewById(R.id.gridview);

        edtTaskRaward = (EditText) findViewById(R.id.edt_task_raward);

        layoutNumber = (LinearLayout) findViewById(R.id.layout_number);
        edtTaskNumber = (EditText) findViewById(R.id.edt_task_number);

        btnTaskSave = (Button) findViewById(R.id.btn_task_save);

        // Must run before the radio listeners are attached, since both of them read and write
        // common.
        setCommon();

        tvTaskType.setOnClickListener(this);
        btnTaskSave.setOnClickListener(this);

        // The head-count row starts hidden because the form opens in appoint mode, and initData
        // sets the flag to "1".
        layoutNumber.setVisibility(View.GONE);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rgpTask.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbt_task_yes:
                        // Switching to appoint mode clears any typed count and reloads the member
                        // grid from the ids and names still kept in common.
                        edtTaskNumber.setText("");
                        layoutNumber.setVisibility(View.GONE);
                        linearGrid.setVisibility(View.VISIBLE);
                        common.setFlag("1");
                        loadData();
                        break;
                    case R.id.rbt_task_no:
                        // Leaving appoint mode drops the chosen members, so submit then needs a
                        // typed count.
                        common.setFlag("0");
                        common.setIds("");
                        common.setValues("");
                        layoutNumber.setVisibility(View.VISIBLE);
                        linearGrid.setVisibility(View.GONE);
                        break;
                }
            }
        });

        rgpEditTask.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbt_edit_task_no:
                        // Each choice overwrites the requirement field with its preset text,
                        // discarding anything typed there.
                        edtTaskRequire.setText("请您务必在7天内落实，并反馈集团企业管理部");
                        break;
                    case R.id.rbt_edit_task_yes:
                        edtTaskRequire.setText("请您阅处");
                        break;
                }
            }
        });

        if (!Utils.isStringEmpty(content)) {
            edtTaskContent.setText(content);
        }
    }

    /**
     * Sets every field of common to an empty string, so later getters return "" instead of null
     * and the isStringEmpty checks see a blank form.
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
        common.setFlag("1");
        // type and transmitId stay null when the intent lacks them; submit falls back to "task"
        // and "0".
        type = getIntent().getStringExtra("type");
        isQuality = getIntent().getStringExtra("isQuality");
        if (isQuality == null) {
            isQuality = "0";
        }
        transmitId = getIntent().getStringExtra("transmitId");
        content = getIntent().getStringExtra("content");
        if (!Utils.isStringEmpty(content)) {
            edtTaskContent.setText(content);
        }
        picPath = getIntent().getStringExtra("picPath");
        // Called here so the member grid and the picture grid exist before any radio change.
        loadData();
    }

    /**
     * Rebuilds both grids from the current state. A fresh adapter is made on every call, so
     * calling this after any change to common is what refreshes the names on screen.
     */
    private void loadData() {
        ChoicePersonAdapter adapter = new ChoicePersonAdapter(this);
        List<LableEntityBean> dataList = new ArrayList<>();
        if (!Utils.isStringEmpty(common.getValues())) {
            // Names come from values split on commas. The trailing comma left by onActivityResult
            // yields no empty entry, because String.split drops trailing empty strings: "Li,Wang,"
            // gives two names.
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

        adapter.setOnItemClickListener(new ChoicePersonAdapter.ICallBack() {
            @Override
            public void setChoiceListener() {
                // Rebuilds the current picks as selected beans so the choose screen opens with
                // them already ticked.
                List<MemberListBean> item = new ArrayList<>();
                if (!Utils.isStringEmpty(common.getIds())) {
                    String[] strIds = common.getIds().split(",");
                    String[] strValues = common.getValues().split(",");
                    // Pairs ids[i] with values[i], so values must hold at least as many names as
                    // ids. For example, ids "12,15" with values "Li,Wang," gives 12→Li and
                    // 15→Wang.
                    for (int i = 0; i < strIds.length; i++) {
                        MemberListBean bean = new MemberListBean();
                        bean.setMemberId(strIds[i]);
                        bean.setMemberName(strValues[i]);
                        bean.setSelected(true);
                        item.add(bean);
                    }
                }
                Intent choice = new Intent(PublicTaskActivity.this, ChoiceMasterActivity.class);
                choice.putExtra("type", "task_save");
                choice.putExtra("common", (Serializable) item);
                choice.putExtra("transmitId", transmitId);
                // Request code 0 is matched in onActivityResult together with result code 3.
                startActivityForResult(choice, 0);
            }

            @Override
            public void setDeleteListener() {
                Intent delete = new Intent(PublicTaskActivity.this, DeleteMasterActivity.class);
                delete.putExtra("entity", (Serializable) dataKeys);
                // Request code 1 is matched in onActivityResult together with result code 4.
                startActivityForResult(delete, 1);
            }
        });

        float margin = getResources().getDimension(R.dimen.dp_10);
        if (!TextUtils.isEmpty(picPath)) {
            List<String> picPathList = Arrays.asList(picPath.split(","));
            ViewGroup.LayoutParams params = gridViewImg.getLayoutParams();
            // Each column is 8.4 times the dp_10 dimension, and the grid is as wide as all columns
            // together, so it forms a single row. With a margin of 30 px and three pictures, each
            // column is 252 px and the grid is 756 px.
            int width = (int) (8.4f * margin) * picPathList.size();
            params.width = width;
            gridViewImg.setLayoutParams(params);
            gridViewImg.setColumnWidth((int) (8.4f * margin));
            gridViewImg.setStretchMode(GridView.NO_STRETCH);
            gridViewImg.setNumColumns(picPathList.size());
            gridViewImageAdapter = new GridViewImageAdapter(PublicTaskActivity.this);
            gridViewImageAdapter.setData(picPathList);
            gridViewImg.setAdapter(gridViewImageAdapter);

            gridViewImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (Utils.isStringEmpty(picPath)) {
                        return;
                    }
                    ArrayList<String> arrayList = new ArrayList<>();
                    String[] strArray = picPath.split(",");
                    for (int i = 0; i < strArray.length; i++) {
                        arrayList.add(Utils.getImagePath(strArray[i]));
                    }
                    // The preview gets every image as a full address built from picPath and opens
                    // at the tapped one.
                    ImagePreviewActivity.start(PublicTaskActivity.this, arrayList, position);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_task_save) {
            // Ignores a tap that DoubleClickHelper reports as a repeat, so one tap sends at most
            // one request.
            if (DoubleClickHelper.isOnDoubleClick()) {
                return;
            }

            String reward = Utils.getControlValue(edtTaskRaward);
            String taskName = Utils.getControlValue(edtTaskName);
            String taskContent = Utils.getControlValue(edtTaskContent);
            String taskRequilr = Utils.getControlValue(edtTaskRequire);
            // Checks run in this order and only the first failure is shown.
            if (Utils.isStringEmpty(taskName)) {
                toast("请选择任务名称");
                return;
            }
            if (Utils.isStringEmpty(taskContent)) {
                toast("请输入任务内容");
                return;
            }
            if (Utils.isStringEmpty(taskRequilr)) {
                toast("请输入任务要求");
                return;
            }
            if (Utils.isStringEmpty(reward)) {
                toast("预设奖励不能为空");
                return;
            }
            BigDecimal bg = BigDecimal.valueOf(100L);
            // Double.valueOf needs the reward text to parse as a number; otherwise it throws
            // NumberFormatException and submit is not reached.
            BigDecimal decimalOne = BigDecimal.valueOf(Double.valueOf(reward));

            submit();
        } else if (v.getId() == R.id.tv_task_type) {
            TaskListPopup popup = new TaskListPopup(this);
            popup.setTitles("类型列表");
            popup.setOnItemClickListener(new TaskListPopup.TaskTypeCallBack() {
                @Override
                public void setOnTaskTypeListener(TaskTypeBean entity, String subData) {
                    // Only the name is shown; the chosen type's id and sub data are kept in common
                    // for submit.
                    tvTaskType.setText(entity.getName());
                    common.setTypeId(entity.getId());
                    common.setSubData(subData);
                }
            });
            popup.isShow(relativeMain);
        }
    }

    /**
     * Reads the fields again, fills in defaults, then posts. The save button stays disabled from
     * here until either callback runs.
     */
    private void submit() {
        String taskName = Utils.getControlValue(edtTaskName);
        String content = Utils.getControlValue(edtTaskContent);
        String reward = Utils.getControlValue(edtTaskRaward);
        String number = Utils.getControlValue(edtTaskNumber);
        String standard = Utils.getControlValue(edtTaskRequire);
        String createPerson = "";
        // A count is only required when no members are chosen. With members chosen and no count,
        // "0" is sent: ids "12,15" and an empty count field send number "0".
        if (Utils.isStringEmpty(number)) {
            if (Utils.isStringEmpty(common.getIds())) {
                toast("人数不能为空");
                return;
            } else {
                number = "0";
            }
        }
        // These defaults are written back to the fields, so they persist across later submits.
        if (Utils.isStringEmpty(type)) {
            type = "task";
        }

        if (Utils.isStringEmpty(transmitId)) {
            transmitId = "0";
        }

        if (Utils.isStringEmpty(transmitMemberId)) {
            transmitMemberId = "0";
        }

        showDialog();
        Utils.setDisableButton(btnTaskSave);
        // The requirement text is sent both as the task requirement and as the task standard, and
        // createPerson is always empty.
        EasyHttp.post(PublicTaskActivity.this)
                .server(new RequestServer2())
                .api(new PublicTaskApi()
                        .setTypeId(common.getTypeId())
                        .setTaskName(taskName)
                        .setTaskContent(content)
                        .setTaskRequire(standard)
                        .setCreatePerson(createPerson)
                        .setPicPath(picPath)
                        .setNumber(number)
                        .setReward(reward)
                        .setIsAppoint(common.getFlag())
                        .setIdList(common.getIds())
                        .setTaskStandard(standard)
                        .setType(type)
                        .setTransmitId(transmitId)
                        .setTransmitMemberId(transmitMemberId))
                .request(new OnHttpListener<HttpData<String>>() {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        // Both callbacks hide the dialog and re-enable the button. Only success
                        // closes the screen, so after a failure the form keeps its input for
                        // another try.
                        hideDialog();
                        toast("操作成功");
                        Utils.setEnableButton(btnTaskSave);
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        Utils.setEnableButton(btnTaskSave);
                        toast(e.getMessage());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result from the choose screen: only members whose selected flag is set are kept.
        if (requestCode == 0) {
            if (resultCode == 3) {
                dataKeys = (List<MemberListBean>) data.getSerializableExtra("entity");
                if (!Utils.isStringEmpty(dataKeys)) {
                    StringBuilder _sbkey = new StringBuilder();
                    StringBuilder _sbvalue = new StringBuilder();
                    for (int i = 0; i < dataKeys.size(); i++) {
                        if (dataKeys.get(i).isSelected()) {
                            _sbkey.append(dataKeys.get(i).getMemberId() + ",");
                            _sbvalue.append(dataKeys.get(i).getMemberName() + ",");
                        }
                    }

                    // ids lose their trailing comma while values keep it, and the splits in
                    // loadData ignore that trailing empty part. Picks 12 Li and 15 Wang give ids
                    // "12,15" and values "Li,Wang,"; no picks give ids "" and values "".
                    common.setIds(_sbkey.length() > 0 ? _sbkey.substring(0, _sbkey.length() - 1) : "");
                    common.setValues(_sbvalue.toString());
                }
                loadData();
            }
        } else if (requestCode == 1) {
            // Result from the delete screen: every returned member is kept with no selected check,
            // and an empty result clears both strings.
            if (resultCode == 4) {
                dataKeys = (List<MemberListBean>) data.getSerializableExtra("entity");
                if (!Utils.isStringEmpty(dataKeys)) {
                    StringBuilder _sbkey = new StringBuilder();
                    StringBuilder _sbvalue = new StringBuilder();
                    for (int i = 0; i < dataKeys.size(); i++) {
                        _sbkey.append(dataKeys.get(i).getMemberId() + ",");
                        _sbvalue.append(dataKeys.get(i).getMemberName() + ",");
                    }
                    common.setIds(_sbkey.substring(0, _sbkey.length() - 1));
                    common.setValues(_sbvalue.toString());
                } else {
                    common.setIds("");
                    common.setValues("");
                }
                // loadData runs only for the expected result codes, so backing out of either
                // screen leaves the grid and common unchanged.
                loadData();
            }
        }
    }
}
