/*
 * Meets LocalFileDataSource by passing each request, together with the stored Context, to a static
 * loader: CalendarCache for years, then FestYearLoader, ZodiacLoader, RegionLoader,
 * LongWeekendLoader and RegionAdditionalInfoLoader. The class keeps no state besides the context,
 * so any caching or threading comes from those loaders and from whoever subscribes to the returned
 * Observables.
 */
package com.velrobex.yunocalendar.revamp.data.local.file;

import android.content.Context;

import com.velrobex.calendardatamodel.model.CalYear;
import com.velrobex.calendardatamodel.model.FestYear;
import com.velrobex.calendardatamodel.model.Region;
import com.velrobex.calendardatamodel.model.longweekend.LongWeekendLocalisedData;
import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiacMonth;
import com.velrobex.yunocalendar.data.loader.CalendarCache;
import com.velrobex.yunocalendar.data.loader.FestYearLoader;
import com.velrobex.yunocalendar.data.loader.LongWeekendLoader;
import com.velrobex.yunocalendar.data.loader.RegionAdditionalInfoLoader;
import com.velrobex.yunocalendar.data.loader.RegionLoader;
import com.velrobex.yunocalendar.data.loader.ZodiacLoader;
import com.velrobex.yunocalendar.model.regionadditionalinfo.RegionAdditionalInfo;

import io.reactivex.Observable;

import java.util.ArrayList;
import javax.inject.Inject;

public class LocalFileDataSourceImpl implements LocalFileDataSource {

    private final Context context;

    /**
     * Injected with the context that every loader call receives; it is kept for the object's
     * lifetime.
     */
    @Inject
    public LocalFileDataSourceImpl(Context context){
        this.context = context;
    }


    @Override
    public Observable<CalYear> getCalYear(int year) {
        return CalendarCache.loadYear(context,year);
    }

    @Override
    public Observable<FestYear> getFestYear(int year) {
        return FestYearLoader.loadFestYear(context,year);
    }



    @Override
    public Observable<ArrayList<ChineseZodiacMonth>> getZodiacMonths(int year) {
        return ZodiacLoader.loadZodiacMonths(context,year);
    }

    @Override
    public Observable<ArrayList<Region>> getRegions() {
        return RegionLoader.loadRegions(context);
    }

    @Override
    public Observable<LongWeekendLocalisedData> getLongWeekendLocalisedData(int selectedYear, String currentLanguage) {
        return LongWeekendLoader.loadLongWeekends(context,selectedYear,currentLanguage);
    }

    @Override
    public Observable<RegionAdditionalInfo> getRegionAdditionalInfo() {
        return RegionAdditionalInfoLoader.loadRegionAdditionalInfo(context);
    }
}
