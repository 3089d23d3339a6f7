/*
 * Holds one exhibition or event record as served in JSON: its category and region with names in
 * three languages, a start date stored as a yyyyMMdd integer, a length in days, links and a map
 * position. The start date becomes a Calendar at 00:01, and the end is derived from it plus the
 * day count. The countdown text, hasPassed and sorting all build on those values. Gson handles
 * JSON for single records and lists, and the Firebase @Exclude marks keep the computed getters out
 * of Firebase's data mapping.
 */
package com.velrobex.yunocalendar.revamp.data.model;

import android.content.Context;

import com.google.firebase.database.Exclude;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.noelchew.util.DateUtils;
import com.velrobex.hongkongcalendar.R;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class Exhibition implements Comparable<Exhibition> {

    @Expose
    @SerializedName("categoryId")
    private int categoryId;
    @Expose
    @SerializedName("categoryName_en")
    private String categoryNameEn;
    @Expose
    @SerializedName("categoryName_zh")
    private String categoryNameZh;
    @Expose
    @SerializedName("categoryName_ms")
    private String categoryNameMs;
    @Expose
    @SerializedName("regionId")
    private int regionId;
    @Expose
    @SerializedName("regionName_en")
    private String regionNameEn;
    @Expose
    @SerializedName("regionName_zh")
    private String regionNameZh;
    @Expose
    @SerializedName("regionName_ms")
    private String regionNameMs;
    @Expose
    @SerializedName("eventName")
    private String eventName;
    /**
     * The date as a yyyyMMdd number, so integer order matches date order; getStartCalendar parses
     * its decimal text.
     */
    @Expose
    @SerializedName("startDate")
    private int startDate;
    /**
     * The number of days the event runs, counting the start day, since getEndCalendar adds
     * numberOfDays - 1.
     */
    @Expose
    @SerializedName("numberOfDays")
    private int numberOfDays;
    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;
    @Expose
    @SerializedName("eventUrl")
    private String eventUrl;
    @Expose
    @SerializedName("eventLocation")
    private String eventLocation;
    /**
     * Map coordinates; when a JSON record lacks these keys they stay 0.
     */
    @Expose
    @SerializedName("latitude")
    private float latitude;
    @Expose
    @SerializedName("longitude")
    private float longitude;
    @Expose
    @SerializedName("googlePlaceId")
    private String googlePlaceId;

    /**
     * Gson and Firebase's data mapping can build an instance through this no-argument constructor
     * and then fill the fields.
     */
    public Exhibition() {
        //EMPTY CONSTRUCTOR
    }

    public Exhibition(int categoryId, String categoryNameEn, String categoryNameZh,
                      String categoryNameMs, int regionId, String regionNameEn,
                      String regionNameZh, String regionNameMs, String eventName,
                      int startDate, int numberOfDays, String imageUrl,
                      String exhibitionUrl, String eventLocation,
                      float latitude, float longitude, String googlePlaceId) {
        this.categoryId = categoryId;
        this.categoryNameEn = categoryNameEn;
        this.categoryNameZh = categoryNameZh;
        this.categoryNameMs = categoryNameMs;
        this.regionId = regionId;
        this.regionNameEn = regionNameEn;
        this.regionNameZh = regionNameZh;
        this.regionNameMs = regionNameMs;
        this.eventName = eventName;
        this.startDate = startDate;
        this.numberOfDays = numberOfDays;
        this.imageUrl = imageUrl;
        // The exhibitionUrl argument is stored in eventUrl, which is serialised under the eventUrl
        // key.
        this.eventUrl = exhibitionUrl;
        this.eventLocation = eventLocation;
        this.latitude = latitude;
        this.longitude = longitude;
        this.googlePlaceId = googlePlaceId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    @Exclude
    public String getCategoryName(String systemLanguage) {
        if (systemLanguage.contains("ms")) {
            return getCategoryNameMs();
        } else if (systemLanguage.contains("zh")) {
            return getCategoryNameZh();
        } else {
            return getCategoryNameEn();
        }
    }

    public String getCategoryNameEn() {
        return categoryNameEn;
    }

    public void setCategoryNameEn(String categoryNameEn) {
        this.categoryNameEn = categoryNameEn;
    }

    public String getCategoryNameZh() {
        return categoryNameZh;
    }

    public void setCategoryNameZh(String categoryNameZh) {
        this.categoryNameZh = categoryNameZh;
    }

    public String getCategoryNameMs() {
        return categoryNameMs;
    }

    public void setCategoryNameMs(String categoryNameMs) {
        this.categoryNameMs = categoryNameMs;
    }

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    @Exclude
    public String getRegionName(String systemLanguage) {
        if (systemLanguage.contains("ms")) {
            return getRegionNameMs();
        } else if (systemLanguage.contains("zh")) {
            return getRegionNameZh();
        } else {
            return getRegionNameEn();
        }
    }

    public String getRegionNameEn() {
        return regionNameEn;
    }

    public void setRegionNameEn(String regionNameEn) {
        this.regionNameEn = regionNameEn;
    }

    public String getRegionNameZh() {
        return regionNameZh;
    }

    public void setRegionNameZh(String regionNameZh) {
        this.regionNameZh = regionNameZh;
    }

    public String getRegionNameMs() {
        return regionNameMs;
    }

    public void setRegionNameMs(String regionNameMs) {
        this.regionNameMs = regionNameMs;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public int getStartDate() {
        return startDate;
    }

    public void setStartDate(int startDate) {
        this.startDate = startDate;
    }

    @Exclude
    public Calendar getStartCalendar() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        try {
            calendar.setTime(dateFormat.parse(String.valueOf(getStartDate())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 1);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    @Exclude
    public Calendar getEndCalendar() {
        // A 3-day event ends two days after its start day, and a 1-day event ends on its start
        // day.
        Calendar calendar = (Calendar) getStartCalendar().clone();
        calendar.add(Calendar.DAY_OF_YEAR, numberOfDays - 1);
        return calendar;
    }

    public int getNumberOfDays() {
        return numberOfDays;
    }

    public void setNumberOfDays(int numberOfDays) {
        this.numberOfDays = numberOfDays;
    }

    @Exclude
    public String getCountdownText(Context context) {
        Calendar todayCalendar = Calendar.getInstance();
        todayCalendar.set(Calendar.HOUR_OF_DAY, 0);
        todayCalendar.set(Calendar.MINUTE, 1);
        todayCalendar.set(Calendar.SECOND, 0);
        todayCalendar.set(Calendar.MILLISECOND, 0);

        String text;

        // Before the start, the text counts down to the start day: 0 is today, 1 is tomorrow, and
        // more gives days to go. Rounding to whole days absorbs a daylight-saving hour between the
        // two 00:01 instants.
        long startDateDiff = getStartCalendar().getTimeInMillis() - todayCalendar.getTimeInMillis();
        long startCountdown = Math.round((double) startDateDiff / TimeUnit.DAYS.toMillis(1));
        if (startCountdown == 0) {
            text = context.getString(R.string.calendar_cell_details_today);
        } else if (startCountdown > 0) {
            if (startCountdown == 1) {
                text = context.getString(R.string.calendar_cell_details_tomorrow);
            } else {
                text = context.getString(R.string.calendar_cell_details_days_to_go, startCountdown);
            }
        } else {
            // Once the start has passed, the end day decides. An event that started 2 days ago and
            // runs 5 days ends 2 days ahead, so endCountdown is 2 and it shows as ongoing. An end
            // of 0 also counts as ongoing, -1 is yesterday, and -3 shows as 3 days ago.
            long endDiff = getEndCalendar().getTimeInMillis() - todayCalendar.getTimeInMillis();
            long endCountdown = Math.round((double) endDiff / TimeUnit.DAYS.toMillis(1));
            if (endCountdown > -1) {
                text = context.getString(R.string.exhibition_details_ongoing);
            } else if (endCountdown == -1) {
                text = context.getString(R.string.calendar_cell_details_yesterday);
            } else {
                text = context.getString(R.string.calendar_cell_details_days_ago, -1 * endCountdown);
            }
        }
        return text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getEventUrl() {
        return eventUrl;
    }

    public void setEventUrl(String eventUrl) {
        this.eventUrl = eventUrl;
    }

    public String getEventLocation() {
        return eventLocation;
    }

    public void setEventLocation(String eventLocation) {
        this.eventLocation = eventLocation;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public String getGooglePlaceId() {
        return googlePlaceId;
    }

    public void setGooglePlaceId(String googlePlaceId) {
        this.googlePlaceId = googlePlaceId;
    }

    @Exclude
    public boolean hasPassed() {
        return !DateUtils.subtractDay(new Date()).before(getEndCalendar().getTime());
    }

    @Override
    @Exclude
    public int compareTo(Exhibition another) {
        int startDateDiff = getStartDate() - another.getStartDate();
        if (startDateDiff != 0) {
            return startDateDiff;
        } else {
            int endDateDiff = getNumberOfDays() - another.getNumberOfDays();
            return endDateDiff;
        }
    }

    @Exclude
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    @Exclude
    public static Exhibition fromJson(String json) {
        Gson gson = new Gson();
        Exhibition exhibition = gson.fromJson(json, Exhibition.class);
        return exhibition;
    }

    @Exclude
    public static String serialiseList(ArrayList<Exhibition> exhibitions) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the ArrayList<Exhibition> type at runtime, so
        // Gson knows the list's element type.
        Type type = new TypeToken<ArrayList<Exhibition>>() {
        }.getType();
        return gson.toJson(exhibitions, type);
    }

    @Exclude
    public static ArrayList<Exhibition> deserialiseList(String json) {
        Gson gson = new Gson();
        // Uses the same TypeToken as serialiseList, so each JSON element is read back as an
        // Exhibition rather than a generic map.
        Type type = new TypeToken<ArrayList<Exhibition>>() {
        }.getType();
        return gson.fromJson(json, type);
    }
}
