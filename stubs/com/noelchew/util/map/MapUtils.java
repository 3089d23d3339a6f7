// Stand-in for the maker's library class minified as com.noelchew.d.f.a (map links), written from its callers.
package com.noelchew.util.map;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class MapUtils {
    /** A static map image URL; the caller appends its own key parameter. */
    public static String getStaticMapUrl(float latitude, float longitude, int width, int height, int zoom, boolean showMarker) {
        String center = latitude + "," + longitude;
        return "https://maps.googleapis.com/maps/api/staticmap?center=" + center + "&zoom=" + zoom
                + "&size=" + width + "x" + height + (showMarker ? "&markers=" + center : "");
    }

    public static void openMap(Context context, String latitude, String longitude, String label) {
        String point = latitude + "," + longitude;
        view(context, Uri.parse("geo:" + point + "?q=" + point + "(" + Uri.encode(label) + ")"));
    }

    public static void openDirections(Context context, String address) {
        view(context, Uri.parse("https://www.google.com/maps/dir/?api=1&destination=" + Uri.encode(address)));
    }

    private static void view(Context context, Uri uri) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Log.w("MapUtils", "No app to open " + uri, e);
        }
    }
}
