/*
 * Shows the logged-in member's profile and points balance, and opens related screens when parts of
 * it are tapped. onCreate binds the views and click listeners once. Each onResume runs loadData,
 * which opens a progress dialog and asks a new PersonalInfoPresenter for the data of the member id
 * held by BaseApplication. The reply comes back through initData or failed, and both of these
 * close the dialog. Because loading happens on resume, the profile is fetched again whenever the
 * user comes back from any screen opened here.
 */
package com.zalnonor.security.ui.employee;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalnonor.security.R;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.PersonalInfoBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.PersonalInfoContract;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.fonts.RTextView;
import com.zalnonor.security.present.PersonalInfoPresenter;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.CircleImageView;

import java.text.DecimalFormat;
import java.util.HashMap;

public class PersonalCenterActivity  extends BaseActivity implements View.OnClickListener,PersonalInfoContract.View{

    private MTextView tvUserinfoSend;
    private CircleImageView imgPhoto;
    private RTextView tvUserinfoName;
    private MTextView tvUserinfoAccount;
    private ImageView imgUserinfoSet;
    private RTextView tvUserinfoGuide;
    private MTextView tvUserinfoPserson;
    private MTextView tvUserinfoAge;
    private MTextView tvUserinfoCard;
    private MTextView tvUserinfoOutlook;
    private MTextView tvUserinfoLinkway;
    private MTextView tvUserinfoPost;
    private MTextView tvUserinfoSpeciality;
    private ImageButton imgbtnBack;
    /**
     * Reassigned with a fresh presenter on every loadData call, and also written by setPresenter
     * whenever that contract callback runs.
     */
    private PersonalInfoContract.Presenter presenter;
    private View bottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        initView();
    }

    private void initView() {
        tvUserinfoSend = (MTextView) findViewById(R.id.tv_userinfo_send);
        imgPhoto = (CircleImageView) findViewById(R.id.img_photo);
        tvUserinfoName = (RTextView) findViewById(R.id.tv_userinfo_name);
        tvUserinfoAccount = (MTextView) findViewById(R.id.tv_userinfo_account);
        imgUserinfoSet = (ImageView) findViewById(R.id.img_userinfo_set);
        tvUserinfoGuide = (RTextView) findViewById(R.id.tv_userinfo_guide);
        tvUserinfoPserson = (MTextView) findViewById(R.id.tv_userinfo_pserson);
        tvUserinfoAge = (MTextView) findViewById(R.id.tv_userinfo_age);
        tvUserinfoCard = (MTextView) findViewById(R.id.tv_userinfo_card);
        tvUserinfoOutlook = (MTextView) findViewById(R.id.tv_userinfo_outlook);
        tvUserinfoLinkway = (MTextView) findViewById(R.id.tv_userinfo_linkway);
        tvUserinfoPost = (MTextView) findViewById(R.id.tv_userinfo_post);
        tvUserinfoSpeciality = (MTextView) findViewById(R.id.tv_userinfo_speciality);
        bottomView = findViewById(R.id.nav);
        imgbtnBack = (ImageButton) findViewById(R.id.imgbtn_back);
        // Raises the round photo above the sibling views it overlaps in the layout, so it is drawn
        // on top of them.
        imgPhoto.bringToFront();
        tvUserinfoGuide.setText("今天小编就为大家带来东方凭依华新手指南+角色技能介绍,一起来了解一下吧!基本操作 注:这些字母不是键盘的");
        imgUserinfoSet.setOnClickListener(this);
        tvUserinfoSend.setOnClickListener(this);
        tvUserinfoGuide.setOnClickListener(this);
        imgbtnBack.setOnClickListener(this);
        tvUserinfoAccount.setOnClickListener(this);
        // This screen binds no toolbar, so null is passed for it while the bottom navigation view
        // gets the theme colour.
        setChangeTranslucentColor(null,bottomView, ContextCompat.getColor(this,R.color.color_8bbc));
    }

    @Override
    public void onClick(View v) {
        // Only the five views registered in initView reach this method; any other id falls through
        // the switch and does nothing.
        switch (v.getId()){
            case R.id.tv_userinfo_send:
                openNewActivity(MemberRewardActivity.class);
                break;
            case R.id.tv_userinfo_guide:
                openNewActivity(NoviceGuideActivity.class);
                break;
            case R.id.tv_userinfo_account:
                openNewActivity(CoinListActivity.class);
                break;
            case R.id.imgbtn_back:
                finish();
                break;
            case R.id.img_userinfo_set:
                openNewActivity(SettingActivity.class);
                break;
        }
    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        displayToast(failed);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the profile each time the screen returns
        // to the foreground, for example after coming back from SettingActivity.
        loadData();
    }

    private void loadData() {
        showProgressDialog();
        // The member id comes from the user info cached in BaseApplication, so that info must
        // already be set before this screen opens.
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", user.getMemberId());
        presenter = new PersonalInfoPresenter(this);
        presenter.getData(map);

    }

    @Override
    public void initData(PersonalInfoBean bean) {
        // Only a SUCCESS state fills the views; any other state shows the server message as a
        // toast and leaves the earlier values on screen.
        if(bean.getState()== SUCCESS){
            dismisProgressDialog();
            //头像
            if(!Utils.isStringEmpty(bean.getData().getHeadImg())){
                // An empty head image path skips loading, so the layout's default picture stays;
                // otherwise the path goes through Utils.getImagePath before Glide loads it into
                // the round photo.
                Glide.with(this)
                        .load(Utils.getImagePath(bean.getData().getHeadImg()))
                        .into(imgPhoto);
            }
            //积分
            tvUserinfoAccount.setText(doubleToString(bean.getData().getKyJifen()));
            //昵称
            tvUserinfoName.setText(bean.getData().getMemberName());
            //个人基本资料
            tvUserinfoAge.setText(bean.getData().getBirth());
            tvUserinfoOutlook.setText(bean.getData().getPolitics());
            tvUserinfoCard.setText(bean.getData().getIDNum());
            tvUserinfoLinkway.setText(bean.getData().getMemberPhone());
            //工作资料
            tvUserinfoSpeciality.setText(bean.getData().getSpeciality());
            tvUserinfoPost.setText(bean.getData().getDepartmentName());
            // The member name fills both the header name and this person field.
            tvUserinfoPserson.setText(bean.getData().getMemberName());
        }else{
            displayToast(bean.getMessage());
            dismisProgressDialog();
        }
    }

    /**
     * Always gives two decimals with no grouping, rounding with DecimalFormat's default HALF_EVEN
     * mode: 7.126 gives "7.13" and 3 gives "3.00"; the decimal separator follows the default
     * locale.
     */
    public static String doubleToString(double num) {
        return new DecimalFormat("0.00").format(num);
    }

    @Override
    public void setPresenter(PersonalInfoContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
