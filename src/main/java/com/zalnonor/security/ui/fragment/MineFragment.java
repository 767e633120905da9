/*
 * Shows the user's profile tab. initView binds the header, the two counters and the menu rows, and
 * gives every clickable row a listener that opens one activity behind the DoubleClickHelper guard.
 * initData is empty. onResume calls loadData, which GETs UserInfoApi from RequestServer2 on every
 * resume. The success callback fills the counters, name and company fields and saves growthValue
 * to AppApplication preferences. Because the request repeats on every resume, values changed on an
 * opened screen are shown again when the user comes back.
 */
package com.zalnonor.security.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.GetRequest;
import com.lihang.ShadowLayout;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppApplication;
import com.zalnonor.security.app.AppFragment;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.UserInfoApi;
import com.zalnonor.security.http.response.UserInfoBean;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.activity.CoinWaterActivity;
import com.zalnonor.security.ui.activity.ExaminationRecordOneActivity;
import com.zalnonor.security.ui.activity.GrowthActivity;
import com.zalnonor.security.ui.activity.HomeActivity;
import com.zalnonor.security.ui.activity.MedalListActivity;
import com.zalnonor.security.ui.activity.MineCollectListActivity;
import com.zalnonor.security.ui.activity.MineOrderActivity;
import com.zalnonor.security.ui.activity.PersonalInformationActivity;
import com.zalnonor.security.ui.activity.SettingActivity;
import com.zalnonor.security.ui.activity.ShopPaymentActivity;
import com.zalnonor.security.ui.activity.TrainingRecordsActivity;
import com.zalnonor.security.ui.activity.WrongQuestionBookActivity;

/**
 * Several screens can be reached from two different views, a ShadowLayout and a LinearLayout, that
 * open the same activity. Each pair has to be changed together.
 */
public class MineFragment extends AppFragment<HomeActivity> {

    private ImageView ivTouxiang;
    private TextView tvName;
    private TextView tvDanwei;
    private ShadowLayout slCuotiben;
    private ShadowLayout slKaoshijilu;
    private ShadowLayout slPeixunjilu;
    private LinearLayout llCuotiben;
    private LinearLayout llKaoshijilu;
    private LinearLayout llPeixunjilu;
    private ShadowLayout mShadowLayout;
    private LinearLayout llWodeshoucang;
    private LinearLayout llJinbiliushui;
    private LinearLayout llWodedingdan;
    private LinearLayout llGerenxinxi;
    private LinearLayout llWodexunzhang;
    private LinearLayout llWodeshezhi;
    private LinearLayout llGrowthList;
    private LinearLayout llCoinWaterList;
    private LinearLayout llFuliyuandi;
    /**
     * Filled with the account value from UserInfoBean in loadData.
     */
    private TextView tvAnquanbiNum;
    /**
     * Filled with the growth value, the same value that loadData saves to preferences.
     */
    private TextView tvXiaohonghuaNum;

    /**
     * Factory used by the host activity; it takes no arguments, so the fragment needs no Bundle.
     */
    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {

        // Every view used by the listeners below and by loadData is bound here. loadData runs from
        // onResume and depends on these fields being set.
        ivTouxiang = findViewById(R.id.iv_touxiang);
        tvName = findViewById(R.id.tv_name);
        tvDanwei = findViewById(R.id.tv_danwei);
        slCuotiben = findViewById(R.id.sl_cuotiben);
        slKaoshijilu = findViewById(R.id.sl_kaoshijilu);
        slPeixunjilu = findViewById(R.id.sl_peixunjilu);
        llCuotiben = findViewById(R.id.ll_cuotiben);
        llKaoshijilu = findViewById(R.id.ll_kaoshijilu);
        llPeixunjilu = findViewById(R.id.ll_peixunjilu);
        mShadowLayout = findViewById(R.id.mShadowLayout);
        llWodeshoucang = findViewById(R.id.ll_wodeshoucang);
        llJinbiliushui = findViewById(R.id.ll_jinbiliushui);
        llWodedingdan = findViewById(R.id.ll_wodedingdan);
        llGerenxinxi = findViewById(R.id.ll_gerenxinxi);
        llWodexunzhang = findViewById(R.id.ll_wodexunzhang);
        llWodeshezhi = findViewById(R.id.ll_wodeshezhi);
        llGrowthList = findViewById(R.id.ll_growth_list);
        llCoinWaterList = findViewById(R.id.ll_coin_water_list);
        llFuliyuandi = findViewById(R.id.ll_fuliyuandi);
        tvAnquanbiNum = findViewById(R.id.tv_anquanbi_num);
        tvXiaohonghuaNum = findViewById(R.id.tv_xiaohonghua_num);

        // Each listener first asks DoubleClickHelper whether the tap is a rapid repeat and returns
        // if so, so a screen is not started twice.
        slCuotiben.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                startActivity(WrongQuestionBookActivity.class);
            }
        });

        // Opens GrowthActivity, the only entry point for that screen in this fragment.
        llGrowthList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                startActivity(GrowthActivity.class);
            }
        });

        // llCoinWaterList and llJinbiliushui both open CoinWaterActivity.
        llCoinWaterList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                startActivity(CoinWaterActivity.class);
            }
        });

        // Same target as slCuotiben; both open WrongQuestionBookActivity.
        llCuotiben.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                startActivity(WrongQuestionBookActivity.class);
            }
        });
        // slKaoshijilu and llKaoshijilu both open ExaminationRecordOneActivity.
        slKaoshijilu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                startActivity(ExaminationRecordOneActivity.class);
            }
        });
        llKaoshijilu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                startActivity(ExaminationRecordOneActivity.class);
            }
        });
        // slPeixunjilu and llPeixunjilu both open TrainingRecordsActivity.
        slPeixunjilu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                startActivity(TrainingRecordsActivity.class);
            }
        });
        llPeixunjilu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                startActivity(TrainingRecordsActivity.class);
            }
        });
        // Opens MineCollectListActivity.
        llWodeshoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                startActivity(MineCollectListActivity.class);
            }
        });
        llJinbiliushui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                startActivity(CoinWaterActivity.class);
            }
        });
        // Opens MineOrderActivity.
        llWodedingdan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                startActivity(MineOrderActivity.class);
            }
        });
        // Opens PersonalInformationActivity. Because loadData runs in onResume, name and company
        // edits show up on return.
        llGerenxinxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                startActivity(PersonalInformationActivity.class);
            }
        });
        // Opens MedalListActivity.
        llWodexunzhang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                startActivity(MedalListActivity.class);
            }
        });
        // Opens SettingActivity.
        llWodeshezhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                startActivity(SettingActivity.class);
            }
        });

        // Opens ShopPaymentActivity.
        llFuliyuandi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                startActivity(ShopPaymentActivity.class);
            }
        });
    }

    /**
     * Empty: this fragment loads nothing at creation, and all data comes from loadData on resume.
     */
    @Override
    protected void initData() {

    }


    /**
     * Reloads user info every time the fragment resumes, including when the user returns from any
     * screen opened above.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * Sends UserInfoApi as a GET to RequestServer2. The success callback reads result.getData()
     * for each field without a null check before writing the views.
     */
    private void loadData() {
        GetRequest getRequest=   EasyHttp.get(this).server(new RequestServer2()).api(new UserInfoApi());
        getRequest.request(new OnHttpListener<HttpData<UserInfoBean>>() {
            @Override
            public void onSucceed(HttpData<UserInfoBean> result) {
                hideDialog();
                tvAnquanbiNum.setText(result.getData().getAccount());
                tvXiaohonghuaNum.setText(result.getData().getGrowthValue());
                // The name gets the same greeting prefix that HomeFragment uses for its title.
                tvName.setText("欢迎您! "+result.getData().getMemberName());
                tvDanwei.setText(result.getData().getEntName());
                // Stores the growth value under the "growthValue" key so it can be read from
                // AppApplication preferences without a new request.
                AppApplication.saveToPreferences("growthValue",result.getData().getGrowthValue());
            }

            @Override
            public void onFail(Exception e) {
                // On failure only the dialog is dismissed; the counters and names keep their
                // previous text.
                hideDialog();
            }
        });
    }
}
