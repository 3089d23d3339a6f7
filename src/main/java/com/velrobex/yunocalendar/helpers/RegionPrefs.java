/*
 * Saves the region to show as JSON and reads it back, giving null when nothing is stored.
 */
package com.velrobex.yunocalendar.helpers;

import android.content.Context;
import android.text.TextUtils;

import com.noelchew.utils.prefs.PrefsHelper;
import com.velrobex.yunocalendar.model.Region;

public class RegionPrefs {
    private final static String REGION_TO_SHOW_DATA_KEY = "regionToShowDataKey";

    public static Region getRegionToShow(Context context) {
        String data = PrefsHelper.getString(context, REGION_TO_SHOW_DATA_KEY);
        if (!TextUtils.isEmpty(data)) {
            Region region = Region.fromJson(data);
            // Only the stored id is used. The returned region is rebuilt from that id by
            // regionIdToRegion, so any other stored fields are ignored.
            return Region.regionIdToRegion(region.getId());
        }

        return null;
    }

    public static void setRegionToShow(Context context, Region region) {
        PrefsHelper.putString(context, REGION_TO_SHOW_DATA_KEY, region.toJson());
    }
}
