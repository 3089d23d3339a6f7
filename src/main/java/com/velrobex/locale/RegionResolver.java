package com.velrobex.locale;

import android.content.Context;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.helpers.RegionPrefs;
import com.velrobex.yunocalendar.helpers.Regions;
import com.velrobex.yunocalendar.model.Region;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Language codes ("en", "zh", "zh_hk", "zh_tw", as the data's labels name them) to their names in
 * R.array.language_selections (same order as R.array.language_selection_codes), to Locales, and
 * the region the app shows.
 */
public class RegionResolver {

    public static Locale toLocale(String languageCode) {
        String[] parts = languageCode.split("[_-]");
        return parts.length > 1 ? new Locale(parts[0], parts[1].toUpperCase(Locale.ROOT)) : new Locale(parts[0]);
    }

    /** The name shown for a code; a code not offered gets the Locale's own display name. */
    public static String getLanguageName(Context context, String languageCode) {
        List<String> codes = Arrays.asList(context.getResources().getStringArray(R.array.language_selection_codes));
        for (int i = 0; i < codes.size(); i++) {
            if (codes.get(i).equalsIgnoreCase(languageCode)) return context.getResources().getStringArray(R.array.language_selections)[i];
        }
        return toLocale(languageCode).getDisplayName(toLocale(languageCode));
    }

    /** The code of a name from R.array.language_selections; "" (the device language) for any other. */
    public static String getLanguageCode(Context context, String languageName) {
        int i = Arrays.asList(context.getResources().getStringArray(R.array.language_selections)).indexOf(languageName);
        return i < 0 ? "" : context.getResources().getStringArray(R.array.language_selection_codes)[i];
    }

    /** The region chosen to show, else the all-regions entry (labels come in every language). */
    public static Region resolve(Context context, String languageCode) {
        Region region = RegionPrefs.getRegionToShow(context);
        return region != null ? region : Regions.createAllRegion();
    }
}
