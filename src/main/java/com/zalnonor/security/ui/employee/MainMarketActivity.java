/*
 * Drives the employee home screen: a top banner fetched once in onCreate, a grid of menu tiles
 * rebuilt on every onResume from marker data, and a row of fixed image shortcuts. Each server call
 * goes through a MainMarketPresenter created just for that request. Replies come back through
 * initData for the banner, initMenu for marker states and initState for a cleared marker, while
 * failed handles errors. Tapping a tile sends updatePoint for that tile's marker key and opens the
 * matching screen in the same handler, without waiting for the reply. The profile-completeness
 * prompt and the upgrade setting run only while the storage permission is held.
 */
package com.zalnonor.security.ui.employee;

import android.Manifest;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jpush.android.api.JPushInterface;

import com.zalnonor.newui.banner.Banner;
import com.zalnonor.newui.banner.OnBannerListener;
import com.zalnonor.newui.banner.loader.GlideImageLoader;
import com.zalnonor.permissionsdk.PermissionManager;
import com.zalnonor.permissionsdk.annotation.IPermission;
import com.zalnonor.security.R;
import com.zalnonor.security.adapter.SupermarketMenuAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.BannerListBean;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.MenuPointBean;
import com.zalnonor.security.bean.PermissionsBean;
import com.zalnonor.security.bean.SupermarketMenuBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.MainMarketContract;
import com.zalnonor.security.dialog.TipsMessageBuilder;
import com.zalnonor.security.ui.dialog.effects.Effectstype;
import com.zalnonor.security.present.MainMarketPresenter;
import com.zalnonor.security.ui.WebPageActivity;
import com.zalnonor.security.ui.WebViewActivity;
import com.zalnonor.security.utils.LogUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.MyGridView;
import com.zalnonor.security.widget.NBToolBar;
import com.tencent.bugly.beta.Beta;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainMarketActivity extends BaseActivity implements View.OnClickListener, MainMarketContract.View {
    private LinearLayout layoutSuper;
    private MyGridView gridView;
    private ImageView imgCompanyInfo, imgCompanyProduct, imgCompanyNeed, imgCompanyTechnology,
            imgCompanyDevice, imgCompanyGarden, imgBigDanger;
    private SupermarketMenuAdapter adapter;
    private NBToolBar toolBar;
    private String title;
    private Banner marketBanner;
    /**
     * Replaced by a new MainMarketPresenter in loadBanner, loadMenuData and updatePoint, and also
     * settable through setPresenter; no earlier instance is kept once a new request starts.
     */
    private MainMarketContract.Presenter presenter;
    /**
     * initMenu sets viewPoint's visibility from the iconNameBigHidden value: GONE for "0" and
     * VISIBLE otherwise. bottomView is the nav view that is tinted together with the toolbar.
     */
    private View bottomView, viewPoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_supermarket);
        // Initialises the JPush SDK with the application context rather than the activity.
        JPushInterface.init(getApplicationContext());
        // Stores "1" under the preference key "num" each time this activity is created.
        BaseApplication.saveToPreferences("num", "1");
        // initView binds marketBanner and the other views before loadBanner starts a request whose
        // callback writes to them.
        initView();
        loadBanner();
        updateVersion();
    }

    private void initView() {
        // The title comes from the launching Intent's "title" extra. It is null when the extra is
        // absent and is passed to the toolbar unchanged.
        title = getIntent().getStringExtra("title");
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        gridView = (MyGridView) findViewById(R.id.super_grid);
        layoutSuper = (LinearLayout) findViewById(R.id.layout_super_list);
        imgCompanyInfo = (ImageView) findViewById(R.id.img_company_info);
        imgCompanyProduct = (ImageView) findViewById(R.id.img_company_product);
        imgCompanyNeed = (ImageView) findViewById(R.id.img_company_need);
        imgCompanyTechnology = (ImageView) findViewById(R.id.img_company_technology);
        imgCompanyDevice = (ImageView) findViewById(R.id.img_company_device);
        marketBanner = (Banner) findViewById(R.id.market_banner);
        imgCompanyGarden = (ImageView) findViewById(R.id.img_company_garden);
        imgBigDanger = (ImageView) findViewById(R.id.img_big_danger);
        bottomView = findViewById(R.id.nav);
        viewPoint = findViewById(R.id.view_point);

        toolBar.setHideLeftRight();
        toolBar.setMainTitle(title);

        imgBigDanger.setOnClickListener(this);
        imgCompanyInfo.setOnClickListener(this);
        imgCompanyProduct.setOnClickListener(this);
        imgCompanyNeed.setOnClickListener(this);
        imgCompanyTechnology.setOnClickListener(this);
        imgCompanyDevice.setOnClickListener(this);
        imgCompanyGarden.setOnClickListener(this);

        BaseApplication.loadAnimation(layoutSuper);

        // Tints the toolbar and the bottom nav view with color_8bbc, the same colour the other
        // screens in this package use.
        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
    }

    /**
     * 加载菜单数据
     */
    private void loadMenu(MenuPointBean.DataBean entity) {
        // Builds one SupermarketMenuBean per entry of str_menu_makt and pairs entry i with icon i
        // of icon_menu_makt. getResourceId(i, 0) yields 0 when the icon array is shorter than the
        // name array.
        List<SupermarketMenuBean> dataList = new ArrayList<>();
        TypedArray icons = getResources().obtainTypedArray(R.array.icon_menu_makt);
        String[] items = getResources().getStringArray(R.array.str_menu_makt);
        for (int i = 0; i < items.length; i++) {
            SupermarketMenuBean bean = new SupermarketMenuBean();
            bean.setName(items[i]);
            bean.setIcon(icons.getResourceId(i, 0));
            /******************初始化全部红点****************************/
            bean.setIconTask("iconNameTask");
            bean.setIconTrain("iconNameTrain");
            bean.setIconExam("iconNameExam");
            bean.setIconHidden("iconNameHidden");
            bean.setIconWzzl("iconNameWzzl");
            bean.setIconBigHidden("iconNameBigHidden");
            bean.setIconSuggest("iconNameSuggest");
            bean.setIconDuty("iconNameDuty");
            bean.setIconEmail("iconNameEmail");
            bean.setIconBespeak("iconNameBespeak");
            bean.setIconCoin("iconNameCoin");
            /******************初始化全部红点****************************/
            if (entity != null) {
                if (i == 5) {
                    bean.setIconNameTask(entity.getIconNameTask());//我的任务
                    bean.setIconTask("iconNameTask");
                }
                if (i == 6) {
                    bean.setIconNameHidden(entity.getIconNameHidden());//安全隐患
                    bean.setIconHidden("iconNameHidden");
                }
                if (i == 7) {
                    bean.setIconNameWzzl(entity.getIconNameWzzl());//物资质量隐患
                    bean.setIconWzzl("iconNameWzzl");
                }
                if (i == 8) {
                    bean.setIconNameBigHidden(entity.getIconNameBigHidden());//重大风险
                    bean.setIconBigHidden("iconNameBigHidden");
                }
                if (i == 9) {
                    bean.setIconNameTrain(entity.getIconNameTrain());//培训教育
                    bean.setIconTrain("iconNameTrain");
                }
                if (i == 10) {
                    bean.setIconNameExam(entity.getIconNameExam());//考试管理
                    bean.setIconExam("iconNameExam");
                }
                if (i == 3) {
                    bean.setIconNameSuggest(entity.getIconNameSuggest());//合理化建议
                    bean.setIconSuggest("iconNameSuggest");
                }
                if (i == 1) {
                    bean.setIconNameDuty(entity.getIconNameDuty());//安全普查
                    bean.setIconDuty("iconNameDuty");
                }
                if (i == 4) {
                    bean.setIconNameEmail(entity.getIconNameEmail());//工会信箱
                    bean.setIconEmail("iconNameEmail");
                }
                if (i == 2) {
                    bean.setIconNameBespeak(entity.getIconNameBespeak());//专家预约
                    bean.setIconBespeak("iconNameBespeak");
                }
            }
            dataList.add(bean);
        }
        // Recycles the TypedArray once every icon id has been read; it must not be read after
        // this.
        icons.recycle();
        LogUtils.d("获取dataSize------>" + dataList.size());
        // A new adapter and item listener replace the previous ones on every call. initMenu calls
        // this after each successful marker fetch, so the grid is rebuilt on each resume.
        adapter = new SupermarketMenuAdapter(this);
        adapter.setData(dataList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Dispatch uses the tile's displayed name, not its position, so these strings must
                // match entries of str_menu_makt exactly. A name with no branch does nothing.
                SupermarketMenuBean entity = (SupermarketMenuBean) adapter.getItem(i);
                // 领导总览 and 个人信息 open their screens without clearing any marker.
                if (entity.getName().equals("领导总览")) {
                    openNewActivity(LeaderPandectActivity.class);

                } else if (entity.getName().equals("安全普查")) {
                    // The marker-clear request is sent and the next screen opens right away. The
                    // reply arrives later through initState, and neither step waits for the other.
                    updatePoint(entity.getIconDuty());
                    openNewActivity(SafetyMenuActivity.class);

                } else if (entity.getName().equals("专家预约")) {
                    updatePoint(entity.getIconBespeak());
                    openNewActivity(ExpertReserveActivity.class);

                } else if (entity.getName().equals("合理化建议")) {
                    updatePoint(entity.getIconSuggest());
                    openNewActivity(ProposalMenuActivity.class);

                } else if (entity.getName().equals("工会信箱")) {
                    updatePoint(entity.getIconEmail());
                    openNewActivity(TinyConsultMenuActivity.class);

                } else if (entity.getName().equals("我的任务")) {
                    updatePoint(entity.getIconTask());
                    openNewActivity(TaskMenuActivity.class);

                } else if (entity.getName().equals("安全隐患")) {
                    updatePoint(entity.getIconHidden());
                    openNewActivity(HiddenMenuActivity.class);

                } else if (entity.getName().equals("物资质量隐患")) {
                    // These two branches pass literal key names, which equal what getIconWzzl()
                    // and getIconBigHidden() hold after loadMenu.
                    updatePoint("iconNameWzzl");
                    openNewActivity(QualityHiddenMenuActivity.class);

                } else if (entity.getName().equals("重大风险")) {
                    updatePoint("iconNameBigHidden");
                    openNewActivity(MajorHiddenDangerActivity.class);//重大风险

                } else if (entity.getName().equals("培训教育")) {
                    updatePoint(entity.getIconTrain());
                    openNewActivity(TrainEducateActivity.class);//培训教育

                } else if (entity.getName().equals("考试管理")) {
                    updatePoint(entity.getIconExam());
                    openNewActivity(ExamManageMenuActivity.class);//考试管理

                } else if (entity.getName().equals("个人信息")) {
                    openNewActivity(PersonalCenterActivity.class);//个人信息

                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The shortcut images open fixed screens. Only img_big_danger also clears a marker,
        // sending the same "iconNameBigHidden" key as the grid's 重大风险 tile.
        switch (view.getId()) {
            case R.id.img_company_info:
                openNewActivity(InternalDynamicActivity.class);//公司内部动态
                break;
            case R.id.img_company_product:
                openNewActivity(CompanyProductActivity.class);//商家推荐
                break;
            case R.id.img_company_need:
                openNewActivity(CompanyNeedActivity.class);//厂家需求
                break;
            case R.id.img_company_technology:
                openNewActivity(CompanyTechActivity.class);//科技园
                break;
            case R.id.img_company_device:
                openNewActivity(CompanyDeviceActivity.class);//设备配件
                break;
            case R.id.img_company_garden:
                openNewActivity(ShopPaymentActivity.class);//商城
                break;
            case R.id.img_big_danger:
                updatePoint("iconNameBigHidden");
                openNewActivity(MajorHiddenDangerActivity.class);//重大风险
                break;

            default:
                break;
        }
    }

    @Override
    public void failed(String failed) {
        // Error callback from the presenter: closes the progress dialog a request opened and shows
        // the message as a toast.
        dismisProgressDialog();
        displayToast(failed);
    }

    /**
     * 是否在前台
     */
    public static boolean isForeground = false;

    @Override
    protected void onResume() {
        // isForeground is static, so every instance of this activity shares it and it can be read
        // without a reference to one. It stays true from here until onPause or onDestroy.
        isForeground = true;
        // Marker data is fetched again on every resume, so markers cleared from a sub-screen show
        // up on return. Each fetch opens a progress dialog that initMenu or failed closes.
        loadMenuData();
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    /**
     * 加载轮播图
     */
    private void loadBanner() {
        // Requests the first page of up to five banner entries for the "topZone" code; the paging
        // values are sent as strings.
        HashMap<String, String> map = new HashMap<>();
        map.put("code", "topZone");
        map.put("pageIndex", "1");
        map.put("pageSize", "5");
        presenter = new MainMarketPresenter(this);
        presenter.getData(map);
    }

    @Override
    public void initData(final BannerListBean bean) {
        // Only a SUCCESS state with a non-empty list starts the banner. Any other outcome shows
        // bean.getMessage() and leaves the banner without images.
        if (bean.getState() == SUCCESS) {
            dismisProgressDialog();
            if (!Utils.isStringEmpty(bean.getData())) {
                List<String> dataList = new ArrayList<String>();
                final List<BannerListBean.DataBean> shownList = new ArrayList<BannerListBean.DataBean>();
                for (int i = 0; i < bean.getData().size(); i++) {
                    // Entries without a file path are dropped from both lists together, so index n
                    // of dataList and of shownList describe the same entry. For example, with data
                    // [A (no path), B, C], image 0 is B and a click at position 0 acts on B.
                    if (!Utils.isStringEmpty(bean.getData().get(i).getFilePath())) {
                        dataList.add(Utils.getImagePath(bean.getData().get(i).getFilePath()));
                        shownList.add(bean.getData().get(i));
                    }
                }
                marketBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The click position is used as an index into the shown entries.
                        BannerListBean.DataBean entity = shownList.get(position);
                        // An empty type or "0" does nothing. "1" opens WebPageActivity with
                        // linkUrl as the "msg" extra, and "2" opens WebViewActivity with the entry
                        // id. Any other type also does nothing.
                        if (!Utils.isStringEmpty(entity.getType()) &&
                                !entity.getType().equals("0")) {
                            if (entity.getType().equals("1")) {
                                Intent intent = new Intent(MainMarketActivity.this, WebPageActivity.class);
                                intent.putExtra("msg", entity.getLinkUrl());
                                startActivity(intent);
                            } else if (entity.getType().equals("2")) {
                                Intent intent = new Intent(MainMarketActivity.this, WebViewActivity.class);
                                intent.putExtra("id", entity.getId());
                                startActivity(intent);
                            }
                        }
                    }
                });
                // Glide loads the images through GlideImageLoader, and start() begins auto-play,
                // which onDestroy stops.
                marketBanner.setImages(dataList)
                        .setImageLoader(new GlideImageLoader())
                        .start();
            } else {
                displayToast(bean.getMessage());
                dismisProgressDialog();
            }
        } else {
            displayToast(bean.getMessage());
            dismisProgressDialog();
        }
    }

    /**
     * 获取红点状态
     */
    private void loadMenuData() {
        showProgressDialog();
        // Sends the logged-in member id with the app version code prefixed by "a"; for example,
        // version code 42 is sent as "a42".
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("memberId", user.getMemberId());
        map.put("versionNumber", "a" + Utils.getVersionCode(this));
        presenter = new MainMarketPresenter(this);
        presenter.getPoint(map);
    }

    @Override
    public void initMenu(MenuPointBean entity) {
        // A null response only closes the dialog, leaving the grid and viewPoint as they were.
        if (entity == null) {
            dismisProgressDialog();
        } else {
            if (entity.getState() == SUCCESS) {
                dismisProgressDialog();
                //重新加载数据
                if (entity.getData().getIconNameBigHidden().equals("0")) {
                    viewPoint.setVisibility(View.GONE);
                } else {
                    viewPoint.setVisibility(View.VISIBLE);
                }
                // The grid is rebuilt only on success, so a failed fetch keeps the tiles from the
                // last successful one, or none if no fetch has succeeded yet.
                loadMenu(entity.getData());
            } else {
                displayToast(entity.getMessage());
                dismisProgressDialog();
            }
        }

    }

    /**
     * 更新红点状态
     */
    private void updatePoint(String strName) {
        // Reports that the marker with key strName has been seen by this member. The progress
        // dialog shown here is closed by initState or failed.
        showProgressDialog();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("memberId", user.getMemberId());
        map.put("iconName", strName);
        presenter = new MainMarketPresenter(this);
        presenter.getState(map);
    }

    @Override
    public void initState(HandleMessageBean entity) {
        // Only the state and message of the reply are used. Success just closes the dialog, and
        // the grid's markers are refreshed on the next onResume through loadMenuData.
        if (entity == null) {
            dismisProgressDialog();
        } else {
            if (entity.getState() == SUCCESS) {
                dismisProgressDialog();
            } else {
                displayToast(entity.getMessage());
                dismisProgressDialog();
            }
        }

    }

    @Override
    public void initCheck(PermissionsBean bean) {
    }

    @Override
    public void setPresenter(MainMarketContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /********************************************申请权限****************************************************/
    private static final int RC_UPDATE = 200;

    /**
     * 检查更新
     */
    @IPermission(RC_UPDATE)
    private void updateVersion() {
        // Needs WRITE_EXTERNAL_STORAGE before running the profile check and enabling Bugly's
        // automatic upgrade check. Without it, the method requests the permission under RC_UPDATE,
        // the same code its @IPermission annotation carries.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (PermissionManager.hasPermissions(this, perms)) {
            initCheckInfo();
            // Set after initCheckInfo has run, and only on the branch where the permission is
            // held.
            Beta.autoCheckUpgrade = true;

        } else {
            PermissionManager.requestPermissions(this, RC_UPDATE, perms);
        }
    }

    /**
     * 提示更新部门和工种
     */
    private void initCheckInfo() {
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        // Prompts only when the department or the work type is empty, and the title names what is
        // missing. Department only gives "部门", work type only gives "工种", and both empty first
        // sets "部门" and then the inner check changes it to "部门和工种".
        if (Utils.isStringEmpty(user.getDepName()) || Utils.isStringEmpty(user.getWorkType())) {
            String str = "";
            if (Utils.isStringEmpty(user.getDepName())) {
                str = "部门";
                if (Utils.isStringEmpty(user.getDepName()) && Utils.isStringEmpty(user.getWorkType())) {
                    str = "部门和工种";
                }
            } else if (Utils.isStringEmpty(user.getWorkType())) {
                str = "工种";
                if (Utils.isStringEmpty(user.getDepName()) && Utils.isStringEmpty(user.getWorkType())) {
                    str = "部门和工种";
                }
            }
            final TipsMessageBuilder builder = TipsMessageBuilder.getInstance(this);
            builder.setEffect(Effectstype.Fadein)
                    .setSubmit("确定")
                    .setTitles("请完善" + str + "信息")
                    .setOnClickListener(new TipsMessageBuilder.IMessageCallBack() {
                        @Override
                        public void setSubmitListener() {
                            Intent intent = new Intent(MainMarketActivity.this, PerfectInforActivity.class);
                            startActivity(intent);
                            builder.dismiss();
                        }
                    });
            builder.show();
            // Outside taps and the back key cannot close the dialog, so it closes through the
            // confirm button, which opens PerfectInforActivity first.
            builder.setCanceledOnTouchOutside(false);
            builder.setCancelable(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the foreground flag and stops banner auto-play before the activity is torn down.
        isForeground = false;
        marketBanner.stopAutoPlay();
        super.onDestroy();
    }
}
