package com.velrobex.yunocalendar.data.loader;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velrobex.calendardatamodel.model.Region;

import io.reactivex.l;
import io.reactivex.n;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class RegionLoader {
    /**
     * Set only inside parseRegionJson. Until a parse has stored a non-null list, every loadRegions
     * call reads the asset again.
     */
    private static ArrayList<Region> regions;

    public static l<ArrayList<Region>> loadRegions(Context context) {
        if (regions != null) {
            return l.a(regions);
        } else {
            return AssetLoader.readAssetBytes(context, "regions")
                    .a(bytes -> decodeBytes(bytes))
                    .a(s -> parseRegionText(s));
        }
    }

    private static n decodeBytes(byte[] bytes) {
        return AssetLoader.bytesToString(bytes);
    }

    private static n parseRegionText(String s) {
        return parseRegionJson(s);
    }

    private static l<ArrayList<Region>> parseRegionJson(String data) {
        return l.b(new Callable() {
            @Override
            public Object call() {
                Gson gson = new Gson();
                // Assigning here is what caches the list. Gson returns null for empty text, which
                // leaves regions unset.
                regions = gson.fromJson(data, new TypeToken<ArrayList<Region>>() {
                }.getType());
                return regions;
            }
        });
    }
}
