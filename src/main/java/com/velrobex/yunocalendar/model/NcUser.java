/*
 * Plain holder of a user's identity, messaging token, contact details, birthday and last login
 * time, readable only through getters.
 */
package com.velrobex.yunocalendar.model;

/**
 * The signed-in user as the app keeps it (a Firebase database value, so it has a no-arg
 * constructor and getters).
 */
public class NcUser {
    private String id;
    private String name;
    private String fcmToken;
    private String email;
    private String photoUrl;
    private String birthday;
    private long lastLogin;

    /**
     * Leaves every field at its default: null strings and a zero last login.
     */
    public NcUser() {
    }

    public NcUser(String id, String name, String fcmToken, String email, String photoUrl) {
        this.id = id;
        this.name = name;
        this.fcmToken = fcmToken;
        this.email = email;
        this.photoUrl = photoUrl;
        // Stamps the last login with the current time in milliseconds; birthday stays null, since
        // neither constructor sets it.
        this.lastLogin = System.currentTimeMillis();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public String getEmail() {
        return email;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getBirthday() {
        return birthday;
    }

    public long getLastLogin() {
        return lastLogin;
    }
}
