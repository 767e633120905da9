package com.hjq.permissions;

import java.util.List;

/**
 * Replacement for the unavailable library com.hjq.permissions, written from this app's calls:
 * the answer to XXPermissions.request.
 */
public interface OnPermissionCallback {

    /**
     * @param permissions the granted permissions
     * @param all         whether every requested permission is granted
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * @param permissions the refused permissions
     * @param never       whether the user refused for good (the system will not ask again)
     */
    default void onDenied(List<String> permissions, boolean never) {}
}
