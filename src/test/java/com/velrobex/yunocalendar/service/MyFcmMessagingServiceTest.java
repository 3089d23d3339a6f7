package com.velrobex.yunocalendar.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.velrobex.yunocalendar.revamp.ui.splash.SplashActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyFcmMessagingServiceTest {

    @Test
    public void pushPostsNotificationThatOpensSplashWithItsExtras() {
        Map<String, String> data = new HashMap<>();
        data.put("title", "Typhoon signal");
        data.put("body", "Offices close at noon");
        data.put("websiteUrl", "example.org");
        Robolectric.setupService(MyFcmMessagingService.class).onMessageReceived(new RemoteMessage.Builder("app").setData(data).build());

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Typhoon signal", n.extras.getString(Notification.EXTRA_TITLE));
        Intent opened = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Offices close at noon", opened.getStringExtra("body"));
    }
}
