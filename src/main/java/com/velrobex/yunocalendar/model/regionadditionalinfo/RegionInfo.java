/*
 * One region of the place: a name plus its zones, both filled by Gson and left null when the JSON
 * lacks them.
 */
package com.velrobex.yunocalendar.model.regionadditionalinfo;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class RegionInfo {
    @Expose private String name;
    @Expose private ArrayList<ZoneInfo> zones;

    public String getName() {
        return name;
    }

    public ArrayList<ZoneInfo> getZones() {
        return zones;
    }
}
