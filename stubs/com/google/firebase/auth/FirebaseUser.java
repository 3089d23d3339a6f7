// Stand-in for Firebase Auth's FirebaseUser: a user held in this process.
package com.google.firebase.auth;

import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String uid, displayName, email, photoUrl;
    private final boolean anonymous;

    FirebaseUser(String uid, String displayName, String email, String photoUrl, boolean anonymous) {
        this.uid = uid; this.displayName = displayName; this.email = email; this.photoUrl = photoUrl; this.anonymous = anonymous;
    }

    public String getUid() { return uid; }
    public boolean isAnonymous() { return anonymous; }
    public String getDisplayName() { return displayName; }
    public Uri getPhotoUrl() { return photoUrl == null ? null : Uri.parse(photoUrl); }
    public String getEmail() { return email; }
    /**
     * Always null here, while Firebase Auth returns the phone number linked to the account, if
     * any.
     */
    public String getPhoneNumber() { return null; }

    public Task<Void> delete() {
        FirebaseAuth.getInstance().removeUser(this);
        return Tasks.forResult(null);
    }
}
