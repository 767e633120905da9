// Replacement for the unavailable com.sprsfot.smart refresh library: the refresh view a layout uses for
// com.sprsfot.smart.api.RefreshLayout. A thin adapter over the served SmartRefreshLayout 2.0.5, which does the work;
// it forwards the listeners and answers the finish calls with itself.
package com.sprsfot.smart;

import android.content.Context;
import android.util.AttributeSet;

import com.sprsfot.smart.api.RefreshLayout;
import com.sprsfot.smart.listener.OnLoadMoreListener;
import com.sprsfot.smart.listener.OnRefreshListener;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(final OnRefreshListener listener) {
        super.setOnRefreshListener(layout -> listener.onRefresh(this));
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(final OnLoadMoreListener listener) {
        super.setOnLoadMoreListener(layout -> listener.onLoadMore(this));
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        super.finishRefresh();
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        super.finishLoadMore();
        return this;
    }
}
