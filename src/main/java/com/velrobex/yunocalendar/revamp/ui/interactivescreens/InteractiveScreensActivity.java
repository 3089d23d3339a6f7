/*
 * Shows one tabbed pager page per MainScreenActionItem: a month calendar, a long-weekend page or a
 * school-terms page. The item list travels serialised in the launching intent. The static
 * launchers build that intent, and onCreate reads it back and hands the start position to the
 * presenter. The view callback displayMonthFragments then builds the pager. Page changes and menu
 * choices reach the fragments as EventBus posts, and events from the fragments set the zoom state
 * and menu visibility. The activity listens on the bus only between onStart and onStop.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.velrobex.calendardatamodel.model.CalCell;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.databinding.PagerScreenBinding;
import com.velrobex.yunocalendar.eventbus.AddEventToCalendar;
import com.velrobex.yunocalendar.eventbus.ChangeToTouchMode;
import com.velrobex.yunocalendar.eventbus.ChangeToZoomMode;
import com.velrobex.yunocalendar.eventbus.GetCalendarPermission;
import com.velrobex.yunocalendar.eventbus.LoadCalendarCell;
import com.velrobex.yunocalendar.eventbus.OnZoomMenuClick;
import com.velrobex.yunocalendar.eventbus.ShowHideZoomMenuItem;
import com.velrobex.yunocalendar.fragment.MonthlyChineseZodiacDialogFragment;
import com.velrobex.yunocalendar.helpers.MainScreenItems;
import com.velrobex.yunocalendar.listener.CellListener;
import com.velrobex.yunocalendar.model.MainScreenActionItem;
import com.velrobex.yunocalendar.model.NcUser;
import com.velrobex.yunocalendar.revamp.ui.base.BaseGoogleSignInActivity;
import com.velrobex.yunocalendar.revamp.ui.calendar.CalendarMonthFragment;
import com.velrobex.yunocalendar.revamp.ui.celldetails2.CalCellDetailsDialogFragment;
import com.velrobex.yunocalendar.revamp.ui.longweekend.LongWeekendFragment;
import com.velrobex.yunocalendar.revamp.ui.schoolterms.SchoolTermsFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

/**
 * The tabbed viewer: one page per MainScreenActionItem (month calendars, long weekends, school
 * terms), the zoom and full-screen menus, and the day details of a date it was opened for.
 */
public class InteractiveScreensActivity extends BaseGoogleSignInActivity<PagerScreenBinding, InteractiveScreensPresenter>
        implements InteractiveScreensView, HasSupportFragmentInjector {

    /**
     * Returned by supportFragmentInjector, so the fragments attached here are injected from this
     * activity's graph.
     */
    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;

    /**
     * getViewModel reads this factory, so it must be injected before the first call to
     * getViewModel.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Created lazily by getViewModel and cached; createViewModel returns the same instance.
     */
    private InteractiveScreensPresenter presenter;
    /**
     * One item per page, and the pager's positions index straight into this list.
     */
    private ArrayList<MainScreenActionItem> actionItems;
    /**
     * The 1-based month and the day come from launchForDate. day becomes -1 once its details have
     * been opened, or when no details were asked for.
     */
    private int year, month, day;
    /**
     * Changed only by ChangeToZoomMode and ChangeToTouchMode events. The menu only requests
     * changes through the bus.
     */
    private boolean zoomMode = false;
    /**
     * Hides or shows both zoom menu items together.
     */
    private boolean zoomItemVisible = true;

    /** Opens the months of that year at month (1 to 12); a day above 0 also opens its details. */
    public static void launchForDate(Context context, int year, int month, int day) {
        context.startActivity(dateIntent(context, year, month, day));
    }

    /**
     * finish runs after startActivity, so the new viewer has already been requested when this
     * activity closes.
     */
    public static void launchForDateAndFinish(Activity activity, int year, int month, int day, boolean finish) {
        launchForDate(activity, year, month, day);
        if (finish) activity.finish();
    }

    /** Opens the month only, without the day's details. */
    public static void start(Context context, int year, int month, int day) {
        // The day argument is ignored. Passing -1 makes showMonthPosition skip the details,
        // because it needs a day above 0.
        launchForDate(context, year, month, -1);
    }

    public static void startWithOptions(Activity activity, int year, int month, int day, boolean finish, boolean showDetails) {
        // With showDetails false the day becomes -1, so only the month opens.
        launchForDateAndFinish(activity, year, month, showDetails ? day : -1, finish);
    }

    /** clearTop replaces the viewer this is called from. */
    public static void launchWithTabs(Context context, ArrayList<MainScreenActionItem> items, int position, boolean clearTop) {
        Intent intent = tabsIntent(context, items, position);
        // With CLEAR_TOP, an existing viewer lower in the task is brought forward and the
        // activities above it are closed.
        if (clearTop) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Builds the year's items and picks the tab of the month. Items hold 0-based months, so month
     * 3 (March) matches getMonth() == 2. If no calendar item matches, position stays 0; if several
     * match, the last one wins.
     */
    private static Intent dateIntent(Context context, int year, int month, int day) {
        ArrayList<MainScreenActionItem> items = MainScreenItems.buildActionItems(context, year);
        int position = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getType() == MainScreenActionItem.TYPE_CALENDAR && items.get(i).getMonth() == month - 1) {
                position = i;
            }
        }
        return tabsIntent(context, items, position).putExtra("year", year).putExtra("month", month).putExtra("day", day);
    }

    private static Intent tabsIntent(Context context, ArrayList<MainScreenActionItem> items, int position) {
        Intent intent = new Intent(context, InteractiveScreensActivity.class)
                .putExtra("actionItems", MainScreenActionItem.serialiseList(items))
                .putExtra("position", position);
        // A context that is not an activity has no task to start into, so the new activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionItems = MainScreenActionItem.deserialiseList(getIntent().getStringExtra("actionItems"));
        year = getIntent().getIntExtra("year", 0);
        month = getIntent().getIntExtra("month", 0);
        // The day is read only on first creation. After a recreation it is -1, so the details are
        // not opened a second time.
        day = savedInstanceState == null ? getIntent().getIntExtra("day", -1) : -1;
        setSupportActionBar(getBinding().toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getViewModel().setData(this);
        getViewModel().checkYearDataThenDisplayMonthFragments(getIntent().getIntExtra("position", 0));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public InteractiveScreensPresenter getViewModel() {
        if (presenter == null) {
            // ViewModelProviders hands back the same presenter across configuration changes.
            presenter = ViewModelProviders.of(this, viewModelFactory).get(InteractiveScreensPresenter.class);
        }
        return presenter;
    }

    public boolean isZoomMode() {
        return zoomMode;
    }

    @Override
    public void displayMonthFragments() {
        ViewPager viewPager = getBinding().viewPager;
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                MainScreenActionItem item = actionItems.get(position);
                // Calendar items store 0-based months, and the +1 turns item month 0 into January
                // (1). Any type other than the calendar and the two long-weekend types gets a
                // school-terms page.
                switch (item.getType()) {
                    case MainScreenActionItem.TYPE_CALENDAR:
                        return CalendarMonthFragment.newInstance(item.getYear(), item.getMonth() + 1, false, false, position);
                    case MainScreenActionItem.TYPE_LONG_WEEKEND:
                    case MainScreenActionItem.TYPE_SPECIAL_LONG_WEEKEND:
                        return LongWeekendFragment.newInstance(item.getYear(), item.getType() == MainScreenActionItem.TYPE_SPECIAL_LONG_WEEKEND, position);
                    default:
                        return SchoolTermsFragment.newInstance(item.getYear(), position);
                }
            }

            @Override
            public int getCount() {
                return actionItems.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return actionItems.get(position).getDisplayText();
            }
        });
        // The tab labels come from getPageTitle, that is, each item's display text.
        getBinding().tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                loadPage(position);
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        viewPager.setCurrentItem(position, false);
        // Posted so the starting page is loaded after the pager has been laid out, whether or not
        // a selection event fired for it.
        viewPager.post(() -> loadPage(viewPager.getCurrentItem()));
    }

    /**
     * Runs for each page shown. It leaves zoom mode by posting OnZoomMenuClick(false) before
     * loading. Only calendar pages get a LoadCalendarCell event, with a 1-based month. The title
     * is the item's year for every page type.
     */
    private void loadPage(int position) {
        MainScreenActionItem item = actionItems.get(position);
        if (zoomMode) EventBus.getDefault().post(new OnZoomMenuClick(false));
        if (item.getType() == MainScreenActionItem.TYPE_CALENDAR) {
            EventBus.getDefault().post(new LoadCalendarCell(item.getYear(), item.getMonth() + 1, false));
        }
        getSupportActionBar().setTitle(String.valueOf(item.getYear()));
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Listeners are attached as each month fragment attaches, including fragments the state
        // adapter restores after a recreation.
        if (fragment instanceof CalendarMonthFragment) {
            CalendarMonthFragment monthFragment = (CalendarMonthFragment) fragment;
            monthFragment.setCalendarListener(new CellListener() {
                @Override
                public void onCellClick(CalCell cell) {
                    // Weekday labels and empty cells open no details.
                    if (cell.getType() != CalCell.VIEW_TYPE_WEEKDAY_LABEL && cell.getType() != CalCell.VIEW_TYPE_EMPTY) {
                        showCalendarCellDialog(cell);
                    }
                }

                @Override
                public void onCellLongClick(CalCell cell) {
                }
            });
            monthFragment.setZodiacListener(zodiac -> MonthlyChineseZodiacDialogFragment.showDialog(0, getSupportFragmentManager(), zodiac));
        }
    }

    /** Called as each month page shows; the page of the date the viewer was opened for shows its day. */
    @Override
    public void showMonthPosition(int year, int month) {
        // Only the page of the date the viewer was opened for matches. Launched with 2024, 3, 15,
        // the call showMonthPosition(2024, 3) sets the calendar to month index 2, day 15, and
        // clears day to -1 first, so later calls do nothing.
        if (day > 0 && year == this.year && month == this.month) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month - 1, day);
            day = -1;
            getViewModel().loadCalendarCellDelayed(year, calendar);
        }
    }

    @Override
    public void showCalendarCellDialog(CalCell cal) {
        CalCellDetailsDialogFragment.showCellDetails(0, getSupportFragmentManager(), cal);
    }

    @Override
    public void showCopyright() {
        new AlertDialog.Builder(this).setMessage(R.string.calendar_copyright).setPositiveButton(android.R.string.ok, null).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_interactive_screens, menu);
        // Both zoom items follow zoomItemVisible, and the zoom-mode item's check mark mirrors
        // zoomMode. The event handlers call invalidateOptionsMenu to rebuild this menu.
        menu.findItem(R.id.action_zoom).setVisible(zoomItemVisible);
        menu.findItem(R.id.action_zoom_mode).setVisible(zoomItemVisible).setChecked(zoomMode);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_zoom) {
            // Sends the index of the current page so the fragment on that page can respond.
            EventBus.getDefault().post(new OnZoomMenuClick(getBinding().viewPager.getCurrentItem()));
        } else if (id == R.id.action_zoom_mode) {
            // Requests the opposite mode. zoomMode itself changes only when a ChangeToZoomMode or
            // ChangeToTouchMode event comes back.
            EventBus.getDefault().post(new OnZoomMenuClick(!zoomMode));
        } else if (id == R.id.action_full_screen) {
            openFullScreenImage();
        } else if (id == android.R.id.home) {
            // The toolbar's up arrow behaves like the back button.
            onBackPressed();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void openFullScreenImage() {
        // instantiateItem gives the fragment for the current position, so the full-screen image
        // opens for the page the user sees.
        Object page = getBinding().viewPager.getAdapter().instantiateItem(getBinding().viewPager, getBinding().viewPager.getCurrentItem());
        if (page instanceof CalendarMonthFragment) ((CalendarMonthFragment) page).openFullScreenImage();
        else if (page instanceof LongWeekendFragment) ((LongWeekendFragment) page).openFullScreenImage();
        else if (page instanceof SchoolTermsFragment) ((SchoolTermsFragment) page).openFullScreenImage();
    }

    @Subscribe
    public void onEvent(ShowHideZoomMenuItem event) {
        zoomItemVisible = event.isShow();
        invalidateOptionsMenu();
    }

    @Subscribe
    public void onEvent(ChangeToZoomMode event) {
        zoomMode = true;
        invalidateOptionsMenu();
    }

    @Subscribe
    public void onEvent(ChangeToTouchMode event) {
        zoomMode = false;
        invalidateOptionsMenu();
    }

    @Subscribe
    public void onEvent(GetCalendarPermission event) {
        // The event's request code is passed through, and onRequestPermissionsResult matches on
        // it.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}, event.getRequestCode());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 counts, and only the first result, for READ_CALENDAR, is checked
        // before asking for the event to be added.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            EventBus.getDefault().post(new AddEventToCalendar());
        }
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

    @Override
    protected InteractiveScreensPresenter createViewModel() {
        return getViewModel();
    }

    @Override
    protected int getBindingVariable() {
        return 1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interactive_screens;
    }

    @Override
    protected String getActivityTag() {
        return "InteractiveScreensActivity";
    }

    /**
     * Left empty, so a change of the signed-in user does not alter these pages.
     */
    @Override
    protected void onUserChanged(NcUser ncUser) {
    }
}
