package com.hjq.permissions;

/**
 * Replacement for the unavailable library com.hjq.permissions, written from this app's calls:
 * the permission names the app requests.
 */
public final class Permission {

    public static final String CAMERA = "android.permission.CAMERA";

    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    private Permission() {}
}
