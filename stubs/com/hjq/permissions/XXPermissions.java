package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Replacement for the unavailable library com.hjq.permissions, written from this app's calls.
 * request(): when every permission is already granted, onGranted(all, true) at once. Otherwise,
 * from a FragmentActivity, the system asks the user (through a small headless fragment) and the
 * answer goes to onGranted (granted ones, all = none refused) and/or onDenied (refused ones,
 * never = the system will no longer ask); from any other context the missing ones are reported
 * to onDenied(missing, false) at once. In check mode a permission missing from the manifest
 * throws IllegalStateException.
 */
public final class XXPermissions {

    private static boolean sCheckMode;

    private final Context mContext;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Context context) {
        mContext = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static void setCheckMode(boolean checkMode) {
        sCheckMode = checkMode;
    }

    public XXPermissions permission(String permission) {
        mPermissions.add(permission);
        return this;
    }

    public void request(OnPermissionCallback callback) {
        if (sCheckMode) {
            checkManifest();
        }
        List<String> missing = new ArrayList<>();
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted(new ArrayList<>(mPermissions), true);
        } else if (mContext instanceof FragmentActivity) {
            RequestFragment fragment = new RequestFragment();
            Bundle arguments = new Bundle();
            arguments.putStringArray("permissions", mPermissions.toArray(new String[0]));
            fragment.setArguments(arguments);
            fragment.mCallback = callback;
            ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
        } else {
            callback.onDenied(missing, false);
        }
    }

    private void checkManifest() {
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), PackageManager.GET_PERMISSIONS);
            List<String> declared = info.requestedPermissions == null ? new ArrayList<>() : Arrays.asList(info.requestedPermissions);
            for (String permission : mPermissions) {
                if (!declared.contains(permission)) {
                    throw new IllegalStateException("请在清单文件中注册权限：" + permission);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 申请权限并接收结果的无界面 Fragment
     */
    public static final class RequestFragment extends Fragment {

        private OnPermissionCallback mCallback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mCallback == null) {
                // 重建后已没有回调
                requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // This stub sends every permission, MANAGE_EXTERNAL_STORAGE included, through
            // requestPermissions. XXPermissions instead sends special permissions such as that one
            // to their system settings page.
            requestPermissions(getArguments().getStringArray("permissions"), 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            if (permissions.length == 0) {
                // 申请被打断，当作未授予
                denied.addAll(Arrays.asList(getArguments().getStringArray("permissions")));
            }
            boolean never = false;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permissions[i]);
                } else {
                    denied.add(permissions[i]);
                    never |= !shouldShowRequestPermissionRationale(permissions[i]);
                }
            }
            OnPermissionCallback callback = mCallback;
            mCallback = null;
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (!granted.isEmpty()) {
                callback.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                callback.onDenied(denied, never);
            }
        }
    }
}
