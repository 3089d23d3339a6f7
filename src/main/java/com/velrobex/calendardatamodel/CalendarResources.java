/*
 * Holds fixed integer string-resource ids in a nested class; the era formatters pass the
 * year-format ids to Context.getString together with a converted year number. Because the ids are
 * literals, Context.getString resolves one only if the packaged resources hold a string under that
 * same id; otherwise it throws Resources.NotFoundException.
 */
package com.velrobex.calendardatamodel;

public final class CalendarResources {
    /**
     * Every constant is static final with a literal value, so Java inlines it into each class that
     * reads it, and changing a value here takes effect only after those classes are recompiled.
     */
    public static final class StringResources {

        /**
         * The abc_ block runs in steps of one from 2131820544 to 2131820582, one id per constant;
         * the entries from app_name on are not consecutive.
         */
        public static final int abc_action_bar_home_description       = 2131820544;
        public static final int abc_action_bar_up_description   = 2131820545;
        public static final int abc_action_menu_overflow_description = 2131820546;
        public static final int abc_action_mode_done             = 2131820547;
        public static final int abc_activity_chooser_view_see_all = 2131820548;
        public static final int abc_activitychooserview_choose_application = 2131820549;
        public static final int abc_capital_off              = 2131820550;
        public static final int abc_capital_on               = 2131820551;
        public static final int abc_font_family_body_1_material = 2131820552;
        public static final int abc_font_family_body_2_material = 2131820553;
        public static final int abc_font_family_button_material = 2131820554;
        public static final int abc_font_family_caption_material = 2131820555;
        public static final int abc_font_family_display_1_material = 2131820556;
        public static final int abc_font_family_display_2_material = 2131820557;
        public static final int abc_font_family_display_3_material = 2131820558;
        public static final int abc_font_family_display_4_material = 2131820559;
        public static final int abc_font_family_headline_material = 2131820560;
        public static final int abc_font_family_menu_material = 2131820561;
        public static final int abc_font_family_subhead_material = 2131820562;
        public static final int abc_font_family_title_material = 2131820563;
        public static final int abc_menu_alt_shortcut_label    = 2131820564;
        public static final int abc_menu_ctrl_shortcut_label   = 2131820565;
        public static final int abc_menu_delete_shortcut_label = 2131820566;
        public static final int abc_menu_enter_shortcut_label  = 2131820567;
        public static final int abc_menu_function_shortcut_label = 2131820568;
        public static final int abc_menu_meta_shortcut_label   = 2131820569;
        public static final int abc_menu_shift_shortcut_label  = 2131820570;
        public static final int abc_menu_space_shortcut_label  = 2131820571;
        public static final int abc_menu_sym_shortcut_label    = 2131820572;
        public static final int abc_prepend_shortcut_label     = 2131820573;
        public static final int abc_search_hint                = 2131820574;
        public static final int abc_searchview_description_clear = 2131820575;
        public static final int abc_searchview_description_query = 2131820576;
        public static final int abc_searchview_description_search = 2131820577;
        public static final int abc_searchview_description_submit = 2131820578;
        public static final int abc_searchview_description_voice  = 2131820579;
        public static final int abc_shareactionprovider_share_with = 2131820580;
        public static final int abc_shareactionprovider_share_with_application = 2131820581;
        public static final int abc_toolbar_collapse_description   = 2131820582;
        public static final int app_name = 2131820601;
        /**
         * Read by BuddhistEra.formatYear as a format string that receives one int argument, the
         * Gregorian year plus 543.
         */
        public static final int buddhist_year = 2131820609;
        /**
         * Read by JapaneseEraFormatter.formatEra with the year counted inside Heisei; meiji_year,
         * reiwa_year, showa_year and taisho_year are read the same way for their own eras.
         */
        public static final int heisei_year = 2131820802;
        public static final int meiji_year = 2131821050;
        public static final int reiwa_year = 2131821228;
        /**
         * Read by RepublicEra.formatYear with the Gregorian year minus 1911 as its single
         * argument.
         */
        public static final int republic_year = 2131821276;
        public static final int search_menu_title = 2131821304;
        public static final int showa_year = 2131821336;
        public static final int status_bar_notification_info_overflow = 2131821354;
        public static final int taisho_year = 2131821362;
    }
}
