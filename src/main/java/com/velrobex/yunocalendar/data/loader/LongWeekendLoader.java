/*
 * Loads long-weekend data for a year, optionally for a variant identifier, by reading the matching
 * gzip asset, decoding it through AssetLoader and parsing it with Gson into
 * LongWeekendLocalisedData. Before emitting, the parser lowers the month of every long-weekend day
 * by one. No result is cached, so each subscription parses a fresh object and the shift is applied
 * exactly once to it.
 */
package com.velrobex.yunocalendar.data.loader;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.velrobex.calendardatamodel.model.longweekend.LongWeekendLocalisedData;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.concurrent.Callable;

public class LongWeekendLoader {
    public static Observable<LongWeekendLocalisedData> loadLongWeekends(Context context, int year, String identifier) {
        // TextUtils.isEmpty treats null and "" alike. For 2024 with identifier "x" the asset is
        // "24_longweekend_x", and with a null or empty identifier it is "24_longweekend".
        return AssetLoader.readAssetBytes(context, !TextUtils.isEmpty(identifier) ? String.valueOf(year - 2000) + "_longweekend_" + identifier : String.valueOf(year - 2000) + "_longweekend")
                .flatMap(bytes -> decodeBytes(bytes))
                .flatMap(s -> parseLongWeekendText(s));
    }

    private static ObservableSource<String> decodeBytes(byte[] bytes) {
        return AssetLoader.bytesToString(bytes);
    }

    private static ObservableSource<LongWeekendLocalisedData> parseLongWeekendText(String s) {
        return parseLongWeekendJson(s);
    }

    private static Observable<LongWeekendLocalisedData> parseLongWeekendJson(String data) {
        return Observable.fromCallable(new Callable() {
            @Override
            public Object call() {
                Gson gson = new Gson();
                LongWeekendLocalisedData longWeekendData = gson.fromJson(data, LongWeekendLocalisedData.class);
                // Shift the month of every long weekend day back by one
                for (int i = 0; i < longWeekendData.getLongWeekendData().size(); i++) {
                    for (int j = 0; j < longWeekendData.getLongWeekendData().get(i).getData().getLongWeekendMonths().size(); j++) {
                        for (int k = 0; k < longWeekendData.getLongWeekendData().get(i).getData().getLongWeekendMonths().get(j).getLongWeekends().size(); k++) {
                            for (int m = 0; m < longWeekendData.getLongWeekendData().get(i).getData().getLongWeekendMonths().get(j).getLongWeekends().get(k).getLongWeekendDayArrayList().size(); m++) {
                                // The walk goes entries, then months, then weekends, then days. A
                                // day stored with month 5 is emitted with month 4, and month 1
                                // becomes 0.
                                longWeekendData.getLongWeekendData().get(i).getData().getLongWeekendMonths().get(j).getLongWeekends().get(k).getLongWeekendDayArrayList().get(m).setMonth(longWeekendData.getLongWeekendData().get(i).getData().getLongWeekendMonths().get(j).getLongWeekends().get(k).getLongWeekendDayArrayList().get(m).getMonth() - 1);
                            }
                        }
                    }
                }
                return longWeekendData;
            }
        });
    }
}
