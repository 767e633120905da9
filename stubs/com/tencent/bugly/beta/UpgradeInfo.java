// Stand-in for Tencent Bugly's upgrade description (see Beta): never made here, since no upgrade is ever known.
package com.tencent.bugly.beta;

public class UpgradeInfo {

    public String apkUrl;
}
