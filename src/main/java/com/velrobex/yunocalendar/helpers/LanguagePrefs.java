/*
 * Keeps the user's chosen language code in preferences and turns it into a Locale through
 * RegionResolver. When nothing is saved, a code is derived from the device locale. Saving a
 * language also reports it as an analytics user property.
 */
package com.velrobex.yunocalendar.helpers;

import android.content.Context;
import android.text.TextUtils;

import com.noelchew.utils.prefs.PrefsHelper;
import com.velrobex.locale.RegionResolver;
import com.velrobex.yunocalendar.util.Analytics;

import java.util.Locale;

public class LanguagePrefs {

    public static Locale getLocale(Context context) {
        return RegionResolver.toLocale(getPreferredLanguage(context));
    }

    public static String getPreferredLanguage(Context context) {
        String val = PrefsHelper.getString(context, "preferredLanguageKey");

        if (!TextUtils.isEmpty(val)) {
            return val;
        } else {
            Locale locale = Locale.getDefault();
            String language = locale.getLanguage();

            // Only Hong Kong and Taiwan device locales get a country suffix. A device set to zh-HK
            // gives language "zh", which has no underscore, so it becomes "zh_hk". Other devices
            // give the bare language, such as "en".
            if (locale.getCountry().toLowerCase().contains("hk") || locale.getCountry().toLowerCase().contains("tw")) {
                language = language.replace("-", "_").replace("hk", "tw");
                if (!language.contains("_")) language = language + "_" + locale.getCountry().toLowerCase();
            }

            return language;
        }
    }

    public static void setPreferredLanguage(Context context, String language) {
        PrefsHelper.putString(context, "preferredLanguageKey", language);
        Analytics.setUserProperty(context, "preferred_language", language);
    }

}
