/*
 * Reacts to the reload callback by building a local list of seventeen drawable resource ids in a
 * fixed order. Three entries, holiday_cny2, holiday_buddha_birthday and
 * chinese_double_ninth_festival, are shared with ChineseIconList, which fills its own list on
 * reset rather than on reload.
 */
package com.velrobex.yunocalendar.helpers;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.refresh.ReloadListener;

import java.util.ArrayList;

public class HolidayIconList implements ReloadListener
{
    @Override
    public void onReload() {
        ArrayList<Integer> iconResIds = new ArrayList<>();

        iconResIds.add(R.drawable.holiday_new_year);
        iconResIds.add(R.drawable.holiday_valentines_day);
        iconResIds.add(R.drawable.holiday_labour_day);
        iconResIds.add(R.drawable.holiday_mothers_day);
        iconResIds.add(R.drawable.holiday_fathers_day);
        iconResIds.add(R.drawable.holiday_national_day);
        iconResIds.add(R.drawable.holiday_halloween);
        iconResIds.add(R.drawable.holiday_christmas);
        iconResIds.add(R.drawable.chinese_ching_ming);
        iconResIds.add(R.drawable.chinese_winter_solstice);
        iconResIds.add(R.drawable.holiday_cny2);
        iconResIds.add(R.drawable.holiday_good_friday);
        iconResIds.add(R.drawable.holiday_easter_saturday);
        iconResIds.add(R.drawable.holiday_easter_sunday);
        iconResIds.add(R.drawable.holiday_easter_monday);
        iconResIds.add(R.drawable.holiday_buddha_birthday);
        iconResIds.add(R.drawable.chinese_double_ninth_festival);
    }
}
