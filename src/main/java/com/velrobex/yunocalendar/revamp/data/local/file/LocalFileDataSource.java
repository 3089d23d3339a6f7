/*
 * Contract that LocalFileDataSourceImpl meets by handing each request to a static loader.
 */
package com.velrobex.yunocalendar.revamp.data.local.file;

import com.velrobex.calendardatamodel.model.CalYear;
import com.velrobex.calendardatamodel.model.FestYear;
import com.velrobex.calendardatamodel.model.Region;
import com.velrobex.calendardatamodel.model.longweekend.LongWeekendLocalisedData;
import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiacMonth;
import com.velrobex.yunocalendar.model.regionadditionalinfo.RegionAdditionalInfo;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * Read access to year, zodiac, region and long-weekend data, each returned as an Observable of the loaded
 * model.
 */
public interface LocalFileDataSource {

    Observable<CalYear> getCalYear(int year);

    Observable<FestYear> getFestYear(int year);


    /**
     * Returns all zodiac months of one year as a list, unlike the single-month zodiac read in
     * AppDataSource.
     */
    Observable<ArrayList<ChineseZodiacMonth>> getZodiacMonths(int year);

    Observable<ArrayList<Region>> getRegions();

    /**
     * The implementation shown passes the second argument to its loader as the current language,
     * whatever the parameter is called here.
     */
    Observable<LongWeekendLocalisedData> getLongWeekendLocalisedData(int year, String whatPage);

    Observable<RegionAdditionalInfo> getRegionAdditionalInfo();
}
