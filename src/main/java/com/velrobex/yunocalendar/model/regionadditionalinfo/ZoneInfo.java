/*
 * A zone's name and image address, filled by Gson; either is null when its key is absent.
 */
package com.velrobex.yunocalendar.model.regionadditionalinfo;

import com.google.gson.annotations.Expose;

public class ZoneInfo {
    @Expose private String name;
    @Expose private String imageUrl;

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
