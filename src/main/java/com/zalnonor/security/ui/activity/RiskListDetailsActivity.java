/*
 * Shows one risk report, passed in as a serialized RiskListBean, and in review mode lets the
 * reviewer send a reply, a reward and a verdict. initData reads the bean and the "manager" and
 * "state" extras, then decides which sections are visible, which fields are editable and whether
 * the submit button appears. Radio selections update the status field. submit posts reply, reward,
 * risk id and status through RiskCheckApi and closes the screen on success. A comma-separated
 * picture path feeds a single-row image grid whose items open a full-screen preview.
 */
package com.zalnonor.security.ui.activity;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.RiskCheckApi;
import com.zalnonor.security.http.response.RiskListBean;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.adapter.GridViewImageAdapter;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.MyGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RiskListDetailsActivity extends AppActivity {

    private RelativeLayout relativeMain;
    private TitleBar nbToolbar;
    private EditText edtReportContent;
    private MyGridView gridView;
    private RelativeLayout layoutDangerLevel;
    private TextView tvDangerLevelName;
    private TextView tvDangerLevel;
    private TextView tvIsopen1;
    private RelativeLayout layoutDangerDown;
    private TextView tvDangerSecurityName;
    private TextView tvDangerSecurity;
    private TextView tvIsopen;
    private LinearLayout llEtReply;
    private EditText etReply;
    private EditText edtReplyReward;
    private Button btnReportSubmit;
    public GridViewImageAdapter adapter;
    /**
     * Set in initData to the dp_10 dimension in pixels. Image cells are 8.4 times this value wide.
     */
    private float margin = 0;
    private RiskListBean dataBean;

    /**
     * 0：查看 1：审核
     */
    private String manager;
    private String state;
    /**
     * Verdict sent by submit. It stays "1" until the user changes the radio selection, because the
     * listener is registered only after the initial check is applied.
     */
    private String status = "1";
    private LinearLayout llReward;
    private LinearLayout llExamine;
    private RadioGroup rgpExamine;
    private RadioButton rbtExamineNopass;
    private RadioButton rbtExaminePass;
    private RadioButton rbtExaminePassUn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_risklist_details;
    }

    @Override
    protected void initView() {
        relativeMain = findViewById(R.id.relative_main);
        nbToolbar = findViewById(R.id.nb_toolbar);
        edtReportContent = findViewById(R.id.edt_report_content);
        gridView = findViewById(R.id.report_gridview);
        layoutDangerLevel = findViewById(R.id.layout_danger_level);
        tvDangerLevelName = findViewById(R.id.tv_danger_level_name);
        tvDangerLevel = findViewById(R.id.tv_danger_level);
        tvIsopen1 = findViewById(R.id.tv_isopen1);
        layoutDangerDown = findViewById(R.id.layout_danger_down);
        tvDangerSecurityName = findViewById(R.id.tv_danger_security_name);
        tvDangerSecurity = findViewById(R.id.tv_danger_security);
        tvIsopen = findViewById(R.id.tv_isopen);
        llEtReply = findViewById(R.id.ll_et_reply);
        etReply = findViewById(R.id.et_reply);
        edtReplyReward = findViewById(R.id.edt_reply_reward);
        btnReportSubmit = findViewById(R.id.btn_report_submit);
        llReward = findViewById(R.id.ll_reward);
        llExamine = findViewById(R.id.ll_examine);
        rgpExamine = findViewById(R.id.rgp_examine);
        rbtExamineNopass = findViewById(R.id.rbt_examine_nopass);
        rbtExaminePass = findViewById(R.id.rbt_examine_pass);
        rbtExaminePassUn = findViewById(R.id.rbt_examine_pass_un);
    }

    @Override
    protected void initData() {
        dataBean = (RiskListBean) getIntent().getSerializableExtra("RiskListBean");
        manager = getIntent().getStringExtra("manager");
        state = getIntent().getStringExtra("state");
        // Without a bean the method stops here, so no text is filled and neither the submit
        // listener nor the image click listener is attached.
        if (dataBean == null) {
            toast("暂无数据");
            return;
        }
        // Pre-selects the radio button matching a saved status of 1, 2 or 3. A status of "0" or
        // any other value leaves none checked.
        if ("1".equals(dataBean.getStatus())) {
            rbtExamineNopass.setChecked(true);
        } else if ("2".equals(dataBean.getStatus())) {
            rbtExaminePass.setChecked(true);
        } else if ("3".equals(dataBean.getStatus())) {
            rbtExaminePassUn.setChecked(true);
        }
        // Registered after the pre-selection, so that setChecked call does not change status. Only
        // later user taps map the three buttons to "1", "2" and "3".
        rgpExamine.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbt_examine_nopass:
                        status = "1";
                        break;
                    case R.id.rbt_examine_pass:
                        status = "2";
                        break;
                    case R.id.rbt_examine_pass_un:
                        status = "3";
                        break;
                }
            }
        });
        // In view mode the submit button is hidden and the reply and reward fields are made
        // read-only. With state "0" the reply, reward and verdict sections are hidden entirely.
        // RiskReportListActivity sends no state extra, so from there state is null and those
        // sections stay visible but read-only.
        if ("0".equals(manager)) {
            // 查看
            btnReportSubmit.setVisibility(View.GONE);
            if ("0".equals(state)) {
                llEtReply.setVisibility(View.GONE);
                llReward.setVisibility(View.GONE);
                llExamine.setVisibility(View.GONE);
            }
            etReply.setFocusable(false);
            etReply.setFocusableInTouchMode(false);
            edtReplyReward.setFocusable(false);
            edtReplyReward.setFocusableInTouchMode(false);
        } else if ("1".equals(manager)) {
            // 审核
            if (!"0".equals(state)) {
                // In review mode the reply and reward fields stay editable only when state is "0".
                etReply.setFocusable(false);
                etReply.setFocusableInTouchMode(false);
                edtReplyReward.setFocusable(false);
                edtReplyReward.setFocusableInTouchMode(false);
            }
            // The submit button, relabelled for review, and the verdict group appear only for
            // reports whose status is still "0". A manager value other than "0" or "1" leaves
            // every visibility as the layout defines it.
            if ("0".equals(dataBean.getStatus())) {
                btnReportSubmit.setVisibility(View.VISIBLE);
                llExamine.setVisibility(View.VISIBLE);
                btnReportSubmit.setText("审核");
            } else {
                btnReportSubmit.setVisibility(View.GONE);
            }
        }

        edtReportContent.setText(dataBean.getContent());

        //判断 隐患等级数据是 id或名字
        if (Utils.isEmpty(dataBean.getLevel())) {
            // An empty level falls back to the level name; otherwise the level value itself is
            // shown. The type below follows the same rule with the type name.
            tvDangerLevel.setText(dataBean.getLevelName());
        } else {
            tvDangerLevel.setText(dataBean.getLevel());
        }

        //判断 隐患类型数据是 id或名字
        if (Utils.isEmpty(dataBean.getType())) {
            tvDangerSecurity.setText(dataBean.getTypeName());
        } else {
            tvDangerSecurity.setText(dataBean.getType());
        }
        etReply.setText(dataBean.getReplyContent());
        edtReplyReward.setText(dataBean.getReward());
        btnReportSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps inside the helper's window are dropped, so one press sends a
                // single request.
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }

                submit();
            }
        });
        margin = getResources().getDimension(R.dimen.dp_10);

        if (!TextUtils.isEmpty(dataBean.getPicPath())) {
            List<String> picPathList = Arrays.asList(dataBean.getPicPath().split(","));
            //GridView的参数设置
            ViewGroup.LayoutParams params = gridView.getLayoutParams();
            // Example: if dp_10 resolves to 30 px, each column is (int)(30 × 8.4) = 252 px. Three
            // pictures then give a 756 px wide grid with three columns in one row, and NO_STRETCH
            // keeps the columns at that width.
            int width = picPathList.size() * ((int) (margin * 8.4f));
            params.width = width;
            gridView.setLayoutParams(params);
            gridView.setColumnWidth((int) (margin * 8.4f));
            gridView.setStretchMode(GridView.NO_STRETCH);
            gridView.setNumColumns(picPathList.size());
            adapter = new GridViewImageAdapter(RiskListDetailsActivity.this);
            adapter.setData(picPathList);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The list is rebuilt from the bean on each click. Every comma-separated entry
                    // becomes a full path via Utils.getImagePath, so the preview can page through
                    // all pictures starting at the tapped position.
                    if (Utils.isStringEmpty(dataBean.getPicPath())) {
                        return;
                    }
                    ArrayList<String> arrayList = new ArrayList<>();
                    String[] stringArray = dataBean.getPicPath().split(",");
                    for (int i = 0; i < stringArray.length; i++) {
                        arrayList.add(Utils.getImagePath(stringArray[i]));
                    }
                    ImagePreviewActivity.start(RiskListDetailsActivity.this.getActivity(), arrayList, position);
                }
            });

        }
    }

    /**
     * Both fields are trimmed and must be non-empty; otherwise a toast is shown and no request is
     * made.
     */
    private void submit() {
        String strContent = etReply.getText().toString().trim();
        String reward = edtReplyReward.getText().toString().trim();
        if (Utils.isEmpty(strContent)) {
            toast("请输入内容");
            return;
        }
        if (Utils.isEmpty(reward)) {
            toast("奖励");
            return;
        }
        // The loading dialog is hidden in both callbacks. On success the screen finishes; on
        // failure the exception message is toasted and the form stays open for another try.
        showDialog();

        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new RiskCheckApi()
                        .setReplyContent(strContent)
                        .setReward(reward)
                        .setRiskId(dataBean.getId())
                        .setStatus(status)
                ).request(new OnHttpListener<HttpData<String>>() {
            @Override public void onSucceed(HttpData<String> result) {
                hideDialog();
                finish();
            }

            @Override public void onFail(Exception e) {
                hideDialog();
                toast(e.getMessage());
            }
        });
    }
}
