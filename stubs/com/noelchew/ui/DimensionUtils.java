// Stand-in for the maker's library class com.noelchew.ui.DimensionUtils, written from its callers.
package com.noelchew.ui;

import android.content.Context;

public class DimensionUtils {
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
