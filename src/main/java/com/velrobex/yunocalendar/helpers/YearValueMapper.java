package com.velrobex.yunocalendar.helpers;

public class YearValueMapper {

    /**
     * Only 2017 and 2018 are mapped, each to its school-terms image. Every other year gives 0.
     */
    public static int getYearValue(int year) {
        if (year == 2017) {
            return getValueFor2017();
        } else if (year == 2018) {
            return getValueFor2018();
        }

        return 0;
    }

    private static int getValueFor2017() {
        int total = com.velrobex.hongkongcalendar.R.drawable.school_terms_2017;

        return total;
    }

    private static int getValueFor2018() {
        int total = com.velrobex.hongkongcalendar.R.drawable.school_terms_2018;
        return total;
    }

}
