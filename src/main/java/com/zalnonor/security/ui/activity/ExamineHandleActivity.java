/*
 * Lets a handler judge a reported suggestion as effective or invalid, reply to it and give a
 * reward when it is effective. initData reads the suggestion from the "entity" extra, fills the
 * name, content, time, earlier reply and choice, and builds an image grid from its comma-separated
 * picture paths. Checking a radio button updates isPass and shows or hides the reward field. On
 * success, submit finishes any open TaskExamineActivity, starts a new one for this suggestion and
 * closes this screen.
 */
package com.zalnonor.security.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.http.bean.GridViewBean;
import com.zalnonor.security.http.bean.RationalizeBean;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.ExamineHandleApi;
import com.zalnonor.security.manager.ActivityManager;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.adapter.ReportDetailAdapter;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class ExamineHandleActivity extends AppActivity {

    private TitleBar nbToolbar;
    private TextView tvEhandleName, tvEhandleContent, tvEhandleTime;
    private MyGridView gridView;
    private RadioGroup rgpSuggest;
    private RadioButton rbtEffectiveSuggest, rbtInvalidSuggest;
    private EditText edtEhandleReply;
    /**
     * The suggestion read from the intent in initData. Filling the screen and submitting both read
     * it.
     */
    private RationalizeBean entity;
    /**
     * "1" means effective and "0" means invalid. This is the code sent as isPass.
     */
    private String isPass = "0";
    private LinearLayout layoutReward;
    private EditText edtExamineReward;
    private Button btnEhandleSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_examine_handle;
    }

    @Override
    protected void initView() {
        nbToolbar = findViewById(R.id.nb_toolbar);
        tvEhandleName = findViewById(R.id.tv_ehandle_name);
        tvEhandleContent = findViewById(R.id.tv_ehandle_content);
        gridView = findViewById(R.id.examine_gridview);
        tvEhandleTime = findViewById(R.id.tv_ehandle_time);
        rgpSuggest = findViewById(R.id.rgp_suggest);
        rbtEffectiveSuggest = findViewById(R.id.rbt_effective_suggest);
        rbtInvalidSuggest = findViewById(R.id.rbt_invalid_suggest);
        edtEhandleReply = findViewById(R.id.edt_ehandle_reply);
        layoutReward = findViewById(R.id.layout_reward);
        edtExamineReward = findViewById(R.id.edt_examine_reward);
        btnEhandleSubmit = findViewById(R.id.btn_ehandle_submit);
    }

    @Override
    protected void initData() {
        // The suggestion is read from the serialized "entity" extra and used directly by the lines
        // below.
        entity = (RationalizeBean) getIntent().getSerializableExtra("entity");
        rgpSuggest.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only an effective suggestion shows the reward field. Picking invalid hides it,
                // which makes the reward optional in submit.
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

        btnEhandleSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                submit();
            }
        });

        tvEhandleName.setText(entity.getMemberName());
        tvEhandleContent.setText(entity.getSuggestContent());
        tvEhandleTime.setText("上报时间：" + entity.getAddTime());
        // The literal "未回复" stands for no reply yet. In that case the field is cleared and shows a
        // hint instead of the literal.
        if (entity.getReplyContent().equals("未回复")) {
            edtEhandleReply.setText("");
            edtEhandleReply.setHint("请输入回复内容");
        } else {
            edtEhandleReply.setText(entity.getReplyContent());
        }
        // Only "0" counts as invalid; any other value checks effective. Checking the button fires
        // the group listener, so isPass and the reward field's visibility match the stored choice.
        if (entity.getIsPass().equals("0")) {
            rbtInvalidSuggest.setChecked(true);
            rbtEffectiveSuggest.setChecked(false);
        } else {
            rbtInvalidSuggest.setChecked(false);
            rbtEffectiveSuggest.setChecked(true);
        }
        if (!Utils.isStringEmpty(entity.getPicPath())) {
            // Splits the comma-separated paths into one grid item each, indexed by position. For
            // example, "a.jpg,b.jpg" gives items with ids 0 and 1.
            String[] str = entity.getPicPath().split(",");
            GridViewBean gridViewBean = null;
            List<GridViewBean> gridList = new ArrayList<>();
            for (int i = 0; i < str.length; i++) {
                gridViewBean = new GridViewBean();
                gridViewBean.setId(i);
                gridViewBean.setImgIcon(str[i]);
                gridList.add(gridViewBean);
            }
            ReportDetailAdapter adapter=new ReportDetailAdapter(this);
            adapter.setData(gridList);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if(Utils.isStringEmpty(entity.getPicPath())){
                        return;
                    }
                    // The path list is built again in the grid's order and turned into full paths
                    // with Utils.getImagePath, so the clicked position opens the same picture in
                    // the preview.
                    ArrayList<String> list=new ArrayList();
                    String[] imgs=entity.getPicPath().split(",");
                    for(int i=0;i<imgs.length;i++){
                        list.add(Utils.getImagePath(imgs[i]));
                    }
                    ImagePreviewActivity.start(getActivity(), list, position);
                }
            });
        }
    }

    private void submit() {
        String content = Utils.getControlValue(edtEhandleReply);
        String reward = Utils.getControlValue(edtExamineReward);
        if (Utils.isEmpty(content)) {
            toast("请输入内容");
            return;
        }
        // A reward is required only when the suggestion is marked effective and the reward field
        // is shown.
        if ("1".equals(isPass) && Utils.isEmpty(reward)) {
            toast("请输入奖励");
            return;
        }
        showDialog();
        // If no reward was entered, as for an invalid suggestion, "0" is sent.
        if (Utils.isStringEmpty(reward)) {
            reward = "0";
        }
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new ExamineHandleApi()
                        .setDoesType("0")
                        .setSuggestId(entity.getId())
                        .setIsPass(isPass)
                        .setReplyContent(content)
                        .setReward(reward))
                .request(new OnHttpListener<HttpData<String>>() {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        hideDialog();
                        toast("操作成功");
                        // Any open TaskExamineActivity is finished and a new one is started with
                        // isTo 1 and this suggestion's id as dangerId. The task list therefore
                        // opens again fresh, with this screen closed.
                        ActivityManager.getInstance().finishActivity(TaskExamineActivity.class);
                        Intent intent = new Intent();
                        intent.putExtra("isTo", 1);
                        intent.putExtra("dangerId", entity.getId());
                        intent.setClass(getContext(), TaskExamineActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        // On failure the screen stays open with the entered values, so the handler
                        // can submit again.
                        hideDialog();
                        toast(e.getMessage());
                    }
                });
    }
}
