// Stand-in for Firebase Auth: signs in in this process, taking the Google account named by the credential's id token.
package com.google.firebase.auth;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private volatile FirebaseUser currentUser;

    public static FirebaseAuth getInstance() { return INSTANCE; }
    public FirebaseUser getCurrentUser() { return currentUser; }
    public String getUid() { return currentUser == null ? null : currentUser.getUid(); }
    public void signOut() { currentUser = null; }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        GoogleSignInAccount account = GoogleSignInAccount.forIdToken(credential.idToken);
        // An unknown token fails with IllegalArgumentException here, where Firebase Auth fails
        // with FirebaseAuthInvalidCredentialsException, and either task is already complete when
        // returned.
        if (account == null) return Tasks.forException(new IllegalArgumentException("The supplied auth credential is malformed or has expired."));
        currentUser = new FirebaseUser(account.getId(), account.getDisplayName(), account.getEmail(), account.getPhotoUrl(), false);
        return Tasks.forResult(new AuthResult() {});
    }

    void removeUser(FirebaseUser user) {
        if (currentUser == user) currentUser = null;
    }
}
