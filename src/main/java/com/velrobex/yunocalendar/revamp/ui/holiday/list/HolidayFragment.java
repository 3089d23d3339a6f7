/*
 * Shows one year's festival days in a RecyclerView, filtered by a month spinner, and lets the user
 * open a holiday's picture or add the holiday to a calendar app. The year comes from the fragment
 * arguments. Each spinner selection stores the month, pushes year, month and region into
 * HolidayViewModel, and asks it to load. Results arrive through the view model's holidays LiveData
 * and are copied into its observable list, and the view model's load handlers then call
 * scrollToUpcomingHoliday. Loading-progress events come over EventBus only between onStart and
 * onStop, and are forwarded to the view model.
 */
package com.velrobex.yunocalendar.revamp.ui.holiday.list;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velrobex.calendardatamodel.model.FestDay;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.databinding.FragmentHolidayBinding;
import com.velrobex.yunocalendar.eventbus.LoadingProgressBarEvent;
import com.velrobex.yunocalendar.helpers.LanguagePrefs;
import com.velrobex.yunocalendar.model.GalleryItem;
import com.velrobex.yunocalendar.revamp.ui.base.BaseFragment2;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewModel;
import com.velrobex.yunocalendar.revamp.ui.holiday.list.adapter.HolidayCellViewModel;
import com.velrobex.yunocalendar.revamp.ui.holiday.list.adapter.HolidayListAdapter;
import com.velrobex.yunocalendar.revamp.ui.photoviewpager.PhotoViewPagerActivity;
import com.velrobex.yunocalendar.util.FestivalLabels;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import javax.inject.Inject;
import java.util.List;

import logging.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HolidayFragment extends BaseFragment2 implements HolidayView {

    /**
     * Set in onCreateView from the base class binding and null before that, so code that touches
     * views must run from onCreateView or later.
     */
    private FragmentHolidayBinding binding;

    /**
     * Must be injected before onCreate, which uses it at once.
     */
    @Inject HolidayViewModel viewModel;

    @Inject HolidayListAdapter adapter;

    @Inject LinearLayoutManager layoutManager;

    /**
     * The host activity, captured in onCreateView and used for the spinner locale, the
     * add-to-calendar dialog and the toast.
     */
    Context context;

    /**
     * Passed to the view model as the region filter on each reload.
     */
    String region;

    /**
     * Spinner position of the month filter: -1 before any selection, 0 for the all-months entry,
     * and 1 to 12 for the months, matching FestDay's 1-based months.
     */
    int month;

    /**
     * Year being listed, read from the arguments in onCreate.
     */
    int year;

    public HolidayViewModel getViewModel() {
        return viewModel;
    }

    // Year whose holidays are listed
    public int getYear() {
        return year;
    }

    /**
     * The "year" key must match the one read in onCreate(Bundle); with any other key the fragment falls
     * back to the current year.
     */
    public static HolidayFragment newInstance(int year) {
        HolidayFragment fragment = new HolidayFragment();
        Bundle arg = new Bundle();
        arg.putInt("year", year);
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * Hands the injected view model to the base fragment, so the base and this fragment share one
     * instance.
     */
    @Override
    public BaseViewModel createViewModel() {
        return getViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getViewModel().setData(this);

        // Set here, before the adapter is attached in onCreateView, so image and calendar taps on
        // cells reach holidayListener.
        adapter.setListener(holidayListener);

        // Without the key this falls back to the current year. getArguments() must be non-null,
        // which newInstance ensures.
        year = getArguments().getInt("year", Calendar.getInstance().get(Calendar.YEAR));
        getViewModel().setYear(year);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The cast holds only while getLayoutId returns fragment_holiday, whose binding class is
        // FragmentHolidayBinding.
        binding = (FragmentHolidayBinding) getBinding();

        // Captured here, before onViewCreated, because setupMonthSpinner needs it for the
        // month-name locale.
        context = getActivity();

        setupRecyclerView();

        // Uses the view lifecycle as owner, so list updates stop once the view is destroyed.
        observeHolidays();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView, so binding and context are already set.
        setupMonthSpinner();


        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        int selectedYear = year;

    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        // After unregistering, progress events posted while the fragment is stopped are not
        // delivered to it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    //Setup Month Spinner
    private void setupMonthSpinner() {
        Calendar cal = Calendar.getInstance();
        // Day 1 keeps each month switch from rolling over: on the 31st, setting the month to
        // February would land in March and give the wrong name.
        cal.set(Calendar.DAY_OF_MONTH, 1);

        // Month names are formatted in whatever locale LanguagePrefs returns for this context.
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM", LanguagePrefs.getLocale(context));

        List<String> months = new ArrayList<>();

        // Entry 0 is the all-months choice, so the twelve names take positions 1 to 12 and each
        // position equals a 1-based month number.
        months.add(getString(R.string.all_months));

        for (int i = 0; i < 12; i++) {
            cal.set(Calendar.MONTH, i);
            months.add(monthFormat.format(cal.getTime()));
        }

        ArrayAdapter<String> monthAdapater = new ArrayAdapter<> (
                getActivity(),
                android.R.layout.simple_spinner_item,
                months);
        monthAdapater.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerMonth.setAdapter(monthAdapater);
        binding.spinnerMonth.setOnItemSelectedListener(monthListener);
        // -1 acts like 0 in the view model: any value not above zero loads the whole year.
        month = -1;

        // Only stores the filter; no load starts here.
        getViewModel().setRegion(region);
        getViewModel().setMonth(month);
    }

    private void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(layoutManager);
        com.wdullaer.materialdatetimepicker.GravitySnapHelper recyclerViewHelper = new com.wdullaer.materialdatetimepicker.GravitySnapHelper(48);
        recyclerViewHelper.attachToRecyclerView(binding.recyclerView);

        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * The view model clears its observable list and then adds the new result, so the list holds
     * exactly the latest load.
     */
    private void updateHolidays(List<FestDay> holidays) {
        getViewModel().replaceFestDays(holidays);
    }

    private void observeHolidays() {
        getViewModel().getHolidays().observe(getViewLifecycleOwner(), this::updateHolidays);
    }

    @Subscribe
    public void onEvent(LoadingProgressBarEvent event) {
        // Forwards the loader's progress to the view model's bound fields; see onLoadingProgress.
        getViewModel().onLoadingProgress(event);
    }

    private AdapterView.OnItemSelectedListener regionListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            Logger.debug("month onItemSelected: " + position);
            if (position >= 0) {
                // The position indexes the region id array, so the spinner's entries must be in
                // the same order as array_regions_id_include_all.
                region = getResources().getStringArray(R.array.array_regions_id_include_all)[position];
                reloadHolidays();

                trackEvent("Holiday Filter", "Region: " + region);
            } else {
                region = "";
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            Logger.debug("region onNothingSelected");
            region = "";
        }
    };

    private AdapterView.OnItemSelectedListener monthListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            Logger.debug("month onItemSelected: " + position);
            if (position >= 0) {
                // The position is used directly as the month: 0 reloads the whole year, and 3
                // reloads only FestDays whose month is 3.
                month = position;
                reloadHolidays();

                trackEvent("Holiday Filter", "Month: " + month);
            } else {
                month = -1;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            Logger.debug("month onNothingSelected");
            month = -1;
        }
    };

    /**
     * Pushes the full filter each time, because the view model keeps only the last values it was
     * given. startLoading does nothing unless loadIfNeeded has already run on the view model.
     */
    private void reloadHolidays() {
        getViewModel().setYear(year);
        getViewModel().setMonth(month);
        getViewModel().setRegion(region);
        getViewModel().startLoading();
    }

    @Override
    public void scrollToUpcomingHoliday() {
        // Finds the first holiday that has not passed and scrolls only if it is off screen, aiming
        // one row past it where possible. With ten rows, rows 0 to 3 visible and the first
        // upcoming holiday at index 4, it scrolls to 5. If the first upcoming holiday is the last
        // row, index 9, it scrolls to 9. An empty list, or one where every holiday has passed,
        // causes no scroll.
        Runnable run = new Runnable() {
            @Override
            public void run() {
                if (adapter.getHolidays().size() > 0) {
                    for (int i = 0; i < adapter.getHolidays().size(); i++) {
                        FestDay day = adapter.getHolidays().get(i);
                        if (day.hasPassed()) {

                        } else {
                            //Only do scrolling if the upcoming event is not current on the screen
                            int visibleStart = ((LinearLayoutManager) binding.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                            int visibleEnd = ((LinearLayoutManager) binding.recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                            if (i >= visibleStart && i <= visibleEnd) {

                            } else {
                                if ((i + 1) <= adapter.getHolidays().size() - 1) {
                                    binding.recyclerView.smoothScrollToPosition(i + 1);
                                } else {
                                    binding.recyclerView.smoothScrollToPosition(i);
                                }
                            }
                            // Stops at the first upcoming holiday, whether or not it scrolled.
                            break;
                        }
                    }
                }
            }
        };
        // Posting to the RecyclerView runs the search on the UI thread 750 ms later, reading the
        // adapter's list as it stands at that point.
        binding.recyclerView.postDelayed(run, 750);
    }

    //Holiday Cell Listener
    HolidayCellViewModel.CellActionListener holidayListener = new HolidayCellViewModel.CellActionListener() {

        @Override
        public void onClick() {

        }

        // A non-empty image URL prefers a bundled drawable named after the holiday's image name.
        // An empty URL shows the no_image placeholder.
        @Override
        public void onDayClick(FestDay festDay, int position) {
            if (!TextUtils.isEmpty(festDay.getImageUrl())) {

                // getIdentifier returns 0 when no drawable has that name, and only then is the URL
                // loaded instead.
                int resId = getActivity().getResources().getIdentifier(festDay.getImageName(), "drawable", getActivity().getPackageName());
                if (resId == 0) {
                    //Load Image from URL
                    PhotoViewPagerActivity.startWithItem(getActivity(),
                            new GalleryItem(FestivalLabels.getFestivalTitle(getViewModel().getDataManager2().getCurrentLanguage(), festDay), festDay.getImageUrl()));
                } else {
                    //Image is bundledd in app
                    PhotoViewPagerActivity.startWithItem(getActivity(),
                            new GalleryItem(FestivalLabels.getFestivalTitle(getViewModel().getDataManager2().getCurrentLanguage(), festDay), resId));
                }
            } else {
                PhotoViewPagerActivity.startWithItem(getActivity(),
                        new GalleryItem(FestivalLabels.getFestivalTitle(getViewModel().getDataManager2().getCurrentLanguage(), festDay), R.drawable.no_image));
            }
        }

        @Override
        public void onDayDetailsClick(FestDay festDay, int position) {
            // Asks for confirmation before handing the holiday to a calendar app; the No button
            // just closes the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle(R.string.add_to_calendar_title)
                    .setMessage(String.format(getString(R.string.add_to_calendar_message), FestivalLabels.getFestivalTitle(getViewModel().getDataManager2().getCurrentLanguage(), festDay)))
                    .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) { }
                    }).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // Only year, month and day are overwritten, so the time of day
                                // stays the current time, and the insert is flagged as all-day.
                                Calendar cal = Calendar.getInstance();
                                cal.set(Calendar.YEAR, festDay.getYear());
                                // FestDay months are 1-based but Calendar.MONTH is 0-based, so
                                // month 12 becomes Calendar value 11, December.
                                cal.set(Calendar.MONTH, festDay.getMonth() - 1);
                                cal.set(Calendar.DAY_OF_MONTH, festDay.getDay());
                                Intent intent = new Intent(Intent.ACTION_INSERT)
                                        .setData(CalendarContract.Events.CONTENT_URI)
                                        .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true)
                                        .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, cal.getTimeInMillis())
                                        .putExtra(CalendarContract.Events.TITLE, FestivalLabels.getFestivalTitle(getViewModel().getDataManager2().getCurrentLanguage(), festDay));
                                // Throws ActivityNotFoundException when no installed app handles
                                // an insert into the events URI; the catch turns that into a
                                // toast.
                                startActivity(intent);

                                trackEvent("Holiday Screen", "Started Intent to Save Event");

                                // Reached only when startActivity(intent) returned without throwing.
                                getViewModel().notifyEventAdded();
                            } catch (ActivityNotFoundException e) {
                                com.noelchew.util.ui.ToastHelper.showToast(context, R.string.calendar_app_missing);
                                trackEvent("Error", "Failed to save holiday event because Calendar app is missing.");
                            }
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    };

    /**
     * Must stay in step with the FragmentHolidayBinding cast in onCreateView.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_holiday;
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }
}
