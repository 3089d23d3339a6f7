// Stand-in for Firebase Auth's AuthCredential.
package com.google.firebase.auth;

public class AuthCredential {
    final String provider, idToken;

    AuthCredential(String provider, String idToken) { this.provider = provider; this.idToken = idToken; }
}
