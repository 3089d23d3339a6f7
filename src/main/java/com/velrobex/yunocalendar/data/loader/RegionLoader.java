/*
 * Loads the region list from the "regions" asset, gunzipping it through AssetLoader and parsing it
 * with Gson. The result is kept in a static field, and the parse step itself sets that field.
 */
package com.velrobex.yunocalendar.data.loader;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velrobex.calendardatamodel.model.Region;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class RegionLoader {
    private static ArrayList<Region> regions;

    public static Observable<ArrayList<Region>> loadRegions(Context context) {
        // The field is set only when the parse runs on subscription, so calls made before any load
        // has emitted still read the asset. Later calls share the same list instance, so changes
        // one caller makes to it are seen by all.
        if (regions != null) {
            return Observable.just(regions);
        } else {
            return AssetLoader.readAssetBytes(context, "regions")
                    .flatMap(bytes -> decodeBytes(bytes))
                    .flatMap(s -> parseRegionText(s));
        }
    }

    private static ObservableSource<String> decodeBytes(byte[] bytes) {
        return AssetLoader.bytesToString(bytes);
    }

    private static ObservableSource<ArrayList<Region>> parseRegionText(String s) {
        return parseRegionJson(s);
    }

    private static Observable<ArrayList<Region>> parseRegionJson(String data) {
        return Observable.fromCallable(new Callable() {
            @Override
            public Object call() {
                Gson gson = new Gson();
                regions = gson.fromJson(data, new TypeToken<ArrayList<Region>>() {
                }.getType());
                return regions;
            }
        });
    }
}
