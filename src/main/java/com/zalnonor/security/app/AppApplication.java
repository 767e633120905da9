/*
 * Starts the app process by recording the application as a static context and setting up fonts and
 * MultiDex. It then configures the toast, title bar, refresh, crash, activity-tracking and HTTP
 * libraries and registers a listener for network loss. The static helpers read and write two
 * SharedPreferences files through that context: "userinfo" holds member data and permission flags,
 * and "sparkmerchants" holds loose key-value settings. Every helper dereferences mContext, so they
 * only work after onCreate has run. The HTTP interceptor ties the two halves together: each
 * request reads the "sessionId" string stored through saveToPreferences and sends it as a header.
 */
package com.zalnonor.security.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.hjq.bar.TitleBar;
import com.hjq.bar.initializer.LightBarInitializer;
import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestInterceptor;
import com.hjq.http.model.HttpHeaders;
import com.hjq.http.model.HttpParams;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.hjq.toast.style.ToastBlackStyle;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalnonor.security.R;
import com.zalnonor.security.aop.DebugLog;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.fonts.BaseTypeface;
import com.zalnonor.security.http.model.RequestHandler;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.response.MemberAuthBean;
import com.zalnonor.security.http.response.UserInfoBean;
import com.zalnonor.security.manager.ActivityManager;
import com.zalnonor.security.other.AppConfig;
import com.zalnonor.security.other.CrashHandler;
import com.zalnonor.security.other.DebugLoggerTree;
import com.zalnonor.security.other.SmartBallPulseFooter;
import com.zalnonor.security.other.ToastInterceptor;
import com.tencent.mm.opensdk.utils.Log;
import com.tencent.smtt.sdk.QbSdk;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import okhttp3.OkHttpClient;

import timber.log.Timber;

/**
 * desc   : 应用入口
 */
public final class AppApplication extends  MultiDexApplication {

    /**
     * Set in onCreate and shared by all static preference helpers; it is null until then, so
     * calling a helper earlier throws NullPointerException.
     */
    public static Context mContext;

    @DebugLog("启动耗时")
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, since every static preference helper below, including the one the HTTP
        // interceptor calls, dereferences it.
        mContext=this;
        // 老版本界面读 BaseApplication 的 mContext 和字体
        BaseApplication.mContext = this;
        BaseTypeface.initTypeface(this);
        MultiDex.install(this);
        // 初始化框架
        initSdk(this);
        // 初始化生成二维码
        ZXingLibrary.initDisplayOpinion(this);
    }
    /**
     * Both memory callbacks only pass through to the superclass and release nothing themselves.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }
    /**
     * 初始化一些第三方框架
     */
    public static void initSdk(Application application) {
        // 设置权限申请回调检查模式为调试模式（调试模式下如果检测到实现代码有误会抛出异常）
        XXPermissions.setCheckMode(AppConfig.isDebug());
        // 初始化Toast框架
        ToastUtils.init(application, new ToastBlackStyle(application) {

            @Override
            public int getCornerRadius() {
                // getDimension returns pixels as a float, and the cast drops the fraction; for
                // example, 7.5 becomes a 7 px corner radius.
                return (int) application.getResources().getDimension(R.dimen.button_round_size);
            }
        });
        // 设置 Toast 拦截器
        ToastUtils.setToastInterceptor(new ToastInterceptor());

        // Title bars that use the default initializer get an AppCompatTextView for their text, the
        // primary colour as background and the left-arrow back icon.
        TitleBar.setDefaultInitializer(new LightBarInitializer() {

            @Override
            protected TextView createTextView(Context context) {
                return new AppCompatTextView(context);
            }

            @Override
            public Drawable getBackgroundDrawable(Context context) {
                return new ColorDrawable(ContextCompat.getColor(application, R.color.common_primary_color));
            }

            @Override
            public Drawable getBackIcon(Context context) {
                return ContextCompat.getDrawable(context, R.drawable.arrows_left_ic);
            }
        });

        // 注册崩溃处理
        CrashHandler.register(application);

        // 设置全局的 Header 构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new MaterialHeader(context).setColorSchemeColors(ContextCompat.getColor(context, R.color.common_accent_color)));

        // 设置全局的 Footer 构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new SmartBallPulseFooter(context));

        // 设置全局初始化器
        SmartRefreshLayout.setDefaultRefreshInitializer((context, layout) -> layout.setEnableHeaderTranslationContent(true)
                .setEnableFooterTranslationContent(true)
                .setEnableFooterFollowWhenNoMoreData(true)
                .setEnableLoadMoreWhenContentNotFull(false)
                .setEnableOverScrollDrag(false));

        // 设置 Activity 生命周期监听
        ActivityManager.getInstance().init(application);

        // 初始化网络请求框架
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .build();
        // Global HTTP setup that only takes effect when into() is called at the end. With a retry
        // count of 0, a failed request is reported at once and never sent again.
        EasyConfig.with(okHttpClient)
                // 是否打印日志
                .setLogEnabled(AppConfig.isLogEnable())
                // 设置服务器配置
                .setServer(new RequestServer2())
                // 设置请求处理策略
                .setHandler(new RequestHandler(application))
                // 设置请求重试次数
                .setRetryCount(0)
                // 每个请求都带上 sessionId 请求头
                .setInterceptor(new IRequestInterceptor() {
                    @Override
                    public void interceptArguments(IRequestApi httpRequestApi, HttpParams params, HttpHeaders headers) {
                        // Read on every request, so a sessionId saved later through
                        // saveToPreferences is picked up without rebuilding the config; until one
                        // is saved, the header carries the empty default.
                        String sessionId = AppApplication.getStringPreferences("sessionId");
                        headers.put("sessionId",sessionId);
                    }

                })
                // 启用配置
                .into();
        // The debug logging tree is planted only when logging is enabled, which is the same switch
        // used for HTTP logs above.
        if (AppConfig.isLogEnable()) {
            Timber.plant(new DebugLoggerTree());
        }
        // getSystemService can return null, and the check below covers that case.
        ConnectivityManager connectivityManager =
                ContextCompat.getSystemService(application, ConnectivityManager.class);

        // Android 7.0 及以上才注册默认网络回调
        if (connectivityManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // No reference to this anonymous callback is kept, so it cannot be unregistered and
            // stays active for the life of the process.
            connectivityManager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {

                @Override
                public void onLost(Network network) {
                    // onLost fires when the default network drops; the toast depends on whichever
                    // activity ActivityManager reports as the top one.
                    Activity topActivity = ActivityManager.getInstance().getTopActivity();
                    // A null top activity, or one that is not a LifecycleOwner, has no lifecycle
                    // state to check, so nothing is shown.
                    if (!(topActivity instanceof LifecycleOwner)) {
                        return;
                    }
                    // 如果当前处于前台才吐司
                    if (((LifecycleOwner) topActivity).getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                        ToastUtils.show(R.string.common_network_error);
                    }
                }
            });
        }

    }


    /**
     * Hands QbSdk a callback; when it reports that the view has initialised, the result flag is
     * stored under "hasLoad" in the "sparkmerchants" file.
     */
    private void initX5() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                //x5內核初始化完成
                Log.d("app", " onViewInitFinished is " + arg0);
                // Storing the flag lets getBooleanPreferences("hasLoad") read it later; it reads
                // false if this callback never ran.
                AppApplication.saveToPreferences("hasLoad", arg0);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }


    /**
     * Writes the member's identity and login values to "userinfo". A null entity returns without
     * touching the file, so earlier data stays.
     */
    public static void setUserInfo(UserInfoBean entity, String account, String password) {
        if (entity == null)
            return;
        SharedPreferences share = mContext.getSharedPreferences("userinfo", Activity.MODE_PRIVATE);
        SharedPreferences.Editor e = share.edit();
        // The enterprise id is stored twice, under companyid and entId; getUserInfo reads both and
        // keeps entId because it is set last.
        e.putString("companyid", entity.getEntId()); // 企业id
        e.putString("memberid", entity.getId());
        e.putString("entId", entity.getEntId());// 企业id
        e.putString("departName", entity.getDeptName());// 部门名
        e.putString("workType", entity.getWorkType());// 职位
        e.putString("account", account);// 账号
        e.putString("password", password);// 密码
        // commit writes to disk before returning and blocks the calling thread while doing so.
        e.commit();
    }

    /**
     * Builds a new bean from "userinfo", where any missing key becomes an empty string; before
     * setUserInfo runs, every field is empty rather than null. The stored account goes into
     * memberName.
     */
    public static UserInfoBean getUserInfo() {
        UserInfoBean bean = new UserInfoBean();
        SharedPreferences share = mContext.getSharedPreferences("userinfo", Activity.MODE_PRIVATE);
        bean.setEntId(share.getString("companyid", ""));
        bean.setId(share.getString("memberid", ""));
        bean.setMemberName(share.getString("account", ""));
        bean.setPassword(share.getString("password", ""));
        // Overwrites the entId set from companyid above; setUserInfo writes the same value under
        // both keys.
        bean.setEntId(share.getString("entId", ""));
        bean.setDeptName(share.getString("departName", ""));
        bean.setWorkType(share.getString("workType", ""));

        return bean;
    }

    /**
     * Stores each permission flag from the bean as a boolean in "userinfo" alongside the member
     * data; a null bean leaves the existing flags unchanged.
     */
    public static void setMemberAuthBean(MemberAuthBean entity) {
        if (entity == null) {
            return;
        }
        SharedPreferences share = mContext.getSharedPreferences("userinfo", Activity.MODE_PRIVATE);
        SharedPreferences.Editor e = share.edit();
        e.putBoolean("bigHidden_check", entity.getBigHidden_check());
        e.putBoolean("duty_check", entity.getDuty_check());
        e.putBoolean("duty_save", entity.getDuty_save());
        e.putBoolean("email_check", entity.getEmail_check());
        e.putBoolean("rask_check", entity.getRask_check());
        e.putBoolean("rask_save", entity.getRask_save());
        e.putBoolean("suggest_check", entity.getSuggest_check());
        e.putBoolean("task_check", entity.getTask_check());
        e.putBoolean("task_save", entity.getTask_save());
        e.putBoolean("rask_look", entity.getRask_look());
        e.putBoolean("manage", entity.getManage());
        e.putBoolean("bigHidden_check_dep", entity.getBigHidden_check_dep());
        e.putBoolean("bigHidden_check_ent", entity.getBigHidden_check_ent());

        e.commit();
    }

    /**
     * Mirror of setMemberAuthBean: any flag never stored reads as false, so a member with no saved
     * permissions gets a bean with every check off.
     */
    public static MemberAuthBean getMemberAuthBean() {
        MemberAuthBean bean = new MemberAuthBean();
        SharedPreferences share = mContext.getSharedPreferences("userinfo", Activity.MODE_PRIVATE);
        bean.setBigHidden_check(share.getBoolean("bigHidden_check",false));
        bean.setDuty_check(share.getBoolean("duty_check", false));
        bean.setDuty_save(share.getBoolean("duty_save", false));
        bean.setEmail_check(share.getBoolean("email_check",false));
        bean.setRask_check(share.getBoolean("rask_check",false));
        bean.setRask_save(share.getBoolean("rask_save",false));
        bean.setSuggest_check(share.getBoolean("suggest_check",false));
        bean.setTask_check(share.getBoolean("task_check",false));
        bean.setTask_save(share.getBoolean("task_save",false));
        bean.setRask_look(share.getBoolean("rask_look",false));
        bean.setManage(share.getBoolean("manage",false));
        bean.setBigHidden_check_ent(share.getBoolean("bigHidden_check_ent",false));
        bean.setBigHidden_check_dep(share.getBoolean("bigHidden_check_dep",false));
        return bean;
    }

    /**
     * This helper and the three below use the separate "sparkmerchants" file, shared with the
     * sessionId interceptor and the X5 flag. A key holds one type at a time, and reading it with
     * the other getter throws ClassCastException.
     */
    public static void saveToPreferences(String key, String value) {

        SharedPreferences preferences = mContext.getSharedPreferences("sparkmerchants", Activity.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void saveToPreferences(String key, boolean value) {

        SharedPreferences preferences = mContext.getSharedPreferences("sparkmerchants", Activity.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }


    /**
     * Returns the stored string, or an empty string when the key was never saved, which is the
     * value the sessionId header gets in that case.
     */
    public static String getStringPreferences(String t) {

        SharedPreferences perferences = mContext.getSharedPreferences("sparkmerchants", Activity.MODE_MULTI_PROCESS);
        String userId = perferences.getString(t, "");
        return userId;

    }

    /**
     * Returns false for a key never saved, for example "hasLoad" before the X5 callback has run.
     */
    public static boolean getBooleanPreferences(String isRemember) {

        SharedPreferences preferences = mContext.getSharedPreferences("sparkmerchants", Activity.MODE_MULTI_PROCESS);
        return preferences.getBoolean(isRemember, false);
    }
}
