// Stand-in for Google Sign-In's GoogleSignInAccount. Its id token is issued here and redeemed by the
// Firebase Auth stand-in through forIdToken (in place of Google's token service).
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class GoogleSignInAccount {
    private static final Map<String, GoogleSignInAccount> ISSUED = new ConcurrentHashMap<>();
    private final String id, email, displayName, photoUrl, idToken;

    GoogleSignInAccount(String id, String email, String displayName, String photoUrl) {
        this.id = id; this.email = email; this.displayName = displayName; this.photoUrl = photoUrl;
        // Not a Google-signed token: it is built from the id and stays redeemable in ISSUED for
        // the life of the process.
        idToken = "google-id-token:" + id;
        ISSUED.put(idToken, this);
    }

    public static GoogleSignInAccount forIdToken(String idToken) { return idToken == null ? null : ISSUED.get(idToken); }
    public String getId() { return id; }
    public String getIdToken() { return idToken; }
    public String getEmail() { return email; }
    public String getDisplayName() { return displayName; }
    public String getPhotoUrl() { return photoUrl; }

    public Set<Scope> getGrantedScopes() {
        Set<Scope> scopes = new HashSet<>();
        scopes.add(new Scope("openid"));
        if (email != null) scopes.add(new Scope("email"));
        scopes.add(new Scope("profile"));
        return scopes;
    }
}
