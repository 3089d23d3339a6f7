/*
 * Turns a comma-separated string of region ids into a comma-separated string of localized region
 * names. Ids are matched to regions without regard to case, and each name comes from
 * getRegionName.
 */
package com.velrobex.yunocalendar.util;

import com.velrobex.calendardatamodel.model.Region;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Helper to convert region ids to region names in RegionList
 */
public class RegionNames {

    public static String joinRegionNames(String regionIdsStr, ArrayList<Region> regions, String locale){
        // splitIds never returns an empty list: an empty string splits to one empty id, which
        // matches nothing and yields "".
        ArrayList<String> ids = splitIds(regionIdsStr);
        String result ="";

        if(ids == null || ids.isEmpty()){
            return result;
        }

        for(int i = 0; i < ids.size() ;i++){

            // Only the first matching region is used. An unknown id adds no name but still gets a
            // separator, e.g. ids hk,xx,mo give "HK, , MO".
            for(int j = 0; j< regions.size();j++){
                if(regions.get(j).getId().equalsIgnoreCase(ids.get(i))){
                    result += getRegionName(regions.get(j),locale);
                    break;
                }
            }

            // The separator goes between entries only, not after the last one.
            if(i+1 < ids.size()){
                result +=", ";
            }
        }

        return result;
    }



    /**
     * Unlike the month and festival lookups, there is no fallback to another locale: with no match
     * this returns an empty string.
     */
    public static String getRegionName(Region region, String locale){
        for(int i =0; i< region.getRegionNames().size();i++){
            if(region.getRegionNames().get(i).getLocaleName().equalsIgnoreCase(locale)){
                return region.getRegionNames().get(i).getTitle();
            }
        }
        return "";
    }

    private static ArrayList<String> splitIds(String regionIdsStr){
        // All spaces are removed before splitting, so " hk , mo " gives ids hk and mo.
        regionIdsStr = regionIdsStr.replace(" ", "");
        String[] split = regionIdsStr.split(",");

        ArrayList<String> list = new ArrayList<String>(Arrays.asList(split));

        return list;
    }
}
