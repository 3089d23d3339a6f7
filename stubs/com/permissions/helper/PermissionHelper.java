// Stand-in for the permissions helper library (com.permissions.helper, not served): keeps the activity in front;
// the app asks for permissions through com.noelchew.permissions.PermissionUtils, so no request is pending here.
package com.permissions.helper;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class PermissionHelper {
    private static final PermissionHelper INSTANCE = new PermissionHelper();
    private WeakReference<Activity> activity = new WeakReference<>(null);

    public static PermissionHelper getInstance() { return INSTANCE; }

    public void setActivity(Activity activity) { this.activity = new WeakReference<>(activity); }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}
}
