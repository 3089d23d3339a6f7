/*
 * Supplies the list of selectable regions, which holds only the "ALL" region with id 0.
 * createAllRegion builds a new instance on each call.
 */
package com.velrobex.yunocalendar.helpers;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.model.Region;

import java.util.ArrayList;

public class Regions {

    public static ArrayList<Region> getRegions() {
        ArrayList<Region> regions = new ArrayList<>();
        regions.add(createAllRegion());

        return regions;
    }

    public static Region createAllRegion() {
        return new Region(0, R.string.region_all, "ALL");
    }

}
