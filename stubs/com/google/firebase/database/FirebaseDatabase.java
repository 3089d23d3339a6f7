// Stand-in for the Firebase Realtime Database: one in-process JSON-like tree (maps, lists, strings, numbers,
// booleans) that really stores what is written; listeners are called on the main thread, as the real SDK does.
package com.google.firebase.database;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    final Map<String, Object> root = new LinkedHashMap<>();

    public static FirebaseDatabase getInstance() { return INSTANCE; }
    public DatabaseReference getReference(String path) { return new DatabaseReference(this, "").child(path); }
}
