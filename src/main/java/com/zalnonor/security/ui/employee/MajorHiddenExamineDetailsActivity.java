/*
 * Shows one major hidden-risk item, received as the serializable "data" extra, and lets the user
 * move it on to its next state. initView fills read-only fields from the item and labels the
 * submit button after its state. It also lays the item's pictures out in a single row, and tapping
 * one opens ImagePreviewActivity. Submitting sends dangerId, memberId and the state plus one
 * through the presenter. On success, initExamine returns RESULT_OK with the item's original state
 * and closes the screen.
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

import com.zalnonor.security.R;
import com.zalnonor.security.adapter.GridViewImageAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.MajorHiddenTreatBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.MajorHiddenExamineContract;
import com.zalnonor.security.fonts.MButton;
import com.zalnonor.security.fonts.MEditText;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.present.MajorHiddenExaminePresenter;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.MyGridView;
import com.zalnonor.security.widget.NBToolBar;
import com.zalnonor.security.ui.activity.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class MajorHiddenExamineDetailsActivity extends BaseActivity implements MajorHiddenExamineContract.View {

    private MEditText edtReportContent;
    private MButton btnReportSubmit;
    private MTextView tvExamineType, tvDangerSecurity, tvIsopen;
    private MyGridView gridView;
    private View bottomView;
    private float margin = 0F; //10dp 对应的分辨率
    public GridViewImageAdapter adapter;

    private NBToolBar toolbar;
    private MajorHiddenTreatBean.DataBean dataBean;

    private MajorHiddenExamineContract.Presenter presenter;

    /**
     * Copied from the item in initView; it picks the button label and, plus one, gives the state
     * sent by loadExamine.
     */
    private String state = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_major_task_examine_details);
        initView();

        setChangeTranslucentColor(toolbar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
    }

    private void initView() {
        // The item must be present, since the next line reads its state without a null check.
        dataBean = (MajorHiddenTreatBean.DataBean) getIntent().getSerializableExtra("data");

        state = dataBean.getState();
        toolbar = (NBToolBar) findViewById(R.id.nb_toolbar);
        edtReportContent = (MEditText) findViewById(R.id.edt_report_content);
        gridView = (MyGridView) findViewById(R.id.report_gridview);
        btnReportSubmit = (MButton) findViewById(R.id.btn_report_submit);
        tvExamineType = (MTextView) findViewById(R.id.tv_examine_type);
        tvDangerSecurity = (MTextView) findViewById(R.id.tv_danger_security);
        tvIsopen = (MTextView) findViewById(R.id.tv_isopen);

        bottomView = findViewById(R.id.nav);
        toolbar.setMainTitle("重大风险上报详情");
        toolbar.setHideRightText();
        toolbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Turning off both focus modes leaves the content as read-only text.
        edtReportContent.setFocusable(false);
        edtReportContent.setFocusableInTouchMode(false);
        edtReportContent.setText(dataBean.getContent());
        tvExamineType.setText(dataBean.getMemberName());
        tvDangerSecurity.setText(dataBean.getAffectName());

        // Only the codes "0" to "3" set a label, and other values keep the layout's text. "3" also
        // hides the button, so an item in that state cannot be submitted from here.
        if (state.equals("0")){
            btnReportSubmit.setText("审核");
        } else if (state.equals("1")){
            btnReportSubmit.setText("落实");
        }else if (state.equals("2")){
            btnReportSubmit.setText("完成");
        }else if (state.equals("3")){
            btnReportSubmit.setText("销号");
            btnReportSubmit.setVisibility(View.GONE);
        }

        margin = this.getResources().getDimension(R.dimen.margin_10);
        // Pictures come as a comma-separated list of paths. With none, the grid gets no adapter
        // and no click listener.
        if (!TextUtils.isEmpty(dataBean.getPicPath())) {
            List<String> picPathList = Arrays.asList(dataBean.getPicPath().split(","));
            ViewGroup.LayoutParams params = gridView.getLayoutParams();
            // Each column is margin times 8.4, cut to an int, and the grid is exactly one row of
            // such columns. With a margin of 30 px and 3 pictures, a column is 252 px and the grid
            // 756 px.
            int width = picPathList.size() * (int) (margin * 8.4F);
            params.width = width;
            gridView.setLayoutParams(params);
            gridView.setColumnWidth((int) (margin * 8.4F));
            // NO_STRETCH keeps the columns at that width instead of spreading them over the grid.
            gridView.setStretchMode(GridView.NO_STRETCH);
            gridView.setNumColumns(picPathList.size());
            adapter = new GridViewImageAdapter(this);
            adapter.setData(picPathList);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (!Utils.isStringEmpty(dataBean.getPicPath())) {
                        // The paths are split again in the same order as in the grid, so the
                        // tapped position is also the index of the first image to show. An
                        // ArrayList is built so the list can be put into the intent.
                        ArrayList<String> tempList = new ArrayList<>();
                        String[] urls = dataBean.getPicPath().split(",");
                        for (int i = 0; i < urls.length; i++) {
                            tempList.add(urls[i]);
                        }
                        Intent intent = new Intent(MajorHiddenExamineDetailsActivity.this, ImagePreviewActivity.class);
                        intent.putExtra("image_urls", tempList);
                        intent.putExtra("image_index", position);
                        startActivity(intent);
                    }
                }
            });
        }

        presenter = new MajorHiddenExaminePresenter(this);
        btnReportSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Utils.isFastDoubleClick(btnReportSubmit, Constant.SECOND)) {
                    loadExamine();
                }
            }
        });
    }

    private void loadExamine(){
        showProgressDialog();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("dangerId",dataBean.getId());
        map.put("memberId", user.getMemberId());
        // The state must be numeric for Integer.valueOf, so an item in state "1" sends "2".
        map.put("state",  (Integer.valueOf(state)+1)+"");
        presenter.getExamine(map);
    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        displayToast(failed);
    }

    /**
     * This screen only calls getExamine, so it has no list results to handle.
     */
    @Override
    public void initData(MajorHiddenTreatBean bean) {

    }

    @Override
    public void initExamine(HandleMessageBean bean) {
        if (bean == null){
            dismisProgressDialog();
        } else {
            if (bean.getState() == SUCCESS){
                dismisProgressDialog();
                displayToast(bean.getMessage());
                Intent intent = new Intent();
                // The extra carries the state the item had before the advance, not the new one.
                intent.putExtra("state",state);
                // RESULT_OK is what makes the list screen reload page 1 of its current tab.
                setResult(RESULT_OK,intent);
                finish();
            } else {
                // On a non-success answer the screen stays open and shows no message.
                dismisProgressDialog();
            }
        }
    }

    @Override
    public void setPresenter(MajorHiddenExamineContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
