/*
 * Bundles a list of MoreInfo entries with an isNew flag so both can be returned together; the list
 * is kept by reference and neither value is checked.
 */
package com.velrobex.yunocalendar.revamp.data.model;

import java.util.ArrayList;

public class MoreInfoResult {

    /**
     * isNew is whatever the creator passes; nothing here derives it.
     */
    private boolean isNew;
    private ArrayList<MoreInfo> moreInfoArrayList;

    public MoreInfoResult(ArrayList<MoreInfo> moreInfoArrayList, boolean isNew){
        this.moreInfoArrayList = moreInfoArrayList;
        this.isNew = isNew;
    }

    public ArrayList<MoreInfo> getMoreInfoArrayList() {
        return moreInfoArrayList;
    }

    public void setMoreInfoArrayList(ArrayList<MoreInfo> moreInfoArrayList) {
        this.moreInfoArrayList = moreInfoArrayList;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }
}
