/*
 * Shows one training course for the current member, loaded by the id from the intent, and times
 * how long the member studies it. loadData sends the course id to an EducateDetailPresenter.
 * initData then fills the title, reward and duration, renders the HTML text in a WebView, sets up
 * the video player for video courses and computes how many seconds remain. When the course state
 * is "1", a one-second tick runs: mRunnable sends message 2, and LooperHandler reposts mRunnable,
 * counts elapsed and remaining seconds in static fields and requests the reward once nothing
 * remains. Pressing back during an active course first reports the counted seconds through
 * restartTrain.
 */
package com.zalnonor.security.ui.employee;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import cn.jzvd.Jzvd;

import com.zalnonor.security.R;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.EducateDetailBean;
import com.zalnonor.security.bean.EducateRewardBean;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.EducateDetailContract;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.present.EducateDetailPresenter;
import com.zalnonor.security.utils.DateUtils;
import com.zalnonor.security.utils.LogUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.JZMediaIjk;
import com.zalnonor.security.widget.NBJzvdVedio;
import com.zalnonor.security.widget.NBScrollView;
import com.zalnonor.security.widget.NBToolBar;
import com.zalnonor.security.widget.TimeCount;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 教育培训详情
 */

public class EducateDetailActivity extends BaseActivity implements EducateDetailContract.View {

    private NBScrollView scrollView;
    private NBToolBar nbToolbar;
    private WebView webV;
    private ProgressBar progressBar;
    private BTextView tvEduTitle;
    private View bottomView;
    private EducateDetailContract.Presenter presenter;
    private MTextView tvEduCion;
    private MTextView tvEduHour;
    /**
     * Static, so the value is shared by every instance and outlives this one; loadData, loadRe and
     * getReward all send it as trainId.
     */
    public static String ids;//传递过来的id
    private FrameLayout frameLayout;
    private NBJzvdVedio vedio;
    private String TAG = EducateDetailActivity.class.getSimpleName();

    private TimeCount timeCount; // 定时器
    /**
     * Remaining study time in milliseconds, computed in initData.
     */
    static long timeSecond = 0;
    /**
     * Counted down once per tick; the reward is requested on the first tick that finds it at zero
     * or below.
     */
    private static int TOTAL_TIME_SEC = 10;  // 剩余秒数
    /**
     * Counted up once per tick and sent as trainedTime by loadRe; it is reset to zero after a
     * report or a successful reward.
     */
    private static int TOTAL_TIME_SECED = 0;  //已计时的秒数
    private static final long ONECE_TIME = 1000;  // 每次减的时间  1s
    private long MINUTE_SECOND = 60 * ONECE_TIME;//1分  60s
    private long unTime;//未观看时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_educate_detail);
        System.out.println("----------------onCreate");
        initView();

        loadData();
    }

    private void initView() {
        ids = getIntent().getStringExtra("id");
        scrollView = (NBScrollView) findViewById(R.id.market_scrollview);
        nbToolbar = (NBToolBar) findViewById(R.id.nb_toolbar);
        webV = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.progress_bars);
        tvEduTitle = (BTextView) findViewById(R.id.tv_edu_title);
        tvEduCion = (MTextView) findViewById(R.id.tv_edu_cion);
        tvEduHour = (MTextView) findViewById(R.id.tv_edu_hour);
        bottomView = findViewById(R.id.nav);
        frameLayout = (FrameLayout) findViewById(R.id.frame_educate);
        vedio = (NBJzvdVedio) findViewById(R.id.vedio_jzvd);
        nbToolbar.setHideRightText();
        nbToolbar.setMainTitle("培训教育");
        nbToolbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setChangeTranslucentColor(nbToolbar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
        presenter = new EducateDetailPresenter(this);

    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        displayToast(failed);
    }

    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("----------------onResume");
    }

    private void loadData() {
        showProgressDialog();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("trainId", ids);
        map.put("memberId", user.getMemberId());

        presenter.getData(map);
    }

    /**
     * Kept for onBackPressed, which reads the course state from it; it stays null until initData
     * receives a SUCCESS reply.
     */
    EducateDetailBean.DataBean dataBean;

    @Override
    public void initData(EducateDetailBean bean) {
        if (bean == null) {
            dismisProgressDialog();
        } else if (bean.getState() == SUCCESS) {
            System.out.println("----------------initData--SUCCESS");
            dismisProgressDialog();
            dataBean = bean.getData();
            tvEduTitle.setText(bean.getData().getTrainName());
            if (!Utils.isStringEmpty(bean.getData().getWord())) {
                loadInfor(Utils.getHtmlData(bean.getData().getWord()));
            }
            tvEduCion.setText("金币+" + bean.getData().getReward());
            tvEduHour.setText(bean.getData().getTrainDuring() + "分钟");

            //获取到训练的时长
            if (bean.getData().getIsVideo().equals("1")) {//是视频
                frameLayout.setVisibility(View.VISIBLE);

                // Worked example: a 5-minute course with trainedTime "120" gives 5 × 60000 − 120 ×
                // 1000 = 180000 ms, so TOTAL_TIME_SEC becomes 180. trainedTime is a string of
                // seconds parsed with Integer.valueOf, which throws NumberFormatException for
                // non-numeric text.
                timeSecond = bean.getData().getTrainDuring() * MINUTE_SECOND;//总时间
                timeSecond -= (long) (Integer.valueOf(bean.getData().getTrainedTime()) * 1000);//减去已经学习的时间

                TOTAL_TIME_SEC = (int) (timeSecond / 1000);
                // The timer starts only when the course state is "1"; in any other state the
                // content is shown without counting.
                if (bean.getData().getTrainState().equals("1")) {
                    handlerPostDelayed();
                }
                // The player gets the video URL and title and uses JZMediaIjk as its media engine;
                // without a URL, the frame is still shown but nothing is set up.
                if (!Utils.isStringEmpty(bean.getData().getVideoUrl())) {
                    vedio.setUp(bean.getData().getVideoUrl(), bean.getData().getTrainName(), 0, JZMediaIjk.class);
                }

            } else {
                // Non-video courses compute the same remaining time and use the same timer; only
                // the player frame is hidden.
                timeSecond = bean.getData().getTrainDuring() * MINUTE_SECOND;//总时间
                timeSecond -= (long) (Integer.valueOf(bean.getData().getTrainedTime()) * 1000);//减去已经学习的时间

                TOTAL_TIME_SEC = (int) (timeSecond / ONECE_TIME);

                if (bean.getData().getTrainState().equals("1")) {
                    handlerPostDelayed();

                }
                frameLayout.setVisibility(View.GONE);
            }
        } else {
            displayToast(bean.getMessage());
            dismisProgressDialog();
        }
    }

    //加载详情
    private void loadInfor(final String strWord) {
        // Renders the course HTML with JavaScript on, no cache and a single-column layout. Zoom
        // gestures work, but the on-screen zoom buttons are hidden.
        WebSettings webset = webV.getSettings();
        webV.setVerticalScrollBarEnabled(false);

        webset.setJavaScriptEnabled(true);
        webset.setBlockNetworkImage(false);
        webset.setDefaultTextEncodingName("UTF-8");
        webset.setSupportZoom(true);
        //不使用缓存
        webset.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置自适应屏幕，两者合用
        webset.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //将图片调整到适合WebView的大小
        // 缩放操作
        webset.setBuiltInZoomControls(true);
        webset.setDisplayZoomControls(false); // 隐藏原生的缩放控件,不能去掉屏幕缩放
        webV.setHorizontalScrollBarEnabled(false); //禁用水平滚动条

        webV.setVerticalScrollBarEnabled(false); //禁用垂直滚动条，只加在这一行代码还不行，评估webView的高度，防止与scrollview嵌套出现一开始抖动的情况
        webV.loadDataWithBaseURL(null, strWord, "text/html", "utf-8", null);
        webV.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps every link click inside this handler. URLs containing
                // "action" step back in history, and any other URL just reloads the same HTML, so
                // the page never navigates elsewhere.
                if (url.contains("action")) {
                    webV.goBack();
                } else {
                    view.loadDataWithBaseURL(null, strWord, "text/html", "utf-8", null);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //下面一行代码可以限制wb的高度。scrollview获取不到wb的长度。
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                webV.measure(w, h);
            }
        });

        webV.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //获取加载进度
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
        scrollView.smoothScrollTo(0, 0);//将scrollvie移动到头部
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every player when the screen leaves the foreground; the one-second tick is not
        // stopped here and keeps running while paused.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // While training is in progress and the player does not consume the key, the seconds
        // counted so far are reported, and then the screen still closes through super.onBackPressed.
        if (dataBean != null) {
            if (dataBean.getTrainState().equals("1")) {
                // When Jzvd.backPress returns true, the player has consumed the key, so nothing is
                // reported and the screen stays open.
                if (Jzvd.backPress()) {
                    return;
                }
                // Reports the counted seconds; since super.onBackPressed runs right after, the
                // reply reaches initRestartTrain while the screen is already closing.
                loadRe();
            } else {
                //退出释放 当前正在播放的 Jzvd

                //按返回键时一定要调用此方法
                try {
                    if (Jzvd.backPress()) {
                        return;
                    }
                    System.out.println("----------------onBackPressed----backPress");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        super.onBackPressed();
    }

    /**
     * Sends the seconds counted since the last report, then resets the counter at once rather than
     * waiting for the reply, so later ticks start a new count. For example, after 45 ticks,
     * trainedTime is "45".
     */
    private void loadRe() {
        dismisProgressDialog();
        showProgressDialog();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("memberId", user.getMemberId());
        map.put("trainId", ids);
        map.put("trainedTime", "" + TOTAL_TIME_SECED);
        presenter.restartTrain(map);
        TOTAL_TIME_SECED = 0;
    }

    //完成训练领取积分
    public void getReward() {
        // Called by the handler once the remaining seconds reach zero; sends the course id with
        // the client's current date and is answered through initReward.
        System.out.println("----------------getReward");
        dismisProgressDialog();
        showProgressDialog();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("memberId", user.getMemberId());
        map.put("trainId", ids);
        map.put("clientTime", DateUtils.getCurrentDate());
        LogUtils.d("22222222---------------" + DateUtils.getCurrentDate());
        presenter.getReward(map);

    }

    @Override
    public void initReward(EducateRewardBean entity) {
        dismisProgressDialog();
        if (entity!=null){
            LogUtils.d("22222222222222---------------");

            // Only a successful reward clears the elapsed counter; a failure keeps it, so a later
            // back press still reports it.
            if (entity.getState() == SUCCESS){
                TOTAL_TIME_SECED = 0;
                displayToast(entity.getMessage());
                System.out.println("----------------initReward--SUCCESS");
            } else {
                displayToast(entity.getMessage());

            }
        }
    }

    //上报已学习时长的结果
    @Override
    public void initRestartTrain(HandleMessageBean entity) {
        dismisProgressDialog();
        if (entity != null) {
            // On success, the counter is cleared again and the player gets one more chance to
            // consume back; the activity is not finished here.
            if (entity.getState() == SUCCESS) {
                TOTAL_TIME_SECED = 0;
                if (Jzvd.backPress()) {
                    return;
                }
                System.out.println("----------------initRestartTrain----SUCCESS");

            } else {
                displayToast(entity.getMessage());
            }
        }
    }


    @Override
    public void setPresenter(EducateDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 监听屏幕旋转
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        try {

            // Landscape hides the toolbar and portrait shows it; other orientations leave it
            // unchanged.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                nbToolbar.setVisibility(View.GONE);
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                nbToolbar.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The tick chain ends only when both the pending runnable and any queued message 2 are
        // removed, since each link schedules the next.
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
            mHandler.removeMessages(2);
        }
        System.out.println("----------------onDestroy");

        super.onDestroy();
    }

    private LooperHandler mHandler = new LooperHandler(this);

    /**
     * Holds the activity only through a WeakReference, so queued ticks do not keep a destroyed
     * screen reachable.
     */
    private static class LooperHandler extends Handler {
        WeakReference<EducateDetailActivity> mWeakReference;

        LooperHandler(EducateDetailActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            EducateDetailActivity educateDetailActivity = mWeakReference.get();

            int what = msg.what;
            switch (what) {
                case 2:

                    // The next tick is scheduled first, so the chain continues every second unless
                    // the check below cancels it. Worked case: with TOTAL_TIME_SEC at 2, the first
                    // tick leaves it at 1 and the second at 0. The third finds 0, removes the
                    // just-posted runnable and calls getReward, leaving TOTAL_TIME_SEC at -1 and
                    // TOTAL_TIME_SECED 3 higher.
                    educateDetailActivity.mHandler.postDelayed(educateDetailActivity.mRunnable, ONECE_TIME);
                    System.out.println("----------------handleMessage");
                    if (TOTAL_TIME_SEC <= 0) {
                        educateDetailActivity.mHandler.removeCallbacks(educateDetailActivity.mRunnable);
                        educateDetailActivity.getReward();

                    }

                    System.out.println("----------------" + TOTAL_TIME_SEC + "---333333333333333---------------" + TOTAL_TIME_SECED);

                    TOTAL_TIME_SECED++;
                    TOTAL_TIME_SEC--;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each run only turns into message 2; the handler does all the counting and rescheduling.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {

            Message msg = mHandler.obtainMessage(2);
            mHandler.sendMessage(msg);

        }
    };

    /**
     * Starts the chain after a one-second delay; initData calls it once per successful load when
     * the course state is "1".
     */
    private void handlerPostDelayed() {
        if (mHandler != null) {
            System.out.println("----------------handlerPostDelayed");
            mHandler.postDelayed(mRunnable, ONECE_TIME);
        }
    }
}
