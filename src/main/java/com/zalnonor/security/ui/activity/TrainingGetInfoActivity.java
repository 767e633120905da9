/*
 * Shows one training's detail page. The trainId extra drives a GET whose reply fills the web view
 * with the HTML explanation, sets the toolbar title, and decides whether and how the single bottom
 * button appears. The click handler reads the same fields again from trainingGetInfoBean to choose
 * one of three actions: open TrainItemListActivity with the trainId, post a sign-up that closes
 * this screen on success, or do nothing. Two inner client classes drive the progress bar and retry
 * failed loads, and the back key steps through web history before leaving.
 */
package com.zalnonor.security.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.zalnonor.security.R;
import com.zalnonor.security.aop.CheckNet;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.TrainSignUpApi;
import com.zalnonor.security.http.request.TrainingGetInfoApi;
import com.zalnonor.security.http.response.TrainingGetInfoBean;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.widget.BrowserView;

/**
 * @Description 培训详情
 */

public class TrainingGetInfoActivity extends AppActivity {
    private RelativeLayout relativeMain;
    private TitleBar nbToolbar;
    private BrowserView wvBrowserView;
    private Button btnSubmit;
    private ProgressBar mProgressBar;
    /**
     * Read from the intent in initData and reused by the detail request, the sign-up and the
     * intents to the item list.
     */
    private String trainId;

    /**
     * Null until the detail request succeeds. It is set before the button is made visible, so the
     * click handler always finds it filled.
     */
    private TrainingGetInfoBean trainingGetInfoBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_training_information;
    }

    @Override
    protected void initView() {
        relativeMain = findViewById(R.id.relative_main);
        nbToolbar = findViewById(R.id.nb_toolbar);
        wvBrowserView = findViewById(R.id.wv_browser_view);
        btnSubmit = findViewById(R.id.btn_report_submit);
        mProgressBar = findViewById(R.id.pb_browser_progress);
        // Hidden until the detail reply decides which label, if any, the button gets.
        btnSubmit.setVisibility(View.GONE);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                // Sign type "0" leads straight to the item list, whatever the sign state.
                if (trainingGetInfoBean.getSignType().equals("0")){
                    Intent intent = new Intent();
                    intent.putExtra("trainId",trainId);
                    intent.setClass(getActivity(),TrainItemListActivity.class);
                    startActivity(intent);
                }else {
                    // State "0" does nothing here, and loadData also keeps the button hidden in
                    // that state.
                    if (trainingGetInfoBean.getSignState().equals("0")){

                    }else if (trainingGetInfoBean.getSignState().equals("1")){
                        // State "1" registers for the training; on success, signUp closes this
                        // screen.
                        signUp();
                    }else if (trainingGetInfoBean.getSignState().equals("2")){
                        Intent intent = new Intent();
                        intent.putExtra("trainId",trainId);
                        intent.setClass(getActivity(),TrainItemListActivity.class);
                        startActivity(intent);
                    }

                }



            }
        });
    }

    @Override
    protected void initData() {
        trainId = getIntent().getStringExtra("trainId");
        // The lifecycle owner and both clients are attached before any content is loaded, which
        // happens only when the detail reply arrives.
        wvBrowserView.setLifecycleOwner(this);
        wvBrowserView.setBrowserViewClient(new MyBrowserViewClient());
        wvBrowserView.setBrowserChromeClient(new MyBrowserChromeClient(wvBrowserView));
        loadData();
    }

    private void loadData() {
        showDialog();
        EasyHttp.get(this)
                .server(new RequestServer2())
                .api(new TrainingGetInfoApi()
                        .setTrainId(trainId))
                .request(new OnHttpListener<HttpData<TrainingGetInfoBean>>() {
                    @Override
                    public void onSucceed(HttpData<TrainingGetInfoBean> result) {
                        hideDialog();
                        // Kept for the click handler, which checks signType and signState again.
                        trainingGetInfoBean = result.getData();
                        // The explanation is HTML text loaded as a string with a null base URL,
                        // not fetched from an address.
                        wvBrowserView.loadDataWithBaseURL(null, result.getData().getExplan(), "text/html", "UTF-8", null);
                        nbToolbar.setTitle(result.getData().getTrainTitle());
                        // Mirrors the click handler. Type "0" shows 开始培训. Otherwise state 0 hides
                        // the button, 1 shows 报名 and 2 shows 开始培训. Any other state leaves the
                        // button as it was, which is hidden on first load.
                        if (trainingGetInfoBean.getSignType().equals("0")){ //不可报名
                            btnSubmit.setVisibility(View.VISIBLE);
                            btnSubmit.setText("开始培训");
                        }else {
                            if (trainingGetInfoBean.getSignState().equals("0")){ //不可报名
                                btnSubmit.setVisibility(View.GONE);
                            }else if (trainingGetInfoBean.getSignState().equals("1")) { //可报名
                                btnSubmit.setVisibility(View.VISIBLE);
                                btnSubmit.setText("报名");
                            }else if (trainingGetInfoBean.getSignState().equals("2")){ //开始培训
                                btnSubmit.setVisibility(View.VISIBLE);
                                btnSubmit.setText("开始培训");
                            }

                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        toast(e.getMessage());
                    }
                });
    }

    private void signUp() {
        showDialog();
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new TrainSignUpApi()
                        .setTrainId(trainId))
                .request(new OnHttpListener<HttpData<String>>() {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        hideDialog();
                        // After a successful sign-up the screen is closed rather than the detail
                        // being reloaded here.
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        toast(e.getMessage());
                    }
                });


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first moves through pages visited inside the web view; only when there is no
        // history does the default handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && wvBrowserView.canGoBack()) {

            // 网页后退
            wvBrowserView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @CheckNet
    private void reload() {
        wvBrowserView.reload();
    }

    private class MyBrowserViewClient extends BrowserView.BrowserViewClient {
        /**
         * 网页加载错误时回调，重新加载网页
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Each load error schedules another reload through post instead of reloading inside
            // the callback.
            post(() -> reload());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The progress bar is visible from page start until onPageFinished hides it.
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    private class MyBrowserChromeClient extends BrowserView.BrowserChromeClient {

        private MyBrowserChromeClient(BrowserView view) {
            super(view);
        }

        /**
         * Does nothing with the page title, so the toolbar keeps the title set from getTrainTitle
         * in loadData.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {

        }

        /**
         * 收到网站 Favicon 回调
         */
        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {

        }

        /**
         * 网页加载进度回调
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Feeds the 0–100 load progress into the bar that onPageStarted made visible.
            mProgressBar.setProgress(newProgress);
        }
    }

}
