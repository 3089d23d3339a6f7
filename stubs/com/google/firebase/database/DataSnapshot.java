// Stand-in for the Firebase Realtime Database's DataSnapshot: a copy of one node of the tree.
package com.google.firebase.database;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) { this.value = value; }
    public Object getValue() { return value; }
}
