/*
 * Wraps CountDownTimer to pass the remaining milliseconds on each tick, and the finish event, to
 * an optional IExamineCallBack. getInstance keeps one static instance and cancels and replaces it
 * on every call. Callers set the listener and call start() on the returned object themselves.
 */
package com.zalnonor.security.widget;

import android.os.CountDownTimer;

import com.zalnonor.security.utils.LogUtils;

public class TimeCount extends CountDownTimer {

    private static TimeCount instance;
    private IExamineCallBack callBack;

    public TimeCount(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public static TimeCount getInstance(long millisInFuture, long countDownInterval){
        if (instance == null){
            synchronized(TimeCount.class){
                instance = new TimeCount(millisInFuture, countDownInterval);
            }
        }else {
            // The old countdown is cancelled before being replaced, so it stops ticking; the new
            // instance starts with no callback.
            instance.cancel();
            instance = null;
            synchronized(TimeCount.class){
                instance = new TimeCount(millisInFuture, countDownInterval);
            }
        }
        return instance;
    }

    @Override
    public void onTick(long millisUntilFinished) {//计时过程
        LogUtils.d("22222222222222---------------");
        // Ticks that arrive before setOnListener is called are dropped.
        if (callBack != null){
            callBack.getTimelListener(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {//计时完毕时触发
        if (callBack != null){
            callBack.setlListener();
        }
    }

    public void setOnListener(IExamineCallBack callBack){
        this.callBack = callBack;
    }

    /**
     * getTimelListener receives the remaining milliseconds on each tick, and setlListener is
     * called when the countdown finishes.
     */
    public interface IExamineCallBack{
        void getTimelListener(long time);
        void setlListener();
    }
}
