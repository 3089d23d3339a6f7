/*
 * Gson model of a named place whose regions hold named zones with image addresses, read by
 * fromJson and written by toJson.
 */
package com.velrobex.yunocalendar.model.regionadditionalinfo;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * A place and its regions, each with zones and their photos (asset "region_additional_info").
 */
public class RegionAdditionalInfo {
    @Expose private String name;
    @Expose private ArrayList<RegionInfo> regions;

    public static RegionAdditionalInfo fromJson(String json) {
        return new Gson().fromJson(json, RegionAdditionalInfo.class);
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    public String getName() {
        return name;
    }

    public ArrayList<RegionInfo> getRegions() {
        return regions;
    }
}
