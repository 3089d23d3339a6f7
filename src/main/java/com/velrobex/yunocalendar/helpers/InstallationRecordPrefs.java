/*
 * Stores one installation record as JSON under a single preferences key and reads it back.
 * recordInstallation takes the current time and the package's version code, then passes them to
 * saveInstallationRecord. That method replaces whatever record was stored before.
 */
package com.velrobex.yunocalendar.helpers;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.noelchew.utils.prefs.PrefsHelper;
import com.velrobex.yunocalendar.model.InstallationRecord;

public class InstallationRecordPrefs {

    public static InstallationRecord getInstallationRecord(Context context) {
        String data = PrefsHelper.getString(context, "InstallationRecordData");
        if (!TextUtils.isEmpty(data)) {
            return InstallationRecord.fromJson(data);
        }

        // An absent or empty stored string gives null, so callers must handle a device that has no
        // record yet.
        return null;
    }

    public static void recordInstallation(Context context, String token, boolean isOverwriting) {
        long currentTime = System.currentTimeMillis();

        // Stays -1 when the package lookup fails, and the record is still saved with that value.
        int versionCode = -1;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }

        saveInstallationRecord(context, token, currentTime, versionCode, isOverwriting);
    }

    public static void saveInstallationRecord(Context context, String token, long installedOn, int versionCode, boolean isOverwriting) {
        InstallationRecord installationRecord = new InstallationRecord(token, installedOn, versionCode, isOverwriting);
        PrefsHelper.putString(context, "InstallationRecordData", installationRecord.toJson());
    }
}
