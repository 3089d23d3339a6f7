/*
 * Loads the single, year-independent "region_additional_info" asset: AssetLoader reads and gunzips
 * it, and Gson maps the text onto RegionAdditionalInfo. The chain is rebuilt on every call and
 * holds no cache, so each subscription reads the asset and returns a new object. Read or
 * decompression failures arrive as onError.
 */
package com.velrobex.yunocalendar.data.loader;

import android.content.Context;

import com.google.gson.Gson;
import com.velrobex.yunocalendar.model.regionadditionalinfo.RegionAdditionalInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.concurrent.Callable;

public class RegionAdditionalInfoLoader {
    public static Observable<RegionAdditionalInfo> loadRegionAdditionalInfo(Context context) {
        return AssetLoader.readAssetBytes(context, "region_additional_info")
                .flatMap(bytes -> decodeBytes(bytes))
                .flatMap(s -> parseAdditionalText(s));
    }

    private static ObservableSource<String> decodeBytes(byte[] bytes) {
        return AssetLoader.bytesToString(bytes);
    }

    private static ObservableSource<RegionAdditionalInfo> parseAdditionalText(String s) {
        return parseAdditionalJson(s);
    }

    private static Observable<RegionAdditionalInfo> parseAdditionalJson(String data) {
        return Observable.fromCallable(new Callable() {
            @Override
            public Object call() {
                Gson gson = new Gson();
                // Gson fills only the fields that RegionAdditionalInfo declares and ignores other
                // JSON keys.
                RegionAdditionalInfo regionAdditionalInfo = gson.fromJson(data, RegionAdditionalInfo.class);
                return regionAdditionalInfo;
            }
        });
    }
}
