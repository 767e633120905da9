/*
 * Reviews one suggestion passed in as a RationalizeBean.DataBean under the intent extra "entity";
 * this screen makes no request to fetch detail. initView binds the views and attaches listeners,
 * then fills the name, content, time, reply, verdict and picture grid from that object. The
 * verdict radio group keeps isPass as "1" or "0" and shows the reward row only for "1". submit
 * posts the verdict, reply and reward through a new ExamineHandlePresenter, whose answer returns
 * in initData or failed. Tapping a picture opens ImagePreviewActivity on the whole list at the
 * tapped position.
 */
package com.zalnonor.security.ui.employee;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zalnonor.security.R;
import com.zalnonor.security.adapter.ReportDetailAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.GridViewBean;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.RationalizeBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.ExamineHandleContract;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MButton;
import com.zalnonor.security.fonts.MEditText;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.present.ExamineHandlePresenter;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.MyGridView;
import com.zalnonor.security.widget.NBToolBar;
import com.zalnonor.security.ui.activity.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类/接口名称：建议审核<br/>
 */

public class ExamineHandleActivity extends BaseActivity implements ExamineHandleContract.View {

    private NBToolBar toolBar;
    private ExamineHandleContract.Presenter presenter;
    private BTextView tvEhandleName;
    private MTextView tvEhandleContent;
    private MTextView tvEhandleTime;
    private RadioGroup rgpSuggest;
    private RadioButton rbtEffectiveSuggest;
    private RadioButton rbtInvalidSuggest;
    private MButton btnEhandleSubmit;
    private MEditText edtEhandleReply;
    private MEditText edtExamineReward;
    private MyGridView gridView;
    /**
     * Read once in initView; submit sends its id as "suggestId".
     */
    private RationalizeBean.DataBean entity;
    private LinearLayout layoutReward;
    /**
     * Starts at "0" and follows the verdict radio group, which initView sets from
     * entity.getIsPass.
     */
    private String isPass = "0";
    private View bottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examine_handle);
        initView();
    }

    private void initView() {
        entity = (RationalizeBean.DataBean) getIntent().getSerializableExtra("entity");
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        tvEhandleName = (BTextView) findViewById(R.id.tv_ehandle_name);
        tvEhandleContent = (MTextView) findViewById(R.id.tv_ehandle_content);
        gridView = (MyGridView) findViewById(R.id.examine_gridview);
        tvEhandleTime = (MTextView) findViewById(R.id.tv_ehandle_time);
        rgpSuggest = (RadioGroup) findViewById(R.id.rgp_suggest);
        rbtEffectiveSuggest = (RadioButton) findViewById(R.id.rbt_effective_suggest);
        rbtInvalidSuggest = (RadioButton) findViewById(R.id.rbt_invalid_suggest);
        btnEhandleSubmit = (MButton) findViewById(R.id.btn_ehandle_submit);
        edtEhandleReply = (MEditText) findViewById(R.id.edt_ehandle_reply);
        edtExamineReward = (MEditText) findViewById(R.id.edt_examine_reward);
        layoutReward = (LinearLayout) findViewById(R.id.layout_reward);
        bottomView = findViewById(R.id.nav);
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
        toolBar.setMainTitle("审核");
        toolBar.setHideRightText();
        rgpSuggest.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Choosing the effective button sets "1" and shows the reward row; choosing the
                // invalid button sets "0" and hides it. This listener is attached before the
                // buttons are checked from entity below, so loading a passed suggestion also shows
                // the reward row.
                switch (checkedId) {
                    case R.id.rbt_effective_suggest:
                        isPass = "1";
                        layoutReward.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rbt_invalid_suggest:
                        isPass = "0";
                        layoutReward.setVisibility(View.GONE);
                        break;
                }
            }
        });
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnEhandleSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that Utils.isFastDoubleClick judges to come within Constant.SECOND of the
                // previous one are ignored; nothing else is checked before submit.
                if (Utils.isFastDoubleClick(btnEhandleSubmit, Constant.SECOND)) {
                    return;
                } else {
                    submit();
                }
            }
        });
        tvEhandleName.setText(entity.getMemberName());
        tvEhandleContent.setText(entity.getSuggestContent());
        tvEhandleTime.setText("上报时间：" + entity.getAddTime());
        // The literal "未回复" stands for no reply yet, so it is cleared and an input hint is shown
        // in its place.
        if (entity.getReplyContent().equals("未回复")) {
            edtEhandleReply.setText("");
            edtEhandleReply.setHint("请输入回复内容");
        } else {
            edtEhandleReply.setText(entity.getReplyContent());
        }
        // Any value other than "0" counts as passed.
        if (entity.getIsPass().equals("0")) {
            rbtInvalidSuggest.setChecked(true);
            rbtEffectiveSuggest.setChecked(false);
        } else {
            rbtInvalidSuggest.setChecked(false);
            rbtEffectiveSuggest.setChecked(true);
        }
        if (!Utils.isStringEmpty(entity.getPicPath())) {
            // Picture paths are comma-separated: "a.jpg,b.jpg" becomes two grid items with ids 0
            // and 1.
            String[] strArray = entity.getPicPath().split(",");
            List<GridViewBean> gridList = new ArrayList<>();
            for (int i = 0; i < strArray.length; i++) {
                // This local hides the field only inside the loop; the click listener below refers
                // to the field again.
                GridViewBean entity = new GridViewBean();
                entity.setId(i);
                entity.setImgIcon(strArray[i]);
                gridList.add(entity);
            }
            ReportDetailAdapter adapter = new ReportDetailAdapter(this);
            adapter.setData(gridList);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The path list is split again on each click, in the same order as the grid,
                    // so tapping the second picture opens the preview at index 1 of [a.jpg,
                    // b.jpg].
                    if (!Utils.isStringEmpty(entity.getPicPath())) {
                        ArrayList<String> arrayList = new ArrayList<>();
                        String[] strArray = entity.getPicPath().split(",");
                        for (int i = 0; i < strArray.length; i++) {
                            arrayList.add(strArray[i]);
                        }
                        Intent intent = new Intent(ExamineHandleActivity.this, ImagePreviewActivity.class);
                        intent.putExtra("image_urls", arrayList);
                        intent.putExtra("image_index", position);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Hides the dialog shown by submit and shows the error text; the screen stays open for another
     * attempt.
     */
    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        displayToast(failed);
    }

    private void submit() {
        showProgressDialog();
        String content = Utils.getControlValue(edtEhandleReply);
        String reward = Utils.getControlValue(edtExamineReward);
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        // doesType is sent as "0" on every submit from this screen.
        map.put("doesType", "0");
        map.put("memberId", user.getMemberId());
        map.put("suggestId", entity.getId());
        map.put("isPass", isPass);
        map.put("replyContent", content);
        // An empty reward is sent as "0". The reward text is read even when its row is hidden, so
        // an invalid verdict still carries whatever the field holds.
        if (Utils.isStringEmpty(reward)) {
            map.put("reward", "0");
        } else {
            map.put("reward", reward);
        }
        presenter = new ExamineHandlePresenter(this);
        presenter.getData(map);
    }

    /**
     * A null reply only hides the dialog. A SUCCESS state shows the server message and closes the
     * screen; any other state shows the message and keeps the screen open.
     */
    @Override
    public void initData(HandleMessageBean bean) {
        if (bean == null) {
            dismisProgressDialog();
        } else {
            if (bean.getState() == SUCCESS) {
                dismisProgressDialog();
                displayToast(bean.getMessage());
                finish();
            } else {
                dismisProgressDialog();
                displayToast(bean.getMessage());
            }
        }
    }

    /**
     * Stores a presenter passed in through the contract; submit replaces it with a new instance
     * each time.
     */
    @Override
    public void setPresenter(ExamineHandleContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
