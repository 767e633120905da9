/*
 * Lets the user fill in and publish a task (name, content, requirement text, reward, task type,
 * optional chosen members and pictures given by path) and sends it through
 * BmzgPublicTaskPresenter. onCreate runs setCommon, initView, loadData and load in that order.
 * common must hold empty strings before initView sets its flag and loadData reads its values, and
 * load then asks the presenter for a reward ceiling that initLoad stores in common's subData. The
 * type popup overwrites typeId and subData, and the save button validates the fields and checks
 * the reward against subData before submit builds the request map. Member picking round-trips
 * through ChoiceMasterActivity and DeleteMasterActivity, whose results onActivityResult folds back
 * into common's comma-joined ids and names before loadData redraws the grids.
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
import android.widget.GridView;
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
import com.zalnonor.security.contract.BmzgPublicTaskContract;
import com.zalnonor.security.fonts.MButton;
import com.zalnonor.security.fonts.MEditText;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.popu.TaskListPopup;
import com.zalnonor.security.present.BmzgPublicTaskPresenter;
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

public class BmzgPublicTaskActivity extends BaseActivity implements View.OnClickListener,
        BmzgPublicTaskContract.View {
    private LinearLayout linearGrid;
    private NBToolBar toolBar;
    private MTextView tvTaskType;
    private MEditText edtTaskName, edtTaskContent, edtTaskRequire, edtTaskRaward, edtTaskNumber, edtTaskPerson;
    private RadioGroup rgpEditTask, rgpTask;
    private RadioButton rbtEditTaskYes, rbtEditTaskNo, rbtTaskYes, rbtTaskNo;
    private MButton btnTaskSave;
    private RelativeLayout relativeMain;
    private BmzgPublicTaskContract.Presenter presenter;
    private LinearLayout layoutNumber;
    private MyGridView gridView, gridViewImg;
    /**
     * Last member list returned by the choice or delete screen; it is handed to
     * DeleteMasterActivity so that screen starts from the current picks.
     */
    private List<MemberListBean.DataBean> dataKeys = new ArrayList<>();
    private View bottomView;
    /**
     * Shared form state: typeId, flag (sent as isAppoint), subData (reward ceiling), ids
     * (comma-joined, no trailing comma) and values (comma-joined names, trailing comma kept).
     */
    private CommonClassBean common;
    private GridViewImageAdapter gridViewImageAdapter;//图片的Adapter
    /**
     * Intent extras; submit replaces an empty type, transmitId or transmitMemberId with "0", while
     * picPath is sent as received.
     */
    private String transmitId;
    private String type;
    private String transmitMemberId;
    private String content;
    private String picPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_task_older);
        setCommon();
        initView();
        loadData();
        load();
    }

    /**
     * Every field starts as an empty string, which the emptiness checks in onClick and loadData
     * treat as nothing chosen yet.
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
        // Default requirement text matches the "yes" choice of rgpEditTask, whose listener below
        // rewrites this field on every change.
        edtTaskRequire.setText("请您阅处");
        rgpEditTask = findViewById(R.id.rgp_edit_task);
        rbtEditTaskYes = findViewById(R.id.rbt_edit_task_yes);
        rbtEditTaskNo = findViewById(R.id.rbt_edit_task_no);
        rgpEditTask.setVisibility(View.VISIBLE);
        rgpTask = findViewById(R.id.rgp_task);
        rbtTaskYes = findViewById(R.id.rbt_task_yes);
        rbtTaskNo = findViewById(R.id.rbt_task_no);
        edtTaskRaward = findViewById(R.id.edt_task_raward);
        btnTaskSave = findViewById(R.id.btn_task_save);
        relativeMain = findViewById(R.id.relative_main);
        layoutNumber = findViewById(R.id.layout_number);
        edtTaskNumber = findViewById(R.id.edt_task_number);
        gridView = findViewById(R.id.gridview);
        gridViewImg = findViewById(R.id.report_gridview);
        // With rgpTask hidden, the flag preset to "1" on the next lines stays in effect, matching
        // that group's "yes" branch.
        rgpTask.setVisibility(View.GONE);//先隐藏股东选择
        toolBar.setMainTitle("发布任务");
        toolBar.setHideRightText();
        common.setFlag("1");
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
        tvTaskType.setOnClickListener(this);
        btnTaskSave.setOnClickListener(this);
        // The number row starts hidden; an empty number field is sent as "0" by submit.
        layoutNumber.setVisibility(View.GONE);
        rgpTask.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbt_task_yes:
                        // The "yes" branch resets number to "0" and shows the member grid. The
                        // "no" branch clears the chosen ids and names, so isAppoint "0" always goes
                        // out with an empty idList.
                        edtTaskNumber.setText("0");//先选中是  number 初始化值为   0
                        layoutNumber.setVisibility(View.GONE);
                        linearGrid.setVisibility(View.VISIBLE);
                        common.setFlag("1");
                        break;
                    case R.id.rbt_task_no:
                        common.setFlag("0");
                        common.setIds("");
                        common.setValues("");
                        dataKeys = new ArrayList<>();
                        loadData();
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
                        // Choosing "no" replaces any requirement text the user typed with the
                        // fixed deadline wording; "yes" restores the default.
                        edtTaskRequire.setText("请您务必在7天内落实，并反馈集团企业管理部");
                        break;
                    case R.id.rbt_edit_task_yes:
                        edtTaskRequire.setText("请您阅处");
                        break;
                }
            }
        });
        // The "content" extra pre-fills the content field only when it is non-empty.
        if (!Utils.isStringEmpty(content)) {
            edtTaskContent.setText(content);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_task_save://保存任务
                if (!Utils.isFastDoubleClick(btnTaskSave, Constant.SECOND)) {
                    String reward = Utils.getControlValue(edtTaskRaward);
                    String taskName = Utils.getControlValue(edtTaskName);
                    String taskContent = Utils.getControlValue(edtTaskContent);
                    String taskRequilr = Utils.getControlValue(edtTaskRequire);

                    // Checks run in this order and only the first failing one shows its toast;
                    // reaching the else branch means all text fields and subData are non-empty.
                    if (Utils.isStringEmpty(taskName)) {
                        displayToast("请选择任务名称");
                    } else if (Utils.isStringEmpty(taskContent)) {
                        displayToast("请输入任务内容");
                    } else if (Utils.isStringEmpty(taskRequilr)) {
                        displayToast("请输入任务要求");
                    } else if (Utils.isStringEmpty(reward)) {
                        displayToast("预设奖励不能为空");
                    } else if (Utils.isStringEmpty(common.getSubData())) {
                        displayToast("请选择任务类型");
                    } else {
                        // Both the ceiling and the reward are parsed through double into
                        // BigDecimal; Utils.compare(value1, value2) decides, and when it is false
                        // the toast names subData as the upper bound.
                        BigDecimal value1 = BigDecimal.valueOf(Double.valueOf(common.getSubData()));
                        BigDecimal value2 = BigDecimal.valueOf(Double.valueOf(reward));
                        //将得到的值和预设金额奖励比较
                        if (Utils.compare(value1, value2)) {
                            submit();
                        } else {
                            displayToast("奖励金额应小于等于" + common.getSubData());
                        }
                    }
                }
                break;
            case R.id.tv_task_type://点击选择任务类型
                // A new popup is built per tap. Its callback overwrites typeId and subData, so the
                // ceiling then follows the chosen type instead of the value initLoad stored.
                TaskListPopup popup = new TaskListPopup(this);
                popup.setTitles("类型列表");
                popup.setOnItemClickListener(new TaskListPopup.TaskTypeCallBack() {
                    @Override
                    public void setOnTaskTypeListener(TaskTypeBean.DataBean entity, String subData) {
                        tvTaskType.setText(entity.getName());
                        common.setTypeId(entity.getId());
                        common.setSubData(subData);//预设金额奖励的定义
                    }
                });
                popup.isShow(relativeMain);
                break;
        }
    }

    /**
     * All field values are re-read from the views at submit time, so edits made after validation
     * are the ones sent.
     */
    private void submit() {
        showProgressDialog();
        String name = Utils.getControlValue(edtTaskName);
        String strContent = Utils.getControlValue(edtTaskContent);
        String reward = Utils.getControlValue(edtTaskRaward);
        String number = Utils.getControlValue(edtTaskNumber);
        String standard = Utils.getControlValue(edtTaskRequire);


        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", user.getMemberId());
        map.put("typeId", common.getTypeId());
        map.put("title", name);
        map.put("content", strContent);
        // createPerson is always sent as an empty string.
        map.put("createPerson", "");
        map.put("picPath", picPath); //将任务报告的图片的地址传递过去
        // An empty number field is sent as "0".
        if (Utils.isStringEmpty(number)) {
            map.put("number", "0");
        } else {
            map.put("number", number);
        }
        map.put("reward", reward);
        // isAppoint carries common's flag and idList the ids without a trailing comma, e.g. "7,9".
        map.put("isAppoint", common.getFlag());
        map.put("idList", common.getIds());
        map.put("taskStandard", standard);
        // type, transmitId and transmitMemberId each fall back to "0" when the extra was missing
        // or empty.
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
        // The JSON string is built only for the debug log; the presenter receives the map itself.
        Gson gson = new Gson();
        String temp = gson.toJson(map);
        Log.d("tttttttttttttttttttt", temp);
        // A new presenter replaces the one created in load.
        presenter = new BmzgPublicTaskPresenter(this);
        presenter.getData(map);
    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        displayToast(failed);
    }

    @Override
    public void initData(HandleMessageBean bean) {
        // A null response only dismisses the dialog; success shows the server message and closes
        // the screen, and any other state shows the message and keeps the form.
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
     * 加载任务类列表也就是数据字典的内容
     */
    private void load() {
        // Requests the task-type data for the current member; the answer arrives in initLoad.
        showProgressDialog();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", user.getMemberId());
        presenter = new BmzgPublicTaskPresenter(this);
        presenter.getLoad(map);
    }

    @Override
    public void initLoad(TaskTypeBean entity) {
        if (entity == null) {
            dismisProgressDialog();
        } else if (entity.getState() == SUCCESS) {
            dismisProgressDialog();
            // Once a non-empty value is stored here, the task-type check in onClick passes, and
            // typeId stays "" until the popup sets it.
            common.setSubData(entity.getSubData());
        } else {
            dismisProgressDialog();
            displayToast(entity.getMessage());
        }
    }

    /**
     * Rebuilds the member grid from common's values on every call and, when picPath is set,
     * reconfigures the picture grid as well.
     */
    private void loadData() {
        ChoicePersonAdapter adapter = new ChoicePersonAdapter(this);
        List<LableEntityBean> dataList = new ArrayList<>();
        if (!Utils.isStringEmpty(common.getValues())) {
            // String.split drops trailing empty strings, so values "A,B," give two labels, A and
            // B.
            String[] strArray = common.getValues().split(",");
            for (int i = 0; i < strArray.length; i++) {
                LableEntityBean entity = new LableEntityBean();
                entity.setName(strArray[i]);
                dataList.add(entity);
            }
            adapter.setData(dataList);
            gridView.setAdapter(adapter);
        } else {
            // With no names chosen the grid gets an empty adapter, which still receives the
            // listener below.
            List<LableEntityBean> newList = new ArrayList<>();
            adapter.setData(newList);
            gridView.setAdapter(adapter);
        }
        adapter.setOnItemClickListener(new ChoicePersonAdapter.ICallBack() {
            @Override
            public void setChoiceListener() {
                List<MemberListBean.DataBean> item = new ArrayList<>();
                // Restores earlier picks by pairing ids and names by position, e.g. ids "7,9" with
                // values "A,B," become two selected beans 7/A and 9/B.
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
                // Request code 0; the chooser gets the type, the preselected members and the
                // forwarded task id.
                Intent choice = new Intent(BmzgPublicTaskActivity.this, ChoiceMasterActivity.class);
                choice.putExtra("type", type);
                choice.putExtra("common", (Serializable) item);
                choice.putExtra("transmitId", transmitId);//转发任务的id添加进来
                startActivityForResult(choice, 0);
            }

            @Override
            public void setDeleteListener() {
                // Request code 1; the delete screen gets the current dataKeys list.
                Intent delete = new Intent(BmzgPublicTaskActivity.this, DeleteMasterActivity.class);
                delete.putExtra("entity", (Serializable) dataKeys);
                startActivityForResult(delete, 1);
            }
        });
        //动态设置GridView的Adapter
        float margin = getResources().getDimension(R.dimen.margin_10);
        // The picture grid is sized only when picPath is non-empty; otherwise it keeps its layout
        // defaults and has no adapter.
        if (!TextUtils.isEmpty(picPath)) {
            List<String> picPathList = Arrays.asList(picPath.split(","));
            ViewGroup.LayoutParams param = gridViewImg.getLayoutParams();
            // Each column is (int)(8.4 × margin) wide, e.g. margin 10px with 3 paths gives columns
            // of 84px and a grid width of 252px, all in one row.
            int gridviewWidth = picPathList.size() * (int) (4.2f * margin * 2);
            //设置gridview的宽度
            //这里还需要根据图片的张数来确定宽度
            param.width = gridviewWidth;
            gridViewImg.setLayoutParams(param);
            gridViewImg.setColumnWidth((int) (4.2f * margin * 2));
            // NO_STRETCH keeps the columns at the fixed width so they fill exactly the width set
            // above.
            gridViewImg.setStretchMode(GridView.NO_STRETCH);
            gridViewImg.setNumColumns(picPathList.size());
            gridViewImageAdapter = new GridViewImageAdapter(this);
            gridViewImageAdapter.setData(picPathList);
            gridViewImg.setAdapter(gridViewImageAdapter);
            gridViewImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Passes every picture path plus the tapped position so the preview opens at
                    // that image.
                    if (!Utils.isStringEmpty(picPath)) {
                        ArrayList<String> adress = new ArrayList<String>();
                        String[] infos = picPath.split(",");
                        for (int i = 0; i < infos.length; i++) {
                            adress.add(infos[i]);
                        }
                        Intent intent = new Intent(BmzgPublicTaskActivity.this, ImagePreviewActivity.class);
                        intent.putExtra("image_urls", adress);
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
        // Only results with the expected codes are applied: 3 for the chooser and 4 for the delete
        // screen; anything else, such as a back press, leaves common unchanged.
        switch (requestCode) {
            case 0://添加股东
                if (resultCode == 3) {
                    // Unchecked cast of the returned "entity" extra; data must be non-null for
                    // these codes.
                    dataKeys = (List<MemberListBean.DataBean>) data.getSerializableExtra("entity");
                    if (!Utils.isStringEmpty(dataKeys)) {
                        StringBuilder sbkey = new StringBuilder();
                        StringBuilder sbvalue = new StringBuilder();
                        for (int i = 0; i < dataKeys.size(); i++) {
                            // Only entries marked selected are kept; ids lose their last comma (or
                            // become "" when none are selected), while names keep theirs, which
                            // the split in loadData ignores.
                            if (dataKeys.get(i).isSelected()) {
                                sbkey.append(dataKeys.get(i).getId() + ",");
                                sbvalue.append(dataKeys.get(i).getMemberName() + ",");
                            }
                        }
                        common.setIds(sbkey.length() > 0 ? sbkey.substring(0, sbkey.length() - 1) : "");
                        common.setValues(sbvalue.toString());
                    }
                    // Runs even when the list is empty, redrawing the grid from the values already
                    // in common.
                    loadData();//填充股东名称
                }
                break;
            case 1://删除股东
                if (resultCode == 4) {
                    // The delete screen's list is taken whole, with no selection filter, and an
                    // empty list clears both ids and names.
                    dataKeys = (List<MemberListBean.DataBean>) data.getSerializableExtra("entity");
                    if (!Utils.isStringEmpty(dataKeys)) {
                        StringBuilder sbkey = new StringBuilder();
                        StringBuilder sbvalue = new StringBuilder();
                        for (int i = 0; i < dataKeys.size(); i++) {
                            sbkey.append(dataKeys.get(i).getId() + ",");
                            sbvalue.append(dataKeys.get(i).getMemberName() + ",");
                        }
                        common.setIds(sbkey.substring(0, sbkey.length() - 1));
                        common.setValues(sbvalue.toString());
                    } else {
                        common.setIds("");
                        common.setValues("");
                    }
                    loadData();//填充股东名称
                }
                break;
        }
    }


    /**
     * Stores the given presenter; load and submit each replace it with a new one.
     */
    @Override
    public void setPresenter(BmzgPublicTaskContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
