/*
 * Shows one enterprise's details and its labelled content tabs. It reads the enterprise id from
 * the launching intent and asks the presenter for the details. On success it fills the header
 * views and loads the logo, then sends a second request for labels. Each label becomes one tab
 * backed by a CompanySuggestFragment. While the app bar scrolls, the activity swaps between the
 * header title row and the toolbar and fades the toolbar's background and alpha.
 */
package com.zalnonor.security.ui.supermarket;

import android.graphics.Color;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.zalnonor.security.R;
import com.zalnonor.security.adapter.FragmentAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.bean.CompanyDetailBean;
import com.zalnonor.security.bean.LabelListBean;
import com.zalnonor.security.contract.CompanyDetailContract;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.present.CompanyDetailPresenter;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.LogUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CompanyDetailActivity extends BaseActivity implements CompanyDetailContract.View{
    /**
     * Used only as the tag for the scroll log lines in the offset listener.
     */
    private String TAG = CompanyDetailActivity.class.getSimpleName();

    /**
     * Enterprise id taken from the intent extra "tempId" and sent in both requests. It is null
     * when the extra is absent.
     */
    private String tempId;

    private NBToolBar toolBars;
    private TabLayout tabList;
    private ViewPager viewpager;
    private AppBarLayout appbar;

    private RelativeLayout relativeTitle;
    private ImageButton imgBack;

    private ImageView imgCpyBg;
    private BTextView tvCpyTitle;
    private MTextView tvCpyAddress,tvCpyPerson,tvCpyPhone;
    private View bottomView;
    /**
     * One fragment per label, built in the same order as the tabs.
     */
    private List<Fragment> fragments = null;

    /**
     * Created in loadData; getLabelList reuses it, so the label request depends on loadData having
     * run first.
     */
    private CompanyDetailContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_detail);
        // initView must run before loadData, because it sets tempId, which loadData puts into the
        // request map.
        initView();
        loadData();
        setChangeTranslucentColor(toolBars, bottomView, ContextCompat.getColor(this,R.color.color_8bbc));
    }

    private void initView(){
        tempId = getIntent().getStringExtra("tempId");
        toolBars = (NBToolBar) findViewById(R.id.nb_toolbar);
        tabList = (TabLayout) findViewById(R.id.sliding_tabs);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        appbar = (AppBarLayout) findViewById(R.id.appbar_layout);
        imgBack = (ImageButton) findViewById(R.id.img_btn_back);
        relativeTitle = (RelativeLayout) findViewById(R.id.relative_title);
        bottomView = findViewById(R.id.nav);

        imgCpyBg = (ImageView) findViewById(R.id.img_cpy_bg);
        tvCpyTitle = (BTextView) findViewById(R.id.tv_cpy_title);
        tvCpyAddress = (MTextView) findViewById(R.id.tv_cpy_address);
        tvCpyPerson = (MTextView) findViewById(R.id.tv_cpy_person);
        tvCpyPhone = (MTextView) findViewById(R.id.tv_cpy_phone);

        toolBars.setHideRightText();
        toolBars.setMainTitle("企业详情");
        // There are two back controls: the toolbar's back button finishes at once, while the
        // header's imgBack is guarded against repeat taps.
        toolBars.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes only when Utils.isFastDoubleClick returns false for this button within
                // Constant.SECOND.
                if (!Utils.isFastDoubleClick(imgBack, Constant.SECOND)){
                    finish();
                }
            }
        });
    }

    /**
     * Builds titles and fragments index by index from the same list, so tab i, title i and
     * fragment i all come from dataList entry i. An empty list gives an adapter with no pages.
     */
    private void setDataList(List<LabelListBean.DataBean> dataList){
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++){
            titles.add(dataList.get(i).getLabelName());
        }
        for (int i = 0; i < titles.size(); i++){
            tabList.addTab(tabList.newTab().setText(titles.get(i)));
        }

        fragments = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++){
            fragments.add(CompanySuggestFragment.newInstance(dataList.get(i).getContent()));
        }

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewpager.setAdapter(adapter);
        //将TabLayout和ViewPager关联起来。
        tabList.setupWithViewPager(viewpager);
        tabList.setTabsFromPagerAdapter(adapter);

        // Registered each time setDataList runs, which happens once per successful label response.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 when the app bar is fully expanded and reaches
                // getTotalScrollRange when it is fully collapsed.
                int Offset = Math.abs(verticalOffset);
                // The background alpha scales with offset divided by range. For example, with
                // range 400 and offset 200 the fraction is 0.5, so a resource alpha of 255 becomes
                // 127.
                toolBars.setBackgroundColor(changeAlpha(getResources().getColor(R.color.color_red),Math.abs(verticalOffset*1.0f) / appBarLayout.getTotalScrollRange()));

                LogUtils.d(TAG,"move====>>>"+ Offset);
                LogUtils.d(TAG,"toolbar height:=====>>>"+toolBars.getHeight());

                // Only at offset 0 does the header title row show; any scroll at all hides it and
                // shows the toolbar instead.
                if (Offset > 0){
                    toolBars.setVisibility(View.VISIBLE);
                    relativeTitle.setVisibility(View.GONE);
                }else {
                    toolBars.setVisibility(View.GONE);
                    relativeTitle.setVisibility(View.VISIBLE);
                }
                float floate;
                // The half range uses integer division. With range 400 (half 200), offset 50 gives
                // alpha (200-50)/200 = 0.75 and offset 300 gives (300-200)/200 = 0.5. So the
                // toolbar fades out towards the middle and back in beyond it. At exactly 200
                // neither branch runs, and the previous alpha stays.
                if (Offset < (appBarLayout.getTotalScrollRange()/2)){
                    floate = ((appBarLayout.getTotalScrollRange()/2) - Offset*1.0f)/(appBarLayout.getTotalScrollRange()/2);
                    toolBars.setAlpha(floate);
                }else {
                    if (Offset > appBarLayout.getTotalScrollRange()/2){
                        floate =  (Offset - (appBarLayout.getTotalScrollRange()/2))*1.0f/(appBarLayout.getTotalScrollRange()/2);
                        toolBars.setAlpha(floate);
                        // The title text is set only once the offset passes the halfway point.
                        toolBars.setTitle("禄福来精品翡翠");
                        toolBars.setAlpha(floate);
                    }
                }
            }
        });

    }

    /**
     * Keeps only the input color's alpha, scaled by fraction and truncated by the int cast. The
     * RGB is always 63,134,187, whatever the input color. For example, alpha 255 with fraction 0.3
     * gives 76.
     */
    public int changeAlpha(int color,float fraction){
        int alpha = (int) (Color.alpha(color)*fraction);
        return Color.argb(alpha, 63, 134, 187);
    }

    /**
     * Called on request failure: shows the message and closes the progress dialog that loadData or
     * getLabelList opened.
     */
    @Override
    public void failed(String failed) {
        displayToast(failed);
        dismisProgressDialog();
    }

    /**
     * Opens the progress dialog, which the initData or failed callback closes. It sends tempId
     * under "homeEnterpriseId".
     */
    private void loadData(){
        showProgressDialog();
        HashMap<String,String> map = new HashMap<>();
        map.put("homeEnterpriseId",tempId);
        presenter = new CompanyDetailPresenter(this);
        presenter.getData(map);
    }

    /**
     * Second request, type "0", with the same id. It opens its own progress dialog, which
     * getLabelList(LabelListBean) or failed closes.
     */
    private void getLabelList(){
        showProgressDialog();
        HashMap<String,String> map = new HashMap<>();
        map.put("type","0");
        map.put("id",tempId);
        presenter.getLabelList(map);
    }

    @Override
    public void initData(CompanyDetailBean bean) {
        if (bean.getState() == SUCCESS){
            dismisProgressDialog();
            tvCpyTitle.setText(bean.getData().getEntName());
            tvCpyAddress.setText(bean.getData().getAddress());
            tvCpyPerson.setText(bean.getData().getEntLegal());
            tvCpyPhone.setText(bean.getData().getPhone());
            if (!Utils.isStringEmpty(bean.getData().getEntLogo())){
                Glide.with(this).load(Utils.getImagePath(bean.getData().getEntLogo())).into(imgCpyBg);
            }
            // Chained here so that tabs are requested only after the details succeed.
            getLabelList();
        }else {
            dismisProgressDialog();
        }
    }

    @Override
    public void getLabelList(LabelListBean bean) {
        if (bean.getState() == SUCCESS){
            dismisProgressDialog();
            setDataList(bean.getData());
        }else {
            dismisProgressDialog();
        }
    }

    @Override
    public void setPresenter(CompanyDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
