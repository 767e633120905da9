/*
 * Shows one training item and times how long the user studies it. The activity reads an item id
 * from the intent and fetches the item's details. It then shows one of four layouts by trainType:
 * "0" rich-text HTML, "1" a document in an online preview page, "2" a recorded video that resumes
 * at the completed time, and "3" a live stream. After the details arrive it calls the start API.
 * When that succeeds, a one-second CountDownTimer covers the remaining seconds, counts elapsed
 * seconds in mProgress, and reports them through TrainTrainApi when the study time ends. onPause
 * and onResume stop, report and restart that count, and static fields hold the shared time totals.
 */
package com.zalnonor.security.ui.activity;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hengyi.fastvideoplayer.library.FastVideoPlayer;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.TrainItemInfoApi;
import com.zalnonor.security.http.request.TrainStartApi;
import com.zalnonor.security.http.request.TrainTrainApi;
import com.zalnonor.security.http.response.TrainItemInfoBean;
import com.zalnonor.security.http.response.TrainStartBean;
import com.zalnonor.security.listener.OnAutoPlayListener;
import com.zalnonor.security.utils.Base64Utils;
import com.zalnonor.security.utils.DateUtils;
import com.zalnonor.security.utils.StringUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.CircleCountDownView;
import com.zalnonor.security.widget.NBScrollView;
import com.zalnonor.security.widget.SuperFileView2;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 *描述：培训项信息
 */
public class TrainItemInfoActivity extends AppActivity {

    private LinearLayout nbToolbar;
    private ImageView ivBack;
    private TextView tvTitle;
    //培训相关
    private CircleCountDownView circleCountDownView;
    private ProgressBar progressBar;
    private FrameLayout frameEducate;
    private FastVideoPlayer fastvideoPlayer;
    private SuperFileView2 mSuperFileView;
    private NBScrollView scrollView;
    private TextView tvEduTitle,tvEduCion,tvEduHour;
    private WebView myWebview;
    /**
     * Holds the last fetched detail; it is assigned in loadData but not read anywhere else here.
     */
    private TrainItemInfoBean infoBean;  //详情实体

    /**
     * url holds the current video or live-stream address so onResume can hand it back to the
     * player. trainType changes from "-1" only for live items, and trainStart reads it to decide
     * whether to open the stream.
     */
    private String itemId,url,trainType="-1";  //详情id,//type
    private OnAutoPlayListener mOutAutoPlayListener = null;  //视频播放监听

    //倒计时
    private static final long ONECE_TIME = 1000;   //一秒，单位毫秒
    /**
     * Equals 60000 ms and turns the server's duration in minutes into milliseconds.
     */
    private long MINUTE_SECOND = 1 * 60 * 1000;   //单位毫秒
    /**
     * Remaining study time in milliseconds. It is static, so all instances of this activity share
     * it.
     */
    static long timeSecond = 0;  //时间以毫秒为单位
    /**
     * Remaining study time in whole seconds. It sets the countdown length and the end check in
     * onTick, and onPause and onResume compare it with mProgress. Being static, it keeps its value
     * after the activity is closed until the next detail load sets it again.
     */
    private static int TOTAL_TIME_SEC = 0;
    /**
     * Target seek position in milliseconds for the recorded video. setVideoProgress sets it, and
     * the player's prepared callback reads it.
     */
    private int progress;  //视频跳转进度
    /**
     * Seconds sent in the latest progress report. Both submit methods copy mProgress into it, and
     * a successful final report resets it to 0.
     */
    private static int TOTAL_TIME_SECED = 0;

    /**
     * The handler keeps only a weak reference to this activity. Message 2 from mRunnable drives a
     * self-repeating one-second step in it.
     */
    private LooperHandler mHandler = new LooperHandler(this);  //分段提交
    /**
     * Each run sends message 2, and LooperHandler then posts this same runnable again one second
     * later.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            Message msg = mHandler.obtainMessage(2);
            mHandler.sendMessage(msg);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_item_info;
    }

    @Override
    protected void initView() {
        nbToolbar = (LinearLayout) findViewById(R.id.nb_toolbar);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);

        circleCountDownView = (CircleCountDownView) findViewById(R.id.circle_count_down_view);
        progressBar = (ProgressBar) findViewById(R.id.progress_bars);
        frameEducate = (FrameLayout) findViewById(R.id.frame_educate);
        fastvideoPlayer = (FastVideoPlayer) findViewById(R.id.fastvideo_player);
        mSuperFileView = (SuperFileView2) findViewById(R.id.m_super_file_view);
        scrollView = (NBScrollView) findViewById(R.id.market_scrollview);
        tvEduTitle = (TextView) findViewById(R.id.tv_edu_title);
        tvEduCion = (TextView) findViewById(R.id.tv_edu_cion);
        tvEduHour = (TextView)findViewById(R.id.tv_edu_hour);
        myWebview = (WebView) findViewById(R.id.my_webview);

        tvTitle.setText("培训项信息");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        // loadData needs this id, as do the start and progress requests.
        itemId = getIntent().getStringExtra("itemId");
        //获取详情数据
        loadData();
    }

    /**
     * Fetches the item details, picks one of four layouts by trainType, and then calls trainStart.
     * A trainType outside "0" to "3" fills in only the text fields before the start call.
     */
    private void loadData() {
        showDialog();
        EasyHttp.post(this).server(new RequestServer2())
                .api(new TrainItemInfoApi().setItemId(itemId))
                .request(new OnHttpListener<HttpData<TrainItemInfoBean>>() {
                    @Override
                    public void onSucceed(HttpData<TrainItemInfoBean> result) {
                        hideDialog();
                        // Each branch below parses getTrainDuring and getCompleteTime with
                        // Integer.valueOf. A non-numeric value throws NumberFormatException inside
                        // this callback.
                        infoBean = result.getData();
                        tvEduTitle.setText(result.getData().getTrainTitle());
                        tvEduCion.setText("金币+"+result.getData().getReward());
                        tvEduHour.setText(result.getData().getTrainDuring() + "分钟");
                        if ("0".equals(result.getData().getTrainType())) { //富文本
                            //根据剩余时间来计算
                            timeSecond = Integer.valueOf(result.getData().getTrainDuring()) * MINUTE_SECOND - Integer.valueOf(result.getData().getCompleteTime()) * 1000;
                            // Example: trainDuring "30" and completeTime "600" give 30*60000 -
                            // 600*1000 = 1200000 ms, so TOTAL_TIME_SEC = 1200. If the completed
                            // time reaches the full duration, this becomes 0 or negative, and
                            // handlerPostDelayed then starts no timer.
                            TOTAL_TIME_SEC = (int) (timeSecond / 1000);
                            myWebview.setVisibility(View.VISIBLE);
                            // Empty rich text leaves the WebView visible but loads nothing into
                            // it.
                            if (!Utils.isStringEmpty(result.getData().getWord())) { //富文本
                                loadInfor(Utils.getHtmlData(result.getData().getWord()));
                            }
                        } else if ("1".equals(result.getData().getTrainType())) { //文档
                            // Document items hide the video frame and the file view. They show
                            // only the WebView, which loadDoc points at the preview page.
                            frameEducate.setVisibility(View.GONE);
                            //根据剩余时间来计算
                            timeSecond = Integer.valueOf(result.getData().getTrainDuring()) * MINUTE_SECOND - Integer.valueOf(result.getData().getCompleteTime()) * 1000;
                            TOTAL_TIME_SEC = (int) (timeSecond / 1000);
                            //文档 word
                            myWebview.setVisibility(View.VISIBLE);
                            mSuperFileView.setVisibility(View.GONE);
                            // attrPath is passed to loadDoc as the document address and is encoded
                            // there.
                            loadDoc(result.getData().getAttrPath());
                        } else if ("2".equals(result.getData().getTrainType())) { //视频
                            // The recorded video uses the same remaining-time formula, so its
                            // countdown also covers only the unwatched part of the duration.
                            frameEducate.setVisibility(View.VISIBLE);
                            //根据剩余时间来计算
                            timeSecond = Integer.valueOf(result.getData().getTrainDuring()) * MINUTE_SECOND - Integer.valueOf(result.getData().getCompleteTime()) * 1000;
                            TOTAL_TIME_SEC = (int) (timeSecond / 1000);
                            fastvideoPlayer.setLive(false);
                            fastvideoPlayer.setScaleType("wrapContent");
                            fastvideoPlayer.setTitle("");
                            url = result.getData().getAttrPath();
                            fastvideoPlayer.setUrl(url);
                            fastvideoPlayer.play();
                            //拖动
                            int seekInt = Integer.valueOf(result.getData().getCompleteTime()) * 1000;
                            // The completed time in seconds becomes the seek position in
                            // milliseconds. Example: completeTime "90" seeks to 90000 ms once the
                            // player is prepared.
                            setVideoProgress(seekInt);
                        } else if ("3".equals(result.getData().getTrainType())) { //直播
                            //根据剩余时间来计算
                            timeSecond = Integer.valueOf(result.getData().getTrainDuring()) * MINUTE_SECOND - Integer.valueOf(result.getData().getCompleteTime()) * 1000;
                            TOTAL_TIME_SEC = (int) (timeSecond / 1000);
                            // For a live item the stream address is not in the details. Marking
                            // the type lets trainStart open the stream from the start response.
                            trainType = "3";
                        }
                        //提交学习开始
                        trainStart();
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        toast(e.getMessage());
                    }
                });
    }

    //PDF相关
    private void loadDoc(String attrPath) {
        //编码后交给在线预览
        Base64Utils.getInstance();
        // Builds the preview address by Base64-encoding attrPath and then URI-encoding the result.
        // This lets characters such as "/", "+" or "=" travel inside the url query parameter.
        String decodedUrl = "http://preview.example/onlinePreview?url=" + Uri.encode(Base64Utils.encode(attrPath));
        WebSettings webset = myWebview.getSettings();
        webset.setJavaScriptEnabled(true);//如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webset.setDomStorageEnabled(true);//设置适应Html5
        webset.setBlockNetworkImage(false);//允许加载网络图片
        webset.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webset.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webset.setDefaultTextEncodingName("UTF-8");
        webset.setJavaScriptCanOpenWindowsAutomatically(true);
        webset.setLoadsImagesAutomatically(true);
        webset.setMediaPlaybackRequiresUserGesture(false);
        webset.setSupportZoom(true);
        webset.setCacheMode(webset.LOAD_NO_CACHE); //关闭webview中缓存
        webset.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webset.setBuiltInZoomControls(true);
        webset.setDisplayZoomControls(false);//隐藏原生的缩放控件
        myWebview.setHorizontalScrollBarEnabled(false);//不显示滚动条
        myWebview.setVerticalScrollBarEnabled(false);//不显示滚动条
        myWebview.loadUrl(decodedUrl);
        //监听
        myWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {//重写WebViewClient
                // Any link whose URL contains "action" makes the WebView go back. Other links load
                // inside this same WebView. Returning true keeps navigation out of an external
                // browser.
                if (url.contains("action")) {
                    myWebview.goBack();
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                //在6.0以上执行
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        //“漂亮的”进度条
        myWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {//获得网页的加载进度并显示
                // The bar is hidden at 100. Below 100 it is made visible again if it was hidden,
                // and it shows the percentage.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    if (View.GONE == progressBar.getVisibility()) {//开始加载网页时显示进度条
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // Scrolls the page back to the top so the new content starts in view.
        scrollView.smoothScrollTo(0, 0);
    }

    /**
     * Reports the start of study for the item. Only after that succeeds does it start the
     * countdown, for every train type.
     */
    private void trainStart() {
        showDialog();
        EasyHttp.post(this).server(new RequestServer2())
                .api(new TrainStartApi().setTrainItemId(itemId))
                .request(new OnHttpListener<HttpData<TrainStartBean>>() {
                    @Override
                    public void onSucceed(HttpData<TrainStartBean> result) {
                        hideDialog();
                        if ("3".equals(trainType)) { //直播
                            frameEducate.setVisibility(View.VISIBLE);
                            // The address field is split into a list, and its third entry (index
                            // 2) is used as the stream URL. Fewer than three entries makes get(2)
                            // throw IndexOutOfBoundsException.
                            List<Object> addrList = StringUtils.StringToList2(result.getData().getGetIOAddr());
                            fastvideoPlayer.setLive(true);
                            fastvideoPlayer.setScaleType("wrapContent");
                            fastvideoPlayer.setTitle("");
                            url = addrList.get(2).toString();
                            fastvideoPlayer.setUrl(url);
                            // Non-live items skip this block, because their player or WebView was
                            // set up in loadData.
                            fastvideoPlayer.play();
                        }
                        //开启倒计时
                        handlerPostDelayed();
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        toast(e.getMessage());
                    }
                });
    }

    //分段提交时间  学习完成
    private void trainTrainApi() {
        // Sends the whole elapsed count mProgress as the study length, together with the current
        // time.
        TOTAL_TIME_SECED = mProgress;
        EasyHttp.post(this).server(new RequestServer2())
                .api(new TrainTrainApi().setTrainItemId(itemId)
                        .setLongTime(TOTAL_TIME_SECED + "")
                        .setSubmitTime(DateUtils.getCurrentDateSs()))
                .request(new OnHttpListener<HttpData<TrainItemInfoBean>>() {
                    @Override
                    public void onSucceed(HttpData<TrainItemInfoBean> result) {
                        hideDialog();
                        // A successful final report resets the reported count. It also cancels the
                        // timer in case onFinish triggered this call rather than the onTick check.
                        TOTAL_TIME_SECED = 0;
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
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
     * Sends the same request as trainTrainApi, but on success it neither resets TOTAL_TIME_SECED
     * nor cancels the timer. onPause uses it to report progress while leaving the count to go on.
     */
    private void trainTrain2Api() {
        TOTAL_TIME_SECED = mProgress;
        EasyHttp.post(this).server(new RequestServer2())
                .api(new TrainTrainApi().setTrainItemId(itemId)
                        .setLongTime(TOTAL_TIME_SECED + "")
                        .setSubmitTime(DateUtils.getCurrentDateSs()))
                .request(new OnHttpListener<HttpData<TrainItemInfoBean>>() {
                    @Override
                    public void onSucceed(HttpData<TrainItemInfoBean> result) {
                        hideDialog();
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        toast(e.getMessage());
                    }
                });
    }

    //富文本相关webview
    private void loadInfor(String strWord) {
        // Sets up the WebView for inline HTML with JavaScript on, UTF-8 text, no cache,
        // single-column layout and zoom without on-screen controls.
        WebSettings webset = myWebview.getSettings();
        myWebview.setVerticalScrollBarEnabled(false);//不显示滚动条
        webset.setJavaScriptEnabled(true);//如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webset.setBlockNetworkImage(false);//允许加载网络图片
        webset.setDefaultTextEncodingName("UTF-8");//设置默认为utf-8
        webset.setSupportZoom(true);
        webset.setCacheMode(webset.LOAD_NO_CACHE); //关闭webview中缓存
        webset.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webset.setBuiltInZoomControls(true);
        webset.setDisplayZoomControls(false);//隐藏原生的缩放控件
        myWebview.setHorizontalScrollBarEnabled(false);//不显示滚动条
        myWebview.setVerticalScrollBarEnabled(false);//不显示滚动条
        // A null base URL means relative links and resources in the HTML have no page address to
        // resolve against.
        myWebview.loadDataWithBaseURL(null, strWord, "text/html", "utf-8", null);
        //监听
        myWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {//重写WebViewClient
                // Clicking any link other than an "action" link reloads the same HTML string. The
                // reader therefore stays on the training text instead of leaving it.
                if (url.contains("action")) {
                    myWebview.goBack();
                } else {
                    view.loadDataWithBaseURL(null, strWord, "text/html", "utf-8", null);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Measures the WebView again with UNSPECIFIED size specs after the page loads.
                // This lets its measured height follow the loaded content inside the scroll view.
                super.onPageFinished(view, url);
                //重新测量
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                //重新测量
                myWebview.measure(w,h);
            }
        });
        //“漂亮的”进度条
        myWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {//获得网页的加载进度并显示
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    if (View.GONE == progressBar.getVisibility()) {//开始加载网页时显示进度条
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // Scrolls back to the top, as loadDoc does.
        scrollView.smoothScrollTo(0, 0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Stops everything that could call back into a destroyed activity: the repeating runnable, the
     * countdown, the video player and the file view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (fastvideoPlayer != null) {
            fastvideoPlayer.onDestroy();
        }
        if (mSuperFileView != null) {
            mSuperFileView.onStopDisplay();
        }
    }

    @Override
    protected void onPause() {
        // Stops the countdown first, so no tick runs while the activity is in the background.
        super.onPause();
        if (countDownTimer != null) {  //分段提交
            countDownTimer.cancel();
        }
        // Reports progress only while mProgress is still below TOTAL_TIME_SEC. Example: TOTAL 1200
        // and mProgress 300 sends "300". Once the count reaches the total, nothing is sent here.
        if ((TOTAL_TIME_SEC - mProgress) > 0) {  //分段提交
            trainTrain2Api();
        }
        if (fastvideoPlayer != null) {
            fastvideoPlayer.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player gets its saved address again before resuming, so returning from the
        // background reopens the same video or stream.
        if (fastvideoPlayer != null && !TextUtils.isEmpty(url)) {
            fastvideoPlayer.setUrl(url);
            fastvideoPlayer.onResume();
        }
        // Restarts an existing timer. start() begins a new window of the full TOTAL_TIME_SEC, but
        // mProgress keeps its count. In that case the <= -2 check in onTick, not onFinish, can end
        // the session.
        if ((TOTAL_TIME_SEC - mProgress) >= 0) {  //分段提交
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer.start();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (fastvideoPlayer != null) {
            fastvideoPlayer.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Set only by handlerPostDelayed. It stays null until trainStart succeeds, which is why every
     * use checks it for null.
     */
    CountDownTimer countDownTimer;
    /**
     * Elapsed study seconds. It starts at 1, so the first tick shows 1 of TOTAL_TIME_SEC, and each
     * tick adds one.
     */
    int mProgress = 1;

    /**
     * Starts the countdown only when at least one second remains (TOTAL_TIME_SEC >= mProgress).
     * With 0 or a negative value the circle stays as it is and nothing is reported.
     */
    private void handlerPostDelayed() {
        //分段提交
        if (TOTAL_TIME_SEC - mProgress >= 0) {
            // The length is TOTAL_TIME_SEC seconds and a tick comes every second. Example: 1200
            // seconds gives a 1200000 ms timer.
            countDownTimer = new CountDownTimer(TOTAL_TIME_SEC * ONECE_TIME, ONECE_TIME) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The circle is drawn with the count before it is increased. A tick therefore
                    // shows mProgress out of TOTAL_TIME_SEC, and then the count moves on.
                    circleCountDownView.setProgress(mProgress, TOTAL_TIME_SEC);
                    mProgress++;
                    // Ends the session once mProgress is two or more past the total. Example: with
                    // TOTAL 5 this fires when mProgress reaches 7. This matters when a restarted
                    // timer keeps ticking beyond the real remaining time.
                    if (TOTAL_TIME_SEC - mProgress <= -2) {   //这里做了延迟判断
                        circleCountDownView.setEndProgress("结束");
                        countDownTimer.cancel();
                        //分段提交
                        trainTrainApi();
                    }
                }

                @Override
                public void onFinish() {
                    //分段提交
                    trainTrainApi();
                    // onFinish reports first and then draws the final circle. The success callback
                    // of trainTrainApi cancels the timer that has already finished.
                    circleCountDownView.setProgress(mProgress, TOTAL_TIME_SEC);
                    circleCountDownView.setEndProgress("结束");
                }
            };
            countDownTimer.start();
        }
    }

    /**
     * The parameter mProgress is the seek target in milliseconds, not the elapsed-seconds field of
     * the same name. It is stored in progress for the prepared callback.
     */
    public void setVideoProgress(int mProgress) {
        //获取视频的总长度
        final int duration = fastvideoPlayer.getDuration();
        // The seek is held back until the player reports it is prepared, because the duration and
        // the position are only needed inside that callback.
        this.progress = mProgress;
        fastvideoPlayer.onPrepared(new FastVideoPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                System.out.println("-------------" + duration);
                // A target past the end is cut to the duration. Example: a 90000 ms target in a
                // 60000 ms video seeks to 60000.
                if (progress > fastvideoPlayer.getDuration()) {
                    //如果滑动的进度大于视频总长度，设进度为总长度
                    progress = fastvideoPlayer.getDuration();
                }
                // Seeks only when the target differs from the current position by more than one
                // second. This avoids a second jump when the player already stands at about that
                // point.
                if (Math.abs(progress - fastvideoPlayer.getCurrentPosition()) > 1000) {//设置误差为1000毫秒
                    //设置进度
                    fastvideoPlayer.seekTo(progress, false);
                }
            }
        });
    }

    /**
     * 线程
     */
    private static class LooperHandler extends Handler {
        //WeakReference to the outer class's instance.   使用弱引用来阻止内存泄漏
        WeakReference<TrainItemInfoActivity> mWeakReference;

        /**
         * A static class with a weak reference does not hold the activity, so posted messages
         * cannot keep a finished activity alive.
         */
        LooperHandler(TrainItemInfoActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // get() returns null once the activity has been collected. The code below uses the
            // result without checking for that.
            TrainItemInfoActivity educateDetailActivity = mWeakReference.get();
            switch (msg.what) {
                case 2:
                    // Posts the runnable again before anything else. That keeps the one-second
                    // loop going until the check below removes it.
                    educateDetailActivity.mHandler.postDelayed(educateDetailActivity.mRunnable, ONECE_TIME);
                    System.out.println("----------------handleMessage");
                    // When the static remaining time reaches 0, the loop stops and the full count
                    // is reported through trainTrainApi.
                    if (TOTAL_TIME_SEC <= 0) {
                        educateDetailActivity.mHandler.removeCallbacks(educateDetailActivity.mRunnable);
                        //分段提交
                        educateDetailActivity.trainTrainApi();
                    }
                    System.out.println("----------------" + TOTAL_TIME_SEC + "---333333333333333---------------" + TOTAL_TIME_SECED);
                    // Each step moves one second from the remaining total to the reported total.
                    // These are the same static fields that the countdown and the submit methods
                    // use.
                    TOTAL_TIME_SECED++;
                    TOTAL_TIME_SEC--;
                    break;
            }
        }
    }
}
