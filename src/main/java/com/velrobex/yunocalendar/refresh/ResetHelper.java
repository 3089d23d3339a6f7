/*
 * Calls onReload on a new HolidayIconList, then onReset on a new ChineseIconList.
 */
package com.velrobex.yunocalendar.refresh;

import com.velrobex.yunocalendar.helpers.ChineseIconList;
import com.velrobex.yunocalendar.helpers.HolidayIconList;

public class ResetHelper {

    public static void resetAll(){
        new HolidayIconList().onReload();
        new ChineseIconList().onReset();
    }

}
