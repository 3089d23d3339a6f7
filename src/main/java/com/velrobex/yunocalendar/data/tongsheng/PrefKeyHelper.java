/*
 * Builds the decryption key for stored almanac data by appending "_key" to the app's package name.
 */
package com.velrobex.yunocalendar.data.tongsheng;

import android.content.Context;

public class PrefKeyHelper {
    public static String getPrefKey(Context mContext){
        return mContext.getPackageName() + "_key";
    }
}
