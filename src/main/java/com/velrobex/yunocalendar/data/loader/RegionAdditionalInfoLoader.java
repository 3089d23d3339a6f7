package com.velrobex.yunocalendar.data.loader;

import android.content.Context;

import com.google.gson.Gson;
import com.velrobex.yunocalendar.model.regionadditionalinfo.RegionAdditionalInfo;

import io.reactivex.l;
import io.reactivex.n;

import java.util.concurrent.Callable;

public class RegionAdditionalInfoLoader {
    /**
     * One fixed asset with no year in its name. Not cached, so each call reads, gunzips and parses
     * it again.
     */
    public static l<RegionAdditionalInfo> loadRegionAdditionalInfo(Context context) {
        return AssetLoader.readAssetBytes(context, "region_additional_info")
                .a(bytes -> decodeBytes(bytes))
                .a(s -> parseAdditionalText(s));
    }

    private static n decodeBytes(byte[] bytes) {
        return AssetLoader.bytesToString(bytes);
    }

    private static n parseAdditionalText(String s) {
        return parseAdditionalJson(s);
    }

    private static l<RegionAdditionalInfo> parseAdditionalJson(String data) {
        return l.b(new Callable() {
            @Override
            public Object call() {
                Gson gson = new Gson();
                // Gson returns null for empty text, so a null result can reach subscribers.
                RegionAdditionalInfo regionAdditionalInfo = gson.fromJson(data, RegionAdditionalInfo.class);
                return regionAdditionalInfo;
            }
        });
    }
}
