/*
 * Builds the home tab shown inside HomeActivity. initView binds the views; every other method
 * writes into those fields, so it has to run first. initData builds the feature grid from resource
 * arrays, attaches the ranking and information adapters and wires the click handlers. onResume
 * refreshes the greeting and sends three requests to RequestServer2 each time the fragment becomes
 * visible: POSTs for the banner and the single information card, and a GET for the top ranking
 * rows. Each callback writes straight into the bound views. The fragment owns the backing lists
 * and passes them to its adapters through setData.
 */
package com.zalnonor.security.ui.fragment;

import android.content.Intent;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGALocalImageSize;

import com.bumptech.glide.Glide;
import com.hjq.base.BaseAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.PostRequest;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppApplication;
import com.zalnonor.security.app.AppFragment;
import com.zalnonor.security.http.bean.BannerListBean;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.GetAdListApi;
import com.zalnonor.security.http.request.GetWInfoApi;
import com.zalnonor.security.http.request.MemberGrowthOrderApi;
import com.zalnonor.security.http.response.HomeGridBean;
import com.zalnonor.security.http.response.InformationBean;
import com.zalnonor.security.http.response.MemberAuthBean;
import com.zalnonor.security.http.response.RankingListBean;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.activity.HiddenMenuActivity;
import com.zalnonor.security.ui.activity.HomeActivity;
import com.zalnonor.security.ui.activity.InformationListActivity;
import com.zalnonor.security.ui.activity.LeadershipOverviewActivity;
import com.zalnonor.security.ui.activity.MajorHiddenDangerActivity;
import com.zalnonor.security.ui.activity.MyTasksActivity;
import com.zalnonor.security.ui.activity.RankingListActivity;
import com.zalnonor.security.ui.activity.RationalizationSuggestActivity;
import com.zalnonor.security.ui.activity.TinyConsultMenuActivity;
import com.zalnonor.security.ui.activity.WebViewActivity;
import com.zalnonor.security.ui.adapter.HomeGridAdapter;
import com.zalnonor.security.ui.adapter.InformationAdapter;
import com.zalnonor.security.ui.adapter.JinBangTiMingAdapter;
import com.zalnonor.security.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc 首页
 */
public class HomeFragment extends AppFragment<HomeActivity> {
    private TextView tvTitleName;
    /**
     * Although named like a text view this is an ImageView; initData hides it and nothing else
     * touches it.
     */
    private ImageView tvTitleImage;
    private RecyclerView mainGridItem;

    private HomeGridAdapter homeGridAdapter;
    /**
     * Filled once by getHomeGridBeanList. Entries are only appended, never cleared, so the list
     * grows by one full set of tiles per call.
     */
    private List<HomeGridBean> homeGridBeanList = new ArrayList<>();

    private ImageView iconJinbangtimingText;
    private JinBangTiMingAdapter jinBangTiMingAdapter;
    /**
     * Cleared and refilled by getJinBangTiMingBeanList on every onResume. The request asks for
     * page 1 with a page size of 3.
     */
    private List<RankingListBean> jinBangTiMingBeanList = new ArrayList<>();


    /**
     * Reloaded by loadBanner on every onResume; its delegate, adapter and data are replaced each
     * time.
     */
    private BGABanner banner;


    private RecyclerView mainListInformation;

    private InformationAdapter informationAdapter;
    /**
     * Holds only the blank InformationBean instances added by getInformationList; no request fills
     * it.
     */
    private List<InformationBean> informationBeanList = new ArrayList<>();
    private ImageView ivInformation;

    private TextView tvInformation;


    /**
     * Shown and hidden together with tvInfoTitle by loadWinInfo, depending on whether the request
     * returned any entries.
     */
    private FrameLayout flInfo;
    private TextView tvHomeLookMore;
    private TextView tvInfoTitle;

    private RecyclerView mainListItem;
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment;
    }

    @Override
    protected void initView() {
        tvTitleName = findViewById(R.id.tv_title_name);
        tvTitleImage = findViewById(R.id.tv_title_image);
        mainGridItem = findViewById(R.id.main_grid_item);

        iconJinbangtimingText = findViewById(R.id.icon_jinbangtiming_text);
        mainListItem = findViewById(R.id.main_list_item);
        banner = findViewById(R.id.banner_guide_content);
        mainListInformation = findViewById(R.id.main_list_information);

        ivInformation = findViewById(R.id.iv_information);

        tvInformation = findViewById(R.id.tv_information);

        flInfo = findViewById(R.id.fl_info);
        tvInfoTitle = findViewById(R.id.tv_info_title);
        tvHomeLookMore = findViewById(R.id.tv_home_look_more);
    }

    @Override
    protected void initData() {
        // Greeting built from the memberName preference. onResume repeats this so a changed name
        // appears when the user returns to this tab.
        tvTitleName.setText("欢迎您! "+AppApplication.getStringPreferences("memberName"));
        tvTitleImage.setVisibility(View.GONE);
        homeGridAdapter = new HomeGridAdapter(getContext(), homeGridBeanList);
        // Positions map to the order of the homeGridName and homeGridImage arrays. Reordering
        // those arrays changes which screen each tile opens unless this switch is updated to
        // match.
        homeGridAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position){
            // Ignores a tap that DoubleClickHelper treats as a rapid repeat, so one screen is not
            // opened twice.
            if (DoubleClickHelper.isOnDoubleClick()) {
                return;
            }
                // This intent is used only by cases 2 and 5; the other cases start their activity
                // through the startActivity(Class) helper.
                Intent intent = new Intent();
                switch (position) {
                    case 0:
                        // Position 0 only shows a toast and opens nothing.
                        toast("功能暂未开放");
                        break;
                    case 1://我的任务
                        startActivity(MyTasksActivity.class);
                        break;
                    case 2://隐患排查
                        // Cases 2 and 5 open the same HiddenMenuActivity and differ only in the
                        // "type" extra: "hidden_safe" here, "hidden_quality" in case 5.
                        intent.putExtra("type", "hidden_safe");
                        intent.setClass(getActivity(), HiddenMenuActivity.class);
                        startActivity(intent);
                        break;
                    case 3://重大隐患
                        startActivity(MajorHiddenDangerActivity.class);
                        break;
                    case 4://提合理化建议
                        startActivity(RationalizationSuggestActivity.class);
                        break;
                    case 5://体系稽查
                        intent.putExtra("type", "hidden_quality");
                        intent.setClass(getActivity(), HiddenMenuActivity.class);
                        startActivity(intent);
                        break;
                    case 6://微咨询
                        startActivity(TinyConsultMenuActivity.class);
                        break;
                    case 7://领导概览
                        // Position 7 opens LeadershipOverviewActivity only when the stored
                        // MemberAuthBean reports getManage() as true; otherwise it shows a toast
                        // and returns.
                        MemberAuthBean memberAuthBean = AppApplication.getMemberAuthBean();
                        if(!memberAuthBean.getManage()) {
                            toast("没有权限");
                            return;
                        }
                        startActivity(LeadershipOverviewActivity.class);
                        break;
                    // Positions past 7 do nothing.
                    default:
                        ;
                }
            }
        });
        mainGridItem.setAdapter(homeGridAdapter);

        // Runs after setAdapter so the adapter handed the list is the one attached to the grid.
        getHomeGridBeanList();




        //获取进榜排名
         jinBangTiMingAdapter = new JinBangTiMingAdapter(getContext(),jinBangTiMingBeanList,"0");
        // Starts with an empty list; rows arrive from getJinBangTiMingBeanList in onResume.
        mainListItem.setAdapter(jinBangTiMingAdapter);

        //标题集合
        informationAdapter = new InformationAdapter(getContext(), informationBeanList);
        mainListInformation.setAdapter(informationAdapter);
        // Must come after informationAdapter is created, because getInformationList calls setData
        // on it.
        getInformationList();

        new BGALocalImageSize(720, 1280, 320, 640);
        // Tapping the information image opens InformationListActivity.
        ivInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                startActivity(InformationListActivity.class);
            }
        });

        // The "look more" text opens RankingListActivity.
        tvHomeLookMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                startActivity(RankingListActivity.class);
            }
        });
    }

    /**
     * POSTs GetWInfoApi and uses only the first returned entry. With three entries, only element 0
     * supplies the title and the image. A null or empty list hides flInfo and tvInfoTitle.
     */
    private void loadWinInfo() {
        /** 获取微信息接口: */
        showDialog();
        PostRequest postRequest = EasyHttp.post(this).server(new RequestServer2()).api(new GetWInfoApi());
        postRequest.request(new OnHttpListener<HttpData<List<BannerListBean>>>() {
            @Override
            public void onSucceed(HttpData<List<BannerListBean>> bean) {
                hideDialog();
                if (bean.getData()==null||bean.getData().size() == 0){
                    flInfo.setVisibility(View.GONE);
                    tvInfoTitle.setVisibility(View.GONE);
                }else {
                    flInfo.setVisibility(View.VISIBLE);
                    tvInfoTitle.setVisibility(View.VISIBLE);
                    tvInformation.setText(bean.getData().get(0).getTitle());
                    // If loading the image fails, or while it is still loading, img_banner is
                    // shown; centerCrop fills the view.
                    Glide.with(getActivity())
                            .load(Utils.getImagePath(bean.getData().get(0).getFilePath()))
                            .placeholder(R.drawable.img_banner)
                            .error(R.drawable.img_banner)
                            .centerCrop()
                            .dontAnimate()
                            .into(ivInformation);
                }
            }

            @Override
            public void onFail(Exception e) {
                // On failure the dialog is dismissed and the card keeps whatever visibility and
                // content it had before.
                hideDialog();
            }
        });

    }

    /**
     * Adds two default InformationBean objects and sends no request. Each call appends two more,
     * so the adapter shows two rows after the single call in initData.
     */
    private void getInformationList() {
        for (int i = 0; i < 2; i++) {
            InformationBean informationBean = new InformationBean();
            informationBeanList.add(informationBean);
        }
        informationAdapter.setData(informationBeanList);
    }

    /**
     * 获取进榜排名
     */
    private void getJinBangTiMingBeanList() {
        // GETs MemberGrowthOrderApi for page "1", size "3", type "0". The success path clears the
        // list before adding, so repeated resumes replace the rows instead of stacking them. Null
        // data leaves the adapter with an empty list.
        EasyHttp.get(this)
                .server(new RequestServer2())
                .api(new MemberGrowthOrderApi().setPageIndex("1").setPageSize("3").setType("0"))
                .request(new OnHttpListener<HttpData<List<RankingListBean>>>() {

                    @Override
                    public void onSucceed(HttpData<List<RankingListBean>> result) {
                        hideDialog();
                        List<RankingListBean> list = result.getData();
                        jinBangTiMingBeanList.clear();
                        if (list != null) {
                            jinBangTiMingBeanList.addAll(list);
                        }
                        jinBangTiMingAdapter.setData(jinBangTiMingBeanList);
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                    }
                });
    }

    /**
     * 获取首页宫格数据
     */
    private void getHomeGridBeanList() {
        // Pairs the two resource arrays by index: tile i gets image i and name i. The name array
        // sets how many tiles are built, so both arrays must stay the same length and in the same
        // order.
        TypedArray typedArray = getResources().obtainTypedArray(R.array.homeGridImage);
        String[] homeGridName = getResources().getStringArray(R.array.homeGridName);
        for (int i = 0; i < homeGridName.length; i++) {
            HomeGridBean homeGridBean = new HomeGridBean();
            homeGridBean.setImage(typedArray.getResourceId(i, 0));
            homeGridBean.setName(homeGridName[i]);
            homeGridBeanList.add(homeGridBean);
        }
        // TypedArray must be recycled once reading is done; it must not be read after this call.
        typedArray.recycle();
        homeGridAdapter.setData(homeGridBeanList);
    }

    /**
     * POSTs GetAdListApi and rebuilds the banner from the returned items. Only items that have a
     * file path are kept.
     */
    private void loadBanner(){
        showDialog();
        PostRequest postRequest = EasyHttp.post(this).server(new RequestServer2()).api(new GetAdListApi());
        postRequest.request(new OnHttpListener<HttpData<List<BannerListBean>>>(){

            @Override
            public void onSucceed(HttpData<List<BannerListBean>> bean) {
                hideDialog();
                if (!Utils.isStringEmpty(bean.getData())){
                    List<String> dataList = new ArrayList<>();
                    List< String> dataListText = new ArrayList<>();
                    final List<BannerListBean> shownList = new ArrayList<>();
                    // Items with an empty file path are skipped. The three lists stay the same
                    // length and index-aligned: for data [A with path, B without, C with path],
                    // dataList and shownList become [A, C], and a click at position 1 resolves to
                    // C.
                    for (int i = 0; i < bean.getData().size(); i++) {
                        if (!Utils.isStringEmpty(bean.getData().get(i).getFilePath())){
                            dataList.add(Utils.getImagePath(bean.getData().get(i).getFilePath()));
                            // The banner takes a caption list alongside the image list; every
                            // caption is empty so the two lists keep equal length.
                            dataListText.add("");
                            shownList.add(bean.getData().get(i));
                        }
                    }
                    // The delegate reads the kept (shown) items at the clicked position.
                    banner.setDelegate(new BGABanner.Delegate<ImageView, String>() {

                        @Override
                        public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                            // Opens WebViewActivity only for items whose type is non-empty,
                            // passing the item id and "isCollection" as "0".
                            BannerListBean itemBean = shownList.get(position);
                            if (!Utils.isStringEmpty(itemBean.getType())){
                                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                intent.putExtra("id",itemBean.getId());
                                intent.putExtra("isCollection","0");
                                startActivity(intent);
                            }
                        }
                    });
                    banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                        @Override
                        public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                            // Called for each banner page with that page's model string, and loads
                            // it into the page's ImageView with the same placeholder and error
                            // image as the information card.
                            Glide.with(getActivity())
                                    .load(Utils.getImagePath(model))
                                    .placeholder(R.drawable.img_banner)
                                    .error(R.drawable.img_banner)
                                    .centerCrop()
                                    .dontAnimate()
                                    .into(itemView);
                        }
                    });
                    // Runs after the delegate and adapter are set, so pages rendered from this
                    // data already have a fill method and a click handler.
                    banner.setData(dataList,dataListText);
                }
            }

            @Override
            public void onFail(Exception e) {
                // On failure the banner keeps its previous pages.
                hideDialog();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this tab. The three loaders below are fired one after another
        // without waiting for each other, so their callbacks can arrive in any order.
        tvTitleName.setText("欢迎您! "+AppApplication.getStringPreferences("memberName"));
        loadBanner();
        loadWinInfo();
        getJinBangTiMingBeanList();
    }
}
