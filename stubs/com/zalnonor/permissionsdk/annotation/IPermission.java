package com.zalnonor.permissionsdk.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Replacement for the in-house module com.zalnonor.permissionsdk, absent from the tree; written
 * from this app's calls. Marks the method that asks for permissions under a request code: once
 * every permission of that request is granted, PermissionManager runs the activity's method with
 * the same code (no arguments) again.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface IPermission {
    /** 请求码 */
    int value();
}
