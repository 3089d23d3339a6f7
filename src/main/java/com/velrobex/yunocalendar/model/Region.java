/*
 * Represents a region by numeric id, display-name string resource and text key, and converts
 * between region lists and comma-joined key strings. Lookups scan the list from
 * Regions.getRegions, matching keys case-insensitively and ids exactly. FestiveDay relies on the
 * join and split pair to store its region sets as one string.
 */
package com.velrobex.yunocalendar.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.velrobex.yunocalendar.helpers.Regions;
import com.velrobex.yunocalendar.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class Region {
    private int id;
    private int stringResourceId;
    private String regionKey;

    public Region(int id, int stringResourceId, String regionKey) {
        this.id = id;
        this.stringResourceId = stringResourceId;
        this.regionKey = regionKey;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStringResourceId() {
        return stringResourceId;
    }

    public void setStringResourceId(int stringResourceId) {
        this.stringResourceId = stringResourceId;
    }

    public String getRegionKey() {
        return regionKey;
    }

    public void setRegionKey(String regionKey) {
        this.regionKey = regionKey;
    }

    /**
     * getName and toString(Context) both resolve the same string resource; neither overrides
     * Object.toString.
     */
    public String getName(Context context) {
        return context.getString(stringResourceId);
    }

    public String toString(Context context) {
        return context.getString(stringResourceId);
    }

    /**
     * Linear scan returning the first region whose key equals the given one, ignoring case, or
     * null when none matches or the key is null.
     */
    public static Region regionStringKeyToRegion(String regionKey) {
        ArrayList<Region> regions = Regions.getRegions();
        for(int i = 0; i < regions.size(); i++) {
            if(regions.get(i).getRegionKey().equalsIgnoreCase(regionKey)) {
                return regions.get(i) ;
            }
        }
        return null;
    }

    /**
     * Same match as regionStringKeyToRegion, but it returns the localized name, or the empty
     * string when nothing matches.
     */
    public static String regionStringKeyToString(Context context, String regionKey) {
        ArrayList<Region> regions = Regions.getRegions();
        for(int i = 0; i < regions.size(); i++) {
            if(regions.get(i).getRegionKey().equalsIgnoreCase(regionKey)) {
                return regions.get(i).getName(context);
            }
        }
        return "";
    }

    /**
     * Matches by exact id and returns null when no region has it.
     */
    public static Region regionIdToRegion(int regionId) {
        ArrayList<Region> regions = Regions.getRegions();
        for(int i = 0; i < regions.size(); i++) {
            if(regions.get(i).getId() == regionId) {
                return regions.get(i) ;
            }
        }
        return null;
    }

    //Static functions
    public static String regionArrayListToRegionKeys(List<Region> regions){
        if(regions == null){
            return "";
        }
        ArrayList<String> regionStringArrayList = new ArrayList<String>();
        for(int i =0; i < regions.size(); i++){
            regionStringArrayList.add(regions.get(i).getRegionKey());
        }
        return ListUtils.join(",", regionStringArrayList);
    }

    /**
     * Reverse of regionArrayListToRegionKeys. A null or empty input gives an empty list; otherwise
     * each piece split on "," is looked up, and unknown keys stay as null entries, so the list has
     * one slot per piece.
     */
    public static ArrayList<Region> regionKeysToRegionArrayList(String regions){
        if(TextUtils.isEmpty(regions)){
            return new ArrayList<Region>();
        }

        List<String> regionsStringArrayList = ListUtils.split(",",regions);
        ArrayList<Region> regionsArrayList = new ArrayList<Region>();
        for(int i =0; i < regionsStringArrayList.size(); i++){
            regionsArrayList.add(Region.regionStringKeyToRegion(regionsStringArrayList.get(i)));
        }
        return regionsArrayList;
    }

    //Serialize
    public String toJson() {
        return new Gson().toJson(this);
    }

    public static Region fromJson(String json) {
        return new Gson().fromJson(json, Region.class );
    }
}
