/*
 * Shows one suggestion report passed in through the Intent and, depending on the type and status
 * strings passed with it, lets the viewer reply to it, submit its follow-up task or approve that
 * task. initData fills the form from the report. A chain of type/status branches then decides
 * which sections are visible, which fields are read-only and which buttonType the single submit
 * button carries. The click handler dispatches on buttonType to submit, taskSubmit or checkTask;
 * each validates its fields, posts through EasyHttp to RequestServer2 and closes the screen on
 * success. Recipients live in the shared CommonClassBean as comma-joined ids and names:
 * onActivityResult rewrites those strings from the chooser and delete screens, and loadGrid
 * redraws the person grid from them.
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
import com.zalnonor.security.http.request.SuggestCheckTaskApi;
import com.zalnonor.security.http.request.SuggestReplySuggetsApi;
import com.zalnonor.security.http.request.SuggestSubmitTaskApi;
import com.zalnonor.security.http.response.SuggestReportListBean;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.adapter.ChoicePersonAdapter;
import com.zalnonor.security.ui.adapter.GridViewImageAdapter;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.MyGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * All screen state sits in the fields below; initData reads the views looked up in initView, so
 * every id used there must exist in the layout or the null result throws on first use.
 */
public class SuggestReportListDetailsActivity extends AppActivity {

    private TitleBar nbToolbar;
    private TextView tvName, tvIsReply,tvReplyTime, tvReplyContent, tvReplyTips;
    /**
     * Recipient selection shared by the person grid, both choosers and submit(): ids is a
     * comma-joined member-id list with no trailing comma, values is a comma-joined name list that
     * keeps one.
     */
    private CommonClassBean common;
    private MyGridView gridView, gridview;
    /**
     * Report read from the "entity" extra; every request sends its id and most form fields are
     * prefilled from it.
     */
    private SuggestReportListBean entity;
    /**
     * Created only when the report has pictures; otherwise it stays null.
     */
    public GridViewImageAdapter adapter;
    private EditText etReply, edtTaskRequire, edtReplyReward, edtTaskRequire2;
    private LinearLayout llEtReply, llTaskExamine, llRgpTask, llTaskRequire, llTaskRequire2,
            layoutGridview, llReplyReward;
    private RadioGroup rgpTaskExamine, rgpTask;
    private Button btnReplySubmit;
    private RadioButton rbtEffectiveDanger, rbtInvalidDanger, rbtTaskYes, rbtTaskNo;
    /**
     * Members currently chosen as recipients. Request 0 replaces it with a single member, request
     * 1 replaces it with the list returned by the delete screen, and it is handed to that screen
     * as its starting list.
     */
    private List<MemberListBean> dataKeys = new ArrayList<>();
    /**
     * These defaults are overwritten in initData by Intent extras, which may be null. A null or
     * unmatched value matches no branch, and buttonType then stays -1, so the button does nothing.
     */
    private String type = "0",  /* 1 非填报、2 审批、3 提报*/
            status = "0",       /* type=1 0 为转伤，1为老板点评  /  type=2 0为非办、1为代办、2为待审核、3为审核未通过、4为审核通过 */
            isReply = "0",        /* 0为未回复 1为已回复*/
            isPass = "1",               /* -1为工作隐患无效，1为工作隐患有效 */
            buttonType = "-1";          /* 领导回复，按钮执行事件类型 1为回复，2为提交安全隐患任务，3为安全隐患审批 */
    /**
     * Pixel size of the dp_10 dimension, filled in by loadImage and used as the unit for picture
     * column width.
     */
    private float margin = 0f;


    @Override
    protected int getLayoutId() {

        return R.layout.activity_work_email_report_list_details;
    }

    /**
     * Looks up each view once from activity_work_email_report_list_details; initData and the
     * listeners use these fields without further lookups.
     */
    @Override
    protected void initView() {
        nbToolbar = findViewById(R.id.nb_toolbar);
        tvName = findViewById(R.id.tv_name);
        gridView = findViewById(R.id.report_gridview);
        tvIsReply = findViewById(R.id.tv_isReply);
        tvReplyContent = findViewById(R.id.tv_reply_content);
        tvReplyTime = findViewById(R.id.tv_reply_time);
        tvReplyTips = findViewById(R.id.tv_reply_tips);
        llEtReply = findViewById(R.id.ll_et_reply);
        etReply = findViewById(R.id.et_reply);
        rgpTaskExamine = findViewById(R.id.rgp_task_examine);
        rbtEffectiveDanger = findViewById(R.id.rbt_effective_danger);
        rbtInvalidDanger = findViewById(R.id.rbt_invalid_danger);
        edtTaskRequire = findViewById(R.id.edt_task_require);
        rgpTask = findViewById(R.id.rgp_task);
        rbtTaskYes = findViewById(R.id.rbt_task_yes);
        rbtTaskNo = findViewById(R.id.rbt_task_no);
        layoutGridview = findViewById(R.id.layout_gridview);
        gridview = findViewById(R.id.gridview);
        edtReplyReward = findViewById(R.id.edt_reply_reward);
        btnReplySubmit = findViewById(R.id.btn_reply_submit);
        llTaskRequire2 = findViewById(R.id.ll_task_require2);
        edtTaskRequire2 = findViewById(R.id.edt_task_require2);
        llTaskExamine = findViewById(R.id.ll_task_examine);
        llTaskRequire = findViewById(R.id.ll_task_require);
        llRgpTask = findViewById(R.id.ll_rgp_task);
        llReplyReward = findViewById(R.id.ll_reply_reward);
    }

    /**
     * Resets the selection bean to empty strings so later isStringEmpty checks and split calls
     * start from a known state; initData calls it before loadGrid.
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
        // Extras are read once here. The reply state shown below comes from entity.getIsReply(),
        // not from the isReply extra.
        entity = (SuggestReportListBean) getIntent().getSerializableExtra("entity");
        type = getIntent().getStringExtra("type");
        status = getIntent().getStringExtra("status");
        isReply = getIntent().getStringExtra("isReply");
        setCommon();
        // The flag starts at "1", the same value the Yes choice of rgpTask sets. loadGrid runs
        // while values is still empty, so the person grid starts with an empty adapter.
        common.setFlag("1");
        loadGrid();
        loadImage();

        // Both radio sections start hidden. Only the type 2 status 3 branch shows llTaskExamine
        // again, and no branch below shows llRgpTask.
        llTaskExamine.setVisibility(View.GONE);
        llRgpTask.setVisibility(View.GONE);

        tvName.setText(entity.getSendMemberName());

        tvReplyContent.setText(entity.getContent());
        tvReplyTime.setText(entity.getAddTime());
        // When the stored reply equals the not-replied placeholder text, the field is emptied and
        // a hint is shown, so the placeholder is not prefilled as reply text.
        if(entity.getReplyContent().equals("未回复")){
            etReply.setText("");
            etReply.setHint("请输入回复内容");
        }else{
            etReply.setText(entity.getReplyContent());
        }
        // Reward and task fields are prefilled here; several branches below then overwrite the
        // reward with getTaskReward() or clear it.
        edtReplyReward.setText(entity.getReward());
        edtTaskRequire.setText(entity.getTaskRequire());
        edtTaskRequire2.setText(entity.getTaskContent());


        // An unreplied report hides the reply input and its tips; a replied one keeps them but
        // locks the input. Any other value leaves both as laid out.
        if ("0".equals(entity.getIsReply())) {
            llEtReply.setVisibility(View.GONE);
            tvReplyTips.setVisibility(View.GONE);
            tvIsReply.setText("未回复");
        } else if ("1".equals(entity.getIsReply())) {
            etReply.setFocusable(false);
            etReply.setFocusableInTouchMode(false);
            tvIsReply.setText("已回复");
        }

        // Setting focusable and focusableInTouchMode to false makes an EditText read-only to touch
        // while its text stays visible. Only three pairs set buttonType: type 2 status 0 (reply),
        // type 3 status 0 (task submit) and type 2 status 3 (approval).
        if ("1".equals(type)) {     // 1 非填报
            // Both type 1 statuses hide the same task sections and the button, so the report is
            // view-only either way.
            if ("0".equals(status)) {           //老板点评待回复

                llTaskRequire.setVisibility(View.GONE);
                layoutGridview.setVisibility(View.GONE);
                llReplyReward.setVisibility(View.GONE);
                llTaskRequire2.setVisibility(View.GONE);
                btnReplySubmit.setVisibility(View.GONE);
            } else if ("1".equals(status)) {    //老板点评已回复

                llTaskRequire.setVisibility(View.GONE);
                layoutGridview.setVisibility(View.GONE);
                llReplyReward.setVisibility(View.GONE);
                llTaskRequire2.setVisibility(View.GONE);
                btnReplySubmit.setVisibility(View.GONE);
            }
        } else if ("2".equals(type)) {      // 审批
            // Reply mode: the reply input is shown and editable and the button runs submit(). The
            // reward, requirement and person-grid sections keep their layout visibility, since
            // submit() also needs a reward, a task requirement and a chosen recipient.
            if ("0".equals(status)) {       //非办
                buttonType = "1";
                btnReplySubmit.setText("审核");
                btnReplySubmit.setVisibility(View.VISIBLE);
                llEtReply.setVisibility(View.VISIBLE);
                llTaskRequire2.setVisibility(View.GONE);
            } else if ("1".equals(status)) {       //待办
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
            } else if ("2".equals(status)) {       //待审核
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
            } else if ("3".equals(status)) {    // 审核未通过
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
                llTaskExamine.setVisibility(View.VISIBLE);

            } else if ("4".equals(status)) {    //审核通过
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
            } else if ("5".equals(status)) {    // 回复完成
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
        } else if ("3".equals(type)) {  // 提报
            // Submit mode: only edtTaskRequire2 stays editable, since taskSubmit() reads just that
            // field.
            if ("0".equals(status)) {   // 回复完成待提报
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
            } else if ("1".equals(status)) {   //提报完成待审批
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
            } else if ("2".equals(status)) {   // 审批驳回待提交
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
            } else if ("3".equals(status)) {    // 审核通过待完成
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

        // Yes shows the person grid and sets the flag to "1". No sets it to "0" and clears ids and
        // values, so submit() stops at the select-person toast until people are chosen again.
        rgpTask.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbt_task_yes:    //是
                        layoutGridview.setVisibility(View.VISIBLE);
                        common.setFlag("1");
                        break;
                    case R.id.rbt_task_no:     // 否
                        common.setFlag("0");
                        common.setIds("");
                        common.setValues("");
                        layoutGridview.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });

        // isPass keeps "1" until the invalid option is picked; checkTask sends it as the status.
        rgpTaskExamine.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbt_effective_danger:    //是
                        isPass = "1";
                        break;
                    case R.id.rbt_invalid_danger:     // 否
                        isPass = "-1";
                        break;
                    default:
                        break;
                }
            }
        });

        btnReplySubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rapid second tap returns here, so one press does not send two requests.
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                String reply = etReply.getText().toString().trim();
                // Dispatches on the buttonType chosen by the branches above; -1 matches none of
                // these.
                if ("1".equals(buttonType)) {    //回复
                    submit();
                } else if ("2".equals(buttonType)) {     //提交任务
                    taskSubmit();
                } else if ("3".equals(buttonType)) {    //审核任务
                    checkTask();
                }
            }
        });

    }

    private void loadImage() {
        // getDimension returns pixels, so the column width below scales with screen density.
        margin = getResources().getDimension(R.dimen.dp_10);
        if (!TextUtils.isEmpty(entity.getPic())) {
            // pic holds comma-separated paths, and the grid gets one fixed column per picture so
            // all of them sit in a single row. Example: if dp_10 resolves to 20 px, each column is
            // (int)(20 × 8.4) = 168 px and three pictures make the grid 504 px wide.
            List<String> picPathList = Arrays.asList(entity.getPic().split(","));
            ViewGroup.LayoutParams params = gridView.getLayoutParams();
            int width = picPathList.size() * (int) (margin * 8.4F);
            params.width = width;
            gridView.setLayoutParams(params);
            gridView.setColumnWidth((int) (margin * 8.4F));
            gridView.setStretchMode(GridView.NO_STRETCH);
            gridView.setNumColumns(picPathList.size());
            adapter = new GridViewImageAdapter(this);
            adapter.setData(picPathList);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // On each tap the paths are split again from the entity and turned into full
                    // paths with Utils.getImagePath; the whole list goes to the preview together
                    // with the tapped position.
                    if (Utils.isStringEmpty(entity.getPic())) {
                        return;
                    }

                    //群组数据，传递服务器图片地址，并且转换为完成地址
                    ArrayList<String> arrayList = new ArrayList<>();
                    String[] strings = entity.getPic().split(",");
                    for (int i = 0; i < strings.length; i++) {
                        String imgPath = Utils.getImagePath(strings[i]);
                        arrayList.add(imgPath);
                    }
                    //跳转到图片预览页面
                    ImagePreviewActivity.start(getActivity(), arrayList, position);
                }
            });
        }
    }

    /**
     * Checks reply, reward, task requirement and chosen recipients in that order and stops at the
     * first empty one with a toast. It then posts the reply with status "1" and the comma-joined
     * recipient ids. The progress dialog is hidden on both success and failure; success also shows
     * the server message and closes the screen.
     */
    private void submit() {
        String reply = Utils.getControlValue(etReply);
        String reward = Utils.getControlValue(edtReplyReward);
        String require = Utils.getControlValue(edtTaskRequire);
        if (Utils.isStringEmpty(reply)) {
            toast("请填写回复内容");
            return;
        } else if (Utils.isStringEmpty(reward)) {
            toast("请输入奖励金额");
            return;
        } else if (Utils.isStringEmpty(require)) {
            toast("请输入任务要求");
            return;
        } else if (Utils.isStringEmpty(common.getIds())) {
            toast("请选择人员");
            return;
        }
        showDialog();
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new SuggestReplySuggetsApi()
                        .setId(entity.getId())
                        .setReplyContent(reply)
                        .setReward(reward)
                        .setReciveId(common.getIds())
                        .setTaskRequire(require)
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
     * Only the reward is required here. The valid/invalid choice goes as the status through
     * isPass, and success and failure are handled as in submit().
     */
    private void checkTask() {
        String reward = Utils.getControlValue(edtReplyReward);
        if (Utils.isStringEmpty(reward)) {
            toast("请输入奖励金币数");
            return;
        }
        showDialog();
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new SuggestCheckTaskApi()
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
     * Sends the report id with the text typed into edtTaskRequire2; no other field is checked.
     */
    private void taskSubmit() {
        String taskContent = Utils.getControlValue(edtTaskRequire2);
        if (Utils.isStringEmpty(taskContent)) {
            toast("请输入提交内容");
            return;
        }
        showDialog();
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new SuggestSubmitTaskApi().setId(entity.getId())
                        .setTaskContent(taskContent))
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


    //加载人员选择表格
    private void loadGrid() {
        // A new adapter is built on every call, so calling this again after common changes is how
        // the grid refreshes. Example: values "Li," splits to ["Li"] because Java's split drops
        // trailing empty strings, giving one name cell; empty values give an empty list.
        ChoicePersonAdapter adapter = new ChoicePersonAdapter(this);
        List<LableEntityBean> dataList = new ArrayList<>();

        if (!Utils.isStringEmpty(common.getValues())) {
            String[] values = common.getValues().split(",");
            for (int i = 0; i < values.length; i++) {
                LableEntityBean bean = new LableEntityBean();
                bean.setName(values[i]);
                dataList.add(bean);
            }
            adapter.setData(dataList);
            gridview.setAdapter(adapter);
        } else {
            List<LableEntityBean> list = new ArrayList<>();
            adapter.setData(list);
            gridview.setAdapter(adapter);
        }
        // The add callback turns the current ids and values back into selected members and opens
        // ChoiceMasterActivity with request code 0. The delete callback sends dataKeys to
        // DeleteMasterActivity with request code 1. Both answers arrive in onActivityResult.
        adapter.setOnItemClickListener(new ChoicePersonAdapter.ICallBack() {
            @Override
            public void setChoiceListener() {
                List<MemberListBean> item = new ArrayList<>();
                if (!Utils.isStringEmpty(common.getIds())) {
                    // Names are paired with ids by index, which relies on both strings holding the
                    // same count; this holds when both were built from one member list in
                    // onActivityResult.
                    String[] ids = common.getIds().split(",");
                    String[] values = common.getValues().split(",");
                    for (int i = 0; i < ids.length; i++) {
                        MemberListBean bean = new MemberListBean();
                        bean.setMemberId(ids[i]);
                        bean.setMemberName(values[i]);
                        bean.setSelected(true);
                        item.add(bean);
                    }
                }
                Intent intent = new Intent(getActivity(), ChoiceMasterActivity.class);
                intent.putExtra("type", "task_save");
                intent.putExtra("common", (Serializable) item);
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
     * Raw member list returned by the chooser; only its last entry is kept.
     */
    private List<MemberListBean> dataKeys2 = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 accepts only result code 3. The last member in the returned list is copied
        // into a new bean and becomes the only entry of dataKeys, so choosing several people keeps
        // just the final one.
        if (requestCode == 0) {    //带回人员数据，进行添加
            if (resultCode == 3) {
                dataKeys2 = (List<MemberListBean>) data.getSerializableExtra("entity");
                if (!Utils.isStringEmpty(dataKeys2)) {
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
                    // Only selected members are joined. Example: a selected member with id "7" and
                    // name "Li" gives ids "7" (the trailing comma cut by substring) and values
                    // "Li,"; an unselected one leaves ids "" and values "".
                    for (int i = 0; i < dataKeys.size(); i++) {
                        if (dataKeys.get(i).isSelected()) {
                            _sbkey.append(dataKeys.get(i).getMemberId() + ",");
                            _sbvalue.append(dataKeys.get(i).getMemberName() + ",");
                        }
                    }
                    common.setIds(_sbkey.length() > 0 ? _sbkey.substring(0, _sbkey.length() - 1) : "");
                    common.setValues(_sbvalue.toString());
                }
                // The grid reloads for any code 3 result; when the returned list fails the
                // non-empty check, common keeps its previous strings.
                loadGrid();
            }

        } else if (requestCode == 1) {    //返回删除后的人员数据，重新加载列表
            // Request 1 accepts only result code 4 and takes the returned list as the new
            // dataKeys, joining every member whatever its selected flag. An empty list clears both
            // strings, so submit() asks for a person again.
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
                loadGrid();
            }
        }
    }

}
