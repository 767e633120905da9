// Plain stand-in for the JPush client SDK (push notifications through its maker's servers, which cannot be reached
// from here), written from this app's calls: nothing is registered, so there is no registration id.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    /** No push server is reachable, so the device never gets a registration id: always "". */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
