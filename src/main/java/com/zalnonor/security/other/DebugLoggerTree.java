package com.zalnonor.security.other;

import timber.log.Timber;

/**
 * desc   : 自定义日志打印规则
 * Timber's debug tree: logs to Logcat with the calling class as tag. Planted only when logging is
 * on (AppApplication).
 */
public final class DebugLoggerTree extends Timber.DebugTree {
}
