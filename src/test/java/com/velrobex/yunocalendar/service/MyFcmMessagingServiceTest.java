/*
 * Checks how the FCM service handles three kinds of data message. A message with a title and body
 * posts a notification whose content intent opens SplashActivity carrying the body. MainActivity
 * started with those extras shows them in a dialog and subscribes to a reminder topic. Two pushes
 * give two notifications, each tied to its own body, and a reminder message schedules ReminderJob
 * instead of notifying.
 */
package com.velrobex.yunocalendar.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.evernote.android.job.JobManager;
import com.google.firebase.messaging.RemoteMessage;
import com.velrobex.yunocalendar.helpers.ReminderTopicPrefs;
import com.velrobex.yunocalendar.job.ReminderJob;
import com.velrobex.yunocalendar.revamp.ui.main.MainActivity;
import com.velrobex.yunocalendar.revamp.ui.splash.SplashActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyFcmMessagingServiceTest {

    @Test
    public void pushPostsNotificationOpeningSplashAndMainShowsTheMessage() {
        Map<String, String> data = new HashMap<>();
        data.put("title", "Typhoon signal");
        data.put("body", "Offices close at noon");
        data.put("websiteUrl", "example.org");
        // setupService creates the service and runs onCreate; the message is then handed straight
        // to onMessageReceived, with no FCM transport involved.
        Robolectric.setupService(MyFcmMessagingService.class).onMessageReceived(new RemoteMessage.Builder("app").setData(data).build());

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Typhoon signal", n.extras.getString(Notification.EXTRA_TITLE));
        // getSavedIntent reads the intent the PendingIntent wraps, so its target and extras are
        // checked without firing it.
        Intent opened = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Offices close at noon", opened.getStringExtra("body"));

        // putExtras(Intent) copies only the extras of the opened intent, so MainActivity gets the
        // push's extras under its own component. create().start() stops before resume; the idle
        // that follows runs pending main-looper work so the dialog fragment is added before it is
        // looked up.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtras(opened)).create().start().get();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("NotificationDFrgmt");
        assertTrue(dialog.getDialog().isShowing());
        // texts() joins every TextView's text with a trailing bar, so this requires the title and
        // body to appear next to each other, title first.
        assertTrue(texts(dialog.getDialog().getWindow().getDecorView()).contains("Typhoon signal|Offices close at noon|"));
        // The expected topic uses the current UTC offset in whole hours, truncated by integer
        // division. For example, UTC+8 gives 28800000 / 3600000 = 8, so "reminder-android-8";
        // UTC+5:30 gives 5 and UTC-3:30 gives -3.
        assertEquals("reminder-android-" + TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000, ReminderTopicPrefs.getLastSubscribedTopic(main));
    }

    @Test
    public void eachPushKeepsItsNotificationTextAndOpensItsOwnMessage() {
        Map<String, String> first = new HashMap<>();
        // The first push puts its title and body only under notification-payload keys. The second
        // has a data body and no title, so exactly one notification should carry the title.
        first.put("gcm.notification.title", "Typhoon signal");
        first.put("gcm.notification.body", "Offices close at noon");
        first.put("websiteUrl", "example.org");
        MyFcmMessagingService service = Robolectric.setupService(MyFcmMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("app").setData(first).build());
        service.onMessageReceived(new RemoteMessage.Builder("app").setData(Collections.singletonMap("body", "Second")).build());

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(2, shadowOf(nm).getAllNotifications().size());
        int titled = 0;
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            if ("Typhoon signal".equals(n.extras.getString(Notification.EXTRA_TITLE))) titled++;
            // Each notification's shown text must equal the body extra of its own content intent,
            // so two notifications sharing one intent would fail here.
            assertEquals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)), shadowOf(n.contentIntent).getSavedIntent().getStringExtra("body"));
        }
        assertEquals(1, titled);
    }

    @Test
    public void reminderMessageRunsTheReminderJobInsteadOfANotification() {
        Robolectric.setupService(MyFcmMessagingService.class).onMessageReceived(new RemoteMessage.Builder("app").setData(Collections.singletonMap("reminder", "true")).build());
        assertEquals(0, shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size());
        // The job must carry a source extra of "fcm". The null check and the empty default keep a
        // request without extras or without that key from matching.
        assertTrue(JobManager.instance().getAllJobRequestsForTag(ReminderJob.TAG).stream()
                .anyMatch(r -> r.getExtras() != null && "fcm".equals(r.getExtras().getString("source", ""))));
    }

    /**
     * Walks the view tree depth-first in child order. A TextView contributes its text plus "|",
     * and other views contribute only their children's text. A title view followed by a body view
     * gives "Typhoon signal|Offices close at noon|".
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }
}
