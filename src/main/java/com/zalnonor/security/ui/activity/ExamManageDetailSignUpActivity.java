/*
 * Shows an exam's sign-up details as HTML in a BrowserView and drives one action button whose
 * label and behavior depend on the sign state the server returns. initData registers with
 * EventBus, reads the exam id from the intent, attaches the browser clients and calls loadData.
 * loadData stores the ExamGetInfoBean that the button handler later reads. In state "-1" the
 * button either posts a free sign-up or fetches payment parameters and starts WeChat pay; in
 * states "1" and "2" it opens ExamManageActivity. The screen closes after a successful sign-up or
 * when a PayEvent arrives on the main thread.
 */
package com.zalnonor.security.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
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
import com.zalnonor.security.http.bean.PayEvent;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.AppPayApi;
import com.zalnonor.security.http.request.ExamGetExamApi;
import com.zalnonor.security.http.request.ExamSignUpApi;
import com.zalnonor.security.http.response.AppPayBean;
import com.zalnonor.security.http.response.ExamGetInfoBean;
import com.zalnonor.security.widget.BrowserView;
import com.zalnonor.security.wxapi.util.WXPayUtils;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 报名详情页，浏览器
 */
public class ExamManageDetailSignUpActivity extends AppActivity {

    private RelativeLayout relativeMain;
    private TitleBar nbToolbar;
    private BrowserView wvBrowserView;
    private Button btnSubmit;
    /**
     * Read from the "examId" intent extra in initData and sent with every request this screen
     * makes, including the payment request.
     */
    private String examId ;
    private ProgressBar mProgressBar;
    /**
     * Stays null until loadData succeeds; the click handler can safely read it because the button
     * is only made visible after this field is assigned.
     */
    private ExamGetInfoBean examGetInfoBean ;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_training_information;
    }

    @Override
    protected void initView() {
        relativeMain = (RelativeLayout) findViewById(R.id.relative_main);
        nbToolbar = (TitleBar) findViewById(R.id.nb_toolbar);
        wvBrowserView = (BrowserView) findViewById(R.id.wv_browser_view);
        btnSubmit = (Button) findViewById(R.id.btn_report_submit);
        mProgressBar= (ProgressBar) findViewById(R.id.pb_browser_progress);
        // The button stays hidden until the server reports a known sign state, so it cannot be
        // clicked before examGetInfoBean is set.
        btnSubmit.setVisibility(View.GONE);
        nbToolbar.setTitle("考试报名信息");
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State "0" (pending review) ignores the click; "-1" signs up; "1" or "2" starts
                // the exam; any other value does nothing.
                if(!examGetInfoBean.getSignState().equals("0")) {

                    // For state "-1", getPay() decides the route: true goes through appPay and
                    // waits for a PayEvent, false posts the sign-up directly.
                    if (examGetInfoBean.getSignState().equals("-1")) {
                        // 报名
                        if (examGetInfoBean.getPay()) {
                            // 报名支付
                            appPay();
                        } else {
                            signUp();
                        }
                    } else if (examGetInfoBean.getSignState().equals("1")||"2".equals(examGetInfoBean.getSignState())) {
                        // 开始考试
                        Intent intent = new Intent();
                        // The exam id is handed on under the same "examId" key this activity
                        // received it with.
                        intent.putExtra("examId", examId);
                        intent.setClass(getActivity(), ExamManageActivity.class);
                        startActivity(intent);
                    }
                }

            }
        });
    }

    @Override
    protected void initData() {
        // Registration here pairs with the unregister in onDestroy; without it onEvent would never
        // receive the PayEvent that closes the screen after payment.
        EventBus.getDefault().register(this);
        examId = getIntent().getStringExtra("examId");

        wvBrowserView.setLifecycleOwner(this);
        // The view client reloads on errors and toggles mProgressBar; the chrome client feeds load
        // progress into it and ignores page titles and icons.
        wvBrowserView.setBrowserViewClient(new ExamManageDetailSignUpActivity.MyBrowserViewClient());
        wvBrowserView.setBrowserChromeClient(new ExamManageDetailSignUpActivity.MyBrowserChromeClient(wvBrowserView));
        loadData();
    }
    /**
     * GETs ExamGetExamApi for examId via RequestServer2 with a dialog shown, then maps the sign
     * state to the button: "0" toasts and hides it, "-1" shows the sign-up label, "1" or "2" shows
     * the start-exam label.
     */
    private void loadData(){
        showDialog();
        EasyHttp.get(this).server(new RequestServer2()).api(new ExamGetExamApi().setExamId(examId)).
                request(new OnHttpListener<HttpData<ExamGetInfoBean>>() {
                    @Override
                    public void onSucceed(HttpData<ExamGetInfoBean> result) {
                        hideDialog();
        examGetInfoBean = result.getData();
                        // The remark field is HTML text rendered in place with a null base URL, so
                        // the page itself is not fetched from the network.
                        wvBrowserView.loadDataWithBaseURL(null, result.getData().getRemark(), "text/html", "UTF-8", null);
                        if(examGetInfoBean.getSignState().equals("0")){
                            toast("待审核");
                            btnSubmit.setVisibility(View.GONE);
                        }else if(examGetInfoBean.getSignState().equals("-1")){
                            btnSubmit.setVisibility(View.VISIBLE);
                            btnSubmit.setText("报名");
                        }else if(examGetInfoBean.getSignState().equals("1")||"2".equals(examGetInfoBean.getSignState())){
                            btnSubmit.setVisibility(View.VISIBLE);
                            btnSubmit.setText("开始考试");
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        toast(e.getMessage());
                    }
                });
    }
    /**
     * POSTs ExamSignUpApi for examId; on success the activity closes with no message, and on
     * failure it toasts the error and stays open.
     */
    private void signUp() {
        showDialog();
        EasyHttp.post(this).server(new RequestServer2()).api(new ExamSignUpApi().setExamId(examId)).
                request(new OnHttpListener<HttpData<String>>() {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        hideDialog();
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        toast(e.getMessage());
                    }
                });
    }
    private void appPay() {
        WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);//初始化微信api
        showDialog();
        // GETs the payment parameters, passing examId through setTrainId, and copies each returned
        // field into a WXPayBuilder before handing the request to toWXPayNotSign.
        EasyHttp.get(this).server(new RequestServer2()).api(new AppPayApi().setTrainId(examId)).
                request(new OnHttpListener<HttpData<AppPayBean>>() {
                    @Override
                    public void onSucceed(HttpData<AppPayBean> result) {
                        hideDialog();
                        AppPayBean payBean = result.getData();
                        WXPayUtils.WXPayBuilder builder = new WXPayUtils.WXPayBuilder();
                        builder.setAppId("YOUR_WX_APP_ID")
                                .setPartnerId(payBean.getPartnerid())
                                .setPrepayId(payBean.getPrepayid())
                                .setPackageValue("Sign=WXPay")
                                .setNonceStr(payBean.getNoncestr())
                                .setTimeStamp(payBean.getTimestamp() + "")
                                .setSign(payBean.getSign())
                                .build().toWXPayNotSign(getActivity(), "YOUR_WX_APP_ID");
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        toast(e.getMessage());
                    }
                });
    }
    /**
     * WebView 自身的推荐代理
     */
    private class MyBrowserViewClient extends BrowserView.BrowserViewClient {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The reload is posted to the message queue rather than run inside the error callback,
            // and it goes through the @CheckNet-annotated reload method.
            post(() -> reload());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * WebView 自身的推荐代理
     */
    private class MyBrowserChromeClient extends BrowserView.BrowserChromeClient {

        private MyBrowserChromeClient(BrowserView view) {
            super(view);
        }

        /**
         * Left empty so the fixed title set in initView is kept.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // 不使用网页上的标题
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            // 不使用网页上的图标
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Receives the WebView's load progress, from 0 to 100.
            mProgressBar.setProgress(newProgress);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through browser history; default handling, which can close the
        // activity, runs only when there is no page to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK && wvBrowserView.canGoBack()) {
            wvBrowserView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @CheckNet
    private void reload() {
        wvBrowserView.reload();
    }
    /**
     * Runs on the main thread and finishes the activity on any PayEvent, without reading its
     * contents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayEvent messageEvent) {
        Log.d("cylog","receive it");
        finish();
    }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            // Unregisters the subscriber registered in initData so EventBus no longer delivers
            // events to this activity.
            EventBus.getDefault().unregister(this);
        }
}
