package com.zalnonor.security;

/**
 * Build settings that a Gradle build would generate; this build is the debug one (see AppConfig.getBuildType).
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
}
