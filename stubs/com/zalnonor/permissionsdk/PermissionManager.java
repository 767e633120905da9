package com.zalnonor.permissionsdk;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.zalnonor.permissionsdk.annotation.IPermission;

import java.lang.reflect.Method;

/**
 * Replacement for the in-house module com.zalnonor.permissionsdk, absent from the tree; written
 * from this app's calls. Checks runtime permissions and asks for them through a window-less
 * fragment; when all are granted, the activity's no-argument method marked
 * {@code @IPermission(requestCode)} runs again, so the screen goes on where it stopped.
 */
public final class PermissionManager {

    private static final String TAG = "PermissionManager";

    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity activity, int requestCode, String... perms) {
        RequestFragment fragment = new RequestFragment();
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        activity.getFragmentManager().executePendingTransactions();
        fragment.requestPermissions(perms, requestCode);
    }

    /** 接收授权结果 */
    public static class RequestFragment extends Fragment {

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            Activity activity = getActivity();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // An empty result means the request was cancelled.
            if (activity == null || grantResults.length == 0) {
                return;
            }
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            for (Method method : activity.getClass().getDeclaredMethods()) {
                IPermission annotation = method.getAnnotation(IPermission.class);
                if (annotation != null && annotation.value() == requestCode && method.getParameterTypes().length == 0) {
                    try {
                        method.setAccessible(true);
                        method.invoke(activity);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }
}
