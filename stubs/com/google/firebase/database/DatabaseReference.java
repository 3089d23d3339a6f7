// Stand-in for the Firebase Realtime Database's DatabaseReference: a path into FirebaseDatabase's tree.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference {
    private static final Gson GSON = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        public boolean shouldSkipField(FieldAttributes f) { return f.getAnnotation(Exclude.class) != null; }
        public boolean shouldSkipClass(Class<?> c) { return false; }
    }).create();
    private final FirebaseDatabase db;
    private final String path;

    DatabaseReference(FirebaseDatabase db, String path) { this.db = db; this.path = path; }

    public DatabaseReference child(String pathString) {
        StringBuilder p = new StringBuilder(path);
        for (String key : pathString.split("/")) if (!key.isEmpty()) p.append(p.length() == 0 ? "" : "/").append(key);
        return new DatabaseReference(db, p.toString());
    }

    @SuppressWarnings("unchecked")
    public Task<Void> setValue(Object value) {
        Object tree = value == null ? null : toTree(GSON.toJsonTree(value));
        synchronized (db) {
            String[] keys = path.split("/");
            Map<String, Object> node = db.root;
            for (int i = 0; i < keys.length - 1; i++) {
                Object next = node.get(keys[i]);
                if (!(next instanceof Map)) {
                    if (tree == null) return Tasks.forResult(null);
                    next = new LinkedHashMap<String, Object>();
                    node.put(keys[i], next);
                }
                node = (Map<String, Object>) next;
            }
            if (tree == null) node.remove(keys[keys.length - 1]); else node.put(keys[keys.length - 1], tree);
        }
        // The write is finished before this returns, unlike Firebase's, whose task completes only
        // after the server confirms it.
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() { return setValue(null); }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final DataSnapshot snapshot;
        synchronized (db) {
            Object node = db.root;
            for (String key : path.split("/")) node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
            snapshot = new DataSnapshot(toTree(GSON.toJsonTree(node)));
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }

    private static Object toTree(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                Object v = toTree(en.getValue());
                if (v != null) map.put(en.getKey(), v);
            }
            return map.isEmpty() ? null : map;
        }
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : e.getAsJsonArray()) list.add(toTree(item));
            return list.isEmpty() ? null : list;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isString()) return p.getAsString();
        double d = p.getAsDouble();
        return d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 9.2e18 ? (Object) p.getAsLong() : (Object) d;
    }
}
