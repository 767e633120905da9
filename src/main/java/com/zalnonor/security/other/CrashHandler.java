package com.zalnonor.security.other;

import android.app.Application;
import android.util.Log;

/**
 * desc   : Crash 处理类
 * Logs an uncaught exception and hands it on to the handler that was set before.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    /** 之前的处理器 */
    private final Thread.UncaughtExceptionHandler mNextHandler;

    /**
     * 注册 Crash 监听
     */
    public static void register(Application application) {
        Thread.UncaughtExceptionHandler next = Thread.getDefaultUncaughtExceptionHandler();
        // Registered again (a second Application in the same process) it keeps the original next
        // handler instead of chaining onto itself.
        if (next instanceof CrashHandler) {
            next = ((CrashHandler) next).mNextHandler;
        }
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(next));
    }

    private CrashHandler(Thread.UncaughtExceptionHandler nextHandler) {
        mNextHandler = nextHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("CrashHandler", "线程 " + thread.getName() + " 崩溃", throwable);
        if (mNextHandler != null) {
            mNextHandler.uncaughtException(thread, throwable);
        }
    }
}
