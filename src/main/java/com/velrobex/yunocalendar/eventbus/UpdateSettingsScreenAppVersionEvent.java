/*
 * Immutable message carrying one app version string, stored as given and returned unchanged.
 */
package com.velrobex.yunocalendar.eventbus;

public class UpdateSettingsScreenAppVersionEvent {
    private final String appVersion;

    public UpdateSettingsScreenAppVersionEvent(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }
}
