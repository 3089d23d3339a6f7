// Stand-in for Fabric Answers' ContentViewEvent.
package com.crashlytics.android.answers;

import java.util.HashMap;
import java.util.Map;

public class ContentViewEvent {
    final Map<String, String> attributes = new HashMap<>();

    public ContentViewEvent putContentName(String name) { attributes.put("contentName", name); return this; }
    public ContentViewEvent putContentType(String type) { attributes.put("contentType", type); return this; }
}
