/*
 * Looks up a member by phone number and lets the user send that member a number of gold coins.
 * Tapping tvSearchResult reads the phone field and calls loadData, which fills the result panel
 * from the first match and stores its id in memberId. Tapping the send button checks the coin
 * count, asks for confirmation and then calls submit, which posts the count together with
 * memberId. memberId is the only state the two requests share, so the coins go to whichever member
 * the last successful search showed.
 */
package com.zalnonor.security.ui.activity;

import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.http.bean.MemberListBean;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.GetMemberListApi;
import com.zalnonor.security.http.request.PayForMemberApi;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.dialog.MessageDialog;
import com.zalnonor.security.utils.Utils;

import java.util.List;

/**
 * 按电话号码查找成员并赠送金币
 */
public class MemberRewardActivity extends AppActivity {
    private TitleBar nbToolbar;
    private EditText edtSearchCompany;
    /**
     * tvSearchResult also acts as the search button: its click listener starts the lookup.
     */
    private TextView tvSearchResult,tvSearchLable;
    private LinearLayout layoutContent;
    private TextView tvRewardTitle, tvRewardDepart, tvRewardName;
    private EditText edtRewardNumber;
    private Button btnSendCoin;
    /**
     * Set from the first search result and cleared when a search returns nothing. submit reads it
     * as the receiver of the coins.
     */
    private String memberId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_reward;
    }

    @Override
    protected void initView() {
        nbToolbar = (TitleBar) findViewById(R.id.nb_toolbar);
        edtSearchCompany = (EditText) findViewById(R.id.edt_search_company);
        tvSearchResult = (TextView) findViewById(R.id.tv_search_result);
        tvSearchLable=findViewById(R.id.tv_search_lable);
        layoutContent = (LinearLayout) findViewById(R.id.layout_content);
        tvRewardTitle = (TextView) findViewById(R.id.tv_reward_title);
        tvRewardDepart = (TextView) findViewById(R.id.tv_reward_depart);
        tvRewardName = (TextView) findViewById(R.id.tv_reward_name);
        edtRewardNumber = (EditText) findViewById(R.id.edt_reward_number);
        btnSendCoin = (Button) findViewById(R.id.btn_send_coin);
    }

    @Override
    protected void initData() {
    	// The hint here and the phone input type below are set in code, so the field asks for a
    	// phone number whatever the layout declares.
    	edtSearchCompany.setHint("请输入电话号码");
        btnSendCoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When DoubleClickHelper.isOnDoubleClick() returns true, the tap is dropped before
                // any check or dialog.
                if (DoubleClickHelper.isOnDoubleClick()) {return;}

                // The count is checked before the dialog opens. An empty or all-space entry shows
                // a toast and never reaches the confirmation.
                String str = edtRewardNumber.getText().toString().trim();
                if (Utils.isStringEmpty(str)) {
                    toast("请输入赠送金币数量");
                    return;
                }


                // With setCancelable(false) the user has to pick a button. Only confirm calls
                // submit; cancel closes the dialog and changes nothing.
                new MessageDialog.Builder(getContext())
                        .setMessage("您确定赠送金币吗？")
                        // 确定按钮文本
                        .setConfirm("确定")
                        .setCancel("取消")
                        .setCancelable(false)
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                submit();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }

                        })
                        .show();
            }
        });

        edtSearchCompany.setInputType(InputType.TYPE_CLASS_PHONE);
        tvSearchResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty phone field shows a toast and sends no request.
                String str = Utils.getControlValue(edtSearchCompany);
                if (Utils.isStringEmpty(str)) {
                    toast("请输入电话搜索");
                    return;
                }

                loadData();
            }
        });
    }

    /**
     * Posts the phone field's value as the input of GetMemberListApi to RequestServer2. The
     * loading dialog opened here is closed in both callbacks before the screen is updated.
     */
    private void loadData() {
        showDialog();
        String name = Utils.getControlValue(edtSearchCompany);
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new GetMemberListApi().setInput(name))
                .request(new OnHttpListener<HttpData<List<MemberListBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<MemberListBean>> data) {
                        hideDialog();
                        List<MemberListBean> list = data.getData();
                        // Only the first entry is shown and its id kept; any further matches are
                        // ignored. When this check fails, the panel and button are hidden and the
                        // previous id is dropped.
                        if (!Utils.isStringEmpty(list)) {
                            MemberListBean bean = list.get(0);
                            memberId=bean.getMemberId();
                            edtRewardNumber.setHint("请输入赠送金币数量");
                            tvRewardTitle.setText(bean.getEntName());
                            // The department line is always set to empty, so no text from an
                            // earlier result stays on screen.
                            tvRewardDepart.setText("");
                            tvRewardName.setText(bean.getMemberName());
                            btnSendCoin.setVisibility(View.VISIBLE);
                            layoutContent.setVisibility(View.VISIBLE);


                        } else {
                            memberId = null;
                            layoutContent.setVisibility(View.GONE);
                            btnSendCoin.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        toast(e.getMessage());
                        // Hiding the panel and the button leaves no way to send coins from this
                        // screen until a later search succeeds.
                        layoutContent.setVisibility(View.GONE);
                        btnSendCoin.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Reads and trims the count again, checks it with Utils.isEmpty, then posts it as a string
     * with memberId to PayForMemberApi. On success the field is cleared and the activity finishes.
     * On failure the server message is toasted and the entered count stays for another try.
     */
    private void submit() {
        String amount = edtRewardNumber.getText().toString().trim();
        if (Utils.isEmpty(amount)) {
            toast("请输入金额");
            return;
        }

        showDialog();
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new PayForMemberApi()
                        .setAmount(amount)
                        .setMemberId(memberId))
                .request(new OnHttpListener<HttpData<String>>() {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        hideDialog();
                        edtRewardNumber.setText("");
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        toast(e.getMessage());
                    }
                });
    }
}
