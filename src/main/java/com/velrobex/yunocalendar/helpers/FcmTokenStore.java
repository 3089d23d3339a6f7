/*
 * Saves and reads one FCM token string under a single preference key. It keeps no copy in memory
 * and does not send the token to the server.
 */
package com.velrobex.yunocalendar.helpers;

import android.content.Context;

import com.noelchew.utils.data.PreferenceStore;

public class FcmTokenStore
{
    private static final String FCM_TOKEN_DATA_KEY = "fcmTokenKey";

    public static String getFcmToken(Context context) {
        String token = PreferenceStore.getString(context, FCM_TOKEN_DATA_KEY);

        return token;
    }

    public static void setFcmToken(Context context, String token) {
        PreferenceStore.setString(context, FCM_TOKEN_DATA_KEY, token);
    }
}
