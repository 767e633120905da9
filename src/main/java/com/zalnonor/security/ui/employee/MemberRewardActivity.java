/*
 * Lets the signed-in member send coins to another member found by phone number. Tapping the search
 * label sends the typed phone to a new MemberRewardPresenter. initData then either shows the
 * recipient's company, department and name and keeps the recipient's id in parames, or hides the
 * panel and the send button. The send button checks the amount and asks for confirmation, then
 * submit posts the recipient id, sender id and amount. On success, initSubmit opens the coin
 * record list and closes this screen.
 */
package com.zalnonor.security.ui.employee;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;

import com.zalnonor.security.R;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.CommonClassBean;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.MemberRewardBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.MemberRewardContract;
import com.zalnonor.security.dialog.MessageDialogBuilder2;
import com.zalnonor.security.ui.dialog.effects.Effectstype;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MButton;
import com.zalnonor.security.fonts.MEditText;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.present.MemberRewardPresenter;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.util.HashMap;

public class MemberRewardActivity extends BaseActivity implements MemberRewardContract.View {

    private MemberRewardContract.Presenter presenter;
    private MEditText edtSearchCompany;
    private BTextView tvSearchResult;
    private NBToolBar nbToolbar;
    private MEditText edtRewardNumber;
    private BTextView tvRewardTitle;
    private MTextView tvRewardDepart;
    private MTextView tvRewardName;
    private MButton btnSendCoin;
    private LinearLayout layoutContent;
    /**
     * Holds the recipient id from the last successful search, which submit sends as acceptId. It
     * is set to an empty string at creation, so the field holds a string before any search
     * succeeds.
     */
    private CommonClassBean parames;
    private MTextView tvSearchLable;
    private View nav;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_reward);
        // parames is created before initView attaches the listeners whose callbacks read it.
        setParames();
        initView();
    }

    private void setParames() {
        parames = new CommonClassBean();
        parames.setIds("");
    }

    private void initView() {
        layoutContent = findViewById(R.id.layout_content);
        btnSendCoin = findViewById(R.id.btn_send_coin);
        tvRewardTitle = findViewById(R.id.tv_reward_title);
        tvRewardDepart = findViewById(R.id.tv_reward_depart);
        tvRewardName = findViewById(R.id.tv_reward_name);
        edtRewardNumber = findViewById(R.id.edt_reward_number);
        nbToolbar = findViewById(R.id.nb_toolbar);
        edtSearchCompany = findViewById(R.id.edt_search_company);
        tvSearchResult = findViewById(R.id.tv_search_result);
        tvSearchLable = findViewById(R.id.tv_search_lable);
        nav = findViewById(R.id.nav);
        tvSearchLable.setVisibility(View.GONE);
        nbToolbar.setMainTitle("赠送金币");
        edtSearchCompany.setHint("请输入电话号码");
        nbToolbar.setRightTitleText("未到帐记录");
        nbToolbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The toolbar's right action opens the coin record list with type "0", the same screen
        // initSubmit opens after a successful gift.
        nbToolbar.setHandlerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("type", "0");
                intent.setClass(MemberRewardActivity.this,PayAndPassCoinListActivity.class);
                startActivity(intent);
            }
        });
        btnSendCoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a second tap within Constant.SECOND of the last one, so a single press
                // cannot raise two confirmation dialogs.
                if (Utils.isFastDoubleClick(btnSendCoin, Constant.SECOND)){
                    return;
                }
                // Only emptiness is checked here; submit reads the field again and sends the
                // trimmed text as the coin amount.
                String strValue = edtRewardNumber.getText().toString().trim();
                if (Utils.isStringEmpty(strValue)) {
                    displayToast("请输入赠送金币数量");
                } else {
                    MessageDialogBuilder2 builder =MessageDialogBuilder2.getInstance(MemberRewardActivity.this);
                    builder.setDuration(700)
                            .setEffect(Effectstype.Fadein)
                            .setTitles("您确定赠送金币吗")
                            .setOnClickListener(new MessageDialogBuilder2.IMessageCallBack() {
                                // submit only starts the request before the dialog closes; the
                                // result arrives later in initSubmit or failed.
                                @Override
                                public void setSubmitListener() {
                                    submit();
                                    builder.dismiss();
                                }
                                @Override
                                public void setCancelListener() {
                                    builder.dismiss();
                                }
                            });
                    builder.show();
                }
            }
        });
        // A search needs a non-empty phone, and loadData reads the field again itself instead of
        // taking value.
        tvSearchResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = Utils.getControlValue(edtSearchCompany);
                if (Utils.isStringEmpty(value)) {
                    displayToast("请输入电话搜索");
                } else {
                    loadData();
                }
            }
        });

        setChangeTranslucentColor(nbToolbar,nav, ContextCompat.getColor(this,R.color.color_8bbc));
    }

    /**
     * Each search builds a fresh presenter bound to this view, and both initData and failed
     * dismiss the progress dialog shown here.
     */
    private void loadData() {
        showProgressDialog();
        String phone = Utils.getControlValue(edtSearchCompany);
        HashMap<String, String> map = new HashMap<>();
        map.put("memberPhone", phone);
        presenter = new MemberRewardPresenter(this);
        presenter.getData(map);
    }


    /**
     * Serves both search and submit errors, so it only dismisses progress and shows the message,
     * leaving the panel and parames unchanged.
     */
    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        displayToast(failed);
    }

    /**
     * 信息展示
     */
    @Override
    public void initData(MemberRewardBean bean) {
        // A null bean only dismisses progress, so the previous result stays on screen.
        if (bean == null) {
            dismisProgressDialog();
            return;
        } else {
            if (bean.getState() == SUCCESS) {
                dismisProgressDialog();
                // Replaces the recipient from any earlier search, so a send targets the last
                // successful lookup.
                parames.setIds(bean.getData().getId());
                edtRewardNumber.setHint("请输入赠送金币数量");
                tvRewardTitle.setText(bean.getData().getEntName());
                tvRewardDepart.setText(bean.getData().getDepName());
                tvRewardName.setText(bean.getData().getMemberName());
                btnSendCoin.setVisibility(View.VISIBLE);
                layoutContent.setVisibility(View.VISIBLE);
            } else {
                // A non-success state hides the panel and send button but leaves parames as it
                // was.
                layoutContent.setVisibility(View.GONE);
                btnSendCoin.setVisibility(View.GONE);
                dismisProgressDialog();
                displayToast(bean.getMessage());
            }
        }
    }

    /**
     * The sender id comes from BaseApplication.getUserInfo() and the recipient id from parames,
     * and the amount is read from the field again at this point.
     */
    private void submit() {
        String strValue = edtRewardNumber.getText().toString().trim();
        showProgressDialog();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("acceptId", parames.getIds());
        map.put("memberId", user.getMemberId());
        map.put("coin", strValue);
        presenter = new MemberRewardPresenter(this);
        presenter.getSubmit(map);
    }

    @Override
    public void initSubmit(HandleMessageBean entity) {
        if (entity == null) {
            dismisProgressDialog();
            return;
        } else {
            // On success the amount field is cleared, then the record list opens with type "0" and
            // this activity finishes.
            if (entity.getState() == SUCCESS) {
                dismisProgressDialog();
                displayToast(entity.getMessage());
                edtRewardNumber.setText("");
                Intent intent = new Intent();
                intent.putExtra("type", "0");
                intent.setClass(MemberRewardActivity.this,PayAndPassCoinListActivity.class);
                startActivity(intent);
                finish();
            } else {
                // On a non-success state the amount and recipient are kept, so the user can
                // confirm again.
                displayToast(entity.getMessage());
                dismisProgressDialog();
            }
        }
    }

    /**
     * Stores a presenter handed over through the contract; loadData and submit also replace this
     * field with a new presenter on every request.
     */
    @Override
    public void setPresenter(MemberRewardContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
