/*
 * Serves as the home screen with a banner carousel and six image shortcuts, each opening another
 * screen through openNewActivity. On every onResume, loadData asks a new BannerListPresenter for
 * the "adv" banner list. Its initData callback drops entries without a file path, feeds the
 * remaining image paths to the banner and routes banner taps by each entry's type. The progress
 * dialog shown by loadData is dismissed in failed and in both branches of initData. Auto-play is
 * stopped when the activity is destroyed.
 */
package com.zalnonor.security.ui.supermarket;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalnonor.newui.banner.Banner;
import com.zalnonor.newui.banner.OnBannerListener;
import com.zalnonor.newui.banner.loader.GlideImageLoader;
import com.zalnonor.security.R;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.BannerListBean;
import com.zalnonor.security.contract.BannerListContract;
import com.zalnonor.security.present.BannerListPresenter;
import com.zalnonor.security.ui.WebPageActivity;
import com.zalnonor.security.ui.WebViewActivity;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description: 生态云首页
 */
public class HomeSupermarketActivity extends BaseActivity implements View.OnClickListener, BannerListContract.View {
    /**
     * Carousel filled in initData; its auto-play is stopped in onDestroy.
     */
    private Banner superBanner;
    private LinearLayout layoutHome;
    private ImageView imgCorporateHome, imgDeviceHome, imgExpertsLibrary,
            imgTechnologyHome, imgServiceOrganiz, imgExpertTeam;
    private NBToolBar toolBar;
    /**
     * Replaced with a fresh presenter on every loadData call.
     */
    private BannerListContract.Presenter presenter;
    private View bottomView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supermarket_home);
        initView();
    }


    /**
     * Description 初始化
     */
    private void initView() {
        toolBar = findViewById(R.id.home_toolbar);
        superBanner = findViewById(R.id.super_banner);
        layoutHome = findViewById(R.id.layout_super_home);
        imgCorporateHome = findViewById(R.id.img_corporate_home);
        imgDeviceHome = findViewById(R.id.img_device_home);
        imgExpertsLibrary = findViewById(R.id.img_experts_library);
        imgTechnologyHome = findViewById(R.id.img_technology_home);
        imgServiceOrganiz = findViewById(R.id.img_service_organiz);
        imgExpertTeam = findViewById(R.id.img_expert_team);
        bottomView = findViewById(R.id.nav);
        toolBar.setHideLeftRight();
        toolBar.setMainTitle("生态云");
        imgCorporateHome.setOnClickListener(this);
        imgDeviceHome.setOnClickListener(this);
        imgExpertsLibrary.setOnClickListener(this);
        imgTechnologyHome.setOnClickListener(this);
        imgServiceOrganiz.setOnClickListener(this);
        imgExpertTeam.setOnClickListener(this);

        // Animates the shortcut container once, when the views are set up.
        BaseApplication.loadAnimation(layoutHome);
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner request repeats on every resume, so returning to this screen refreshes the
        // carousel.
        loadData();
    }

    /**
     * Description 请求网络
     */
    private void loadData() {
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        // Requests the "adv" list starting at page 1 with a page size of 5.
        map.put("code", "adv");
        map.put("pageIndex", "1");
        map.put("pageSize", "5");
        presenter = new BannerListPresenter(this);
        presenter.getData(map);
    }

    @Override
    public void onClick(View view) {
        // Each of the six shortcut ids opens its own screen; any other id is ignored.
        switch (view.getId()) {
            case R.id.img_corporate_home://企业主页
                openNewActivity(CorporateHomeActivity.class);
                break;
            case R.id.img_device_home://设备首页
                openNewActivity(DeviceHomeActivity.class);
                break;
            case R.id.img_expert_team://技术专家团队
                openNewActivity(ExpertTeamActivity.class);
                break;
            case R.id.img_experts_library://专家资源库
                openNewActivity(ExpertLibraryActivity.class);
                break;
            case R.id.img_service_organiz://服务机构列表
                openNewActivity(ServiceOrganizeActivity.class);
                break;
            case R.id.img_technology_home://技术首页
                openNewActivity(TechnologyHomeActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        displayToast(failed);
    }

    @Override
    public void initData(final BannerListBean bean) {
        // The dialog is dismissed on both branches; the banner is configured only on success with
        // non-empty data.
        if (bean.getState() == SUCCESS) {
            dismisProgressDialog();
            if (!Utils.isStringEmpty(bean.getData())) {
                List<String> dataList = new ArrayList<>();
                final List<BannerListBean.DataBean> shownList = new ArrayList<>();
                // Keeps the image paths and their entries aligned by index. For example, entries A
                // (path), B (no path) and C (path) give images [A, C] and shown entries [A, C], so
                // banner position 1 is C.
                for (int i = 0; i < bean.getData().size(); i++) {
                    if (!Utils.isStringEmpty(bean.getData().get(i).getFilePath())) {
                        dataList.add(Utils.getImagePath(bean.getData().get(i).getFilePath()));
                        shownList.add(bean.getData().get(i));
                    }
                }
                // The listener captures shownList, which has the same order as the images passed
                // to the banner.
                superBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The click position is used as an index into the shown entries.
                        BannerListBean.DataBean entity = shownList.get(position);
                        // An empty type or "0" does nothing. Type "1" opens WebPageActivity with
                        // the link URL, type "2" opens WebViewActivity with the entry id, and any
                        // other value does nothing.
                        if (!Utils.isStringEmpty(entity.getType()) && !entity.getType().equals("0")) {
                            if (entity.getType().equals("1")) {
                                Intent intent = new Intent(HomeSupermarketActivity.this, WebPageActivity.class);
                                // The link URL travels under the extra key "msg".
                                intent.putExtra("msg", entity.getLinkUrl());
                                startActivity(intent);
                            } else if (entity.getType().equals("2")) {
                                Intent intent = new Intent(HomeSupermarketActivity.this, WebViewActivity.class);
                                // The receiving screen gets the entry id under the key "id".
                                intent.putExtra("id", entity.getId());
                                startActivity(intent);
                            }
                        }
                    }
                });
                //设置图片加载器
                superBanner.setImages(dataList)
                        .setImageLoader(new GlideImageLoader())
                        .start();
            }

        } else {
            dismisProgressDialog();
        }
    }

    @Override
    public void setPresenter(BannerListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the carousel's auto-play timer after the activity is torn down.
        superBanner.stopAutoPlay();
    }
}
