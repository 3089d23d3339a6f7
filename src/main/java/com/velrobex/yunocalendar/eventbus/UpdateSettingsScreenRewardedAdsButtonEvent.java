/*
 * Immutable pair of a title string and an enabled flag, both fixed at construction and returned
 * unchanged by their getters.
 */
package com.velrobex.yunocalendar.eventbus;

public class UpdateSettingsScreenRewardedAdsButtonEvent {
    private final String title;
    private final boolean enabled;

    public UpdateSettingsScreenRewardedAdsButtonEvent(String title, boolean enabled) {
        this.title = title;
        this.enabled = enabled;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
