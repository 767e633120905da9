/*
 * Base for permission callbacks: onGranted stays abstract, while onDenied turns refused permission
 * strings into readable names, drops duplicates and shows one toast. The message text depends on
 * the never flag and points to system settings when the refusal is permanent.
 */
package com.zalnonor.security.other;

import android.Manifest;
import android.text.TextUtils;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 权限申请回调封装
 * Subclasses handle the grant; a refusal tells the user which permissions were refused.
 */
public abstract class PermissionCallback implements OnPermissionCallback {

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        // Three storage permissions map to one name, and the contains check keeps it once. For
        // example, READ and WRITE external storage both refused produce a single "存储".
        List<String> names = new ArrayList<>();
        for (String permission : permissions) {
            String name = getName(permission);
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        // Joined with the Chinese enumeration comma, e.g. "相机、存储".
        String text = TextUtils.join("、", names);
        if (never) {
            ToastUtils.show("已被永久拒绝的权限：" + text + "，请在系统设置中手动授予");
        } else {
            ToastUtils.show("授权失败，请允许以下权限：" + text);
        }
    }

    private static String getName(String permission) {
        switch (permission) {
            case Manifest.permission.CAMERA:
                return "相机";
            case Manifest.permission.MANAGE_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                return "存储";
            default:
                // Any unmapped permission is shown as its raw permission string.
                return permission;
        }
    }
}
