/*
 * Singleton that keeps an ordered list of live activities once init has registered it with the
 * Application. Creation appends an activity, resuming moves it to the end and destruction removes
 * it. getTopActivity reads the last element, and finishActivity finishes every listed instance of
 * one class. Nothing is tracked before init is called. The list is a plain ArrayList with no
 * locking, and Android delivers the lifecycle callbacks that change it on the main thread.
 */
package com.zalnonor.security.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : Activity 管理类
 * Follows every activity of the app through the lifecycle callbacks. The last one resumed is
 * the top one.
 */
public final class ActivityManager implements Application.ActivityLifecycleCallbacks {

    /**
     * volatile, so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile ActivityManager sInstance;

    /** 存活的 Activity，最后一个在最上面 */
    private final List<Activity> mActivityList = new ArrayList<>();

    private ActivityManager() {}

    public static ActivityManager getInstance() {
        // The outer check skips the lock once the instance exists. The inner check, under the
        // lock, stops two threads that both saw null from each creating an instance.
        if (sInstance == null) {
            synchronized (ActivityManager.class) {
                if (sInstance == null) {
                    sInstance = new ActivityManager();
                }
            }
        }
        return sInstance;
    }

    public void init(Application application) {
        // Activities created before this call are never added to the list.
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * 获取栈顶的 Activity，没有时为 null
     */
    public Activity getTopActivity() {
        // Null when no activity is tracked, for example before the first one is created or after
        // all have been destroyed.
        return mActivityList.isEmpty() ? null : mActivityList.get(mActivityList.size() - 1);
    }

    /**
     * 销毁指定类的 Activity（所有实例）
     */
    public void finishActivity(Class<? extends Activity> clazz) {
        // Loops over a copy, so removals made by lifecycle callbacks during the loop cannot
        // disturb the iteration.
        for (Activity activity : new ArrayList<>(mActivityList)) {
            // Exact class comparison, so subclasses of clazz are not finished.
            if (activity.getClass() == clazz) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // A new activity is appended, so it counts as the top one even before it resumes.
        mActivityList.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {
        // 移到最上面
        mActivityList.remove(activity);
        // remove() takes out the activity's single entry, so after add() it appears once, at the
        // end. For example, [A, B] with A resumed becomes [B, A].
        mActivityList.add(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The destroyed activity leaves the list wherever it sits, so getTopActivity then returns
        // the entry before it.
        mActivityList.remove(activity);
    }
}
