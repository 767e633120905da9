/*
 * Shows one improvement suggestion and lets a user with reward rights write a reply and a reward,
 * then submit them. The suggestion arrives as the serialized "entity" extra and stays in the
 * entity field; initView fills the form from it, loadData fetches details by its id, and initData
 * overwrites title, time, text, reply and pictures with the server's copy. _submitExamin sends the
 * reply and reward, and submit closes the screen on success. loadData and _submitExamin each
 * create a new presenter before calling it, and both read entity.getId(), so the screen needs that
 * extra to be present.
 */
package com.zalnonor.security.ui.employee;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;

import com.zalnonor.security.R;
import com.zalnonor.security.adapter.ReportDetailAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.GridViewBean;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.RationalizeBean;
import com.zalnonor.security.bean.SuggestDetailBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.SuggestDetailContract;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MButton;
import com.zalnonor.security.fonts.MEditText;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.present.SuggestDetailPresenter;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.MyGridView;
import com.zalnonor.security.widget.NBToolBar;
import com.zalnonor.security.ui.activity.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 合理化建议详情
 */
public class SuggestDetailActivity extends BaseActivity implements SuggestDetailContract.View {

    private NBToolBar toolBar;
    private BTextView tvSuggestTitle;
    private MTextView tvSuggestTime;
    private MTextView tvSuggestAdvice;
    private MyGridView gridView;
    private BTextView tvSugReward;
    private MEditText edtSugReward;
    private MEditText edtSugContent;
    private MButton btnSugSubmit;
    private View bottomView;

    private SuggestDetailContract.Presenter presenter;

    /**
     * Suggestion passed in by the launching screen; its three reward flags decide the reward
     * label, the shown value and the request keys.
     */
    private RationalizeBean.DataBean entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest_detail);
        initView();
        loadData();
    }

    private void initView() {
        // Read first because the rest of initView and both requests depend on it.
        entity = (RationalizeBean.DataBean) getIntent().getSerializableExtra("entity");
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        tvSuggestTitle = (BTextView) findViewById(R.id.tv_suggest_title);
        tvSuggestTime = (MTextView) findViewById(R.id.tv_suggest_time);
        tvSuggestAdvice = (MTextView) findViewById(R.id.tv_suggest_advice);
        gridView = (MyGridView) findViewById(R.id.gridview_safety);
        tvSugReward = (BTextView) findViewById(R.id.tv_sug_reward);
        edtSugReward = (MEditText) findViewById(R.id.edt_sug_reward);
        edtSugContent = (MEditText) findViewById(R.id.edt_sug_content);
        btnSugSubmit = (MButton) findViewById(R.id.btn_sug_submit);
        bottomView = findViewById(R.id.nav);
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(SuggestDetailActivity.this, R.color.color_8bbc));
        btnSugSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the button closer together than Constant.SECOND are ignored, so a quick
                // double tap sends one request.
                if (!Utils.isFastDoubleClick(btnSugSubmit, Constant.SECOND)) {
                    _submitExamin();
                }
            }
        });

        toolBar.setHideRightText();
        toolBar.setMainTitle("合理化建议");
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (entity != null) {
            // The button shows when any one of the three reward rights is held; with none of them
            // there is no way to submit.
            if (entity.isCanReward() || entity.isCanAddReward() || entity.isCanDepReward()) {
                btnSugSubmit.setVisibility(View.VISIBLE);
            } else {
                btnSugSubmit.setVisibility(View.GONE);
            }

            // As in _submitExamin, the later block wins: group over department over enterprise.
            if (entity.isCanReward()) {
                tvSugReward.setText("企业奖励");
                edtSugReward.setText(String.valueOf(entity.getReward()));
            }
            if (entity.isCanDepReward()) {
                tvSugReward.setText("部门奖励");
                edtSugReward.setText(String.valueOf(entity.getDepReward()));
            }
            if (entity.isCanAddReward()) {
                tvSugReward.setText("集团奖励");
                edtSugReward.setText(String.valueOf(entity.getAddReward()));
            }
            // "未回复" (not replied) is shown as an empty field with an input hint rather than as
            // text.
            if (entity.getReplyContent().equals("未回复")) {
                edtSugContent.setText("");
                edtSugContent.setHint("请输入回复内容");
            } else {
                edtSugContent.setText(entity.getReplyContent());
            }
        }
    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        displayToast(failed);
    }

    private void loadData() {
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("suggestId", entity.getId());
        // The presenter is made here rather than in initView, just before getData is called on it.
        presenter = new SuggestDetailPresenter(this);
        presenter.getData(map);
    }

    @Override
    public void initData(final SuggestDetailBean bean) {
        if (bean.getState() == SUCCESS) {
            dismisProgressDialog();
            // The response's reward is the enterprise reward, so it refills the field only when
            // the field holds that one; a group or department reward stays as initView put it.
            if (!entity.isCanAddReward() && !entity.isCanDepReward()) {
                edtSugReward.setText(String.valueOf(bean.getData().getReward()));
            }
            tvSuggestTitle.setText(bean.getData().getEntName());
            tvSuggestTime.setText(bean.getData().getAddTime());
            tvSuggestAdvice.setText(bean.getData().getSuggestContent());
            if (bean.getData().getReplyContent().equals("未回复")) {
                edtSugContent.setText("");
                edtSugContent.setHint("请输入回复内容");
            } else {
                edtSugContent.setText(bean.getData().getReplyContent());
            }
            if (!Utils.isStringEmpty(bean.getData().getPicPath())) {
                // Picture paths come as one comma-separated string; each piece becomes a grid cell
                // whose id is its index, so "a.jpg,b.jpg" gives cells 0 and 1.
                String[] strArray = bean.getData().getPicPath().split(",");
                List<GridViewBean> gridList = new ArrayList<>();

                for (int i = 0; i < strArray.length; i++) {
                    // This local entity shadows the suggestion field, but only inside the loop.
                    GridViewBean entity = new GridViewBean();
                    entity.setId(i);
                    entity.setImgIcon(strArray[i]);
                    gridList.add(entity);
                }
                ReportDetailAdapter adapter = new ReportDetailAdapter(SuggestDetailActivity.this);
                adapter.setData(gridList);
                gridView.setAdapter(adapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (!Utils.isStringEmpty(bean.getData().getPicPath())) {
                            ArrayList<String> arrayList = new ArrayList<String>();
                            // The click splits the same string again, so the preview list and the
                            // grid cells share one order.
                            String[] strArray = bean.getData().getPicPath().split(",");
                            for (int i = 0; i < strArray.length; i++) {
                                arrayList.add(strArray[i]);
                            }
                            Intent intent = new Intent(SuggestDetailActivity.this, ImagePreviewActivity.class);
                            intent.putExtra("image_urls", arrayList);
                            // The viewer opens at the image of the tapped cell.
                            intent.putExtra("image_index", position);
                            startActivity(intent);
                        }
                    }
                });
            }
        } else {
            displayToast(bean.getMessage());
            dismisProgressDialog();
        }
    }

    /**
     * Sends the trimmed reply and the trimmed reward text as typed; the reward is not parsed or
     * checked here.
     */
    private void _submitExamin() {
        showProgressDialog();

        String content = edtSugContent.getText().toString().trim();
        String reward = edtSugReward.getText().toString().trim();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", user.getMemberId());
        map.put("suggestId", entity.getId());
        map.put("replyContent", content);
        // Each held right adds its own reward key while doesType is overwritten: with enterprise
        // and group rights both set, doesType ends as "2" and the map carries both "reward" and
        // "addReward" with the same value.
        if (entity.isCanReward()) {
            map.put("doesType", "1");
            map.put("reward", reward);
        }
        if (entity.isCanDepReward()) {
            map.put("doesType", "3");
            map.put("depReward", reward);
        }
        if (entity.isCanAddReward()) {
            map.put("doesType", "2");
            map.put("addReward", reward);
        }
        // A new presenter replaces the one from loadData before each submit.
        presenter = new SuggestDetailPresenter(this);
        presenter.getSubmit(map);
    }

    @Override
    public void submit(HandleMessageBean entity) {
        if (entity == null) {
            dismisProgressDialog();
        } else if (entity.getState() == SUCCESS) {
            dismisProgressDialog();
            displayToast(entity.getMessage());
            finish();
        } else {
            dismisProgressDialog();
            displayToast(entity.getMessage());
        }
    }

    @Override
    public void setPresenter(SuggestDetailContract.Presenter presenter) {
        // Overwritten again by loadData and _submitExamin, which each create their own presenter.
        this.presenter = presenter;
    }
}
