/*
 * Picks a festival's display title for the preferred locale. Locale names are compared without
 * regard to case and the first match wins. With no match it falls back to the first label, and
 * with no labels it returns an empty string.
 */
package com.velrobex.yunocalendar.util;

import com.velrobex.calendardatamodel.model.FestDay;

public class FestivalLabels {

    public static String getFestivalTitle(String prefLocaleName, FestDay festDay){
        for(int i =0; i<festDay.getFestLabels().size();i++){
            if(festDay.getFestLabels().get(i).getLocaleName().equalsIgnoreCase(prefLocaleName)){
                return festDay.getFestLabels().get(i).getTitle();
            }
        }

        //not found use default value
        if(!festDay.getFestLabels().isEmpty()){
            return festDay.getFestLabels().get(0).getTitle();
        } else {
            return "";
        }
    }
}
