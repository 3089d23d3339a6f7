// Stand-in for Firebase Remote Config without a server: values are the app's defaults XML
// (<defaultsMap><entry><key/><value/></entry>...); fetch completes at once and brings no new values, so nothing is ever activated.
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.res.XmlResourceParser;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;
import org.xmlpull.v1.XmlPullParser;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private final Map<String, String> defaults = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static FirebaseRemoteConfig getInstance() { return INSTANCE; }
    public void setConfigSettings(FirebaseRemoteConfigSettings settings) { this.settings = settings; }
    public FirebaseRemoteConfigInfo getInfo() { return new FirebaseRemoteConfigInfo(settings); }

    public synchronized void setDefaults(int xmlResId) {
        defaults.clear();
        try (XmlResourceParser p = ActivityThread.currentApplication().getResources().getXml(xmlResId)) {
            String tag = null, key = null, value = null;
            for (int ev = p.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = p.next()) {
                if (ev == XmlPullParser.START_TAG) tag = p.getName();
                else if (ev == XmlPullParser.TEXT && "key".equals(tag)) key = p.getText().trim();
                else if (ev == XmlPullParser.TEXT && "value".equals(tag)) value = p.getText().trim();
                else if (ev == XmlPullParser.END_TAG) {
                    if ("entry".equals(p.getName()) && key != null) defaults.put(key, value == null ? "" : value);
                    if ("entry".equals(p.getName())) key = value = null;
                    tag = null;
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read remote config defaults " + xmlResId, e);
        }
    }

    public Task<Void> fetch(long cacheExpirationSeconds) { return Tasks.forResult(null); }

    public boolean activateFetched() { return false; }

    private synchronized String value(String key) { return defaults.get(key); }

    /**
     * Private here, while Firebase Remote Config's getString is public, and a missing key gives an
     * empty string in both.
     */
    private String getString(String key) { String v = value(key); return v == null ? "" : v; }
    public boolean getBoolean(String key) { String v = value(key); return v != null && TRUE.matcher(v).matches(); }

    public long getLong(String key) {
        try { return Long.parseLong(getString(key)); } catch (NumberFormatException e) { return 0L; }
    }
}
