/*
 * Shows the home tab: horizontal lists of upcoming calendar events and festive days, an embedded
 * month calendar, a featured exhibition and a native ad. OverviewPresenter and both adapters are
 * injected. The fragment attaches itself as the presenter's view in onCreate, observes the
 * presenter's event and fest-day LiveData, and passes the results back to the presenter. It
 * implements OverviewView, whose methods open screens and switch MainActivity tabs. onViewCreated
 * wires the lists and starts the region-info and exhibition loads. Every onResume refreshes the
 * date, fest days, month calendar and upcoming events.
 */
package com.velrobex.yunocalendar.revamp.ui.main.home;

import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.noelchew.permissions.PermissionUtils;
import com.noelchew.ui.message.MessageHelper;
import com.velrobex.calendardatamodel.model.CalCell;
import com.velrobex.calendardatamodel.model.FestDay;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.activity.CalendarEventsActivity;
import com.velrobex.yunocalendar.databinding.FragmentMainHomeBinding;
import com.velrobex.yunocalendar.helpers.CalendarSettings;
import com.velrobex.yunocalendar.listener.CellListener;
import com.velrobex.yunocalendar.listener.ItemSelectListener;
import com.velrobex.yunocalendar.model.regionadditionalinfo.RegionAdditionalInfo;
import com.velrobex.yunocalendar.revamp.data.model.Exhibition;
import com.velrobex.yunocalendar.revamp.ui.base.BaseFragment2;
import com.velrobex.yunocalendar.revamp.ui.calendar.CalendarMonthFragment;
import com.velrobex.yunocalendar.revamp.ui.eventlist.EventAdapter;
import com.velrobex.yunocalendar.revamp.ui.eventlist.EventViewModel.EventListener;
import com.velrobex.yunocalendar.revamp.ui.exhibition.ExhibitionDetailsActivity;
import com.velrobex.yunocalendar.revamp.ui.festive.FestDayAdapter;
import com.velrobex.yunocalendar.revamp.ui.festive.FestDayViewModel.FestDayCellListener;
import com.velrobex.yunocalendar.revamp.ui.holiday.MainHolidayActivity;
import com.velrobex.yunocalendar.revamp.ui.interactivescreens.InteractiveScreensActivity;
import com.velrobex.yunocalendar.revamp.ui.main.MainActivity;
import com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.regionpicker.RegionAdditionalInfoRegionPickerActivity;
import com.velrobex.yunocalendar.ads.AdsUtil;
import com.velrobex.yunocalendar.calendarevent.CalendarEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class MainHomeFragment extends BaseFragment2<FragmentMainHomeBinding, OverviewPresenter> implements
        OverviewView {

    /**
     * Cached in onCreateView, so it is null before the view exists.
     */
    private FragmentMainHomeBinding binding;
    /**
     * Set to the host activity in onCreateView. Listeners use it to start activities and request
     * permissions.
     */
    Context context;
    /**
     * Holds the last vertical-orientation setting that openYearList saw, not a permission state.
     */
    boolean hasCalendarPermission;

    /**
     * Filled by MainHomeFragmentMembersInjector.setPresenter. getViewModel() returns it, so it
     * must be injected before onCreate attaches the view.
     */
    @Inject
    OverviewPresenter presenter;

    /**
     * Starts as the adapter MainHomeModule built. The calendar-permission grant replaces it with a
     * new instance.
     */
    @Inject
    EventAdapter eventsAdapter;

    @Inject
    FestDayAdapter holidayAdapter;

    /**
     * Kept across resumes so openYearList can reload it instead of replacing it.
     */
    CalendarMonthFragment calendarMonthFragment;

    private EventListener eventsAdapterListener = new EventListener() {
        @Override
        public void onEventClicked(CalendarEvent event, int position) {
            // The event opens in the system calendar app through the calendar provider's event
            // URI, with the original start and end times passed as extras.
            try {
                getViewModel().clearCacheAsync();
                Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, event.getEventId());
                Intent intent = new Intent(Intent.ACTION_VIEW)
                        .setData(uri);
                intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.getOriginalStart());
                intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, event.getOriginalEnd());
                // NEW_TASK is set because the intent starts from the stored activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e){
                MessageHelper.show(getActivity(), R.string.calendar_app_missing);
            }
        }

        @Override
        public void onActionClicked() {
            // On grant, calendarPermissionListener rebuilds the event list in place.
            PermissionUtils.requestCalendarPermission(context, calendarPermissionListener);
        }

        @Override
        public void onDismissed() {
            // On grant, calendarEventsPermissionListener opens CalendarEventsActivity instead of
            // reloading the list.
            PermissionUtils.requestCalendarPermission(context, calendarEventsPermissionListener);
        }

        @Override
        public void onClick() {

        }
    };

    private PermissionUtils.PermissionCallback calendarPermissionListener = new PermissionUtils.PermissionCallback() {

        @Override
        public void onGranted() {
            CalendarSettings.resetFirstDayOfWeek();

            // A new adapter is built with false, the same flag MainHomeModule uses when
            // READ_CALENDAR is granted. The injected adapter still carries the flag chosen before
            // the grant.
            eventsAdapter = new EventAdapter(new ArrayList<>(),
                    false);

            // The new adapter needs the listener and the RecyclerView link again, then a fresh
            // load to fill its empty list.
            eventsAdapter.setListener(eventsAdapterListener);
            binding.recyclerViewEvents.setAdapter(eventsAdapter);
            getViewModel().loadUpcomingEvents();
        }

        // A denial is only logged. The list keeps its previous adapter.
        @Override
        public void onDenied() {
            Log.e("MainHomeFragment", "Access Calendar Permission: onPermissionDenied()");
        }

    };

    private PermissionUtils.PermissionCallback calendarEventsPermissionListener = new PermissionUtils.PermissionCallback() {
        @Override
        public void onGranted() {
            getViewModel().clearCacheAsync();

            CalendarSettings.resetFirstDayOfWeek();

            Intent intent = new Intent(context, CalendarEventsActivity.class);
            startActivity(intent);
        }

        @Override
        public void onDenied() {
            Log.e("MainHomeFragment", "Access Calendar Permission: onPermissionDenied()");
        }

    };

    /**
     * Both onBound and onDayClick open MainHolidayActivity. The tapped day and position are not
     * passed on.
     */
    private FestDayCellListener holidayListener = new FestDayCellListener() {
        @Override
        public void onBound() {
            Intent intent = new Intent(getActivity(), MainHolidayActivity.class);
            startActivity(intent);
        }

        @Override
        public void onDayClick(FestDay day, int position) {
            Intent intent = new Intent(getActivity(), MainHolidayActivity.class);
            startActivity(intent);
        }

        @Override
        public void onClick() {

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_home;
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    /**
     * Returns the injected presenter, so the base fragment's model is the same object that
     * getViewModel() returns.
     */
    @Override
    public OverviewPresenter createViewModel() {
        return getViewModel();
    }

    public OverviewPresenter getViewModel(){
        return presenter;
    }

    public static MainHomeFragment newInstance() {
        return new MainHomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaching here, before any view exists, lets presenter calls that reach the view arrive
        // before onViewCreated.
        getViewModel().attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View homeView = super.onCreateView(inflater, container, savedInstanceState);
        // Valid only after super.onCreateView has inflated the layout.
        binding = getBinding();
        context = getActivity();
        return homeView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The lists are wired before the observers, so the first LiveData result finds the
        // adapters already set.
        setupEventsList();
        setupHolidayList();
        observeEvents();
        observeHolidays();
        // Records the orientation before onResume() calls openYearList, so the month view is rebuilt only
        // when the setting changes later.
        hasCalendarPermission = CalendarSettings.isVerticalOrientation(getActivity());
        getViewModel().refreshRegionInfo();
        getViewModel().loadExhibition();
    }

    /**
     * The steps repeat on every resume, so returning to the tab refreshes the date, fest days,
     * month view and events.
     */
    @Override
    public void onResume() {
        super.onResume();
        getViewModel().updateCurrentDate();
        getViewModel().loadFestDays();
        openYearList();
        getViewModel().loadUpcomingEvents();
    }

    private void setupEventsList() {
        binding.recyclerViewEvents.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // 8388611 is Gravity.START
        new com.wdullaer.materialdatetimepicker.GravitySnapHelper(8388611).attachToRecyclerView(binding.recyclerViewEvents);
        // The listener is set on the injected adapter before it is attached to the RecyclerView.
        eventsAdapter.setListener(eventsAdapterListener);
        binding.recyclerViewEvents.setAdapter(eventsAdapter);
    }

    private void setupHolidayList() {
        binding.recyclerViewHolidays.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        new com.wdullaer.materialdatetimepicker.GravitySnapHelper(8388611).attachToRecyclerView(binding.recyclerViewHolidays);
        holidayAdapter.setListener(holidayListener);
        binding.recyclerViewHolidays.setAdapter(holidayAdapter);
    }

    private void observeEvents(){
        // Observing with getViewLifecycleOwner() ties the observer to the view, so it is removed
        // when the view is destroyed. A recreated view does not get duplicate observers.
        getViewModel().getUpcomingEventsData().observe(getViewLifecycleOwner(), events -> onEventsLoaded(events));
    }

    /**
     * Passes the loaded list back to the presenter rather than to the adapter directly.
     */
    private void onEventsLoaded(List events){
        getViewModel().setUpcomingEventItems(events);
    }

    private void onHolidaysLoaded(List holidays){
        getViewModel().setFestDayItems(holidays);
    }

    private void observeHolidays() {
        getViewModel().getFestDaysData().observe(getViewLifecycleOwner(), holidays -> onHolidaysLoaded(holidays));
    }

    @Override
    public void openYearList(){
        boolean isVertical = CalendarSettings.isVerticalOrientation(getActivity());
        // A new month fragment is built on the first call, or when the orientation setting differs
        // from the stored one. Otherwise the existing fragment only reloads its month.
        if (calendarMonthFragment == null || isVertical != hasCalendarPermission){
            Calendar cal = Calendar.getInstance();

            int year = cal.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so March (2) becomes 3 here.
            int month = cal.get(Calendar.MONTH) + 1;

            calendarMonthFragment = CalendarMonthFragment.newInstance(year, month, true, true, -1);
            calendarMonthFragment.setCalendarListener(new CellListener() {
                @Override
                public void onCellClick(CalCell cell) {
                    // Weekday label cells are ignored. Any other cell opens that date and finishes
                    // the current activity.
                    if (cell.getType() != CalCell.VIEW_TYPE_WEEKDAY_LABEL){
                        InteractiveScreensActivity.launchForDateAndFinish(getActivity(), cell.getYear(), cell.getMonth(), cell.getDay(),
                                false);
                    }
                }

                @Override
                public void onCellLongClick(CalCell cell) {

                }
            });

            calendarMonthFragment.setFooterListener(new ItemSelectListener() {
                @Override
                public void onItemSelected(String item1, String item2, String item3) {
                    Calendar today = Calendar.getInstance();
                    // The footer opens the current year and month. The day is passed as -1, while
                    // openTodayEvents passes the current day.
                    InteractiveScreensActivity.launchForDate(getActivity(), today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1,
                            -1);
                }
            });

            // The month fragment replaces whatever is in frame_layout_calendar_month and is added
            // to the child back stack.
            getChildFragmentManager().beginTransaction().replace(R.id.frame_layout_calendar_month, calendarMonthFragment,
                    "CalendarMonthFragment").addToBackStack(null).commit();
        } else {
            // The month fragment's view model may still be null, and then nothing is reloaded.
            if (calendarMonthFragment.getViewModel() != null){
                calendarMonthFragment.getViewModel().loadMonth(calendarMonthFragment.getYear(), calendarMonthFragment.getMonth(), true);
            }
        }
        // Stored after either branch, so the next call compares against this orientation.
        hasCalendarPermission = isVertical;
    }

    /**
     * Only sets up the native ad in nativeAdContainer, and only while isActivityGone() is false.
     */
    @Override
    public void openFestDayList(){
        if (!isActivityGone()){
            AdsUtil.setupNativeAds(getLayoutInflater(), getActivity(), binding.nativeAdContainer, getString(R.string.home_native_ads_ad_unit_id));
        }
    }

    /**
     * Reports the action and opens the region picker with the loaded info.
     */
    @Override
    public void displayRegionInfo(RegionAdditionalInfo regionAdditionalInfo) {
        trackEvent("Action", "Pressed Additional Region Info");
        RegionAdditionalInfoRegionPickerActivity.start(getActivity(), regionAdditionalInfo);
    }

    @Override
    public void displayExhibition(Exhibition exhibition) {
        trackEvent("Action", "Clicked Featured Exhibition");
        getViewModel().clearCacheAsync();

        // The first day of the week is reset before the exhibition details screen opens.
        CalendarSettings.resetFirstDayOfWeek();

        // The featured exhibition view is passed along with the exhibition to start the details
        // screen.
        ExhibitionDetailsActivity.start(getActivity(), exhibition, binding.featuredExhibitionView);
    }

    @Override
    public void openTodayEvents() {
        Calendar calendar = Calendar.getInstance();
        // Uses today's date, converting the zero-based month to 1-based.
        InteractiveScreensActivity.launchForDate(context, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
    }

    @Override
    public void openSettings(){
        // Does nothing unless the host is MainActivity and its view model exists. It then switches
        // MainActivity to its calendar tab.
        if (getActivity() != null && getActivity() instanceof MainActivity){
            trackEvent("Action", "Clicked View More Calendars");
            if (((MainActivity) getActivity()).getViewModel() != null){
                ((MainActivity) getActivity()).getViewModel().getView().selectCalendarTab();
            }
        }
    }

    /**
     * Same guards as openSettings, but it selects the exhibition tab.
     */
    @Override
    public void openSearch(){
        if (getActivity() != null && getActivity() instanceof MainActivity){
            trackEvent("Action", "Clicked View More Exhibitions");
            if (((MainActivity) getActivity()).getViewModel() != null){
                ((MainActivity) getActivity()).getViewModel().getView().selectExhibitionTab();
            }
        }
    }
}
