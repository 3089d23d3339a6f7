/*
 * Shows a one-choice list of regions and reports the tapped entry as a Region through the
 * listener.
 */
package com.velrobex.yunocalendar.util;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.model.Region;

public class RegionPickerDialog {

    public interface RegionSelectionListener {
        void onRegionSelected(Region selectedRegion);
        void onCancelled();
    }

    /**
     * Loads two parallel string arrays, display names and id keys, and maps a tap by its index
     * from one to the other, so both arrays must keep the same length and order; show_all_regions
     * swaps in the _include_all pair. With cancelable false, back and outside taps do not cancel,
     * so onCancelled is not called. Picking an item dismisses the dialog without cancelling it.
     */
    public static void showRegionPicker(Context context, boolean show_all_regions, boolean cancelable, RegionSelectionListener listener) {
        int arrayResId = R.array.array_regions;
        int arrayIdResId = R.array.array_regions_id;
        if (show_all_regions) {
            arrayResId = R.array.array_regions_include_all;
            arrayIdResId = R.array.array_regions_id_include_all;
        }

        final String[] regions = context.getResources().getStringArray(arrayResId);
        final String[] regionIds = context.getResources().getStringArray(arrayIdResId);

        new AlertDialog.Builder(context)
                .setTitle(R.string.select_region)
                .setItems(regions, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int index) {
                        Region selectedRegion = Region.regionStringKeyToRegion(regionIds[index]);
                        listener.onRegionSelected(selectedRegion);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        listener.onCancelled();
                    }
                })
                .setCancelable(cancelable)
                .create()
                .show();
    };
}
