// Stand-in for Firebase Cloud Messaging's service base class: a plain Service that a test drives by calling
// onMessageReceived / onNewToken on it.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) { return null; }
    public void onMessageReceived(RemoteMessage message) {}
    public void onNewToken(String token) {}
}
