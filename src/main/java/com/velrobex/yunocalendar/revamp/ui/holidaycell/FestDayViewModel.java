/*
 * Builds what a festival-day row shows: its image, its title and a details text about where the
 * day is a holiday. National holidays get fixed details at once. For other days the constructor
 * subscribes to the region list on an IO thread, and updateDetails fills in the text on the main
 * thread when it arrives, so details stay empty until then. The click methods pass the day and its
 * list index to CellListener.
 */
package com.velrobex.yunocalendar.revamp.ui.holidaycell;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.velrobex.calendardatamodel.model.FestDay;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.ui.detail.ActionCardClickHandler;
import com.velrobex.yunocalendar.util.FestivalLabels;
import com.velrobex.yunocalendar.util.RegionNames;

import java.util.ArrayList;

public class FestDayViewModel {

    private final FestDay day;
    private final int index;
    public final CellListener listener;
    public final ObservableField<String> dateText;
    public ObservableField<String> details = new ObservableField<>("");
    /**
     * Only one of imageRes and imageUrl is set for a day; the other keeps its default of 0 or
     * empty.
     */
    public ObservableInt imageRes = new ObservableInt(0);
    public ObservableField<String> imageUrl = new ObservableField<>("");
    public ObservableBoolean isHoliday = new ObservableBoolean(false);
    public ObservableBoolean isLoaded = new ObservableBoolean(false);

    public FestDayViewModel(final Context context, AppDataSource repository, final FestDay day, final int index, CellListener listener) {
        this.day = day;
        this.index = index;
        this.listener = listener;

        // Prefer a bundled drawable with the image's name, otherwise load the image from its URL
        if (!TextUtils.isEmpty(day.getImageUrl())) {
            String imageName = day.getImageName();
            int resId = repository.getContext().getResources().getIdentifier(imageName, "drawable", repository.getContext().getPackageName());
            if (resId == 0) {
                imageUrl.set(day.getImageUrl());
            } else {
                imageRes.set(resId);
            }
        } else {
            imageRes.set(R.drawable.no_image);
        }

        // Title text in the data source's current language.
        dateText = new ObservableField<>(FestivalLabels.getFestivalTitle(repository.getCurrentLanguage(), this.day));
        if (day.isNationalHoliday()) {
            details.set(context.getString(R.string.calendar_cell_details_national_holiday));
            isHoliday.set(true);
        } else {
            // getRegions runs on the IO scheduler and the result is delivered on the Android main
            // thread, so the observable fields change on the UI thread; errors are only printed.
            repository.getRegions()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(regions -> updateDetails(day, context, repository, regions), Throwable::printStackTrace);
        }
    }

    private void updateDetails(FestDay day,
                               Context context,
                               AppDataSource repository,
                               ArrayList regions) {

        String regionText = "";
        String optionalText = "";

        // Each non-empty key list becomes a labelled line, with its region names joined in the
        // current language.
        if (day.getRegionKeys() != null && !day.getRegionKeys().isEmpty()) {
            regionText = context.getString(R.string.calendar_cell_details_regions) + ": ";
            regionText = regionText + RegionNames.joinRegionNames(day.getRegionKeys(), regions, repository.getCurrentLanguage());
        }

        if (day.getOptionalRegionKeys() != null && !day.getOptionalRegionKeys().isEmpty()) {
            optionalText = context.getString(R.string.calendar_cell_details_optional_holidays_for_regions) + ": ";
            optionalText = optionalText + RegionNames.joinRegionNames(day.getOptionalRegionKeys(), regions, repository.getCurrentLanguage());
        }

        // The two lines are joined by a newline. With only one of them, the other is empty and the
        // result is trimmed.
        if (!TextUtils.isEmpty(regionText) && !TextUtils.isEmpty(optionalText)) {
            details.set(regionText + "\n" + optionalText);
        } else {
            details.set((regionText + optionalText).trim());
        }

        // With no region keys at all, the text above is replaced by a plain public-holiday or
        // not-a-holiday line.
        if (TextUtils.isEmpty(day.getRegionKeys()) && TextUtils.isEmpty(day.getOptionalRegionKeys())) {
            if (day.isPublicHoliday()) {
                details.set(context.getString(R.string.calendar_cell_details_public_holiday));
            } else {
                details.set(context.getString(R.string.calendar_cell_details_not_a_holiday));
            }
        } else {
            // Days tied to regions but not public holidays get a not-a-holiday line appended under
            // the region lines.
            if (!day.isPublicHoliday()) {
                String text = (String) details.get() + "\n" + context.getString(R.string.calendar_cell_details_not_a_holiday);
                details.set(text.trim());
            }
        }
        // Set in every branch once the regions have arrived.
        isHoliday.set(true);
    }

    public void onDetailClicked() {
        listener.onDayClicked(day, index);
    }

    public void onDayClicked() {
        listener.onDetailClicked(day, index);
    }

    /**
     * Extends ActionCardListener, so implementers must also supply onClick.
     */
    public interface CellListener extends ActionCardClickHandler.ActionCardListener {
        void onDetailClicked(FestDay day, int index);
        void onDayClicked(FestDay day, int index);
    }
}
