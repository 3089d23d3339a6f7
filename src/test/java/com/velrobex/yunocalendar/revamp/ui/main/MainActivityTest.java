/*
 * Robolectric tests for the main activity, one activity per test built in setUp. They cover the
 * drawer entries, the bottom tabs, the home fragments, the back-to-exit toast, the rating, update
 * and reminder prompts, ads and profile sign-in. setUp swaps the RxJava schedulers for trampoline
 * so background work runs on the calling thread, and presets a preference so the reminder prompt
 * stays hidden. Tests that depend on launch-time state write preferences or flags and then rebuild
 * the activity into the same field. Started activities are checked by taking the next started
 * intent from the shadow activity.
 */
package com.velrobex.yunocalendar.revamp.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.velrobex.yunocalendar.birthday.BirthdayDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.velrobex.a2048.activity.Play2048Activity;
import com.velrobex.calendardatamodel.model.FestDay;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.activity.CalendarEventsActivity;
import com.velrobex.yunocalendar.activity.ReminderSettingsActivity;
import com.velrobex.yunocalendar.ads.AdsUtil;
import com.velrobex.yunocalendar.datecalculator.activities.CalculateDurationActivity;
import com.velrobex.yunocalendar.revamp.ui.calendar.CalendarMonthFragment;
import com.velrobex.yunocalendar.revamp.ui.exhibition.ExhibitionDetailsActivity;
import com.velrobex.yunocalendar.revamp.ui.exhibition.ExhibitionListFragment;
import com.velrobex.yunocalendar.revamp.ui.holiday.MainHolidayActivity;
import com.velrobex.yunocalendar.revamp.ui.interactivescreens.InteractiveScreensActivity;
import com.velrobex.yunocalendar.revamp.ui.main.home.MainHomeFragment;
import com.velrobex.yunocalendar.revamp.ui.main.yearactionitems.YearActionItemsFragment;
import com.velrobex.yunocalendar.revamp.ui.main.yeargallery.YearGalleryFragment;
import com.velrobex.yunocalendar.revamp.ui.moreinfo.MoreInfoFragment;
import com.velrobex.yunocalendar.revamp.ui.notes.NotesActivity;
import com.velrobex.yunocalendar.revamp.ui.photoviewpager.PhotoViewPagerActivity;
import com.velrobex.yunocalendar.revamp.ui.settings.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * A phone-sized screen, tall enough for the drawer rows and grid tiles being tapped to be laid out
 * and given view holders.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        // Trampoline runs scheduled work on the calling thread at once, so loaded data is ready
        // when setup and idle return.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // commit writes synchronously, so the flag is stored before the activity reads it. Tests
        // that need the reminder prompt remove the flag and rebuild the activity.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("ASKED_ABOUT_REMINDER_SETTINGS", true).commit();
        // setup moves the activity through create, start and resume.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    @After
    public void tearDown() {
        // Resetting the Rx plugins stops the trampoline schedulers from carrying over into other
        // test classes.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private static void idle() {
        // Runs every task on the main looper that is due now, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String next() {
        // Takes the next started intent off the queue, so each call sees a different launch. It
        // returns null when nothing was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private void tapDrawerItem(long id) {
        // Opening the drawer first means its list is laid out and findViewHolderForAdapterPosition
        // has holders to return.
        activity.drawer.openDrawer();
        idle();
        RecyclerView list = activity.drawer.getRecyclerView();
        int position = activity.drawer.getPosition(id);
        // A negative position means the id is not in the scrolling list, so the entry is looked up
        // in the sticky footer instead.
        if (position >= 0) {
            list.findViewHolderForAdapterPosition(position).itemView.performClick();
        } else {
            ViewGroup footer = (ViewGroup) activity.drawer.getStickyFooter();
            footer.getChildAt(activity.drawer.getStickyFooterPosition(id)).performClick();
        }
        idle();
    }

    private void selectTab(int index) {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(index);
        idle();
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // Same pre-order search as elsewhere: it returns the root itself if the root matches,
        // otherwise the first matching descendant, or null.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void eachDrawerItemStartsItsScreen() {
        // The calendar permission is granted before item 2 is tapped, so the test expects that tap
        // to start the events screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        tapDrawerItem(2L);
        assertEquals(CalendarEventsActivity.class.getName(), next());
        tapDrawerItem(3L);
        assertEquals(MainHolidayActivity.class.getName(), next());
        tapDrawerItem(5L);
        assertEquals(CalculateDurationActivity.class.getName(), next());
        tapDrawerItem(8L);
        assertEquals(Play2048Activity.class.getName(), next());
        tapDrawerItem(99L);
        assertEquals(SettingsActivity.class.getName(), next());
        tapDrawerItem(4L);
        // Item 4 first shows a list dialog, and its first choice leads to the notes screen.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        assertEquals(NotesActivity.class.getName(), next());
        tapDrawerItem(6L);
        // Item 6 starts no activity. It shows a date picker through the framework fragment manager
        // instead.
        assertNotNull(activity.getFragmentManager().findFragmentByTag("datePickerDialog"));
    }

    @Test
    public void eachTabShowsItsFragment() {
        // The expected fragment class for each tab, in tab order.
        Class<?>[] pages = {MainHomeFragment.class, YearActionItemsFragment.class, MoreInfoFragment.class,
                YearGalleryFragment.class, ExhibitionListFragment.class};
        ViewPager pager = activity.findViewById(R.id.viewPager);
        for (int i = 0; i < pages.length; i++) {
            selectTab(i);
            assertEquals(i, pager.getCurrentItem());
            Fragment page = activity.fragments.get(i);
            assertTrue(pages[i].isInstance(page));
            // Checks that selecting a tab brings that page all the way to resumed with its view
            // created, not just that the pager moved.
            assertTrue(page.isResumed());
            assertNotNull(page.getView());
        }
    }

    @Test
    public void homeListsTheNextHolidaysAndShowsThisMonth() {
        MainHomeFragment home = activity.mainHomeFragment;
        List<FestDay> days = home.getViewModel().getFestDaysData().getValue();
        assertFalse(days.isEmpty());
        for (int i = 0; i < days.size(); i++) {
            // Every listed holiday must be upcoming and in non-decreasing compareTo order.
            assertFalse(days.get(i).hasPassed());
            if (i > 0) assertTrue(days.get(i - 1).compareTo(days.get(i)) <= 0);
        }
        // The adapter shows one more row than there are holidays.
        assertEquals(days.size() + 1, home.getBinding().recyclerViewHolidays.getAdapter().getItemCount());
        CalendarMonthFragment month = (CalendarMonthFragment) home.getChildFragmentManager().findFragmentByTag("CalendarMonthFragment");
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.YEAR), month.getYear());
        // Calendar.MONTH is 0-based while the fragment's month is 1-based, so January reads 0 from
        // Calendar and 1 from the fragment.
        assertEquals(now.get(Calendar.MONTH) + 1, month.getMonth());
    }

    @Test
    public void featuredExhibitionOpensItsDetails() {
        ViewGroup card = activity.mainHomeFragment.getBinding().featuredExhibitionView;
        // The name must be non-empty before the tap, which shows the card's data loaded during
        // setUp.
        String name = ((TextView) card.getChildAt(0)).getText().toString();
        assertFalse(name.isEmpty());
        card.performClick();
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExhibitionDetailsActivity.class.getName(), intent.getComponent().getClassName());
        ExhibitionDetailsActivity details = Robolectric.buildActivity(ExhibitionDetailsActivity.class, intent).setup().get();
        assertEquals(name, ((TextView) details.findViewById(R.id.text_view_event_name)).getText().toString());
    }

    @Test
    public void calendarTileOpensTheTabbedViewerAtThatItem() {
        selectTab(1);
        ViewPager years = find(activity.calendarFragment.getView(), ViewPager.class);
        // getItem has to give back the attached fragment, because its view is the one searched for
        // the grid.
        Fragment page = ((androidx.fragment.app.FragmentPagerAdapter) years.getAdapter()).getItem(years.getCurrentItem());
        RecyclerView grid = find(page.getView(), RecyclerView.class);
        // The tile at adapter position 2 must open the viewer with a "position" extra of 2.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(InteractiveScreensActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("position", -1));
    }

    @Test
    public void galleryTileOpensThePhotoViewer() {
        selectTab(3);
        ViewPager years = find(activity.galleryFragment.getView(), ViewPager.class);
        for (int i = 0; i < years.getAdapter().getCount(); i++) {
            // Moves the pager to the page titled "2020". If no page has that title, the current
            // page stays.
            if ("2020".equals(years.getAdapter().getPageTitle(i))) years.setCurrentItem(i);
        }
        idle();
        Fragment page = ((androidx.fragment.app.FragmentPagerAdapter) years.getAdapter()).getItem(years.getCurrentItem());
        RecyclerView grid = find(page.getView(), RecyclerView.class);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(PhotoViewPagerActivity.class.getName(), next());
    }

    @Test
    public void backTwiceExits() {
        activity.onBackPressed();
        // The first back press only shows the toast. The second, with no time passed between them,
        // finishes the activity.
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.pressed_back_again_to_exit), ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ratingPromptWhenDueAndLowStarsAskForFeedback() {
        // A launch count of 7 and a first launch 6 days back, since 6 × 86400000 ms is six days.
        // The activity is rebuilt so the rating check reads these values at launch.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("appRaterLaunchCount", 7)
                .putLong("appRaterFirstLaunchTime", System.currentTimeMillis() - 6 * 86400000L).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        AlertDialog rating = ShadowAlertDialog.getLatestAlertDialog();
        // Two stars, then the positive button, lead to a second dialog whose positive button
        // starts a mailto intent to the feedback address string.
        find(rating.getWindow().getDecorView(), RatingBar.class).setRating(2);
        rating.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + activity.getString(R.string.sparkpost_recipient_email), mail.getDataString());
    }

    @Test
    public void newVersionPromptOnlyWhenInstalledBuildIsOlder() {
        // Removing lastCheckTime makes the update check run again on the next splash-screen
        // launch. That launch must then store a new, positive time.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().remove("lastCheckTime").commit();
        Intent fromSplash = new Intent(activity, MainActivity.class).putExtra("isFromSplashScreen", true);
        activity = Robolectric.buildActivity(MainActivity.class, fromSplash).setup().get();
        idle();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getLong("lastCheckTime", 0) > 0);
        // With the installed build not older than the remote value, no appcompat AlertDialog
        // appears.
        assertFalse(ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        // remote_config_defaults holds latest_version_number 0; an installed build below it is outdated
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionCode = -1;
        PreferenceManager.getDefaultSharedPreferences(activity).edit().remove("lastCheckTime").commit();
        activity = Robolectric.buildActivity(MainActivity.class, fromSplash).setup().get();
        idle();
        androidx.appcompat.app.AlertDialog update = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void adsShowUntilRemoveAdsIsBought() {
        // A separate activity goes through a pause and resume, and its banner container must still
        // hold exactly one child.
        ViewGroup banner = Robolectric.buildActivity(MainActivity.class).setup().pause().resume().get().findViewById(R.id.relative_layout_adview);
        assertEquals(1, banner.getChildCount());
        banner = activity.findViewById(R.id.relative_layout_adview);
        assertEquals(View.VISIBLE, banner.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, activity.mainHomeFragment.getBinding().nativeAdContainer.getVisibility());
        String sku = activity.getString(R.string.sku_remove_ads_id);
        // The purchase flag is set before a fresh activity is built, because ads are decided at
        // launch. The finally block clears it so later tests see no purchase.
        BillingProcessor.setPurchasedForTest(sku, true);
        try {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            idle();
            assertFalse(AdsUtil.adsEnabled);
            banner = activity.findViewById(R.id.relative_layout_adview);
            // Every child of the banner container must be hidden, not just the first.
            for (int i = 0; i < banner.getChildCount(); i++) assertEquals(View.GONE, banner.getChildAt(i).getVisibility());
            assertEquals(View.GONE, activity.mainHomeFragment.getBinding().nativeAdContainer.getVisibility());
        } finally {
            BillingProcessor.setPurchasedForTest(sku, false);
        }
    }

    @Test
    public void reminderIntroOnFirstResumeAndPushMessageFromNotification() {
        // Removing the flag lets the reminder intro dialog show at launch.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().remove("ASKED_ABOUT_REMINDER_SETTINGS").commit();
        // The title and body extras make the activity show a push message dialog as well.
        Intent push = new Intent(activity, MainActivity.class).putExtra("title", "Hello").putExtra("body", "Message body");
        activity = Robolectric.buildActivity(MainActivity.class, push).setup().get();
        idle();
        AlertDialog intro = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.reminder_dialog_intro_title), shadowOf(intro).getTitle());
        intro.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(ReminderSettingsActivity.class.getName(), next());
        // The push message is an appcompat AlertDialog, unlike the framework intro dialog, so it
        // is found by type among all shown dialogs.
        androidx.appcompat.app.AlertDialog message = (androidx.appcompat.app.AlertDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof androidx.appcompat.app.AlertDialog).findFirst().get();
        assertTrue(message.isShowing());
        // After the message is shown, the title extra is no longer on the activity's intent.
        assertNull(activity.getIntent().getStringExtra("title"));
    }

    @Test
    public void profileSetupSignsInSyncsTheUserAndStoresTheBirthday() {
        // Signing out first makes a tap on the account header start the sign-in flow.
        FirebaseAuth.getInstance().signOut();
        activity.accountHeader.getView().findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_account_header).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The confirmation starts sign-in for a result. The test answers with the user's id, email
        // and display name as extras.
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK,
                new Intent().putExtra("id", "u7").putExtra("email", "kim@example.com").putExtra("displayName", "Kim"));
        idle();
        DatePickerDialog picker = (DatePickerDialog) activity.getFragmentManager().findFragmentByTag("birthdayPickerDialog");
        // Calendar.MAY is 4, yet the birthday is stored below as "19900517", so the stored month
        // is 1-based and zero-padded.
        picker.getOnDateSetListener().onDateSet(picker, 1990, Calendar.MAY, 17);
        picker.dismiss();
        idle();

        // A one-element holder that the anonymous listener can write into. Both database reads
        // reuse it.
        Object[] node = new Object[1];
        DatabaseReference users = FirebaseDatabase.getInstance().getReference("users");
        users.child("last_login").child("u7").addListenerForSingleValueEvent(listener(node));
        idle();
        String hour = (String) node[0];
        // The last_login entry holds a key, and the user record sits under its first 4 characters,
        // then its first 8 characters, then the full key, then the user id.
        users.child(hour.substring(0, 4)).child(hour.substring(0, 8)).child(hour).child("u7").addListenerForSingleValueEvent(listener(node));
        idle();
        java.util.Map<?, ?> user = (java.util.Map<?, ?>) node[0];
        assertEquals("kim@example.com", ((java.util.Map<?, ?>) user.get("profile")).get("email"));
        assertEquals("19900517", user.get("birthday"));
        // The header's active profile name must include the formatted birthday.
        assertTrue(activity.accountHeader.getActiveProfile().getName().getText().toString().contains(BirthdayDialog.getFormattedBirthday(activity)));
        // Signing out again leaves later tests starting signed out.
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * Each callback overwrites slot 0 with the snapshot value. A cancelled read leaves the slot as
     * it was.
     */
    private static ValueEventListener listener(Object[] into) {
        return new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) { into[0] = snapshot.getValue(); }

            @Override
            public void onCancelled(DatabaseError error) { }
        };
    }
}
