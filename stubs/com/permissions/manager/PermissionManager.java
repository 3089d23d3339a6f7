// Stand-in for the permissions helper library (com.permissions.manager, not served): keeps the activity in front;
// the app asks for permissions through com.noelchew.permissions.PermissionUtils, so no request is pending here.
package com.permissions.manager;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class PermissionManager {
    private static final PermissionManager INSTANCE = new PermissionManager();
    private WeakReference<Activity> activity = new WeakReference<>(null);

    public static PermissionManager getInstance() { return INSTANCE; }

    public void setActivity(Activity activity) { this.activity = new WeakReference<>(activity); }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}
}
