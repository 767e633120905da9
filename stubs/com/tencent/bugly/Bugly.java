// Plain stand-in for Tencent Bugly (crash reporting and upgrades): its whole work is talking to its maker's servers,
// which must not be reached from here. Nothing is reported; the context is kept for Beta's messages.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    /** Set by init; read by Beta.checkUpgrade to tell the user the outcome. */
    public static Context applicationContext;

    public static void init(Context context, String appId, boolean debug) {
        applicationContext = context.getApplicationContext();
    }
}
