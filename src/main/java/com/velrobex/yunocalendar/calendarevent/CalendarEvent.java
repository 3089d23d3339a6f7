/*
 * Holds one displayed occurrence of a calendar event: its ids, text, colour, the series'
 * recurrence strings, and instance start and end times that may differ from the original ones. As
 * a CalendarListItem it sorts by instance start and builds its own list row by inflating a layout,
 * filling in the label, the time range and the location, and painting a solid colour swatch. The
 * copy constructor keeps every field except the two instance times, which it takes as arguments.
 */
package com.velrobex.yunocalendar.calendarevent;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.widget.CalendarListItem;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/**
 * label is inherited from CalendarListItem and assigned directly by both constructors.
 */
public class CalendarEvent extends CalendarListItem {

    private long eventId;
    private long calendarId;
    private String description;
    private int color;
    private String location;
    /**
     * All four times are epoch milliseconds. The instance times and allDay can change after
     * construction through their setters; the original times cannot.
     */
    private long originalStart;
    private long instanceStart;
    private long originalEnd;
    private long instanceEnd;
    /**
     * getDisplayTime treats exactly 1 as all-day and any other value as a timed event.
     */
    private int allDay;
    private String duration;
    /**
     * The recurrence strings are stored as given and may be null; nothing in this class parses
     * them.
     */
    private String rrule;
    private String rdate;
    private String exrule;
    private String exdate;

    /**
     * Orders by instance start; a separator compares equal to anything.
     */
    @Override
    public int compareTo(CalendarListItem obj){
        return compareByStart (obj);
    }

    /**
     * The parameters alternate originalStart, instanceStart, originalEnd and instanceEnd, so
     * swapping two of these longs still compiles.
     */
    public CalendarEvent(long eventId, long calendarId, String label, String description, int color, String location, long originalStart, long instanceStart, long originalEnd, long instanceEnd, int allDay, String duration, String rrule, String rdate, String exrule, String exdate) {
        this.eventId = eventId;
        this.calendarId = calendarId;
        this.label = label;
        this.description = description;
        this.color = color;
        this.location = location;
        this.originalStart = originalStart;
        this.instanceStart = instanceStart;
        this.originalEnd = originalEnd;
        this.instanceEnd = instanceEnd;
        this.allDay = allDay;
        this.duration = duration;
        this.rrule = rrule;
        this.rdate = rdate;
        this.exrule = exrule;
        this.exdate = exdate;
    }

    /**
     * Copies every field from calendarEvent through its getters except the instance times, which
     * come from the arguments. String references are shared, and strings are immutable.
     */
    public CalendarEvent(CalendarEvent calendarEvent, long instanceStart, long instanceEnd){
        this.eventId = calendarEvent.getEventId();
        this.calendarId = calendarEvent.getCalendarId();
        this.label = calendarEvent.getLabel();
        this.description = calendarEvent.getDescription();
        this.color = calendarEvent.getColor();
        this.location = calendarEvent.getLocation();
        this.originalStart = calendarEvent.getOriginalStart();
        this.instanceStart = instanceStart;
        this.originalEnd = calendarEvent.getOriginalEnd();
        this.instanceEnd = instanceEnd;
        this.allDay = calendarEvent.getAllDay();
        this.duration = calendarEvent.getDuration();
        this.rrule = calendarEvent.getRrule();
        this.rdate = calendarEvent.getRdate();
        this.exrule = calendarEvent.getExrule();
        this.exdate = calendarEvent.getExdate();
    }

    public long getEventId() {
        return eventId;
    }

    public long getCalendarId() {
        return calendarId;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public ItemType getItemType() {
        return ItemType.EVENT;
    }

    @Override
    public ViewGroup createView(Context context, ViewGroup parent) {
        // Inflated with attachToRoot set to false, so the caller must add the returned row to
        // parent itself.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.listitem_nc_calendar_event, parent, false);
        String label = getLabel();
        String startTime = getDisplayTime(context, this);
        String location = getLocation();

        TextView tvTitle = (TextView) linearLayout.findViewById(R.id.label);
        TextView tvDate = (TextView) linearLayout.findViewById(R.id.labelDate);
        ImageView ivIcon = (ImageView) linearLayout.findViewById(com.noelchew.sparkpostutil.library.R.id.icon);
        TextView tvLocation = (TextView) linearLayout.findViewById(R.id.labelLocation);

        // A null or empty location collapses the location line to zero height rather than leaving
        // a blank row.
        if(location == null || location.equals("")){
            tvTitle.setText(label);
            tvDate.setText(startTime);
            tvLocation.setHeight(0);
        }else{
            tvTitle.setText(label);
            tvDate.setText(startTime);
            tvLocation.setText(location);
        }

        // 400 × 3 = 1200 ints, which is exactly the 15 × 80 pixels of the swatch bitmap. RGB_565
        // drops any alpha in the colour.
        int[] pixels = new int[400 * 3];
        Arrays.fill(pixels, getColor());
        ivIcon.setImageBitmap(Bitmap.createBitmap(pixels, 15, 80, Bitmap.Config.RGB_565));

        return linearLayout;
    }

    /**
     * Returns the localized all-day string when allDay is 1. Otherwise both instance times are
     * formatted as "h:mm a" in the default zone and locale, so 9:00 to 10:30 gives "9:00 AM -
     * 10:30 AM". While the event is under way (start strictly before now and end strictly after),
     * the start is replaced by the localized now string.
     */
    private String getDisplayTime(Context context, CalendarEvent calendarEvent) {
        Date now = new Date();
        Date startTime = new Date(calendarEvent.getInstanceStart());
        Date endTime = new Date(calendarEvent.getInstanceEnd());

        if(calendarEvent.getAllDay() == 1)
            return context.getResources().getString(R.string.allDay);

        SimpleDateFormat sdf = new SimpleDateFormat("h:mm a");
        String start = sdf.format(startTime);
        String end = sdf.format(endTime);

        if(startTime.before(now) && endTime.after(now))
            return context.getResources().getString(R.string.now) + " - " + end;
        else
            return start + " - " + end;
    }

    public String getDescription() {
        return description;
    }

    public int getColor() {
        return color;
    }

    public String getLocation() {
        return location;
    }

    public long getOriginalStart() {
        return originalStart;
    }

    public long getInstanceStart() {
        return instanceStart;
    }

    public void setInstanceStart(long instanceStart) {
        this.instanceStart = instanceStart;
    }

    public long getOriginalEnd() {
        return originalEnd;
    }

    public long getInstanceEnd() {
        return instanceEnd;
    }

    public void setInstanceEnd(long instanceEnd) {
        this.instanceEnd = instanceEnd;
    }

    public int getAllDay() {
        return allDay;
    }

    public void setAllDay(int allDay) {
        this.allDay = allDay;
    }

    public String getDuration() {
        return duration;
    }

    public String getRrule() {
        return rrule;
    }

    public String getRdate() {
        return rdate;
    }

    public String getExrule() {
        return exrule;
    }

    public String getExdate() {
        return exdate;
    }

    /**
     * Returns 0 for a SEPARATOR argument. Any other argument is cast to CalendarEvent, so an item
     * of another class throws ClassCastException. Comparing with < and > instead of subtracting
     * means far-apart longs cannot overflow.
     */
    public int compareByStart(CalendarListItem calendarEvent) {
        if(calendarEvent.getItemType() == ItemType.SEPARATOR)
            return 0;
        long originalStart = this.instanceStart;
        long compareWith = ((CalendarEvent)calendarEvent).instanceStart;
        return (originalStart < compareWith) ? -1 : (originalStart > compareWith) ? 1 : 0;
    }
}
