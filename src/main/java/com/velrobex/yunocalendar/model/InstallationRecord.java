/*
 * Holds one device's first-launch details: the device id, the first open time, the first version
 * number and whether the terms were accepted. It turns them to and from JSON with Gson so they can
 * be kept as a single string.
 */
package com.velrobex.yunocalendar.model;

import com.google.gson.Gson;

public class InstallationRecord {
    //This class is responsible to keep a record when the user first opened the app
    private String deviceId;
    private long firstOpenDate;
    private int firstVersionNumber;
    private boolean hasAcceptedTnC;

    public InstallationRecord(String deviceId, long firstOpenDate, int firstVersionNumber, boolean hasAcceptedTnC) {
        this.deviceId = deviceId;
        this.firstOpenDate = firstOpenDate;
        this.firstVersionNumber = firstVersionNumber;
        this.hasAcceptedTnC = hasAcceptedTnC;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public long getFirstOpenDate() {
        return firstOpenDate;
    }

    public void setFirstOpenDate(long firstOpenDate) {
        this.firstOpenDate = firstOpenDate;
    }

    public int getFirstVersionNumber() {
        return firstVersionNumber;
    }

    public void setFirstVersionNumber(int firstVersionNumber) {
        this.firstVersionNumber = firstVersionNumber;
    }

    public boolean isHasAcceptedTnC() {
        return hasAcceptedTnC;
    }

    public void setHasAcceptedTnC(boolean hasAcceptedTnC) {
        this.hasAcceptedTnC = hasAcceptedTnC;
    }

    /**
     * A new Gson instance writes all four fields under their field names.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

    /**
     * Reads the toJson form back into a record; Gson returns null for a null input.
     */
    public static InstallationRecord fromJson(String json) {
        return new Gson().fromJson(json, InstallationRecord.class);
    }
}
