/*
 * Shows the details of one security device. Each time the page resumes, it sends the "id" extra to
 * a new DeviceInformPresenter as equipmentId and shows a progress dialog. The presenter answers
 * through initData or failed, and both of these dismiss the dialog. On success, initData fills the
 * text views, loads the picture with Glide and hands the introduction HTML to setData, which sets
 * up the WebView and lets its chrome client drive the page progress bar. initView must run before
 * any callback, because every view field is assigned there.
 */
package com.zalnonor.security.ui.supermarket;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.zalnonor.security.R;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.bean.DeviceInformBean;
import com.zalnonor.security.contract.DeviceInformContract;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.present.DeviceInformPresenter;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBScrollView;
import com.zalnonor.security.widget.NBToolBar;

import java.util.HashMap;

/**
 * 功能：安防设备超市--设备详情页面
 **/

public class DeviceDetailActivity extends BaseActivity implements DeviceInformContract.View {
    private MTextView tvDeviceBusiness;
    private MTextView tvDeviceUse;
    private MTextView tvDeviceVersion;
    private BTextView tvDeviceMoney;
    private BTextView tvDeviceName;
    private ImageView imgDevicePicture;
    private NBToolBar toolBar;
    private WebView  webView;
    private NBScrollView scrollView;
    private String equipmentId;
    private ProgressBar progressBar;
    private View bottomView;
    private DeviceInformContract.Presenter  presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_detail);
        initView();
        // This runs after initView because toolBar and bottomView are only assigned there; called
        // earlier, both would still be null.
        setChangeTranslucentColor(toolBar,bottomView,ContextCompat.getColor(this,R.color.color_8bbc));
    }

    private void initView() {
        // The id is read once, at creation, and is reused unchanged by every later reload.
        equipmentId=getIntent().getStringExtra("id");
        toolBar=(NBToolBar)findViewById(R.id.nb_toolbar);
        imgDevicePicture=(ImageView)findViewById(R.id.img_device_picture);
        tvDeviceName=(BTextView)findViewById(R.id.tv_device_name);
        tvDeviceMoney=(BTextView)findViewById(R.id.tv_device_money);
        tvDeviceUse=(MTextView)findViewById(R.id.tv_device_use);
        tvDeviceBusiness=(MTextView)findViewById(R.id.tv_device_business);
        tvDeviceVersion=(MTextView)findViewById(R.id.tv_device_version);
        webView=(WebView)findViewById(R.id.web_device_content);
        scrollView=(NBScrollView)findViewById(R.id.scrollview_device);
        progressBar=(ProgressBar)findViewById(R.id.progress_device);
        bottomView=findViewById(R.id.nav);
        toolBar.setMainTitle("设备详情");
        toolBar.setHideRightText();
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceDetailActivity.this.finish();
            }
        });
    }

    @Override
    public void failed(String failed) {
        // The views keep whatever they showed before, so a failed reload leaves the earlier
        // details on screen.
        dismisProgressDialog();
        displayToast(failed);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading from onResume means the details are fetched again whenever the page returns to
        // the foreground, not only when it is first created.
        loadData();
    }

    private void loadData() {
        showProgressDialog();
        HashMap<String,String>  map=new HashMap<>();
        map.put("equipmentId",equipmentId);
        // A new presenter is built for every load with this activity as its view; setPresenter
        // also overwrites the field if the presenter calls it.
        presenter=new DeviceInformPresenter(this);
        presenter.getData(map);
    }

    @Override
    public void initData(DeviceInformBean bean) {
        // SUCCESS comes from BaseActivity. Any other state only closes the dialog and shows no
        // message, unlike the expert page.
        if(bean.getState()==SUCCESS){
            dismisProgressDialog();
            tvDeviceName.setText(bean.getData().getEquipmentName());
            tvDeviceMoney.setText(bean.getData().getEquipmentPrice());
            tvDeviceUse.setText(bean.getData().getEquipmentPurpose());
            tvDeviceBusiness.setText(bean.getData().getEquipmentFactory());
            tvDeviceVersion.setText(bean.getData().getEquipmentModel());
            // The picture and the introduction are both optional; when either value is empty, its
            // view is left as the layout defines it.
            if(!Utils.isStringEmpty(bean.getData().getEquipmentPic())){
                Glide.with(this).load(Utils.getImagePath(bean.getData().getEquipmentPic()))
                                .into(imgDevicePicture);
            }
            if(!Utils.isStringEmpty(bean.getData().getEquipmentIntroduce())){
                // The final copy is captured by the WebViewClient in setData, so that intercepted
                // link clicks can reload the same HTML.
                final String htmlData = Utils.getHtmlData(bean.getData().getEquipmentIntroduce());
                setData(htmlData);
            }
        }else{
            dismisProgressDialog();
        }
    }

    @Override
    public void setPresenter(DeviceInformContract.Presenter presenter) {
        this.presenter=presenter;
    }

    /**
     * The settings and clients are applied again on each successful load, because setData is
     * called from initData after every resume.
     */
    private void setData(final String htmlData) {

        WebSettings webSet = webView.getSettings();

        webView.setVerticalScrollBarEnabled(false);

        webSet.setJavaScriptEnabled(true);

        webSet.setBlockNetworkImage(false);

        webSet.setDefaultTextEncodingName("UTF-8");

        webSet.setSupportZoom(true);

        // LOAD_NO_CACHE makes the WebView skip cached copies of any resources the HTML references.
        webSet.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // SINGLE_COLUMN lays the content out to the view's width, so the outer scroll view handles
        // vertical scrolling.
        webSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
        webSet.setBuiltInZoomControls(true);

        webSet.setDisplayZoomControls(false);

        //隐藏水平滚动条
        webView.setHorizontalScrollBarEnabled(false);
        //隐藏垂直滚动条
        webView.setVerticalScrollBarEnabled(false);

        // The base URL is null, so the HTML string is rendered directly rather than fetched from
        // an address.
        webView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //如果点击到url则返回或重新加载网页
                if (url.contains("action")) {
                    webView.goBack();
                } else {
                    view.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                //结束后回调
                super.onPageFinished(view, url);
                // An UNSPECIFIED spec of size 0 lets the WebView measure to its full content
                // height once loading ends, so the enclosing scroll view can scroll all of it.
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                //重新测量
                webView.measure(w, h);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // For example, progress 40 makes the bar visible and sets it to 40, and progress
                // 100 hides it; the next load below 100 shows it again.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        //滚动到顶部
        scrollView.smoothScrollTo(0, 0);
    }
}
