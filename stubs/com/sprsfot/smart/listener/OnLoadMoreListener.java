// Replacement for the unavailable com.sprsfot.smart refresh library (see com.sprsfot.smart.api.RefreshLayout):
// called when the user pulls up to load more.
package com.sprsfot.smart.listener;

import com.sprsfot.smart.api.RefreshLayout;

public interface OnLoadMoreListener {

    void onLoadMore(RefreshLayout refreshLayout);
}
