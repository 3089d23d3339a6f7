// Stand-in for the maker's library class com.noelchew.permissions.PermissionUtils, written from its callers.
package com.noelchew.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class PermissionUtils {
    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static void requestCalendarPermission(Context context, PermissionCallback callback) {
        request(context, new String[]{Manifest.permission.READ_CALENDAR}, callback);
    }

    public static void requestStoragePermission(Activity activity, PermissionCallback callback) {
        request(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, callback);
    }

    /** Granted at once when held; otherwise asked through a headless fragment that gets the result. */
    private static void request(Context context, String[] permissions, PermissionCallback callback) {
        if (hasPermissions(context, permissions)) {
            callback.onGranted();
        } else if (!(context instanceof FragmentActivity)) {
            callback.onDenied();
        } else {
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = permissions;
            fragment.callback = callback;
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(fragment, "PermissionUtils").commitNowAllowingStateLoss();
        }
    }

    public static class RequestFragment extends Fragment {
        String[] permissions;
        PermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback != null) requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) granted &= result == PackageManager.PERMISSION_GRANTED;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback == null) return;
            if (granted) callback.onGranted();
            else callback.onDenied();
        }
    }
}
