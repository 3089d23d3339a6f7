// Stand-in for Firebase Cloud Messaging's RemoteMessage: built from a data map; the "gcm.notification.title"
// and "gcm.notification.body" keys form the notification part, as in FCM's wire format.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    private RemoteMessage(Map<String, String> raw) {
        for (Map.Entry<String, String> e : raw.entrySet())
            if (!e.getKey().startsWith("gcm.") && !e.getKey().startsWith("google.")) data.put(e.getKey(), e.getValue());
        String title = raw.get("gcm.notification.title"), body = raw.get("gcm.notification.body");
        notification = title == null && body == null ? null : new Notification(title, body);
    }

    public Map<String, String> getData() { return data; }
    public Notification getNotification() { return notification; }

    public static class Notification {
        private final String title, body;

        Notification(String title, String body) { this.title = title; this.body = body; }
        public String getTitle() { return title; }
        public String getBody() { return body; }
    }

    public static class Builder {
        private final Map<String, String> data = new HashMap<>();

        /**
         * The destination is ignored here, unlike FCM's builder, which keeps it.
         */
        public Builder(String to) {}
        public Builder setData(Map<String, String> data) { this.data.clear(); this.data.putAll(data); return this; }
        public RemoteMessage build() { return new RemoteMessage(data); }
    }
}
