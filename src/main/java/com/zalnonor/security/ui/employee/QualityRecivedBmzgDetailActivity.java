/*
 * Shows one task's detail and lets the user submit a description for it. initView reads the Intent
 * extras, binds the views and sets up the submit button. onResume calls loadData, which requests
 * the detail by memberTaskId. initData then fills the text fields, the coin label and the image
 * grid built by loadImage. submit sends memberId, tid as taskId and the trimmed description.
 * initSubmit shows the server's message and closes the screen on success. Every request builds a
 * new QualityRecivedBmzgDetailPresenter.
 */
package com.zalnonor.security.ui.employee;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.zalnonor.security.R;
import com.zalnonor.security.adapter.GridViewImageAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.QualityBmzgDetailBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.QualityRecivedBmzgDetailContract;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MButton;
import com.zalnonor.security.fonts.MEditText;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.present.QualityRecivedBmzgDetailPresenter;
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
 * 任务详情界面
 **/

public class QualityRecivedBmzgDetailActivity extends BaseActivity implements QualityRecivedBmzgDetailContract.View {

    private QualityRecivedBmzgDetailContract.Presenter presenter;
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
    private String describe;
    private String tid;
    /**
     * The default is overwritten in initView by the "show" extra. That extra must be present,
     * since isShow.equals is called on it.
     */
    private String isShow = "0";
    private String coin;
    private String isReward = "0";
    private View bottomView;
    private GridViewImageAdapter gridViewImageAdapter;
    private MyGridView gridViewImg;
    private String picPath;
    /**
     * The key the detail request is made with, while tid is what submit sends as taskId.
     */
    private String memberTaskId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail_older);
        initView();
    }


    private void initView() {
        describe = getIntent().getStringExtra("describe");
        tid = getIntent().getStringExtra("tid");
        memberTaskId = getIntent().getStringExtra("memberTaskId");
        isShow = getIntent().getStringExtra("show");
        isReward = getIntent().getStringExtra("isReward");
        toolBar = findViewById(R.id.nb_toolbar);
        tvTaskTitle = findViewById(R.id.tv_task_title);
        tvTaskNumber = findViewById(R.id.tv_task_number);
        tvTaskCount = findViewById(R.id.tv_task_count);
        tvTaskDatetime = findViewById(R.id.tv_task_datetime);
        tvTaskContent = findViewById(R.id.tv_task_content);
        edtTaskDescrib = findViewById(R.id.tv_task_describ);
        btnTaskSubmit = findViewById(R.id.btn_task_submit);
        layoutTaskDetail = findViewById(R.id.layout_task_detail);
        tvTaskStand = findViewById(R.id.tv_task_stand);
        bottomView = findViewById(R.id.nav);
        gridViewImg = findViewById(R.id.report_gridview);
        toolBar.setMainTitle("任务详情");
        toolBar.setHideRightText();
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QualityRecivedBmzgDetailActivity.this.finish();
            }
        });
        btnTaskSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that Utils.isFastDoubleClick reports as a quick repeat within
                // Constant.SECOND do nothing, so a rapid second tap sends no second submit.
                if (!Utils.isFastDoubleClick(btnTaskSubmit, Constant.SECOND)) {
                    // The text is trimmed before the emptiness check, and submit reads and trims
                    // it again for the request.
                    String descript = edtTaskDescrib.getText().toString().trim();
                    if (Utils.isStringEmpty(descript)) {
                        displayToast("请输入描述信息");
                    } else {
                        submit();
                    }
                }
            }
        });
        // Both branches read coin the same way; only the visibility of layoutTaskDetail depends on
        // show being "1".
        if (isShow.equals("1")) {
            layoutTaskDetail.setVisibility(View.VISIBLE);
            coin = getIntent().getStringExtra("coin");
        } else {
            layoutTaskDetail.setVisibility(View.GONE);
            coin = getIntent().getStringExtra("coin");
        }
        // Prefills the editable description with the "describe" extra.
        edtTaskDescrib.setText(describe);
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
    }


    private void loadData() {
        showProgressDialog();
        BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("memberTaskId", memberTaskId);
        presenter = new QualityRecivedBmzgDetailPresenter(this);
        presenter.getData(map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is requested on every return to the screen, for example after coming back
        // from the image preview.
        loadData();
    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        displayToast(failed);
    }

    @Override
    public void initData(QualityBmzgDetailBean bean) {
        if (bean == null) {
            dismisProgressDialog();
        } else {
            if (bean.getState() == SUCCESS) {
                dismisProgressDialog();
                // On success the reply's data object is dereferenced directly, so the server must
                // return it with a success state.
                tvTaskTitle.setText(bean.getData().getTitle());
                tvTaskContent.setText(bean.getData().getContent());
                tvTaskDatetime.setText(bean.getData().getTime());
                tvTaskStand.setText(bean.getData().getTaskStandard());
                // The coin comes from the Intent, not the reply. Coin "5" shows "金币+5", and a
                // missing extra shows "金币+null" by string concatenation.
                tvTaskCount.setText("金币+" + coin);
                loadImage(bean.getData().getPicPath());
            } else {
                // A non-success reply closes the dialog without a message and leaves the views
                // unchanged.
                dismisProgressDialog();
            }
        }
    }

    private void loadImage(String picPath) {
        // Image cells are sized as 8.4 times this dimension in pixels.
        final float margin = getResources().getDimension(R.dimen.margin_10);
        if (!TextUtils.isEmpty(picPath)) {
            // picPath is a comma-separated list, so "a.jpg,b.jpg" gives two cells. An empty or
            // null value leaves the grid untouched.
            List<String> picPathList = Arrays.asList(picPath.split(","));
            ViewGroup.LayoutParams params = gridViewImg.getLayoutParams();
            // The grid is exactly as wide as its cells combined and lays them out in a single row.
            // With a 10px margin each column is 84px, so 3 images make it 252px wide.
            params.width = picPathList.size() * (int) (margin * 8.4f);
            gridViewImg.setLayoutParams(params);
            gridViewImg.setColumnWidth((int) (8.4f * margin));
            gridViewImg.setStretchMode(GridView.NO_STRETCH);
            gridViewImg.setNumColumns(picPathList.size());
            gridViewImageAdapter = new GridViewImageAdapter(this);
            gridViewImageAdapter.setData(picPathList);
            gridViewImg.setAdapter(gridViewImageAdapter);
            gridViewImg.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener(){
                @Override
                public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                    // Rebuilds the URL list from the same string with the same split, so the
                    // tapped position indexes the matching image in the preview.
                    if (!Utils.isStringEmpty(picPath)) {
                        ArrayList<String> arrayList = new ArrayList<>();
                        String[] strArray = picPath.split(",");
                        for (int i = 0; i < strArray.length; i++) {
                            arrayList.add(strArray[i]);
                        }
                        Intent intent = new Intent(QualityRecivedBmzgDetailActivity.this, ImagePreviewActivity.class);
                        intent.putExtra("image_urls", arrayList);
                        // open the pager at the tapped image
                        intent.putExtra("image_index", position);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * The progress dialog opened here is closed by every branch of initSubmit.
     */
    private void submit() {
        showProgressDialog();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        final String strDescrib = edtTaskDescrib.getText().toString().trim();
        /*备注信息describ*/
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", user.getMemberId());
        // The task is identified by tid from the Intent, not by memberTaskId.
        map.put("taskId", tid);
        map.put("describ", strDescrib);
        presenter = new QualityRecivedBmzgDetailPresenter(this);
        // The reply arrives in initSubmit.
        presenter.getSubmit(map);
    }

    @Override
    public void initSubmit(HandleMessageBean bean) {
        if (bean == null) {
            dismisProgressDialog();
        } else {
            // On success the server's message is shown and the screen closes. On failure the
            // message is shown and the screen stays open for another try.
            if (bean.getState() == SUCCESS) {
                displayToast(bean.getMessage());
                dismisProgressDialog();
                finish();
            } else {
                displayToast(bean.getMessage());
                dismisProgressDialog();
            }
        }
    }

    @Override
    public void setPresenter(QualityRecivedBmzgDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
