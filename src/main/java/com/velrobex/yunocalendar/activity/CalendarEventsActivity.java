/*
 * Shows the device's calendar events in a month calendar and in a list grouped under day headers,
 * and lets the user open an event or start adding one. Each onResume calls loadEvents, which reads
 * events on a background thread, splits multi-day events into per-day entries, sorts them and
 * hands them to eventsLoadedListener. That listener moves to the UI thread, puts event dots on
 * compactCalendar, rebuilds eventItems and its adapter, and replays the last selected day through
 * calendarListener so the list scrolls to it. eventItems and selectedDate are shared by the load
 * callback, the day-click handler, the list click handler and the add-event actions.
 */
package com.velrobex.yunocalendar.activity;

import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.MaterialCommunityIcons;
import com.joanzapata.iconify.widget.IconTextView;
import com.noelchew.ui.ViewAnimator;
import com.noelchew.util.DateUtils;
import com.noelchew.utils.dialog.DialogUtils;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.adapters.SeparatedListAdapter;
import com.velrobex.yunocalendar.helpers.CalendarEvents;
import com.velrobex.yunocalendar.helpers.CalendarSettings;
import com.velrobex.yunocalendar.helpers.LanguagePrefs;
import com.velrobex.yunocalendar.model.NcUser;
import com.velrobex.yunocalendar.util.Analytics;
import com.velrobex.yunocalendar.util.ListScrollHelper;
import com.velrobex.yunocalendar.ads.AdsUtil;
import com.velrobex.yunocalendar.calendarevent.CalendarEvent;
import com.velrobex.yunocalendar.calendarevent.CalendarEventLoader;
import com.velrobex.yunocalendar.calendarevent.EventListCallback;
import com.velrobex.yunocalendar.widget.CalendarListItem;
import com.velrobex.yunocalendar.widget.SeparatorListItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.TimeZone;

public class CalendarEventsActivity extends BaseActivity {

    RelativeLayout headerLayout;
    LinearLayout calendarLayout;
    View divider;
    IconTextView leftArrow, rightArrow, emptyListIcon;
    CompactCalendarView compactCalendar;
    ListView eventsListView;
    /**
     * Rebuilt on every load. Its indexes match the ListView positions, which is why both the item
     * click handler and onDayClick index straight into eventItems.
     */
    SeparatedListAdapter eventsAdapter;
    /**
     * Mixes SeparatorListItem headers with CalendarEvent entries. It stays null until the first
     * load finishes, and onDayClick checks for that.
     */
    List<CalendarListItem> eventItems;
    TextView monthText;
    /**
     * The load range set in setupViews: 1 January of the previous year through 31 December of the
     * next year. The time of day is kept from when the range was built.
     */
    Calendar startDate, endDate;

    /**
     * Tracks whether calendarLayout is faded in, so menu item 31 knows which way to toggle and
     * which title to show next.
     */
    boolean calendarVisible = true;
    MenuItem hideCalendarItem;
    MenuItem showTodayItem;
    Toolbar toolbar;

    Locale locale;
    /**
     * Holds the last day clicked or jumped to. It is kept across reloads so the list scrolls back
     * to that day after each load. When null, the load callback and the add-event actions use the
     * current time.
     */
    Date selectedDate;
    /**
     * Used to format day headers and to parse them back in onDayClick, so both sides must use the
     * same pattern and locale for the labels to round-trip.
     */
    private String dateFormat;

    /**
     * Called from loadEvents' worker thread, so every view update is wrapped in runOnUiThread.
     */
    private EventListCallback eventsLoadedListener = new EventListCallback() {
        @Override
        public void onEventsLoaded(final ArrayList<CalendarEvent> events) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ArrayList<Event> calendarEvents = new ArrayList<>();

                    // Each dot is placed at the entry's instance start, so a split multi-day event
                    // puts one dot on each day it covers.
                    for (CalendarEvent event : events) {
                        Date date = new Date(event.getInstanceStart());
                        calendarEvents.add(new Event(event.getColor(), date.getTime(), event.getLabel()));
                    }

                    // Clears the dots first so a reload does not stack duplicates on top of the
                    // previous load's dots.
                    compactCalendar.removeAllEvents();
                    compactCalendar.addEvents(calendarEvents);

                    // eventItems must be rebuilt before calendarListener.onDayClick below, which searches
                    // it for the selected day's separator.
                    eventItems = buildListItems(events);
                    eventsAdapter = new SeparatedListAdapter(context, android.R.layout.simple_list_item_1, eventItems);
                    eventsListView.setAdapter(eventsAdapter);
                    eventsListView.setOnItemClickListener(itemClickListener);

                    // Before the user has picked a day, the list scrolls to today.
                    if (selectedDate == null) {
                        selectedDate = new Date();
                    }
                    // Replays the selection against the new eventItems so the list lands on the
                    // selected day, or the next day with events, after every load.
                    calendarListener.onDayClick(selectedDate);

                    // With no events the icon shows; tapping it starts the add-event prompt for
                    // selectedDate.
                    if (events.isEmpty()) {
                        emptyListIcon.setVisibility(View.VISIBLE);
                    } else {
                        emptyListIcon.setVisibility(View.GONE);
                    }
                    refreshEventList();
                }
            });

        }
    };

    /**
     * Handles both user taps on the calendar and direct calls from the load callback and the "show
     * today" menu item.
     */
    private CompactCalendarView.CompactCalendarViewListener calendarListener = new CompactCalendarView.CompactCalendarViewListener() {
        @Override
        public void onDayClick(Date date) {
            selectedDate = date;
            // A tap before the first load only records the date. The load callback later replays
            // it.
            if (eventItems == null) {
                return;
            }

            List<Event> events = compactCalendar.getEvents(date);
            Log.d("CalendarEventsActivity", "Day was clicked: " + date + " with events " + events);

            Date now = new Date();

            // Scroll to the correct date without taking into account hours, minutes and seconds.
            String dateLabel = null;
            // Builds the same label that formatEventDate would give a header for this day, so the
            // match below is a string comparison.
            if (DateUtils.isDaysApart(now, date, 1)) {
                dateLabel = getString(R.string.tomorrow);
            } else if (DateUtils.isDaysApart(now, date, 0)) {
                dateLabel = getString(R.string.today);
            } else {
                dateLabel = DateUtils.formatDate(date, dateFormat);
            }

            // First pass: an exact, case-insensitive match of a separator label. position stays -1
            // if no header has that day.
            int position = -1;
            for (int i = 0; i < eventItems.size(); i++) {
                if (eventItems.get(i).getItemType() == CalendarListItem.ItemType.SEPARATOR) {
                    if (eventItems.get(i).getLabel().compareToIgnoreCase(dateLabel) == 0) {
                        position = i;
                        break;
                    }
                }
            }

            // If the date is not found on the list, scroll to the closest following date instead.
            if (position == -1) {
                // Walks backwards and keeps overwriting position, so it ends on the earliest
                // separator not dated before the selected day. For example, with headers Mon, Wed
                // and Fri and Tue selected: Fri sets position, then Wed overwrites it, then Mon is
                // earlier than Tue and stops the loop, so the list scrolls to Wed.
                for (int i = eventItems.size() - 1; i >= 0; i--) {
                    if (eventItems.get(i).getItemType() == CalendarListItem.ItemType.SEPARATOR) {
                        Date d = null;
                        if (eventItems.get(i).getLabel().toLowerCase().contains(getString(R.string.today).toLowerCase())) {
                            Calendar cal = Calendar.getInstance();
                            cal.set(Calendar.HOUR_OF_DAY, 0);
                            cal.set(Calendar.MINUTE, 0);
                            cal.set(Calendar.SECOND, 0);
                            d = cal.getTime();
                        } else if (eventItems.get(i).getLabel().toLowerCase().contains(getString(R.string.tomorrow).toLowerCase())) {
                            Calendar cal = Calendar.getInstance();
                            cal.add(Calendar.DAY_OF_YEAR, 1);
                            cal.set(Calendar.HOUR_OF_DAY, 0);
                            cal.set(Calendar.MINUTE, 0);
                            cal.set(Calendar.SECOND, 0);
                            d = cal.getTime();
                        } else {
                            d = DateUtils.parseDate(eventItems.get(i).getLabel(), dateFormat, locale);
                        }

                        // Stop at the first separator dated before the selected date.
                        if (d.before(date)) {
                            break;
                        }
                        position = i;
                    }
                }

                if (position != -1) {
                    ListScrollHelper.scrollToPosition(eventsListView, position, 100);
                } else {
                    // Every header is earlier than the selected day, so the list scrolls to its
                    // last item. An empty list is not scrolled at all.
                    if (eventItems != null && !eventItems.isEmpty()) {
                        ListScrollHelper.scrollToPosition(eventsListView, eventItems.size() - 1, 100);
                    }
                }
            } else {
                ListScrollHelper.scrollToPosition(eventsListView, position, 100);
            }
        }

        @Override
        public void onMonthScroll(Date firstDayOfNewMonth) {
            Log.d("CalendarEventsActivity", "Month was scrolled to: " + firstDayOfNewMonth);
            monthText.setText(DateUtils.formatDate(firstDayOfNewMonth, "MMM yyyy", locale));
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Taps on day headers are ignored. Only CalendarEvent rows open an event.
            if (eventItems.get(position).getItemType() != CalendarListItem.ItemType.SEPARATOR) {
                try {
                    Uri calendarEventUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI,
                            ((CalendarEvent) eventItems.get(position)).getEventId());
                    Intent intent = new Intent(Intent.ACTION_VIEW).setData(calendarEventUri);
                    // Passes the original start and end rather than the per-day instance times, so
                    // a split multi-day entry opens the whole event.
                    intent.putExtra("beginTime", ((CalendarEvent) eventItems.get(position)).getOriginalStart());
                    intent.putExtra("endTime", ((CalendarEvent) eventItems.get(position)).getOriginalEnd());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    DialogUtils.showMessageDialog(CalendarEventsActivity.this, R.string.calendar_app_missing);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_events);
        // context must be set before the analytics, ad and preference calls below, which all take
        // it.
        context = this;

        // Report the screen view
        Analytics.trackScreenView(context, "Calendar Events Screen");

        // Admob
        loadBannerAd(AdSize.SMART_BANNER, getString(R.string.calendar_events_banner_ad_unit_id));
        interstitialAd = new InterstitialAd(this);
        interstitialAdUnitId = getString(R.string.calendar_events_interstitial_ad_unit_id);
        // Closing the interstitial ends the activity. This pairs with onBackPressed, which shows
        // the ad in place of the normal back action.
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {

            @Override
            public void onAdClosed() {
                finish();
            }
        });

        // Preferences
        if (LanguagePrefs.getPreferredLanguage(context).contains("zh")) {
            // A preferred language containing "zh" gets a Chinese-ordered pattern. setupViews
            // picks the pattern again from locale, and that later value is the one used.
            dateFormat = "EEEE, yyyy年 M月 d日";
        } else {
            dateFormat = "EEEE, MMM d, yyyy";
        }

        setupViews();
    }

    private void setupViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.calendar_events);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        headerLayout = (RelativeLayout) findViewById(R.id.relative_layout_calendar_header);
        calendarLayout = (LinearLayout) findViewById(R.id.linear_layout_calendar);
        divider = findViewById(R.id.divider);
        compactCalendar = (CompactCalendarView) findViewById(R.id.compactcalendar_view);
        // The same locale drives the calendar's day names, header formatting and header parsing in
        // onDayClick.
        locale = LanguagePrefs.getLocale(context);
        compactCalendar.setLocale(TimeZone.getDefault(), locale);
        compactCalendar.setUseThreeLetterAbbreviation(true);

        // Calendar preferences
        int calendarWeekStart = CalendarSettings.getFirstDayOfWeek(context);
        // Applies the user's first-day-of-week setting to the calendar grid.
        compactCalendar.setFirstDayOfWeek(calendarWeekStart);

        eventsListView = (ListView) findViewById(R.id.list_view_events);
        leftArrow = (IconTextView) findViewById(R.id.icon_text_view_left_arrow);
        rightArrow = (IconTextView) findViewById(R.id.icon_text_view_right_arrow);
        emptyListIcon = (IconTextView) findViewById(R.id.icon_text_view_empty_list);
        monthText = (TextView) findViewById(R.id.text_view_month);

        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                compactCalendar.scrollLeft();
            }
        });

        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                compactCalendar.scrollRight();
            }
        });

        emptyListIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addEventOnSelectedDate();
            }
        });

        // The listener is set before any load, so later month scrolls keep monthText in step.
        compactCalendar.setListener(calendarListener);
        resetCalendar();

        // Date range of the events to load.
        startDate = Calendar.getInstance();
        // Example: if the current year is Y, startDate becomes 1 January of Y-1 and endDate
        // becomes 31 December of Y+1.
        startDate.add(Calendar.YEAR, -1);
        startDate.set(Calendar.MONTH, 0);
        startDate.set(Calendar.DATE, 1);
        endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 1);
        endDate.set(Calendar.MONTH, 11);
        endDate.set(Calendar.DATE, 31);

        // When no locale is stored, English is used for both the pattern and the locale, so
        // formatting and parsing still have a locale.
        if (locale == null) {
            locale = Locale.ENGLISH;
            dateFormat = "EEEE, MMM d, yyyy";
        } else if (locale.getLanguage().contains("zh")) {
            dateFormat = "EEEE, yyyy年 M月 d日";
        } else {
            dateFormat = "EEEE, MMM d, yyyy";
        }
        // Sets the month label once at start. After that, only month scrolls update it through
        // calendarListener.onMonthScroll.
        monthText.setText(DateUtils.formatDate(new Date(), "MMM yyyy", locale));
    }

    private void refreshEventList() {
        eventsAdapter.notifyDataSetChanged();
    }

    private void resetCalendar() {
        compactCalendar.removeAllEvents();
    }

    private void loadEvents() {
        // Clears the old dots at once, before the background read finishes.
        resetCalendar();

        // The provider query runs off the UI thread. Its result comes back through
        // eventsLoadedListener, which moves the work back to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<CalendarEvent> events = CalendarEventLoader.getCalendarEvents(context, startDate, endDate);
                ArrayList<CalendarEvent> multidayEvents = new ArrayList<>();

                // Only the events from the query are walked. Extra day entries go into
                // multidayEvents and are appended after the loop, so the list is never changed
                // while it is being iterated.
                for (CalendarEvent e : events) {
                    Date eventDate = new Date(e.getOriginalStart());
                    Date iteratorDate = new Date(e.getOriginalStart());
                    Date endDate = new Date(e.getOriginalEnd());
                    // One day past the end, so the while loop below also visits the day the event
                    // ends on.
                    Date endDateIteration = DateUtils.addDay(endDate);

                    // Splitting step: an event stays a single entry when it lasts at most 24 hours
                    // and either ends on the day it starts or ends exactly at 00:00:00.
                    // An all-day event stored as midnight to the next midnight,
                    // exactly 24 hours ending at 00:00:00, therefore stays one entry instead of
                    // spilling onto the next day.
                    Calendar endCalendar = Calendar.getInstance();
                    endCalendar.setTimeInMillis(e.getOriginalEnd());
                    // Check if event start and end on the same day.
                    if (e.getOriginalEnd() - e.getOriginalStart() <= DateUtils.millisPerDay && (DateUtils.isSameDay(eventDate, endDate) || endCalendar.get(Calendar.SECOND) == 0 && endCalendar.get(Calendar.MINUTE) == 0 && endCalendar.get(Calendar.HOUR_OF_DAY) == 0)) {
                        // Do nothing because it starts and ends on the same day.
                    } else {
                        // Limit the original event to its first day so it shows up properly in the list.
                        Calendar temp = Calendar.getInstance();
                        // The original entry is cut to its first day: it runs from its start to
                        // 23:59:59 of that day.
                        temp.setTimeInMillis(e.getOriginalStart());
                        temp.set(Calendar.HOUR_OF_DAY, 23);
                        temp.set(Calendar.MINUTE, 59);
                        temp.set(Calendar.SECOND, 59);
                        e.setInstanceStart(eventDate.getTime());
                        e.setInstanceEnd(temp.getTimeInMillis());

                        // Event is multi-day then.
                        while (!DateUtils.isSameDay(iteratorDate, endDateIteration) && iteratorDate.before(endDateIteration)) {
                            // The first day is already covered by the trimmed original. The last
                            // day gets an entry only in the timed case below.
                            if (DateUtils.isSameDay(iteratorDate, eventDate) || DateUtils.isSameDay(iteratorDate, endDate)) {
                                // An all-day event gets no entry on its end day, because its
                                // stored end falls on that day's midnight.
                                if (DateUtils.isSameDay(iteratorDate, endDate) && e.getAllDay() == 0) {
                                    Calendar c1 = Calendar.getInstance();
                                    c1.setTimeInMillis(e.getOriginalEnd());
                                    c1.set(Calendar.HOUR_OF_DAY, 0);
                                    c1.set(Calendar.MINUTE, 0);
                                    c1.set(Calendar.SECOND, 0);
                                    // Skips the end day when the event ends exactly at midnight,
                                    // which would give a zero-length entry.
                                    if (c1.getTimeInMillis() < endDate.getTime()) {
                                        multidayEvents.add(new CalendarEvent(e, c1.getTimeInMillis(), endDate.getTime()));
                                    }
                                }
                            } else {
                                // Each middle day gets an entry marked all-day, whose instance
                                // start and end are both the iterator time.
                                CalendarEvent spanningEvent = new CalendarEvent(e, iteratorDate.getTime(), iteratorDate.getTime());
                                spanningEvent.setAllDay(1);
                                multidayEvents.add(spanningEvent);
                            }

                            iteratorDate = DateUtils.addDay(iteratorDate);
                        }
                    }
                }
                // The per-day entries join the trimmed originals before sorting, so they line up
                // with other events by CalendarEvent's own ordering.
                events.addAll(multidayEvents);
                Collections.sort(events);
                eventsLoadedListener.onEventsLoaded(events);
            }
        }).start();
    }

    /**
     * Inserts a SeparatorListItem before the first event of each distinct header label. The events
     * list is sorted in place first.
     */
    private List<CalendarListItem> buildListItems(ArrayList<CalendarEvent> events) {
        Collections.sort(events);

        LinkedList<CalendarListItem> listItems = new LinkedList<CalendarListItem>(events);
        List<String> addedHeaders = new ArrayList<String>();
        ListIterator<CalendarListItem> iterator = listItems.listIterator();

        // Add header before every day of event.
        while (iterator.hasNext()) {
            CalendarListItem currentItem = iterator.next();
            // The header comes from the entry's instance start, so split entries fall under the
            // days they cover.
            String header = formatEventDate(context, (CalendarEvent) currentItem, dateFormat, locale);
            if (!addedHeaders.contains(header)) {
                // After previous() and add(), the cursor sits between the new separator and the
                // current event, so the next call to next() returns that event again. Its header
                // is then in addedHeaders and is skipped, so each event is visited without being
                // lost.
                iterator.previous(); // Move backwards by one.
                iterator.add(new SeparatorListItem(header));
                addedHeaders.add(header);
            }
        }
        return listItems;
    }

    /**
     * Returns "tomorrow", then "today", or else the start date formatted with the given pattern.
     * The check order matters if both tests could match. A null format falls back to "MMM d".
     */
    static public String formatEventDate(Context context, CalendarEvent event, String format, Locale locale) {
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(System.currentTimeMillis());
        Calendar eventStartDate = Calendar.getInstance();
        eventStartDate.setTimeInMillis(event.getInstanceStart());
        Calendar eventEndDate = Calendar.getInstance();
        eventEndDate.setTimeInMillis(event.getInstanceEnd());

        // Label events happening tomorrow or today.
        if (DateUtils.isDaysApart(today.getTime(), eventStartDate.getTime(), 1)) {
            return context.getResources().getString(R.string.tomorrow);
        } else if (DateUtils.isDaysApart(today.getTime(), eventStartDate.getTime(), 0)) {
            return context.getResources().getString(R.string.today);
        } else {
            if (format == null) {
                return DateUtils.formatDate(new Date(event.getInstanceStart()), "MMM d", locale);
            } else {
                return DateUtils.formatDate(new Date(event.getInstanceStart()), format, locale);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the activity returns, so events added or changed in the calendar app
        // appear when the user comes back.
        loadEvents();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The menu ids 31, 32 and 34 must match the cases in onOptionsItemSelected.
        menu.add(0, 31, 0, R.string.menu_hide_calendar).setIcon(
                new IconDrawable(context, MaterialCommunityIcons.mdi_eye).actionBarSize()
                        .colorRes(android.R.color.white));

        hideCalendarItem = menu.findItem(31);
        hideCalendarItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);

        menu.add(0, 32, 0, R.string.show_today).setIcon(
                new IconDrawable(context, MaterialCommunityIcons.mdi_calendar_today).actionBarSize()
                        .colorRes(android.R.color.white));

        showTodayItem = menu.findItem(32);
        showTodayItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);

        menu.add(0, 34, 0, R.string.add_event).setIcon(
                new IconDrawable(context, MaterialCommunityIcons.mdi_plus).actionBarSize()
                        .colorRes(android.R.color.white));

        showTodayItem = menu.findItem(34);
        showTodayItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar.
        switch (item.getItemId()) {
            // Standard back button
            case android.R.id.home: {
                // This is called when the Home (Up) button is pressed
                // in the Action Bar.
                onBackPressed();
                return true;
            }

            // Fades the calendar out or in, swaps the item's title to the opposite action, then
            // flips calendarVisible.
            case 31: {
                if (calendarVisible) {
                    ViewAnimator.fadeOut(calendarLayout, 50, 100L);
                    hideCalendarItem.setTitle(R.string.menu_show_calendar);
                } else {
                    ViewAnimator.fadeIn(calendarLayout, 0, 600L, new ViewAnimator.OnStartCallback() {
                        @Override
                        public void run() {
                        }
                    });
                    hideCalendarItem.setTitle(R.string.menu_hide_calendar);
                }
                calendarVisible = !calendarVisible;
                break;
            }

            // Moves the calendar to today and calls the listener directly, so the list scroll and
            // the month label follow the jump.
            case 32: {
                Date date = new Date();
                compactCalendar.setCurrentDate(date);
                calendarListener.onDayClick(date);
                calendarListener.onMonthScroll(date);
                break;
            }

            // Reloads the events. No item with this id is added in onCreateOptionsMenu.
            case 33: {
                loadEvents();
                break;
            }

            case 34: {
                addEventOnSelectedDate();
                break;
            }

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void addEventOnSelectedDate() {
        if (selectedDate == null) {
            selectedDate = new Date();
        }

        showAddEventDialog(selectedDate);
    }

    @Override
    public void onBackPressed() {
        // Both the system back and the toolbar Up button come here. When an ad is ready and
        // allowed, it is shown, and its close listener finishes the activity. Otherwise back works
        // as usual.
        if (interstitialAd.isLoaded() && AdsUtil.shouldShowAds(context)) {
            interstitialAd.show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Asks for confirmation, then opens the calendar app's insert screen as an all-day event
     * starting at the given date. The "no" button does nothing beyond closing the dialog. If no
     * app can handle the insert, an error dialog is shown.
     */
    private void showAddEventDialog(final Date date) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.add_event_prompt_title)
                .setMessage(R.string.add_event_prompt_message)
                .setNegativeButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                .setPositiveButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_INSERT)
                                            .setData(CalendarContract.Events.CONTENT_URI)
                                            .putExtra("allDay", true)
                                            .putExtra("beginTime", date.getTime());
                                    startActivity(intent);
                                    Analytics.trackEvent(context, "Action", "Started Intent to Add Event (Event Screen)");
                                    // Passes null to CalendarEvents.setEvents once the insert
                                    // screen has been launched.
                                    CalendarEvents.setEvents(null);
                                } catch (ActivityNotFoundException e) {
                                    DialogUtils.showMessageDialog(context, R.string.calendar_app_missing);
                                    Analytics.trackEvent(context, "Error", "Failed to add event because Calendar app is missing.");
                                }
                            }
                        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Left empty: this screen does nothing with the loaded user.
     */
    @Override
    protected void onUserLoaded(NcUser user) {

    }

    @Override
    protected String getScreenName() {
        return "CalendarEventsActivity";
    }

}
