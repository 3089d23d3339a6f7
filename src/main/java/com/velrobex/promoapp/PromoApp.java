package com.velrobex.promoapp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * One entry of the more-apps list served at more_apps_url: a JSON array of
 * {"name", "packageName", "imageUrl"} objects.
 */
public class PromoApp {

    private String name;
    private String packageName;
    private String imageUrl;

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public static ArrayList<PromoApp> deserialiseList(String json) {
        Type type = new TypeToken<ArrayList<PromoApp>>() {}.getType();
        return new Gson().fromJson(json, type);
    }
}
