// Replacement for the unavailable com.sprsfot.smart refresh library, written from InternalDynamicActivity's calls:
// the refresh view's interface. The view is com.sprsfot.smart.SmartRefreshLayout, a thin adapter over the served
// SmartRefreshLayout 2.0.5 (com.scwang.smart.refresh).
package com.sprsfot.smart.api;

import com.sprsfot.smart.listener.OnLoadMoreListener;
import com.sprsfot.smart.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
