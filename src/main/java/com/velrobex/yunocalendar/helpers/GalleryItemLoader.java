/*
 * Builds the gallery entries for a year. getGalleryItems hands the year to one of four per-year
 * loaders, and each loader makes twelve entries. Each entry's caption is a short month name
 * followed by the year, and all twelve share that year's drawable. Month names come from the
 * locale in LanguagePrefs: the saved language, or the device default when none is saved.
 */
package com.velrobex.yunocalendar.helpers;

import android.content.Context;

import com.velrobex.yunocalendar.model.GalleryItem;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class GalleryItemLoader {

    public static ArrayList<GalleryItem> getGalleryItems(Context context, int year) {
        if (year == 2017) {
            return loadGalleryItems2017(context);
        } else if (year == 2018) {
            return loadGalleryItems2018(context);
        } else if (year == 2019) {
            return loadGalleryItems2019(context);
        } else if (year == 2020) {
            return loadGalleryItems2020(context);
        }
        // Any year other than 2017 to 2020 gives an empty list, not null.
        return new ArrayList<>();
    }

    public static ArrayList<GalleryItem> loadGalleryItems2017(Context context) {
        ArrayList<GalleryItem> items2017 = new ArrayList<>();
        Locale locale = LanguagePrefs.getLocale(context);
        DateFormatSymbols dfs = new DateFormatSymbols(locale);
        // getShortMonths can return thirteen entries, the last empty for thirteen-month calendars,
        // so only indexes 0 to 11 are read and January is index 0.
        String[] monthNames = dfs.getShortMonths();
        // In an English locale this gives captions "Jan 2017" through "Dec 2017", every one
        // pointing at gallery_2017.
        for (int i = 0; i < 12; i++) items2017.add(new GalleryItem(monthNames[i] + " 2017", com.velrobex.hongkongcalendar.R.drawable.gallery_2017));

        return items2017;
    }

    public static ArrayList<GalleryItem> loadGalleryItems2018(Context context) {
        ArrayList<GalleryItem> items2018 = new ArrayList<>();

        Locale locale = LanguagePrefs.getLocale(context);
        DateFormatSymbols dfs = new DateFormatSymbols(locale);
        String[] monthNames = dfs.getShortMonths();
        for (int i = 0; i < 12; i++) items2018.add(new GalleryItem(monthNames[i] + " 2018", com.velrobex.hongkongcalendar.R.drawable.gallery_2018));

        return items2018;
    }

    public static ArrayList<GalleryItem> loadGalleryItems2019(Context context) {
        ArrayList<GalleryItem> items2019 = new ArrayList<>();

        Locale locale = LanguagePrefs.getLocale(context);
        DateFormatSymbols dfs = new DateFormatSymbols(locale);
        String[] monthNames = dfs.getShortMonths();
        for (int i = 0; i < 12; i++) items2019.add(new GalleryItem(monthNames[i] + " 2019", com.velrobex.hongkongcalendar.R.drawable.gallery_2019));

        return items2019;
    }

    public static ArrayList<GalleryItem> loadGalleryItems2020(Context context) {
        ArrayList<GalleryItem> items2020 = new ArrayList<>();

        Locale locale = LanguagePrefs.getLocale(context);
        DateFormatSymbols dfs = new DateFormatSymbols(locale);
        String[] monthNames = dfs.getShortMonths();
        for (int i = 0; i < 12; i++) items2020.add(new GalleryItem(monthNames[i] + " 2020", com.velrobex.hongkongcalendar.R.drawable.gallery_2020));

        return items2020;
    }
}
