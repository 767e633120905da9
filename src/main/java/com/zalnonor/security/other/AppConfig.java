package com.zalnonor.security.other;

import com.zalnonor.security.BuildConfig;

/**
 *    desc   : 项目打包渠道、版本信息、域名配置类
 */
public final class AppConfig {

    public static boolean isDebug() {
          return BuildConfig.DEBUG;
    }

    /**
     * Follows BuildConfig.DEBUG.
     */
    public static String getBuildType() {
        return BuildConfig.DEBUG ? "debug" : "release";
    }
    /**
     * Constant false, so logging is off in every build.
     */
    public static boolean isLogEnable() {
        return false;   //是否打印日志
    }
    public static String getPackageName() {
        return "com.zalnonor.security";
    }

    /**
     * Hard-coded rather than read from BuildConfig. A version bump needs this edited too.
     */
    public static String getVersionName() {
        return "6.1.7";
    }

    public static int getVersionCode() {
        return 77;
    }

    public static String getBuglyId() {
        return "请自行替换 Bugly 上面的 AppID";
    }
    /**
     * The setting app.host.url points the app at another server (the stand-in on this machine).
     */
    public static String getHostUrl() {
        return System.getProperty("app.host.url", "http://service.app.example/");
    }
    /**
     * Has no trailing slash, unlike the host URL, so joined paths must supply one. The setting
     * app.image.url points it at another server.
     */
    public static String getImageUrl() {
        return System.getProperty("app.image.url", "http://image.app.example");
    }

}
