/*
 * Handles Firebase Cloud Messaging callbacks. A new token is stored locally and then synced
 * through FirebaseUserSync. Each incoming message either schedules a reminder job or is shown
 * through NotificationHelper. The title and body come from the notification payload, the data
 * payload can override them, and it also supplies image and website links.
 */
package com.velrobex.yunocalendar.service;

import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.velrobex.yunocalendar.helpers.FcmTokenStore;
import com.velrobex.yunocalendar.helpers.FirebaseUserSync;
import com.velrobex.yunocalendar.job.ReminderJob;
import com.velrobex.yunocalendar.notification.NotificationHelper;

import logging.Logger;

public class MyFcmMessagingService extends FirebaseMessagingService {

    private long[] vibratePattern = {200, 100, 200};

    @Override
    public void onNewToken(String fcmToken) {
        super.onNewToken(fcmToken);
        Logger.debug("onNewToken: " + fcmToken);
        saveToken(fcmToken);
    }

    /*
    Stores the token locally and syncs it for the user
     */
    private void saveToken(String token) {
        FcmTokenStore.setFcmToken(getApplicationContext(), token);
        FirebaseUserSync.syncFcmToken(MyFcmMessagingService.this, token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("MyFcmMessagingService", "onMessageReceived");

        // Check if message contains a notification payload.
        String title = "";
        // Empty-string defaults give showNotification a non-null title and body when neither
        // payload sets them. getTitle, getBody or the data lookups can still yield null.
        String body = "";
        String imageUrl = "";
        String websiteUrl = "";
        if (remoteMessage.getNotification() != null) {
            Log.d("MyFcmMessagingService", "Notification Received");
            title = remoteMessage.getNotification().getTitle();
            body = remoteMessage.getNotification().getBody();
            Log.d("MyFcmMessagingService", "Notification Title: " + title);
            Log.d("MyFcmMessagingService", "Notification Body: " + body);
        }


        //Check if anything was sent in the data payload
        if (remoteMessage.getData().size() > 0) {
            Log.d("MyFcmMessagingService", "Message data payload: " + remoteMessage.getData());
            //A "reminder" flag schedules the local reminder instead of showing a notification
            String setLocalReminder = remoteMessage.getData().get("reminder");
            // Only the value true, in any letter case, triggers the job. An empty, missing or
            // other value falls through to the normal notification path.
            if (!TextUtils.isEmpty(setLocalReminder)) {
                if (setLocalReminder.equalsIgnoreCase("true")) {
                    ReminderJob.scheduleFcmJob();
                    // Returning here means a reminder message never produces a notification.
                    return;
                }
            }

            if (remoteMessage.getData().containsKey("title")) {
                title = remoteMessage.getData().get("title");
            }
            if (remoteMessage.getData().containsKey("body")) {
                body = remoteMessage.getData().get("body");
            }
            // Unlike title and body, these are read without a containsKey check, so a missing key
            // sets them to null rather than keeping the empty default.
            imageUrl = remoteMessage.getData().get("imageUrl");
            websiteUrl = remoteMessage.getData().get("websiteUrl");

        }

        new NotificationHelper(this).showNotification(title, body, imageUrl, websiteUrl);
    }

}
