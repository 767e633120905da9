package com.zalnonor.newui.pullto;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Replacement for the in-house module com.zalnonor.newui (pullto), absent from the tree; written
 * from this app's calls. A vertical layout holding a scrolling view (T) between a header and a
 * footer built in code. In Mode.BOTH, a pull down at the top or a pull up at the bottom shows the
 * header or footer with the pull label, then the release label once the pull passes the
 * threshold; releasing there shows the refreshing label and calls onPullDownToRefresh or
 * onPullUpToRefresh, until onRefreshComplete(). The labels are set through
 * getLoadingLayoutProxy() and are shared by header and footer.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        /** 下拉刷新和上拉加载 */
        BOTH
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** The header or footer grows by the finger's distance divided by this. */
    private static final float PULL_RATIO = 2f;

    protected final T refreshableView;
    private final TextView headerView;
    private final TextView footerView;
    private final LoadingLayoutProxy loadingLayoutProxy = new LoadingLayoutProxy();
    private final int refreshHeight;
    private final int touchSlop;
    private Mode mode;
    private OnRefreshListener2<T> listener;
    private boolean refreshing;
    private float startY;
    /** 1 while pulling down (header), -1 while pulling up (footer), 0 otherwise. */
    private int pulling;
    private TextView pullingView;
    private CharSequence pullLabel = "下拉刷新";
    private CharSequence releaseLabel = "释放后刷新";
    private CharSequence refreshingLabel = "正在刷新";
    private CharSequence lastUpdatedLabel;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = createLabelView(context);
        refreshableView = createRefreshableView(context, attrs);
        footerView = createLabelView(context);
        addView(headerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        addView(footerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    /**
     * 创建可刷新的控件，attrs 是本控件在布局里的属性
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    public final LoadingLayoutProxy getLoadingLayoutProxy() {
        return loadingLayoutProxy;
    }

    /**
     * true shows the header in the refreshing state (without calling the listener); false ends
     * refreshing like onRefreshComplete.
     */
    public final void setRefreshing(boolean refreshing) {
        if (refreshing) {
            this.refreshing = true;
            show(headerView, refreshHeight, refreshingLabel);
        } else {
            onRefreshComplete();
        }
    }

    public final void onRefreshComplete() {
        refreshing = false;
        show(headerView, 0, pullLabel);
        show(footerView, 0, pullLabel);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mode == null || refreshing) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startY = ev.getY();
            pulling = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return startPull(ev.getY());
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mode == null || refreshing) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                pulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pulling != 0 || startPull(ev.getY())) {
                    int distance = (int) Math.max(0, (ev.getY() - startY) * pulling / PULL_RATIO);
                    show(pullingView, distance, distance > refreshHeight ? releaseLabel : pullLabel);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling != 0) {
                    if (pullingView.getLayoutParams().height > refreshHeight) {
                        refreshing = true;
                        show(pullingView, refreshHeight, refreshingLabel);
                        if (listener != null) {
                            if (pulling > 0) {
                                listener.onPullDownToRefresh(this);
                            } else {
                                listener.onPullUpToRefresh(this);
                            }
                        }
                    } else {
                        show(pullingView, 0, pullLabel);
                    }
                    pulling = 0;
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * A move past the touch slop starts a pull when the view cannot scroll further that way.
     */
    private boolean startPull(float y) {
        float dy = y - startY;
        if (Math.abs(dy) < touchSlop) {
            return false;
        }
        if (dy > 0 && !refreshableView.canScrollVertically(-1)) {
            pulling = 1;
            pullingView = headerView;
        } else if (dy < 0 && !refreshableView.canScrollVertically(1)) {
            pulling = -1;
            pullingView = footerView;
        } else {
            return false;
        }
        startY = y;
        return true;
    }

    private void show(TextView view, int height, CharSequence label) {
        view.setText(view == headerView && lastUpdatedLabel != null ? label + "\n" + lastUpdatedLabel : label);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    private static TextView createLabelView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /**
     * 设置头部和尾部的文字
     */
    public class LoadingLayoutProxy {

        public void setLastUpdatedLabel(CharSequence label) {
            lastUpdatedLabel = label;
        }

        public void setPullLabel(CharSequence label) {
            pullLabel = label;
        }

        public void setReleaseLabel(CharSequence label) {
            releaseLabel = label;
        }

        /** Also shown at once when a refresh is running. */
        public void setRefreshingLabel(CharSequence label) {
            refreshingLabel = label;
            if (refreshing) {
                for (TextView view : new TextView[]{headerView, footerView}) {
                    if (view.getLayoutParams().height > 0) {
                        show(view, refreshHeight, label);
                    }
                }
            }
        }
    }
}
