/*
 * Extends the JPush SDK's JCommonService without adding or overriding any behaviour.
 */
package com.zalnonor.security.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {}
