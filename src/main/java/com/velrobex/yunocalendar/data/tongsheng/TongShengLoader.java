/*
 * Loads one day's almanac entry: it reads the encrypted JSON saved for the calendar's year,
 * decrypts it, and picks out that date's object. It returns null when nothing is stored, when
 * decryption yields nothing, or when the date is absent or its JSON is malformed.
 */
package com.velrobex.yunocalendar.data.tongsheng;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.noelchew.utils.preference.PreferenceUtils;
import com.noelchew.utils.security.EncryptionUtils;
import com.velrobex.yunocalendar.almanac.TongShengData;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class TongShengLoader {

    public static TongShengData loadTongSheng(Context context, Calendar calendar){
        String outputString = "";

        int year = calendar.get(Calendar.YEAR);
        // Data is stored per year, e.g. under tongshengdata_2024, so only the year part of the
        // calendar picks the stored blob.
        String encrypted = PreferenceUtils.getString(context, "tongshengdata_"  + year);

        if(TextUtils.isEmpty(encrypted)){
            return null;
        }

        try {
            // A decryption failure is only logged; outputString stays empty, so the next check
            // returns null.
            outputString = EncryptionUtils.decrypt(PrefKeyHelper.getPrefKey(context), encrypted);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(TextUtils.isEmpty(outputString)){
            return null;
        }

        return parseDay(calendar,outputString);

    }

    private static TongShengData parseDay(Calendar calendar, String jsonStr){

        // Day keys are formatted without zero padding, e.g. 2024年3月5日, so the stored JSON must use
        // the same form. The formatter uses the default time zone, not the calendar's.
        String todayStr = new SimpleDateFormat("yyyy年M月d日").format(calendar.getTime());

        try {
            JSONObject object = new JSONObject(jsonStr);
            // A missing date or an empty value falls through to return null, like a JSON parse
            // error.
            if(object.has(todayStr)){

                String todayString = object.getString(todayStr);

                if(!TextUtils.isEmpty(todayString)){
                    Gson gson = new Gson();
                    return gson.fromJson(todayString, TongShengData.class);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
