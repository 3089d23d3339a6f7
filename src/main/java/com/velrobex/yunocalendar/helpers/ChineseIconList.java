/*
 * Reacts to the reset callback by building a local list of eleven drawable resource ids in a fixed
 * order. Three of them, holiday_cny2, holiday_buddha_birthday and chinese_double_ninth_festival,
 * also appear in HolidayIconList.
 */
package com.velrobex.yunocalendar.helpers;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.refresh.ResetListener;

import java.util.ArrayList;

public class ChineseIconList implements ResetListener
{
    @Override
    public void onReset() {
        ArrayList<Integer> iconResIds = new ArrayList<>();

        iconResIds.add(R.drawable.chinese_lichun);
        iconResIds.add(R.drawable.chinese_cny);
        iconResIds.add(R.drawable.holiday_cny2);
        iconResIds.add(R.drawable.holiday_buddha_birthday);
        iconResIds.add(R.drawable.chinese_dragon_boat_festival);
        iconResIds.add(R.drawable.chinese_mid_autumn_festival);
        iconResIds.add(R.drawable.chinese_double_ninth_festival);
        iconResIds.add(R.drawable.chinese_chap_goh_meh);
        iconResIds.add(R.drawable.chinese_vesak);
        iconResIds.add(R.drawable.chinese_hungry_ghost_festival_1);
        iconResIds.add(R.drawable.chinese_qi_xi_jie);
    }
}
