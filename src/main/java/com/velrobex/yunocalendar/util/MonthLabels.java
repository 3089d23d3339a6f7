/*
 * Picks a month's display title for the preferred locale. Locale names are compared without regard
 * to case and the first match wins. With no match it falls back to the first title, and with no
 * titles it returns an empty string.
 */
package com.velrobex.yunocalendar.util;

import com.velrobex.calendardatamodel.model.CalMonth;

public class MonthLabels {
    public static String getMonthTitle(String prefLocaleName, CalMonth calMonth){
        for(int i =0; i<calMonth.getMonthTitles().size();i++){
            if(calMonth.getMonthTitles().get(i).getLocaleName().equalsIgnoreCase(prefLocaleName)){
                return calMonth.getMonthTitles().get(i).getTitle();
            }
        }

        //not found use default value
        if(!calMonth.getMonthTitles().isEmpty()){
            return calMonth.getMonthTitles().get(0).getTitle();
        } else {
            return "";
        }
    }
}
