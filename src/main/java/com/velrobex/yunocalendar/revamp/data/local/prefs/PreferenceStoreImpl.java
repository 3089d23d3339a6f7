/*
 * Keeps preferences through PreferenceUtils with the given context, keying column counts by screen
 * size and orientation and falling back to the device locale for language.
 */
package com.velrobex.yunocalendar.revamp.data.local.prefs;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;
import javax.inject.Inject;

public class PreferenceStoreImpl implements PreferenceStore{

    private final Context context;

    @Inject
    public PreferenceStoreImpl(Context context) {
        this.context = context;
    }

    @Override
    public String getPreferredLanguage() {
        // A non-empty saved value wins; otherwise the default locale decides. For country TW the
        // result is the language plus the lower-cased country, so zh and TW give zh_tw. For HK, zh
        // gives zh_hk, because the hk-to-tw swap applies to the language text only. Any other
        // country returns just the language, so en and US give en.
        String result = com.noelchew.utils.prefs.PreferenceUtils.getString(context,"preferredLanguageKey");
        if(!TextUtils.isEmpty(result)){
            return result;
        }else{
            Locale locale = Locale.getDefault();
            String lang = locale.getLanguage();
            String country = locale.getCountry();
            if(country.toLowerCase().contains("hk") || country.toLowerCase().contains("tw")){
                lang = lang.replace("-", "_").replace("hk","tw");
                if(!lang.contains("_")){
                    lang = lang + "_" +country.toLowerCase();
                }
                return lang;
            }else{
                return lang;
            }
        }
    }



    @Override
    public void setCalendarColumnCount(int widthInDp, int heightInDp, int orientation, int calendarColumnCount) {
        // Set and get must build the same key: width 360, height 640 and orientation 1 give
        // CALENDAR_COLUMN_COUNT_360_640_1.
        com.noelchew.utils.prefs.PreferenceUtils.putInt(context, "CALENDAR_COLUMN_COUNT_" + widthInDp + "_" + heightInDp + "_" + orientation, calendarColumnCount);

    }

    @Override
    public int getCalendarColumnCount(int widthInDp, int heightInDp, int orientation) {
        return com.noelchew.utils.prefs.PreferenceUtils.getInt(context,"CALENDAR_COLUMN_COUNT_" + widthInDp + "_" + heightInDp + "_" + orientation);
    }
}
