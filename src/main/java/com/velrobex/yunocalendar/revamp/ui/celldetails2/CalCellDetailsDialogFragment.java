/*
 * A dialog that shows one calendar day in detail: an enlarged copy of its grid cell, its festival
 * days, two tag lists, its calendar events, and a notes editor. newInstance stores the CalCell as
 * JSON in the arguments, and onCreate parses it back and attaches this view to the injected view
 * model. onCreateView wires five RecyclerViews to injected adapters, observes the view model's
 * LiveData, and then asks it to bind the cell and load events. Three paths open the system
 * calendar app through intents, and each stamps startCalendarAppTime so that onResume can reload
 * events and post EventBus updates when the user comes back.
 */
package com.velrobex.yunocalendar.revamp.ui.celldetails2;

import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.noelchew.library.utils.UtilsExt;
import com.xiaofeng.flowlayoutmanager.Alignment;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;
import com.velrobex.calendardatamodel.model.CalCell;
import com.velrobex.calendardatamodel.model.FestDay;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.databinding.HomeBinding;
import com.velrobex.yunocalendar.eventbus.AddEventToCalendar;
import com.velrobex.yunocalendar.eventbus.LoadCalendarCell;
import com.velrobex.yunocalendar.eventbus.RemoveAllCalendarMonthFragmentExceptSpecifiedEvent;
import com.velrobex.yunocalendar.eventbus.ShowCalendarEvents;
import com.velrobex.yunocalendar.model.CalendarCell;
import com.velrobex.yunocalendar.model.GalleryItem;
import com.velrobex.yunocalendar.revamp.ui.base.BaseFragment;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewModel;
import com.velrobex.yunocalendar.revamp.ui.calendar.grid.CalendarCellAdapter;
import com.velrobex.yunocalendar.revamp.ui.celldetails.CellEventViewModel;
import com.velrobex.yunocalendar.revamp.ui.celldetails.CellEventsAdapter;
import com.velrobex.yunocalendar.revamp.ui.colortag.HighlightTagAdapter;
import com.velrobex.yunocalendar.revamp.ui.colortag.PlainTagAdapter;
import com.velrobex.yunocalendar.revamp.ui.holidaycell.FestDayAdapter;
import com.velrobex.yunocalendar.revamp.ui.holidaycell.FestDayViewModel;
import com.velrobex.yunocalendar.revamp.ui.photoviewpager.PhotoViewPagerActivity;
import com.velrobex.yunocalendar.util.FestivalLabels;
import com.velrobex.yunocalendar.calendarevent.CalendarEvent;
import com.velrobex.yunocalendar.widget.CalendarListItem;
import logging.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class CalCellDetailsDialogFragment extends BaseFragment implements CellDetailsView {

    /**
     * View model for this dialog; it is attached to the view in onCreate and receives every list
     * the observers see.
     */
    @Inject CellDetailsViewModel presenter;
    /**
     * Adapter for firstList, which shows the enlarged copy of the tapped cell that
     * showCellDetails() later restyles.
     */
    @Inject CalendarCellAdapter cellDetailsAdapter;
    /**
     * Adapter for fourthList; festDayListener is set on it in onCreateView to handle taps on
     * festival rows.
     */
    @Inject FestDayAdapter festDayAdapter;
    /**
     * Adapter for thirdList, laid out with a left-aligned flow layout and fed from getYiLive().
     */
    @Inject HighlightTagAdapter yiAdapter;
    /**
     * Adapter for fifthList, laid out like thirdList but with its own layout manager and fed from
     * getJiLive().
     */
    @Inject PlainTagAdapter jiAdapter;
    /**
     * Adapter for secondList; eventListener is set on it to open tapped events in the calendar
     * app.
     */
    @Inject CellEventsAdapter eventAdapter;
    private HomeBinding binding;

    /**
     * Parsed from the arguments in onCreate, so it is non-null from then on; it supplies the year,
     * month, day and view type used throughout.
     */
    private CalCell calCell;

    /**
     * Wall-clock time of the last launch of the calendar app, and 0 until the first launch;
     * onResume reads it to decide whether to reload and post updates.
     */
    private long startCalendarAppTime;

    @Override
    public BaseViewModel createViewModel() {
        return getViewModel();
    }

    public CellDetailsViewModel getViewModel() {
        return presenter;
    }

    /**
     * Shows the dialog unless one with the same tag is already in the FragmentManager, so repeated
     * taps open a single dialog. When one exists, the transaction that was just begun is left
     * uncommitted. The fragment is added to the back stack, so Back dismisses it. An
     * IllegalStateException from the transaction is printed and not rethrown, so the caller
     * carries on.
     */
    public static void showCellDetails(int containerViewId, FragmentManager fm, CalCell calCell) {
        final String FRAGMENT_TAG = "CalCellDetailsDFrgmt";
        try {
            FragmentTransaction ft = fm.beginTransaction();
            Fragment prev = fm.findFragmentByTag(FRAGMENT_TAG);
            if (prev != null) {
                Log.d(FRAGMENT_TAG, "Not showing DialogFragment because previous fragment is not dismissed.");
                return;
            }
            ft.addToBackStack(null);
            CalCellDetailsDialogFragment newFragment = CalCellDetailsDialogFragment.newInstance(calCell);
            newFragment.show(ft, FRAGMENT_TAG);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    RecyclerView cellRecyclerView;

    /**
     * Builds the dialog with the cell serialized into its arguments, so the cell can be parsed
     * again whenever the fragment is recreated from those arguments, and applies the
     * CalendarCellDetailsDialog style.
     */
    public static CalCellDetailsDialogFragment newInstance(CalCell calCell) {
        CalCellDetailsDialogFragment fragment = new CalCellDetailsDialogFragment();
        Bundle args = new Bundle();
        // calCell must not be null. The key "calendarCellData" has to match the one read back in
        // onCreate(Bundle).
        args.putString("calendarCellData", calCell.toJson());
        fragment.setArguments(args);
        fragment.setStyle(0, R.style.CalendarCellDetailsDialog);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view must be attached before onCreateView triggers bindCell, because the view model
        // calls back into showCellDetails and the other CellDetailsView methods.
        presenter.attachView(this);
        calCell = CalCell.fromJson(getArguments().getString("calendarCellData"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass inflates the layout from getLayoutId(); the binding it holds is cast to
        // HomeBinding to reach the five lists.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        binding = (HomeBinding) getBinding();
        // Keeps the dialog window from resizing or panning when the keyboard opens, for example
        // for the notes editor.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        // A one-column grid, so the single cell item fills the list width.
        binding.firstList.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        binding.firstList.setAdapter(cellDetailsAdapter);

        binding.fourthList.setLayoutManager(new LinearLayoutManager(getActivity()));
        festDayAdapter.setCellListener(festDayListener);
        binding.fourthList.setAdapter(festDayAdapter);

        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        flowLayoutManager.setAutoMeasureEnabled(true);
        flowLayoutManager.setAlignment(Alignment.LEFT);
        flowLayoutManager.setMeasurementCacheEnabled(false);
        binding.thirdList.setLayoutManager(flowLayoutManager);
        binding.thirdList.setAdapter(yiAdapter);

        // A second FlowLayoutManager is created because a RecyclerView LayoutManager can be
        // attached to only one RecyclerView at a time.
        FlowLayoutManager flowLayoutManager2 = new FlowLayoutManager();
        flowLayoutManager2.setAutoMeasureEnabled(true);
        flowLayoutManager2.setAlignment(Alignment.LEFT);
        flowLayoutManager2.setMeasurementCacheEnabled(false);
        binding.fifthList.setLayoutManager(flowLayoutManager2);
        binding.fifthList.setAdapter(jiAdapter);

        binding.secondList.setLayoutManager(new LinearLayoutManager(getActivity()));
        eventAdapter.setOnEventClickListener(eventListener);
        binding.secondList.setAdapter(eventAdapter);

        // Observers are registered before bindCell and loadEvents run, so the lists those calls
        // produce reach the setters below.
        observeCellList();
        observeFestDays();
        observeYi();
        observeJi();
        observeEvents();

        getViewModel().bindCell(calCell);
        getViewModel().loadEvents();

        return v;
    }

    /**
     * Each observer copies one LiveData into the view model's setter of the same name.
     */
    private void observeCellList() {
        getViewModel().getCellListLive().observe(this, cellList -> setCellList(cellList));
    }

    private void setCellList(List cellList) {
        getViewModel().setCellList(cellList);
    }

    private void observeFestDays() {
        getViewModel().getFestDayListLive().observe(this, festDayList -> setFestDays(festDayList));
    }

    private void setFestDays(List festDays) {
        getViewModel().setFestDays(festDays);
    }

    private void observeYi() {
        getViewModel().getYiLive().observe(this, yi -> setYi(yi));
    }

    private void setYi(List yi) {
        getViewModel().setYi(yi);
    }

    private void observeJi() {
        getViewModel().getJiLive().observe(this, ji -> setJi(ji));
    }

    private void setJi(List ji) {
        getViewModel().setJi(ji);
    }

    private void observeEvents() {
        getViewModel().getEventListLive().observe(this, events -> setEvents(events));
    }

    private void setEvents(List events) {
        getViewModel().setEvents(events);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Asks the dialog window to drop its title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reload once more than a second has passed since the calendar app was launched.
        if (System.currentTimeMillis() - startCalendarAppTime > 1000) {
            Logger.debug("System.currentTimeMillis() - startCalendarAppTime = " + (System.currentTimeMillis() - startCalendarAppTime));
            getViewModel().loadEvents();
            if (startCalendarAppTime != 0) {
                // Posts after 100 ms on the main thread. The three events ask the rest of the app
                // to refresh events, reload the cell's month (passing true), and drop every month
                // fragment except that month.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new ShowCalendarEvents());
                        EventBus.getDefault().post(new LoadCalendarCell(calCell.getYear(), calCell.getMonth(), true));
                        EventBus.getDefault().post(new RemoveAllCalendarMonthFragmentExceptSpecifiedEvent(calCell.getYear(), calCell.getMonth()));
                    }
                }, 100);
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check keeps register(this) from running again while isRegistered(this) is true, so
        // repeated calls do not add this object twice. The @Subscribe methods below get events only
        // between onStart() and onStop().
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        // Removal happens before super.onStop() and only when isRegistered(this) reports the object
        // as present.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    @Subscribe
    public void onEvent(AddEventToCalendar event) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.YEAR, calCell.getYear());
        calendar.set(calendar.MONTH, calCell.getMonth() - 1);
        calendar.set(calendar.DAY_OF_MONTH, calCell.getDay());
        showDate(calendar.getTime());
    }

    @Subscribe
    public void onEvent(ShowCalendarEvents event) {
        getViewModel().loadEvents();
    }

    @Override
    public void showDate(Date date) {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.add_event_prompt_title)
                .setMessage(R.string.add_event_prompt_message)
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_INSERT)
                                    .setData(CalendarContract.Events.CONTENT_URI)
                                    .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true)
                                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, date.getTime());
                            // Stamped before launching so that onResume, on return, can measure
                            // how long the user stayed in the calendar app.
                            startCalendarAppTime = System.currentTimeMillis();
                            startActivityForResult(intent, 9110);
                            // release() runs right after the launch call, and the event list is
                            // rebuilt later through loadEvents in onResume.
                            getViewModel().release();
                        } catch (ActivityNotFoundException e) {
                            // With no activity able to handle the insert intent, a toast is shown
                            // and startCalendarAppTime keeps its new value.
                            UtilsExt.showToast(getActivity(), R.string.calendar_app_missing);
                        }
                    }
                })
                .create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for request code 9110, the code every calendar launch in this class uses, are
        // ignored and not passed to super; refreshing is left to onResume.
        if (requestCode == 9110) {

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fragment_calendar_cell_details;
    }

    @Override
    public void showCellDetails() {
        /**
         * Use for changing the style for DialogFragment.
         */
        cellRecyclerView = binding.firstList;
        // Deferred with post so it runs after the list has had a chance to bind and lay out item
        // 0; the view found at position 0 is then restyled with the large-dialog sizes according
        // to the cell's type.
        cellRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // The enlarged cell is the only item, at position 0, and its root is expected to
                // be a RelativeLayout in the weekday-label branch.
                View relativeLayout = cellRecyclerView.getLayoutManager().findViewByPosition(0);
                // When findViewByPosition(0) returns null nothing is styled. The fragment may also be detached or
                // its activity invalid by the time the Runnable runs.
                if (relativeLayout == null)
                    return;
                if (getActivity() == null || isActivityInvalid())
                    return;

                // Check for the view type, and adjust styles accordingly...
                int calendarCellType = calCell.getType();
                if (calendarCellType == CalendarCell.VIEW_TYPE_EMPTY) {
                    // Nothing to do
                } else if (calendarCellType == CalendarCell.VIEW_TYPE_WEEKDAY_LABEL) {
                    // Weekday labels get a square box for their first child, using the same
                    // integer resource as its width and height in pixels.
                    View childRelativeLayout = ((RelativeLayout) relativeLayout).getChildAt(0);
                    childRelativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(getResources().getInteger(R.integer.large_dialog_cell_width_height), getResources().getInteger(R.integer.large_dialog_cell_width_height)));
                    TextView dayOfWeekTextView = relativeLayout.findViewById(R.id.text_view_day_of_week);
                    dayOfWeekTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.large_dialog_cell_weekday_label_english_text_size));
                } else if (calendarCellType == CalendarCell.VIEW_TYPE_NORMAL_DAY) {
                    TextView copyright = relativeLayout.findViewById(R.id.text_view_copyright);
                    copyright.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.large_dialog_cell_copyright_size));

                    TextView dayOfMonth = relativeLayout.findViewById(R.id.text_view_day_of_month);
                    dayOfMonth.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.large_dialog_cell_day_of_month));

                    TextView chineseDate = relativeLayout.findViewById(R.id.text_view_chinese_date);
                    chineseDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.large_dialog_cell_hijri_lunar));

                    TextView hijriOrSolarTermsDate = relativeLayout.findViewById(R.id.text_view_hijri_date);
                    hijriOrSolarTermsDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.large_dialog_cell_hijri_lunar));
                } else if (calendarCellType == CalendarCell.VIEW_TYPE_SATURDAY) {
                    TextView dayOfMonth = relativeLayout.findViewById(R.id.text_view_day_of_month);
                    dayOfMonth.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.large_dialog_cell_day_of_month));

                    TextView chineseDate = relativeLayout.findViewById(R.id.text_view_chinese_date);
                    chineseDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.large_dialog_cell_hijri_lunar));

                    TextView hijriOrSolarTermsDate = relativeLayout.findViewById(R.id.text_view_hijri_date);
                    hijriOrSolarTermsDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.large_dialog_cell_hijri_lunar));
                } else if (calendarCellType == CalendarCell.VIEW_TYPE_SUNDAY) {
                    TextView dayOfMonth = relativeLayout.findViewById(R.id.text_view_day_of_month);
                    dayOfMonth.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.large_dialog_cell_day_of_month));

                    TextView chineseDate = relativeLayout.findViewById(R.id.text_view_chinese_date);
                    chineseDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.large_dialog_cell_hijri_lunar));

                    TextView hijriOrSolarTermsDate = relativeLayout.findViewById(R.id.text_view_hijri_date);
                    hijriOrSolarTermsDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.large_dialog_cell_hijri_lunar));
                } else if (calendarCellType == CalendarCell.VIEW_TYPE_SINGLE_FESTIVE_DAY) {
                    TextView dayOfMonth = relativeLayout.findViewById(R.id.text_view_day_of_month);
                    dayOfMonth.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.large_dialog_cell_day_of_month_small));

                    TextView chineseDate = relativeLayout.findViewById(R.id.text_view_chinese_date);
                    chineseDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.large_dialog_cell_hijri_lunar));

                    TextView hijriOrSolarTermsDate = relativeLayout.findViewById(R.id.text_view_hijri_date);
                    hijriOrSolarTermsDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.large_dialog_cell_hijri_lunar));

                    TextView festiveDay = relativeLayout.findViewById(R.id.text_view_festive_day);
                    festiveDay.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.large_dialog_cell_festive));

                    View translucentLayer = relativeLayout.findViewById(R.id.view_translucent_layer);
                    translucentLayer.setBackgroundResource(R.drawable.bg_gradient_translucent_gray_large);
                } else if (calendarCellType == CalendarCell.VIEW_TYPE_DOUBLE_FESTIVE_DAY) {
                    View relativeLayout2 = relativeLayout.findViewById(R.id.relative_layout);
                    // Each holiday image gets half of the container's measured height; for a 200
                    // px container both become 100 px, stacked to fill it. Before layout,
                    // getHeight() is 0 and both images would get a height of 0.
                    final int imageViewHeight = relativeLayout2.getHeight() / 2;

                    ImageView holiday1 = relativeLayout.findViewById(R.id.image_view_holiday1);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holiday1.getLayoutParams();
                    params.height = imageViewHeight;
                    holiday1.setLayoutParams(params);

                    ImageView holiday2 = relativeLayout.findViewById(R.id.image_view_holiday2);
                    RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) holiday2.getLayoutParams();
                    params2.height = imageViewHeight;
                    holiday2.setLayoutParams(params2);

                    TextView dayOfMonth = relativeLayout.findViewById(R.id.text_view_day_of_month);
                    dayOfMonth.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.large_dialog_cell_day_of_month_small));

                    TextView chineseDate = relativeLayout.findViewById(R.id.text_view_chinese_date);
                    chineseDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.large_dialog_cell_hijri_lunar));

                    TextView hijriOrSolarTermsDate = relativeLayout.findViewById(R.id.text_view_hijri_date);
                    hijriOrSolarTermsDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.large_dialog_cell_hijri_lunar));

                    TextView festiveDay1 = relativeLayout.findViewById(R.id.text_view_festive_day1);
                    festiveDay1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.large_dialog_cell_festive));

                    TextView festiveDay2 = relativeLayout.findViewById(R.id.text_view_festive_day2);
                    festiveDay2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.large_dialog_cell_festive));

                    View translucentLayer = relativeLayout.findViewById(R.id.view_translucent_layer);
                    translucentLayer.setBackgroundResource(R.drawable.bg_gradient_translucent_gray_large);

                    // Only the double-festive branch asks the view model to schedule another
                    // refresh of the cell.
                    getViewModel().scheduleCellRefresh();
                }
            }
        });
    }

    @Override
    public void closeNotesEditor() {
        // Closing the notes editor dismisses this whole dialog, not just the notes prompt.
        dismiss();
    }

    @Override
    public void showNotes(String existingNote) {
        // The editor starts with the existing note and the cursor at its end. Save passes the text
        // as a String to saveNotes, and Cancel or tapping outside keeps the old note.
        View dialogView = View.inflate(requireContext(), R.layout.dialog_input, null);
        final EditText editText = (EditText) dialogView.findViewById(R.id.edit_text);
        editText.setHint(R.string.notes_hint);
        editText.setText(existingNote);
        AlertDialog alertDialog = new AlertDialog.Builder(requireContext()).setTitle(R.string.notes).setView(dialogView)
                .setCancelable(true).setPositiveButton(R.string.notes_save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CharSequence inputText = editText.getText();
                        getViewModel().saveNotes(inputText.toString());
                    }
                }).setNegativeButton(R.string.cancel, null).create();
        // Set before show() so the keyboard opens together with the prompt.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertDialog.show();
        editText.setSelection(editText.getText().length());
    }

    /**
     * Handles taps on festival rows; both actions use the festival title localized to the view
     * model's current language.
     */
    private FestDayViewModel.CellListener festDayListener = new FestDayViewModel.CellListener() {
        @Override
        public void onDayClicked(FestDay festDay, int position) {
            // A non-empty image URL means there is an image. getIdentifier returns 0 when the app
            // has no drawable with the image name, and the URL is loaded instead; otherwise the
            // bundled drawable is shown. An empty URL shows the no_image placeholder.
            if (!TextUtils.isEmpty(festDay.getImageUrl())) {
                int imageResId = getActivity().getResources().getIdentifier(festDay.getImageName(), "drawable", getActivity().getPackageName());
                if (imageResId == 0) {
                    PhotoViewPagerActivity.startWithItem(getActivity(), new GalleryItem(FestivalLabels.getFestivalTitle(getViewModel().getDataManager2().getCurrentLanguage(), festDay), festDay.getImageUrl()));
                } else {
                    PhotoViewPagerActivity.startWithItem(getActivity(), new GalleryItem(FestivalLabels.getFestivalTitle(getViewModel().getDataManager2().getCurrentLanguage(), festDay), imageResId));
                }
            } else {
                PhotoViewPagerActivity.startWithItem(getActivity(), new GalleryItem(FestivalLabels.getFestivalTitle(getViewModel().getDataManager2().getCurrentLanguage(), festDay), R.drawable.no_image));
            }
        }

        @Override
        public void onDetailClicked(final FestDay festDay, int position) {
            new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.add_to_calendar_title)
                    .setMessage(String.format(getString(R.string.add_to_calendar_message),
                            FestivalLabels.getFestivalTitle(getViewModel().getDataManager2().getCurrentLanguage(), festDay)))
                    .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(calendar.YEAR, calCell.getYear());
                        calendar.set(calendar.MONTH, calCell.getMonth() - 1);
                        calendar.set(calendar.DAY_OF_MONTH, calCell.getDay());
                        Intent intent = new Intent(Intent.ACTION_INSERT)
                                .setData(CalendarContract.Events.CONTENT_URI)
                                .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true)
                                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, calendar.getTimeInMillis())
                                .putExtra(CalendarContract.Events.TITLE, FestivalLabels.getFestivalTitle(getViewModel().getDataManager2().getCurrentLanguage(), festDay));
                        startCalendarAppTime = System.currentTimeMillis();
                        startActivityForResult(intent, 9110);
                        getViewModel().release();
                    } catch (ActivityNotFoundException e) {
                        UtilsExt.showToast(getActivity(), R.string.calendar_app_missing);
                    }
                }
            }).create().show();
        }

        @Override
        public void onClick() {

        }
    };

    /**
     * Opens a tapped event in the calendar app; separator rows in the event list are ignored.
     */
    private CellEventViewModel.OnEventClickListener eventListener = new CellEventViewModel.OnEventClickListener() {
        @Override
        public void onEventClick(CalendarEvent event, int position) {
            if (event.getItemType() != CalendarListItem.ItemType.SEPARATOR) {
                try {
                    // The view URI is the events content URI with the event id appended, and the
                    // original start and end are passed so the calendar app can show that
                    // particular instance.
                    final Uri deleteCalendarPermissionIssue = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, event.getEventId());
                    Intent intent = new Intent(Intent.ACTION_VIEW)
                            .setData(deleteCalendarPermissionIssue);
                    intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.getOriginalStart());
                    intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, event.getOriginalEnd());
                    // The activity is started in a new task, and the same launch time and request
                    // code 9110 are recorded so onResume refreshes the list on return.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startCalendarAppTime = System.currentTimeMillis();
                    startActivityForResult(intent, 9110);
                    getViewModel().release();
                } catch (ActivityNotFoundException e) {
                    UtilsExt.showToast(getActivity(), R.string.calendar_app_missing);
                }
            }
        }

        @Override
        public void onClick() {

        }
    };
}
