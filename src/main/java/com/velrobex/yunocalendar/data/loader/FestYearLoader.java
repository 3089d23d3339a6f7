package com.velrobex.yunocalendar.data.loader;

import android.content.Context;

import com.google.gson.Gson;
import com.velrobex.calendardatamodel.model.FestYear;

import io.reactivex.l;
import io.reactivex.n;

import java.util.concurrent.Callable;

public class FestYearLoader {
    /**
     * Not cached, so each call reads, gunzips and parses "<year-2000>_fest" again. For example,
     * 2024 reads "24_fest".
     */
    public static l<FestYear> loadFestYear(Context context, int year) {
        return AssetLoader.readAssetBytes(context, String.valueOf(year - 2000) + "_fest")
                .a(bytes -> decodeBytes(bytes))
                .a(s -> parseFestText(s));
    }

    private static n decodeBytes(byte[] bytes) {
        return AssetLoader.bytesToString(bytes);
    }

    private static n parseFestText(String s) {
        return parseFestJson(s);
    }

    private static l<FestYear> parseFestJson(String data) {
        return l.b(new Callable() {
            @Override
            public Object call() {
                Gson gson = new Gson();
                FestYear festYear = gson.fromJson(data, FestYear.class);
                return festYear;
            }
        });
    }
}
