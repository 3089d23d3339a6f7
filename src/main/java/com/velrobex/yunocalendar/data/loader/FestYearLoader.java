/*
 * Loads one year's festival data by reading the asset named by the year minus 2000 plus "_fest",
 * so 2024 gives "24_fest". The bytes are gunzipped through AssetLoader and the text is parsed with
 * Gson into a FestYear. Nothing is cached, so every subscription reads, decompresses and parses
 * the asset again, and a failure at any step reaches the subscriber as onError.
 */
package com.velrobex.yunocalendar.data.loader;

import android.content.Context;

import com.google.gson.Gson;
import com.velrobex.calendardatamodel.model.FestYear;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.concurrent.Callable;

public class FestYearLoader {
    public static Observable<FestYear> loadFestYear(Context context, int year) {
        return AssetLoader.readAssetBytes(context, String.valueOf(year - 2000) + "_fest")
                .flatMap(bytes -> decodeBytes(bytes))
                .flatMap(s -> parseFestText(s));
    }

    private static ObservableSource<String> decodeBytes(byte[] bytes) {
        return AssetLoader.bytesToString(bytes);
    }

    private static ObservableSource<FestYear> parseFestText(String s) {
        return parseFestJson(s);
    }

    private static Observable<FestYear> parseFestJson(String data) {
        return Observable.fromCallable(new Callable() {
            @Override
            public Object call() {
                Gson gson = new Gson();
                FestYear festYear = gson.fromJson(data, FestYear.class);
                return festYear;
            }
        });
    }
}
