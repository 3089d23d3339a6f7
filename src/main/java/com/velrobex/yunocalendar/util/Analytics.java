/*
 * Sends each screen view or event to three back ends in turn: a Google Analytics Tracker taken
 * from the application, Firebase Analytics, and Answers. trackScreenView and trackEvent are the
 * public entry points, and each calls its three private helpers in that fixed order.
 * setUserProperty writes a Firebase user property directly.
 */
package com.velrobex.yunocalendar.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.velrobex.yunocalendar.MyApplication;

public class Analytics {
    public static void trackScreenView(Context context, String screenName){
        sendGaScreen(context,screenName);
        logFirebaseScreen(context,screenName);
        logAnswersScreen(screenName);
    }

    public static void trackEvent(Context context, String category, String event){
        sendGaEvent(context,category,event);
        logFirebaseEvent(context,category,event);
        logAnswersEvent(category,event);
    }

    /**
     * The tracker comes from the Activity's MyApplication. Callers must pass an Activity, because
     * any other Context leaves mTracker null and setScreenName throws.
     */
    private static void sendGaScreen(Context context, String screenName){
        Tracker mTracker = null;
        if (context instanceof Activity){
            mTracker = ((MyApplication) ((Activity) context).getApplication()).getTracker();
        } else if (context instanceof FragmentActivity){
            mTracker = ((MyApplication) ((FragmentActivity) context).getApplication()).getTracker();
        }

        com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder me = new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder();
        // The screen name is set on the tracker before the hit is sent, so the screen-view hit
        // carries it.
        mTracker.setScreenName(screenName);
        mTracker.send(me.build());
    }

    private static void sendGaEvent(Context context, String category, String event){
        Tracker mTracker = null;
        if (context instanceof Activity){
            mTracker = ((MyApplication) ((Activity) context).getApplication()).getTracker();
        } else if (context instanceof FragmentActivity){
            mTracker = ((MyApplication) ((FragmentActivity) context).getApplication()).getTracker();
        }

        // The event string is sent as the GA action, paired with the given category.
        mTracker.send(new com.google.android.gms.analytics.HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(event)
                .build());
    }

    private static void logFirebaseScreen(Context context, String screenName){
        Bundle bundle = new Bundle();
        bundle.putString("Category", "Screen");
        // Firebase event names cannot contain spaces, so they are replaced, e.g. "Month View" is
        // logged as event Month_View with value Month_View and Category Screen.
        bundle.putString("value", screenName.replace(" ", "_"));
        FirebaseAnalytics.getInstance(context).logEvent(screenName.replace(" ", "_"), bundle);
    }

    private static void logFirebaseEvent(Context context, String category, String event){
        // Share events are matched without regard to case in either string, e.g. category "Share"
        // with event "Share App". That pair is logged as event Share_App with only the parameter
        // share=Share_App.
        if (category.toLowerCase().contains("share") || event.toLowerCase().contains("share")) {
            Bundle bundle = new Bundle();
            bundle.putString("share", event.replace(" ", "_"));
            FirebaseAnalytics.getInstance(context).logEvent(event.replace(" ", "_"), bundle);
        } else {
            Bundle bundle = new Bundle();
            // Outside the share branch, the category goes into the bundle as is, and only the
            // event string has its spaces replaced.
            bundle.putString("Category", category);
            bundle.putString("value", event.replace(" ", "_"));
            FirebaseAnalytics.getInstance(context).logEvent(event.replace(" ", "_"), bundle);
        }
    }

    public static void setUserProperty(Context context, String key, String value){
       FirebaseAnalytics.getInstance(context).setUserProperty(key, value);
    }

    private static void logAnswersScreen(String screenName){
        // Answers keeps the screen name unchanged, spaces included, with content type Screens.
        Answers.getInstance().logContentView(new ContentViewEvent()
                .putContentName(screenName)
                .putContentType("Screens"));
    }

    private static void logAnswersEvent(String category, String event){
        // The Answers event is named by the raw event string and carries the category as an
        // attribute.
        Answers.getInstance().logCustom(new CustomEvent(event)
                .putCustomAttribute("Category", category));
    }
}
