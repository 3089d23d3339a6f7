/*
 * Decides whether the installed build is current by comparing its version code with a remote
 * config value, checking at most once per hour unless forced. The outcome goes to an
 * UpdateCallback: skipped when throttled, failed when no value or package info is available,
 * otherwise whether the app is up to date.
 */
package com.velrobex.yunocalendar.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.noelchew.utils.preference.PreferenceUtils;
import com.velrobex.hongkongcalendar.R;

import java.util.concurrent.TimeUnit;

public class UpdateChecker {

    /**
     * Minimum gap between non-forced checks: one hour, i.e. 3,600,000 ms.
     */
    private static final long checkInterval = TimeUnit.HOURS.toMillis(1);

    private static long getLastCheckTime(Context context){
        return PreferenceUtils.getLong(context,"lastCheckTime");
    }

    private static void setLastCheckTime(Context context, long newTime){
        PreferenceUtils.putLong(context, "lastCheckTime",newTime);
    }

    public static void checkForUpdate(Context context, boolean force, final UpdateCallback callback) {
        long currentTime = System.currentTimeMillis();
        // For example, a check 20 minutes after the last one reports onCheckSkipped synchronously
        // and contacts nothing.
        if(!force && (currentTime-getLastCheckTime(context)) < checkInterval){
            callback.onCheckSkipped();
            return;
        }

        // The time is saved before any result arrives, so a check that later fails still holds off
        // the next non-forced check for an hour.
        setLastCheckTime(context, System.currentTimeMillis());

        PackageInfo pInfo = null;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            final int versionCode = pInfo.versionCode;
            RemoteConfigUtil.getLongConfig(R.xml.remote_config_defaults,"latest_version_number", new RemoteConfigUtil.LongConfigListener() {
                @Override
                public void onResult(long value) {
                    // -1 signals that no remote value was obtained
                    if(value == -1L){
                        callback.onCheckFailed();
                    } else {
                        callback.onVersionChecked(versionCode >= (int) value);
                    }
                }
            });

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            callback.onCheckFailed();
        }
    }

    /**
     * checkForUpdate reports through these methods: throttling and a missing package go to
     * onCheckSkipped and onCheckFailed, and the remote result goes to onVersionChecked or
     * onCheckFailed.
     */
    public interface UpdateCallback{
        void onVersionChecked(boolean resultVersionCode);
        void onCheckFailed();
        void onCheckSkipped();
    }
}
