package com.velrobex.yunocalendar.revamp.data.local.file;

import com.velrobex.calendardatamodel.model.CalYear;
import com.velrobex.calendardatamodel.model.FestYear;
import com.velrobex.calendardatamodel.model.Region;
import com.velrobex.calendardatamodel.model.longweekend.LongWeekendLocalisedData;
import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiacMonth;
import com.velrobex.yunocalendar.model.regionadditionalinfo.RegionAdditionalInfo;

import io.reactivex.l;

import java.util.ArrayList;

/**
 * Read access to year, zodiac, region and long-weekend data, each returned as an l of the loaded
 * model.
 */
public interface LocalFileDataSource {

    l<CalYear> getCalYear(int year);

    l<FestYear> getFestYear(int year);


    l<ArrayList<ChineseZodiacMonth>> getZodiacMonths(int year);

    l<ArrayList<Region>> getRegions();

    /**
     * The implementation hands this string to its loader as the language argument.
     */
    l<LongWeekendLocalisedData> getLongWeekendLocalisedData(int year, String whatPage);

    l<RegionAdditionalInfo> getRegionAdditionalInfo();
}
