/*
 * Shows one task's details and lets the user submit a description for it, working through
 * TaskDetailPresenter as the contract view. initView reads the intent extras and wires the views.
 * Every onResume calls loadData, which asks the presenter for the task. The reply comes back in
 * initData, which fills the texts and builds a one-row image strip; tapping an image opens
 * ImagePreviewActivity. The submit button checks the description, submit sends it, and initSubmit
 * closes the screen on success; each request shows a progress dialog that every callback branch
 * dismisses.
 */
package com.zalnonor.security.ui.employee;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.zalnonor.security.R;
import com.zalnonor.security.adapter.GridViewImageAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.TaskDetailBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.TaskDetailContract;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MButton;
import com.zalnonor.security.fonts.MEditText;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.present.TaskDetailPresenter;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.MyGridView;
import com.zalnonor.security.widget.NBToolBar;
import com.zalnonor.security.ui.activity.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * @文件:TaskDetailActivity.java
 * <p>
 * 任务详情类
 */

public class TaskDetailActivity extends BaseActivity implements TaskDetailContract.View {

    private NBToolBar toolBar;
    private BTextView tvTaskTitle;
    private MTextView tvTaskNumber;
    private BTextView tvTaskCount;
    private MTextView tvTaskDatetime;
    private MTextView tvTaskContent;
    private MEditText edtTaskDescrib;
    private MButton btnTaskSubmit;
    private LinearLayout layoutTaskDetail;
    private MTextView tvTaskStand;
    private View bottomView;
    private MyGridView gridViewImg;
    /**
     * Overwritten in initView by the "show" extra; it decides whether the description layout is
     * visible and where initData takes the coin figure from.
     */
    private String isShow = "0"; //0-- 可领取；1-- 我的任务

    private String describe;//描述
    /**
     * Read from the intent only when isShow is not "1", and shown by initData only when isShow is
     * "0".
     */
    private String coin;//金币
    private String picPath;
    private String tid;
    private GridViewImageAdapter gridViewImageAdapter;

    /**
     * loadData and submit each build a new TaskDetailPresenter before calling it, so this holds
     * whichever was created last.
     */
    private TaskDetailContract.Presenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail_older);
        initView();
    }

    private void initView() {
        // The extras must be read before the isShow check further down, which picks the layout
        // visibility from them.
        this.describe = getIntent().getStringExtra("describe");
        this.tid = getIntent().getStringExtra("tid");
        this.isShow = getIntent().getStringExtra("show");
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        tvTaskTitle = (BTextView) findViewById(R.id.tv_task_title);
        tvTaskNumber = (MTextView) findViewById(R.id.tv_task_number);
        tvTaskCount = (BTextView) findViewById(R.id.tv_task_count);
        tvTaskDatetime = (MTextView) findViewById(R.id.tv_task_datetime);
        tvTaskContent = (MTextView) findViewById(R.id.tv_task_content);
        edtTaskDescrib = (MEditText) findViewById(R.id.tv_task_describ);
        btnTaskSubmit = (MButton) findViewById(R.id.btn_task_submit);
        layoutTaskDetail = (LinearLayout) findViewById(R.id.layout_task_detail);
        tvTaskStand = (MTextView) findViewById(R.id.tv_task_stand);
        bottomView = findViewById(R.id.nav);
        gridViewImg = (MyGridView) findViewById(R.id.report_gridview);
        toolBar.setMainTitle("任务详情");
        toolBar.setHideRightText();
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnTaskSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When Utils.isFastDoubleClick reports a repeat tap on this button, the click is
                // dropped so one description is not sent twice.
                if (Utils.isFastDoubleClick(btnTaskSubmit, Constant.SECOND)) {
                    return;
                } else {
                    // trim makes input of only spaces count as empty, so it gets the prompt
                    // instead of a request.
                    String describe = edtTaskDescrib.getText().toString().trim();
                    if (Utils.isStringEmpty(describe)) {
                        displayToast("请输入描述信息");
                        return;
                    }else {
                        submit();
                    }

                }
            }
        });
        //是否显示底部任务描述
        if (isShow.equals("1")) {
            layoutTaskDetail.setVisibility(View.VISIBLE);
        } else {
            layoutTaskDetail.setVisibility(View.GONE);
            // With show "1" the coin stays unread, and initData then shows getGoulReward from the
            // server instead.
            this.coin = getIntent().getStringExtra("coin");
        }
        // Prefills the box with the "describe" extra, so the user edits the existing text rather
        // than starting blank.
        edtTaskDescrib.setText(describe);
        //改变状态栏和导航栏
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
    }


    /**
     * Runs on every onResume, so coming back to this screen reloads the task; the reply arrives in
     * initData or failed.
     */
    private void loadData() {
        showProgressDialog();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("taskId", this.tid);
        map.put("memberId", user.getMemberId());
        presenter = new TaskDetailPresenter(this);
        presenter.getData(map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }


    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        displayToast(failed);
    }

    @Override
    public void initData(TaskDetailBean bean) {
        if (bean == null) {
            dismisProgressDialog();
            return;
        }
        // SUCCESS comes from BaseActivity; any other state only closes the dialog and leaves the
        // views unchanged.
        if (bean.getState() == SUCCESS) {
            dismisProgressDialog();
            tvTaskTitle.setText(bean.getData().getTaskName());
            tvTaskContent.setText(bean.getData().getTaskContent());
            tvTaskDatetime.setText(bean.getData().getPublishTime());
            tvTaskStand.setText(bean.getData().getTaskStandard());
            // For example, 3 received out of 10 gives "领取人数 (3/10)".
            tvTaskNumber.setText("领取人数 (" + bean.getData().getReceivedNumber() + "/" + bean.getData().getNumber() + ")");
            // Mode "0" shows the coin passed in the intent, e.g. "5" gives "金币+5"; any other mode
            // uses the server's reward value.
            if (isShow.equals("0")) {
                tvTaskCount.setText("金币+" + coin);
            } else {
                tvTaskCount.setText("金币+" + bean.getData().getGoulReward());
            }
            loadImage(bean.getData().getPicPath());

        } else {
            dismisProgressDialog();
        }
    }

    /**
     * picPath is a comma-separated list; when it is empty the grid is left as it was. Each column
     * is margin_10 × 8.4 wide, cast to int first, so with a 10px margin three paths give 84px
     * columns, a 252px grid and three columns. NO_STRETCH keeps the columns from widening, which
     * lays the images out in one row.
     */
    private void loadImage(String picPath) {
        float margin = getResources().getDimension(R.dimen.margin_10);
        if (!TextUtils.isEmpty(picPath)) {
            List<String> picPathList = Arrays.asList(picPath.split(","));
            ViewGroup.LayoutParams params = gridViewImg.getLayoutParams();
            int width = picPathList.size() * (int) (margin * 8.4f);
            params.width = width;
            gridViewImg.setLayoutParams(params);
            gridViewImg.setColumnWidth((int) (margin * 8.4f));
            gridViewImg.setStretchMode(MyGridView.NO_STRETCH);
            gridViewImg.setNumColumns(picPathList.size());
            gridViewImageAdapter = new GridViewImageAdapter(TaskDetailActivity.this);
            gridViewImageAdapter.setData(picPathList);
            gridViewImg.setAdapter(gridViewImageAdapter);
            gridViewImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    // The captured picPath is split again into an ArrayList, a Serializable list
                    // type that putExtra accepts for the preview screen.
                    if (!Utils.isStringEmpty(picPath)) {
                        ArrayList<String> arrayList = new ArrayList<>();
                        String[] strArray = picPath.split(",");
                        for (int i = 0; i < strArray.length; i++) {
                            arrayList.add(strArray[i]);
                        }
                        // 启动图片浏览器
                        Intent intent = new Intent(TaskDetailActivity.this,
                                ImagePreviewActivity.class);
                        intent.putExtra("image_urls", arrayList);
                        // The viewer opens at the image of the tapped cell.
                        intent.putExtra("image_index", position);
                        TaskDetailActivity.this.startActivity(intent);
                    }
                }
            });
        }
    }


    /**
     * Sends the trimmed text under the keys memberId, taskId and describ; the result comes back in
     * initSubmit.
     */
    private void submit() {
        showProgressDialog();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        String strDescrib = edtTaskDescrib.getText().toString().trim();
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", user.getMemberId());
        map.put("taskId", tid);
        map.put("describ", strDescrib);
        presenter = new TaskDetailPresenter(this);
        presenter.getSubmit(map);
    }

    @Override
    public void initSubmit(HandleMessageBean bean) {
        if (bean == null) {
            dismisProgressDialog();
            return;
        }
        // On success the message is shown and the screen closes; on failure it stays open so the
        // user can send again.
        if (bean.getState() == SUCCESS) {
            displayToast(bean.getMessage());
            dismisProgressDialog();
            finish();
        } else {
            displayToast(bean.getMessage());
            dismisProgressDialog();
        }
    }

    @Override
    public void setPresenter(TaskDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
