/*
 * A form screen for publishing a task. On create it resets a shared CommonClassBean, reads intent
 * extras, builds the member grid and an optional picture strip, and asks PublicTaskPresenter for
 * the reward limit. CommonClassBean carries the form state across callbacks: type id, appoint
 * flag, reward limit in subData, and comma-joined member ids and names. The save button validates
 * the fields, compares the reward with subData, then submit() sends a string map to the presenter,
 * whose replies arrive in initData, initLoad or failed. Member picking round-trips through
 * ChoiceMasterActivity and DeleteMasterActivity, and onActivityResult rebuilds the id and name
 * strings before loadData redraws the grid.
 */
package com.zalnonor.security.ui.employee;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.zalnonor.security.R;
import com.zalnonor.security.ui.adapter.ChoicePersonAdapter;
import com.zalnonor.security.adapter.GridViewImageAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.CommonClassBean;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.LableEntityBean;
import com.zalnonor.security.bean.MemberListBean;
import com.zalnonor.security.bean.TaskTypeBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.PublicTaskContract;
import com.zalnonor.security.fonts.MButton;
import com.zalnonor.security.fonts.MEditText;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.popu.TaskListPopup;
import com.zalnonor.security.present.PublicTaskPresenter;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.MyGridView;
import com.zalnonor.security.widget.NBToolBar;
import com.zalnonor.security.ui.activity.ImagePreviewActivity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class PublicTaskActivity extends BaseActivity implements View.OnClickListener, PublicTaskContract.View {
    private NBToolBar toolBar;
    private MEditText edtTaskPerson;
    private MButton btnTaskSave;
    private MEditText edtTaskName, edtTaskContent, edtTaskRequire, edtTaskRaward, edtTaskNumber;
    private MTextView tvTaskType;
    private MyGridView gridview, gridViewImg;
    /**
     * Shared form state. Flag "1" means members are appointed and "0" means they are not; ids and
     * values hold member ids and names in the same comma-separated order.
     */
    private CommonClassBean common;
    private PublicTaskContract.Presenter presenter;
    private View bottomView;
    private String type;
    private RadioGroup rgpTask, rgpEditTask;
    private RadioButton rbtTaskYes, rbtTaskNo, rbtEditTaskYes, rbtEditTaskNo;
    private RelativeLayout relativeMain;
    /**
     * Last member list returned by the chooser or delete screen; it is handed to
     * DeleteMasterActivity as the list to edit.
     */
    private List<MemberListBean.DataBean> dataKeys = new ArrayList<>();
    private GridViewImageAdapter gridViewImageAdapter;
    private LinearLayout layoutNumber, linearGrid;
    /**
     * "1" reveals rgpEditTask and prefills the requirement text; any other value leaves both
     * alone.
     */
    private String isQuality = "0";
    private String transmitId, transmitMemberId;
    private String content;
    /**
     * Comma-separated picture paths; they drive the picture strip and are sent unchanged as
     * "picPath".
     */
    private String picPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setCommon must run before initView, which writes the flag and registers listeners that
        // use common; loadData needs common and picPath ready, and load() then fetches the reward
        // limit.
        setContentView(R.layout.activity_public_task_older);
        setCommon();
        initView();
        loadData();
        load();
    }

    /**
     * Fields start as empty strings rather than null, so later isStringEmpty checks and split
     * calls have a value; an empty subData blocks saving until a limit arrives.
     */
    private void setCommon() {
        common = new CommonClassBean();
        common.setTypeId("");
        common.setFlag("");
        common.setSubData("");
        common.setIds("");
        common.setValues("");
    }

    private void initView() {
        transmitMemberId = getIntent().getStringExtra("transmitMemberId");
        type = getIntent().getStringExtra("type");
        // getStringExtra yields null for a missing extra, so the default is set before
        // isQuality.equals is called below.
        isQuality = getIntent().getStringExtra("isQuality");
        if (null == isQuality) {
            isQuality = "0";
        }
        transmitId = getIntent().getStringExtra("transmitId");
        content = getIntent().getStringExtra("content");
        picPath = getIntent().getStringExtra("picPath");
        bottomView = findViewById(R.id.nav);
        linearGrid = findViewById(R.id.layout_gridview);
        edtTaskPerson = findViewById(R.id.edt_task_person);
        toolBar = findViewById(R.id.nb_toolbar);
        tvTaskType = findViewById(R.id.tv_task_type);
        edtTaskName = findViewById(R.id.edt_task_name);
        edtTaskContent = findViewById(R.id.edt_task_content);
        edtTaskRequire = findViewById(R.id.edt_task_require);
        rgpEditTask = findViewById(R.id.rgp_edit_task);
        rbtEditTaskYes = findViewById(R.id.rbt_edit_task_yes);
        rbtEditTaskNo = findViewById(R.id.rbt_edit_task_no);
        if (isQuality.equals("1")) {
            edtTaskRequire.setText("请您阅处");
            rgpEditTask.setVisibility(View.VISIBLE);

        }
        rgpTask = findViewById(R.id.rgp_task);
        rbtTaskYes = findViewById(R.id.rbt_task_yes);
        rbtTaskNo = findViewById(R.id.rbt_task_no);
        edtTaskRaward = findViewById(R.id.edt_task_raward);
        btnTaskSave = findViewById(R.id.btn_task_save);
        relativeMain = findViewById(R.id.relative_main);
        layoutNumber = findViewById(R.id.layout_number);
        edtTaskNumber = findViewById(R.id.edt_task_number);
        gridview = findViewById(R.id.gridview);
        gridViewImg = findViewById(R.id.report_gridview);
        toolBar.setMainTitle("发布任务");
        toolBar.setHideRightText();
        // Appointing is assumed until rbt_task_no is checked, which is why the number row is
        // hidden further down.
        common.setFlag("1");
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
        tvTaskType.setOnClickListener(this);
        btnTaskSave.setOnClickListener(this);
        layoutNumber.setVisibility(View.GONE);
        rgpTask.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rbt_task_no:
                        // Without an appointee, any chosen member ids and names are cleared so
                        // isAppoint "0" is never sent with an idList. The number row takes the
                        // member grid's place.
                        common.setFlag("0");
                        common.setIds("");
                        common.setValues("");
                        dataKeys = new ArrayList<>();
                        loadData();
                        layoutNumber.setVisibility(View.VISIBLE);
                        linearGrid.setVisibility(View.GONE);
                        break;
                    case R.id.rbt_task_yes:
                        // Returning to appoint mode resets the count to "0". Members cleared in
                        // appoint-off mode are not restored, so the grid stays empty until new
                        // members are chosen.
                        edtTaskNumber.setText("0");
                        layoutNumber.setVisibility(View.GONE);
                        linearGrid.setVisibility(View.VISIBLE);
                        common.setFlag("1");
                        break;
                }
            }
        });
        // Only reachable when isQuality is "1"; each choice swaps the requirement text for a fixed
        // message.
        rgpEditTask.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rbt_edit_task_no:
                        edtTaskRequire.setText("请您务必7天内落实，并反馈集团企业管理部");
                        break;
                    case R.id.rbt_edit_task_yes:
                        edtTaskRequire.setText("请您阅处");
                        break;
                }
            }
        });
        // Content passed in by the caller prefills the body and stays editable.
        if (!Utils.isStringEmpty(content)) {
            edtTaskContent.setText(content);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_task_save:
                // Taps within Constant.SECOND of the previous one are ignored, so one press cannot
                // submit twice.
                if (!Utils.isFastDoubleClick(btnTaskSave, Constant.SECOND)) {
                    String reward = Utils.getControlValue(edtTaskRaward);
                    String taskName = Utils.getControlValue(edtTaskName);
                    String taskContent = Utils.getControlValue(edtTaskContent);
                    String taskRequilr = Utils.getControlValue(edtTaskRequire);
                    // Checks run in order and stop at the first empty field, so only one toast
                    // appears per press.
                    if (Utils.isStringEmpty(taskName)) {
                        displayToast("请选择任务名称");
                        return;
                    }
                    if (Utils.isStringEmpty(taskContent)) {
                        displayToast("请输入任务内容");
                        return;
                    }
                    if (Utils.isStringEmpty(taskRequilr)) {
                        displayToast("请输入任务要求");
                        return;
                    }
                    if (Utils.isStringEmpty(reward)) {
                        displayToast("预设奖励不能为空");
                        return;
                    }
                    // An empty subData means neither initLoad nor the type popup has supplied a
                    // limit yet.
                    if (Utils.isStringEmpty(common.getSubData())) {
                        displayToast("请选择任务类型");
                        return;
                    }
                    // Both values pass through Double before BigDecimal, e.g. "12.5" becomes 12.5.
                    // When Utils.compare returns false, the toast names subData as the largest
                    // allowed reward.
                    BigDecimal bSubData = BigDecimal.valueOf(Double.valueOf(common.getSubData()));
                    BigDecimal bReward = BigDecimal.valueOf(Double.valueOf(reward));
                    if (!Utils.compare(bSubData, bReward)) {
                        displayToast("奖励金额应小于等于" + common.getSubData());
                        return;
                    }
                    submit();
                }
                break;
            case R.id.tv_task_type:
                // The popup callback stores the chosen type's id and its own subData, replacing
                // any limit set by initLoad.
                TaskListPopup popup = new TaskListPopup(this);
                popup.setTitles("类型列表");
                popup.setOnItemClickListener(new TaskListPopup.TaskTypeCallBack() {
                    @Override
                    public void setOnTaskTypeListener(TaskTypeBean.DataBean entity, String subData) {
                        tvTaskType.setText(entity.getName());
                        common.setTypeId(entity.getId());
                        common.setSubData(subData);
                    }
                });
                popup.isShow(relativeMain);
                break;
        }
    }

    private void submit() {
        // The dialog stays up until initData or failed dismisses it.
        showProgressDialog();
        String name = Utils.getControlValue(edtTaskName);
        String _content = Utils.getControlValue(edtTaskContent);
        String reward = Utils.getControlValue(edtTaskRaward);
        String number = Utils.getControlValue(edtTaskNumber);
        String standard = Utils.getControlValue(edtTaskRequire);
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", user.getMemberId());
        map.put("typeId", common.getTypeId());
        map.put("title", name);
        map.put("content", _content);
        map.put("createPerson", "");
        map.put("picPath", picPath);
        // An empty count is sent as "0". In appoint mode the field was set to "0" when
        // rbt_task_yes was checked.
        if (Utils.isStringEmpty(number)) {
            map.put("number", "0");
        } else {
            map.put("number", number);
        }
        map.put("reward", reward);
        // isAppoint mirrors the radio choice. idList is the comma-joined id string without a
        // trailing comma, e.g. "7,9".
        map.put("isAppoint", common.getFlag());
        map.put("idList", common.getIds());
        map.put("taskStandard", standard);
        // A missing type, transmitId or transmitMemberId extra is sent as "0" rather than an empty
        // value.
        if (Utils.isStringEmpty(type)) {
            map.put("type", "0");
        } else {
            map.put("type", type);
        }
        if (Utils.isStringEmpty(transmitId)) {
            map.put("transmitId", "0");
        } else {
            map.put("transmitId", transmitId);
        }
        if (Utils.isStringEmpty(transmitMemberId)) {
            map.put("transmitMemberId", "0");
        } else {
            map.put("transmitMemberId", transmitMemberId);
        }
        Gson gson = new Gson();
        // The JSON string is only logged; the presenter receives the map itself.
        String jsonStr = gson.toJson(map);
        Log.d("tttttttttttttttttttt", jsonStr);
        // A new presenter is made for each request and replaces the one in the field.
        presenter = new PublicTaskPresenter(this);
        presenter.getData(map);
    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        displayToast(failed);
    }

    @Override
    public void initData(HandleMessageBean bean) {
        // A null reply only closes the dialog without a message. Success shows the server message
        // and closes the screen; any other state shows the message and keeps the form open.
        if (null == bean) {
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

    private void load() {
        showProgressDialog();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", user.getMemberId());
        presenter = new PublicTaskPresenter(this);
        presenter.getLoad(map);
    }

    @Override
    public void initLoad(TaskTypeBean entity) {
        if (null == entity) {
            dismisProgressDialog();
        } else if (entity.getState() == SUCCESS) {
            dismisProgressDialog();
            // The server-supplied subData becomes the reward limit until a task type is picked.
            common.setSubData(entity.getSubData());
        } else {
            dismisProgressDialog();
            displayToast(entity.getMessage());
        }
    }

    /**
     * Rebuilds a fresh adapter from common.values on every call. values keeps a trailing comma,
     * but split drops trailing empty strings, so "A,B," gives two chips, A and B.
     */
    private void loadData() {
        ChoicePersonAdapter taskLabelAdapter = new ChoicePersonAdapter(this);
        List<LableEntityBean> dataList = new ArrayList<>();
        if (!Utils.isStringEmpty(common.getValues())) {
            String[] strArray = common.getValues().split(",");
            for (int i = 0; i < strArray.length; i++) {
                LableEntityBean entity = new LableEntityBean();
                entity.setName(strArray[i]);
                dataList.add(entity);
            }
            taskLabelAdapter.setData(dataList);
            gridview.setAdapter(taskLabelAdapter);
        } else {
            List<LableEntityBean> newList = new ArrayList<>();
            taskLabelAdapter.setData(newList);
            gridview.setAdapter(taskLabelAdapter);
        }
        taskLabelAdapter.setOnItemClickListener(new ChoicePersonAdapter.ICallBack() {
            @Override
            public void setChoiceListener() {
                // Rebuilds the current selection by pairing ids and values by index. This relies
                // on both strings listing the same members in the same order.
                List<MemberListBean.DataBean> item = new ArrayList<>();
                if (!Utils.isStringEmpty(common.getIds())) {
                    String[] strIds = common.getIds().split(",");
                    String[] strValues = common.getValues().split(",");
                    for (int i = 0; i < strIds.length; i++) {
                        MemberListBean.DataBean bean = new MemberListBean.DataBean();
                        bean.setId(strIds[i]);
                        bean.setMemberName(strValues[i]);
                        bean.setSelected(true);
                        item.add(bean);
                    }
                }
                Intent choice = new Intent(PublicTaskActivity.this, ChoiceMasterActivity.class);
                choice.putExtra("type", type);
                choice.putExtra("common", (Serializable) item);
                choice.putExtra("transmitId", transmitId);
                // The result comes back to onActivityResult under request code 0.
                startActivityForResult(choice, 0);
            }

            @Override
            public void setDeleteListener() {
                Intent delete = new Intent(PublicTaskActivity.this, DeleteMasterActivity.class);
                delete.putExtra("entity", (Serializable) dataKeys);
                // The result comes back to onActivityResult under request code 1.
                startActivityForResult(delete, 1);
            }
        });
        // The picture strip is one row with a column per picture. Each column is 8.4 × margin_10
        // wide, e.g. a 10 px margin and three pictures give 84 px columns and a 252 px total
        // width.
        float margin = getResources().getDimension(R.dimen.margin_10);
        if (!TextUtils.isEmpty(picPath)) {
            List<String> picPathList = Arrays.asList(picPath.split(","));
            ViewGroup.LayoutParams params = gridViewImg.getLayoutParams();
            int width = picPathList.size() * (int) (margin * 8.4f);
            params.width = width;
            gridViewImg.setLayoutParams(params);
            gridViewImg.setColumnWidth((int) (margin * 8.4f));
            // 0 is GridView.NO_STRETCH, so columns keep the width set above.
            gridViewImg.setStretchMode(0);
            gridViewImg.setNumColumns(picPathList.size());
            gridViewImageAdapter = new GridViewImageAdapter(this);
            gridViewImageAdapter.setData(picPathList);
            gridViewImg.setAdapter(gridViewImageAdapter);
            gridViewImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The grid position is passed as image_index, so the preview opens on the
                    // tapped picture.
                    if (!Utils.isStringEmpty(picPath)) {
                        ArrayList<String> arrayList = new ArrayList<>();
                        String[] strArray = picPath.split(",");
                        for (int i = 0; i < strArray.length; i++) {
                            arrayList.add(strArray[i]);
                        }
                        Intent intent = new Intent(PublicTaskActivity.this, ImagePreviewActivity.class);
                        intent.putExtra("image_urls", arrayList);
                        intent.putExtra("image_index", position);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0: members chosen in ChoiceMasterActivity, 1: members removed in DeleteMasterActivity
        switch (requestCode) {
            case 0:
                // Result code 3 comes from the chooser. Only entries marked selected go into ids
                // and values; if the returned list counts as empty, the previous strings remain.
                if (resultCode == 3) {
                    dataKeys = (List<MemberListBean.DataBean>) data.getSerializableExtra("entity");
                    if (!Utils.isStringEmpty(dataKeys)) {
                        StringBuilder _sbkey = new StringBuilder();
                        StringBuilder _sbvalue = new StringBuilder();
                        for (int i = 0; i < dataKeys.size(); i++) {
                            if (dataKeys.get(i).isSelected()) {
                                _sbkey.append(dataKeys.get(i).getId() + ",");
                                _sbvalue.append(dataKeys.get(i).getMemberName() + ",");
                            }
                        }
                        // Ids lose their trailing comma while values keep it, e.g. ids "7,9" and
                        // values "A,B,"; loadData's split tolerates the extra comma.
                        common.setIds(_sbkey.length() > 0 ? _sbkey.substring(0, _sbkey.length() - 1) : "");
                        common.setValues(_sbvalue.toString());
                    }
                    loadData();
                }
                break;
            case 1:
                // Result code 4 comes from the delete screen. Every returned entry is kept,
                // whatever its selected flag, and an empty list clears both strings.
                if (resultCode == 4) {
                    dataKeys = (List<MemberListBean.DataBean>) data.getSerializableExtra("entity");
                    if (!Utils.isStringEmpty(dataKeys)) {
                        StringBuilder _sbkey = new StringBuilder();
                        StringBuilder _sbvalue = new StringBuilder();
                        for (int i = 0; i < dataKeys.size(); i++) {
                            _sbkey.append(dataKeys.get(i).getId() + ",");
                            _sbvalue.append(dataKeys.get(i).getMemberName() + ",");
                        }
                        common.setIds(_sbkey.substring(0, _sbkey.length() - 1));
                        common.setValues(_sbvalue.toString());
                    } else {
                        common.setIds("");
                        common.setValues("");
                    }
                    loadData();
                }
                break;
        }
    }

    /**
     * Any presenter set here is replaced when load() or submit() creates its own.
     */
    @Override
    public void setPresenter(PublicTaskContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
