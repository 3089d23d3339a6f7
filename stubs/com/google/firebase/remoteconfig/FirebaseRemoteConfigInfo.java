// Stand-in for Firebase Remote Config's info (its current settings).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigInfo {
    private final FirebaseRemoteConfigSettings settings;

    FirebaseRemoteConfigInfo(FirebaseRemoteConfigSettings settings) { this.settings = settings; }
    public FirebaseRemoteConfigSettings getConfigSettings() { return settings; }
}
