/*
 * BallPulseFooter subclass whose constructor only passes the context to its parent.
 */
package com.zalnonor.security.other;

import android.content.Context;

import com.scwang.smart.refresh.footer.BallPulseFooter;

/**
 * desc   : 球脉冲加载更多（SmartRefreshLayout 的全局 Footer）
 */
public final class SmartBallPulseFooter extends BallPulseFooter {

    public SmartBallPulseFooter(Context context) {
        super(context);
    }
}
