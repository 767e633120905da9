/*
 * A WebView that follows a LifecycleOwner once setLifecycleOwner registers it: resume and pause
 * are forwarded to the page and to the WebView timers, and destroy unregisters the view, stops
 * loading and destroys it. The two client setters accept only the nested subclasses, which add
 * nothing beyond the chrome client's held view reference.
 */
package com.zalnonor.security.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * description: BrowserView 跟随页面生命周期的WebView（android.webkit，调用方的回调参数就是 android.webkit.WebView）
 */
public class BrowserView extends WebView implements LifecycleEventObserver {

    public BrowserView(Context context) {
        super(context);
    }

    public BrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrowserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 页面 onResume/onPause 时恢复/暂停网页，onDestroy 时销毁
     */
    public void setLifecycleOwner(LifecycleOwner owner) {
        // With a second, different owner the view follows both, and whichever is destroyed first
        // destroys the view.
        owner.getLifecycle().addObserver(this);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_RESUME:
                onResume();
                // resumeTimers and pauseTimers act on every WebView in the process, so pausing one
                // screen also pauses JavaScript timers in other live WebViews.
                resumeTimers();
                break;
            case ON_PAUSE:
                onPause();
                pauseTimers();
                break;
            case ON_DESTROY:
                // The observer is removed before destroy so the lifecycle stops pointing at the
                // view; the view must not be used after this event.
                source.getLifecycle().removeObserver(this);
                stopLoading();
                destroy();
                break;
            default:
                break;
        }
    }

    public void setBrowserViewClient(BrowserViewClient client) {
        setWebViewClient(client);
    }

    public void setBrowserChromeClient(BrowserChromeClient client) {
        setWebChromeClient(client);
    }

    /**
     * 页面加载回调，调用方按需覆写
     */
    public static class BrowserViewClient extends WebViewClient {
    }

    /**
     * 进度/标题回调，调用方按需覆写
     */
    public static class BrowserChromeClient extends WebChromeClient {

        protected final BrowserView mBrowserView;

        public BrowserChromeClient(BrowserView view) {
            mBrowserView = view;
        }
    }
}
