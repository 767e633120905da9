// Replacement for the unavailable com.sprsfot.smart refresh library (see com.sprsfot.smart.api.RefreshLayout):
// called when the user pulls to refresh.
package com.sprsfot.smart.listener;

import com.sprsfot.smart.api.RefreshLayout;

public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);
}
