/*
 * Tests the holiday list screen. setUp sets the region to show, builds MainHolidayActivity and
 * waits until the current pager page's RecyclerView has rows. It then loads this year's festival
 * days from that page's data source as the expected list. Helpers find the current
 * HolidayFragment, its list and one row's text views by child index. The tests check titles, the
 * month filter, the add-to-calendar intent, recreation, the settings menu, and a row whose region
 * lookup fails.
 */
package com.velrobex.yunocalendar.revamp.ui.holiday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velrobex.calendardatamodel.model.FestDay;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.helpers.RegionPrefs;
import com.velrobex.yunocalendar.helpers.Regions;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewHolder;
import com.velrobex.yunocalendar.revamp.ui.holiday.list.HolidayFragment;
import com.velrobex.yunocalendar.revamp.ui.holiday.list.adapter.HolidayViewHolder;
import com.velrobex.yunocalendar.revamp.ui.main.yearpager.YearPagerAdapter;
import com.velrobex.yunocalendar.revamp.ui.settings.SettingsActivity;
import com.velrobex.yunocalendar.util.FestivalLabels;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w2000dp-h3000dp")
public class MainHolidayActivityTest {
    /**
     * The year comes from the clock when the test runs, so the expected list follows the current
     * year.
     */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);
    private ActivityController<MainHolidayActivity> controller;
    private List<FestDay> shipped;

    @Before
    public void setUp() {
        // Hong Kong data ships one region, "ALL" (Regions.getRegions); the list is shown for it.
        RegionPrefs.setRegionToShow(RuntimeEnvironment.getApplication(), Regions.createAllRegion());
        controller = Robolectric.buildActivity(MainHolidayActivity.class).setup();
        // The page and its list must exist before the shipped list can be read through page().
        await(() -> count() > 0);
        shipped = data().getFestYear(YEAR).blockingFirst().getFestDays();
    }

    /** The view models' timers and loads run on Rx threads and come back through the main looper. */
    private static void await(BooleanSupplier done) {
        // Each round sleeps 50 ms of real time, so work on Rx threads can finish, and then idles
        // 50 ms of looper time, so its results are delivered. After 200 rounds it gives up
        // silently. The last one-second idle runs any timers posted in the meantime.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            try { Thread.sleep(50); } catch (InterruptedException e) { throw new RuntimeException(e); }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private HolidayFragment page() {
        ViewPager pager = find(controller.get().getWindow().getDecorView(), ViewPager.class);
        return (HolidayFragment) ((YearPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    private AppDataSource data() {
        return page().getViewModel().getDataManager2();
    }

    private RecyclerView list() {
        // Returns null while the page's view has not been created yet.
        return page().getView() == null ? null : find(page().getView(), RecyclerView.class);
    }

    private int count() {
        // Without a list the count is 0, so await keeps polling.
        return list() == null ? 0 : list().getAdapter().getItemCount();
    }

    /** The list scrolls to the first upcoming holiday; a row is scrolled back into view before it is read. */
    private TextView text(int row, int line) {
        list().scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup item = (ViewGroup) list().findViewHolderForAdapterPosition(row).itemView;
        return (TextView) ((ViewGroup) item.getChildAt(1)).getChildAt(line);
    }

    private String title(FestDay day) {
        // The title is resolved in the data source's current language, the same way the row
        // resolves it.
        return FestivalLabels.getFestivalTitle(data().getCurrentLanguage(), day);
    }

    /**
     * Searches depth-first and returns the root itself when it matches, otherwise the first match
     * in child order, or null.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void listsTheShippedHolidaysOfThisYear() {
        assertEquals(YEAR, page().getYear());
        assertTrue(shipped.size() > 0);
        assertEquals(shipped.size(), count());
        for (int i = 0; i < shipped.size(); i++) {
            assertEquals(title(shipped.get(i)), text(i, 0).getText().toString());
            // isShown is true only when the view and every ancestor are visible and attached, so
            // each title must really be on screen after scrolling.
            assertTrue(text(i, 0).isShown());
        }
    }

    @Test
    public void monthFilterNarrowsTheList() {
        // Selecting spinner position 4 should leave only the days whose month is 4.
        find(page().getView(), Spinner.class).setSelection(4);
        await(() -> count() != shipped.size());
        int april = 0;
        for (FestDay day : shipped) if (day.getMonth() == 4) april++;
        assertEquals(april, count());
        // Every day the view model keeps has month 4, not only the right number of days.
        for (int i = 0; i < count(); i++) assertEquals(4, ((FestDay) page().getViewModel().getFestDays().get(i)).getMonth());
    }

    @Test
    public void addToCalendarInsertsTheHolidayAfterConfirming() {
        FestDay day = shipped.get(0);
        text(0, 3).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains(title(day)));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, intent.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, intent.getData());
        assertEquals(title(day), intent.getStringExtra(CalendarContract.Events.TITLE));
        assertTrue(intent.getBooleanExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false));
        Calendar begin = Calendar.getInstance();
        begin.setTimeInMillis(intent.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        // Both dates are compared as yyyyMMdd numbers. For example, 3 April 2026 is 2026 × 10000 +
        // 4 × 100 + 3 = 20260403. Calendar.MONTH starts at zero, hence the +1.
        assertEquals(day.getYear() * 10000 + day.getMonth() * 100 + day.getDay(),
                begin.get(Calendar.YEAR) * 10000 + (begin.get(Calendar.MONTH) + 1) * 100 + begin.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void listSurvivesRotation() {
        // recreate destroys the activity and builds it again, as a rotation does. The list must
        // then come back for the same year with the same number of rows.
        controller.recreate();
        await(() -> count() > 0);
        assertEquals(YEAR, page().getYear());
        assertEquals(shipped.size(), count());
    }

    @Test
    public void settingsMenuOpensSettings() {
        Toolbar toolbar = find(controller.get().getWindow().getDecorView(), Toolbar.class);
        // performIdentifierAction returns true only when the menu item is handled.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0));
        assertEquals(SettingsActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRowWhoseRegionsFailToLoadShowsNoDetailsAndRaisesNoError() {
        // The dynamic proxy passes every AppDataSource call to the page's real data source, except
        // getRegions, which emits an IOException instead.
        AppDataSource regionsFail = (AppDataSource) Proxy.newProxyInstance(AppDataSource.class.getClassLoader(), new Class<?>[]{AppDataSource.class},
                (proxy, method, args) -> method.getName().equals("getRegions") ? Observable.error(new IOException("regions")) : method.invoke(data(), args));
        FestDay day = null;
        // Keeps the last day in the list that is not a national holiday.
        for (FestDay each : shipped) if (!each.isNationalHoliday()) day = each;
        List<Throwable> unhandled = new ArrayList<>(); // on a device an unhandled Rx error ends the app
        RxJavaPlugins.setErrorHandler(unhandled::add);
        // A trampoline IO scheduler makes the failing regions call finish inside bind, before the
        // checks below.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        try {
            BaseViewHolder<FestDay> holder = HolidayViewHolder.create(list(), regionsFail, null);
            holder.bind(0, day);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(unhandled.toString(), unhandled.isEmpty());
            // The row's details view, child 3 of the group at child 1, stays hidden when its
            // regions cannot be loaded.
            assertEquals(View.GONE, ((ViewGroup) ((ViewGroup) holder.itemView).getChildAt(1)).getChildAt(3).getVisibility());
        } finally {
            // reset restores the default error handler along with the IO scheduler handler.
            RxJavaPlugins.reset();
        }
    }
}
