/*
 * Loads and memoizes per-year calendar data in two process-wide maps. loadYear reads the
 * gzip-compressed year asset, parses it with Gson, filters festival days and stores the CalYear.
 * loadCellMap builds on loadYear to index every cell by a date key and stores that map. Both
 * caches fill only when a returned Observable emits, so a caller must subscribe before a later
 * call can hit the cache. clearCache drops both maps, forcing the next calls to reload from
 * assets.
 */
package com.velrobex.yunocalendar.data.loader;

import android.content.Context;

import com.google.gson.Gson;
import com.velrobex.calendardatamodel.model.CalCell;
import com.velrobex.calendardatamodel.model.CalMonth;
import com.velrobex.calendardatamodel.model.CalYear;
import com.velrobex.yunocalendar.helpers.FestDayFilterHolder;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.HashMap;
import java.util.concurrent.Callable;

public class CalendarCache {
    private static HashMap<Integer, CalYear> yearCache = new HashMap<>();
    private static HashMap<Integer, HashMap<String, CalCell>> cellCache = new HashMap<>();

    public static Observable<HashMap<String, CalCell>> loadCellMap(Context context, int year) {
        // The cache is checked when this method is called, not on subscription. Two calls made
        // before either Observable has emitted therefore both take the loading path, and the later
        // emission overwrites the entry.
        if (!cellCache.containsKey(year)) {
            return loadYear(context, year)
                    .flatMap(calYear -> wrapCellMap(calYear))
                    .doOnNext(calCellHashMap -> cacheCellMap(year, calCellHashMap));
        } else {
            return Observable.just(cellCache.get(year));
        }
    }

    private static ObservableSource<HashMap<String, CalCell>> wrapCellMap(CalYear calYear) {
        return Observable.just(buildCellMap(calYear));
    }

    private static void cacheCellMap(int year, HashMap calCellHashMap) {
        cellCache.put(year, calCellHashMap);
    }

    /**
     * Keys are the year followed by month and day, each padded to two digits. A cell with year
     * 2024, month 3 and day 7 gets key "20240307", and month 11 with day 25 gives "20241125". A
     * later cell with the same key replaces an earlier one.
     */
    private static HashMap<String, CalCell> buildCellMap(CalYear calYear) {
        HashMap<String, CalCell> calCellMap = new HashMap<>();
        for (int i = 0; i < calYear.getCalMonths().size(); i++) {
            for (int j = 0; j < calYear.getCalMonths().get(i).getCalCells().size(); j++) {
                String month = String.valueOf(calYear.getCalMonths().get(i).getCalCells().get(j).getMonth());
                if (month.length() < 2) {
                    month = "0" + month;
                }
                String day = String.valueOf(calYear.getCalMonths().get(i).getCalCells().get(j).getDay());
                if (day.length() < 2) {
                    day = "0" + day;
                }
                String key = String.valueOf(calYear.getCalMonths().get(i).getCalCells().get(j).getYear()) + month + day;
                calCellMap.put(key, calYear.getCalMonths().get(i).getCalCells().get(j));
            }
        }
        return calCellMap;
    }

    public static Observable<CalYear> loadYear(Context context, int year) {
        if (!yearCache.containsKey(year)) {
            // The asset name is the year minus 2000 with no padding, so 2024 reads asset "24" and
            // 2009 reads "9".
            return AssetLoader.readAssetBytes(context, String.valueOf(year - 2000))
                    .flatMap(bytes -> decodeBytes(bytes))
                    .flatMap(s -> parseYearText(context, s))
                    .doOnNext(calYear -> cacheYear(year, calYear));
        } else {
            return Observable.just(yearCache.get(year));
        }
    }

    private static ObservableSource<String> decodeBytes(byte[] bytes) {
        return AssetLoader.bytesToString(bytes);
    }

    private static ObservableSource<CalYear> parseYearText(Context context, String s) {
        return parseYearJson(s, context);
    }

    private static void cacheYear(int year, CalYear calYear) {
        yearCache.put(year, calYear);
    }

    /**
     * Parses the year JSON and filters the festival days of every cell that has any.
     */
    private static Observable<CalYear> parseYearJson(String data, Context context) {
        return Observable.fromCallable(new Callable() {
            @Override
            public Object call() {
                Gson gson = new Gson();
                CalYear calYear = gson.fromJson(data, CalYear.class);
                for (int i = 0; i < calYear.getCalMonths().size(); i++) {
                    for (int j = 0; j < calYear.getCalMonths().get(i).getCalCells().size(); j++) {
                        // Cells whose festival days are null or empty are left untouched. Other
                        // cells get the filtered list, and updateViewType is called only after the
                        // new list is set.
                        if (calYear.getCalMonths().get(i).getCalCells().get(j).getFestDays() == null ||
                                calYear.getCalMonths().get(i).getCalCells().get(j).getFestDays().isEmpty()) {
                        } else {
                            calYear.getCalMonths().get(i).getCalCells().get(j).setFestDays(FestDayFilterHolder.filterFestDays(calYear.getCalMonths().get(i).getCalCells().get(j).getFestDays(), context));
                            calYear.getCalMonths().get(i).getCalCells().get(j).updateViewType();
                        }
                    }
                }
                return calYear;
            }
        });
    }

    public static void clearCache() {
        yearCache = new HashMap<>();
        cellCache = new HashMap<>();
    }
}
