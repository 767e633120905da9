// Plain stand-in for Tencent Bugly's upgrade module (see com.tencent.bugly.Bugly): no upgrade server is reached, so
// no upgrade is ever known. The settings fields are kept as the callers set them.
package com.tencent.bugly.beta;

import android.widget.Toast;

import com.tencent.bugly.Bugly;

public class Beta {

    public static boolean autoInit;
    public static long initDelay;
    public static int smallIconId;
    public static boolean enableNotification;
    public static boolean autoCheckUpgrade;

    public static UpgradeInfo getUpgradeInfo() {
        return null;
    }

    /** The settings screens' "check for a new version": the answer is always that none was found. */
    public static void checkUpgrade() {
        if (Bugly.applicationContext != null) {
            Toast.makeText(Bugly.applicationContext, "未发现新版本", Toast.LENGTH_SHORT).show();
        }
    }
}
