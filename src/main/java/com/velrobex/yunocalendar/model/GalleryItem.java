/*
 * Stores a caption plus either a URL or a resource id, with type recording which constructor built
 * it. Lists are converted to and from JSON with Gson.
 */
package com.velrobex.yunocalendar.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled picture: type 1 loads imageUrl, type 2 the drawable imageResourceId. Lists travel
 * between screens as JSON.
 */
public class GalleryItem {
    private String displayText;
    private int type;
    private String imageUrl;
    private int imageResourceId;

    public GalleryItem(String displayText, String imageUrl) {
        this.displayText = displayText;
        this.type = 1;
        this.imageUrl = imageUrl;
    }

    public GalleryItem(String displayText, int imageResourceId) {
        this.displayText = displayText;
        this.type = 2;
        // imageUrl stays null for this type, and Gson leaves null fields out of the JSON.
        this.imageResourceId = imageResourceId;
    }

    public static String serialiseList(List<GalleryItem> items) {
        return new Gson().toJson(items);
    }

    public static ArrayList<GalleryItem> deserialiseList(String json) {
        // The TypeToken keeps the element type that erasure would lose. Gson sets fields directly,
        // so type comes from the JSON, not from a constructor.
        return new Gson().fromJson(json, new TypeToken<ArrayList<GalleryItem>>() {
        }.getType());
    }

    public String getDisplayText() {
        return displayText;
    }

    public int getType() {
        return type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getImageResourceId() {
        return imageResourceId;
    }
}
