// Stand-in for the resource class of the maker's sparkpostutil library (not served): its ids are the app's, as merged.
package com.noelchew.sparkpostutil.library;

public final class R {
    public static final class id {
        public static final int checkbox = com.velrobex.hongkongcalendar.R.id.checkbox;
        public static final int icon = com.velrobex.hongkongcalendar.R.id.icon;
    }

    public static final class string {
        public static final int app_name = com.velrobex.hongkongcalendar.R.string.app_name;
        public static final int ncutils_network_error = com.velrobex.hongkongcalendar.R.string.ncutils_network_error;
    }
}
