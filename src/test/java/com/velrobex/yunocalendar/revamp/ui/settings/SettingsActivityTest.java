/*
 * Exercises the settings screen by tapping preference rows through clickRow and checking what each
 * tap produces. A tap may start an activity intent, a system-settings action, a chooser, a mail
 * intent, a dialog or a purchase flow. Further tests cover a cancelled remove-ads purchase, and a
 * language choice that restarts the main screen, which comes back to settings. The last covers the
 * signed-in birthday and logout rows. Sign-in is simulated by passing a sign-in result straight to
 * the activity, and the @After hook signs out of FirebaseAuth so no user carries into the next
 * test.
 */
package com.velrobex.yunocalendar.revamp.ui.settings;

import static com.velrobex.yunocalendar.revamp.ui.notes.NotesActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.provider.Settings;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.promoapp.PromoAppActivity;
import com.velrobex.yunocalendar.activity.CalendarSettingsActivity;
import com.velrobex.yunocalendar.activity.ReminderSettingsActivity;
import com.velrobex.yunocalendar.ads.AdsUtil;
import com.velrobex.yunocalendar.birthday.BirthdayDialog;
import com.velrobex.yunocalendar.birthday.BirthdayStore;
import com.velrobex.yunocalendar.helpers.LanguagePrefs;
import com.velrobex.yunocalendar.revamp.ui.base.BaseGoogleSignInActivity;
import com.velrobex.yunocalendar.revamp.ui.main.MainActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    /** Taps the row with that key as a user would, through the screen's list. */
    static void clickRow(Activity activity, int keyRes) {
        // A SettingsActivity hosts its preference fragment in R.id.frame_layout; any other
        // activity is expected to hold it under the content view's id.
        PreferenceScreen screen = ((PreferenceFragment) activity.getFragmentManager().findFragmentById(activity instanceof SettingsActivity ? R.id.frame_layout : android.R.id.content)).getPreferenceScreen();
        Preference row = screen.findPreference(activity.getString(keyRes));
        // Locating the row's position in the root adapter and calling onItemClick goes through the
        // screen's own click path, as a user's tap would; a row absent from the screen is never
        // matched, and nothing is clicked.
        for (int i = 0; i < screen.getRootAdapter().getCount(); i++) {
            if (screen.getRootAdapter().getItem(i) == row) screen.onItemClick(null, null, i, 0);
        }
        // The looper is idled so work posted by the click runs before the caller checks for
        // intents or dialogs.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static Intent next(Activity activity) {
        // Pops the oldest started intent not yet taken, so each call checks the start caused by
        // the preceding click.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static SettingsActivity open() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return settings;
    }

    private static CharSequence summary(SettingsActivity settings, int keyRes) {
        return ((PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.frame_layout)).findPreference(settings.getString(keyRes)).getSummary();
    }

    @Test
    public void eachRowFiresItsIntentOrDialog() {
        SettingsActivity settings = open();
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.frame_layout);
        // With no language chosen yet, the language row's summary reads English.
        assertEquals("English", summary(settings, R.string.key_pref_settings_screen_language));
        // In the signed-out state these rows are absent from the screen, not merely disabled.
        for (int key : new int[]{R.string.key_pref_settings_screen_rewarded_ads, R.string.key_pref_settings_screen_region, R.string.key_pref_settings_screen_credits,
                R.string.key_pref_settings_screen_birthday, R.string.key_pref_settings_screen_logout}) {
            assertNull(fragment.findPreference(settings.getString(key)));
        }

        clickRow(settings, R.string.key_pref_settings_screen_calendar_ui_settings);
        assertEquals(CalendarSettingsActivity.class.getName(), next(settings).getComponent().getClassName());
        clickRow(settings, R.string.key_pref_settings_screen_reminder_settings);
        assertEquals(ReminderSettingsActivity.class.getName(), next(settings).getComponent().getClassName());
        clickRow(settings, R.string.key_pref_settings_app_notification_settings);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, next(settings).getAction());
        clickRow(settings, R.string.key_pref_settings_screen_share);
        Intent share = next(settings);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        clickRow(settings, R.string.key_pref_settings_screen_contact_us);
        Intent mail = next(settings);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail subject carries the app version, which is 1.0 in this test run.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains(" v1.0 - "));
        clickRow(settings, R.string.key_pref_settings_screen_terms_of_use);
        assertTrue(next(settings).getDataString().startsWith(settings.getString(R.string.terms_of_use_url_prefix)));
        clickRow(settings, R.string.key_pref_settings_screen_privacy_policy);
        assertTrue(next(settings).getDataString().startsWith(settings.getString(R.string.privacy_policy_url_prefix)));
        clickRow(settings, R.string.key_pref_settings_screen_more_apps);
        assertEquals(PromoAppActivity.class.getName(), next(settings).getComponent().getClassName());

        clickRow(settings, R.string.key_pref_settings_screen_app_version);
        // The version dialog may be tracked by either shadow, so the wait accepts both before the
        // checks that follow.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null || ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("1.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The version row's summary shows the same version string as the dialog.
        assertEquals("1.0", summary(settings, R.string.key_pref_settings_screen_app_version));
        clickRow(settings, R.string.key_pref_settings_screen_rate_us);
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        // Dismissing the rating dialog lets the feedback check tell a new dialog from this one by
        // identity.
        rating.dismiss();
        clickRow(settings, R.string.key_pref_settings_screen_feedback);
        assertTrue(ShadowDialog.getLatestDialog() != rating && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void removeAdsEndsUnpaidAndAdsStayOn() {
        // The controller is kept so the activity can be paused and resumed around the result, as
        // it is while a purchase screen is in front.
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity settings = controller.get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // AdsUtil.adsEnabled is static state, so it is checked to be on before the purchase
        // attempt.
        assertTrue(AdsUtil.adsEnabled);
        clickRow(settings, R.string.key_pref_settings_screen_remove_ads);
        Intent purchase = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(settings.getString(R.string.sku_remove_ads_id), purchase.getStringExtra("productId"));
        controller.pause();
        // A cancelled result must leave ads on, the row enabled and its title unchanged.
        shadowOf(settings).receiveResult(purchase, Activity.RESULT_CANCELED, new Intent());
        controller.resume();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(AdsUtil.adsEnabled);
        Preference row = ((PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.frame_layout)).findPreference(settings.getString(R.string.key_pref_settings_screen_remove_ads));
        assertTrue(row.isEnabled());
        assertEquals(settings.getString(R.string.remove_ads), row.getTitle());
    }

    @Test
    public void languageIsSavedAndMainScreenComesBackInIt() {
        SettingsActivity settings = open();
        clickRow(settings, R.string.key_pref_settings_screen_language);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Position 2 in the dialog's list is the entry stored as zh_hk, as asserted below.
        dialog.getListView().performItemClick(null, 2, 2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("zh_hk", LanguagePrefs.getPreferredLanguage(settings));
        // Choosing a language finishes settings and starts the main activity, so the new locale
        // applies from a fresh activity.
        assertTrue(settings.isFinishing());
        Intent restart = next(settings);
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, restart).create().get();
        // The restarted main activity's configuration carries the language part of the stored
        // code.
        assertEquals("zh", main.getResources().getConfiguration().locale.getLanguage());
        // Main, built from the restart intent, reopens settings at once with a CHANGED_LANGUAGE
        // message, and the reopened screen shows the new language in its summary.
        Intent back = next(main);
        assertEquals(SettingsActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("CHANGED_LANGUAGE", back.getStringExtra("MAIN_ACTIVITY_MESSAGE"));
        SettingsActivity reopened = Robolectric.buildActivity(SettingsActivity.class, back).setup().get();
        assertEquals("繁體中文 (香港)", summary(reopened, R.string.key_pref_settings_screen_language));
    }

    @Test
    public void birthdayPickedIsStoredAndShownAndLogoutClearsIt() {
        SettingsActivity first = open();
        // Passing an RC_SIGN_IN result straight to onActivityResult skips the sign-in UI; the
        // extras carry an id, email and display name, and the check below shows this leaves a
        // current FirebaseAuth user.
        first.onActivityResult(BaseGoogleSignInActivity.RC_SIGN_IN, Activity.RESULT_OK, new Intent().putExtra("id", "u1").putExtra("email", "amy@example.com").putExtra("displayName", "Amy"));
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());

        // A fresh screen is opened because the birthday and logout rows are absent in the
        // signed-out state, as the first test shows.
        SettingsActivity settings = open();
        clickRow(settings, R.string.key_pref_settings_screen_birthday);
        DatePickerDialog picker = (DatePickerDialog) settings.getFragmentManager().findFragmentByTag("birthdayPickerDialog");
        // The date listener is called directly instead of driving the picker's UI; Calendar.MAY is
        // the zero-based month 4.
        picker.getOnDateSetListener().onDateSet(picker, 1990, Calendar.MAY, 17);
        picker.dismiss();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Calendar stored = Calendar.getInstance();
        stored.setTime(BirthdayStore.getBirthday(settings));
        assertEquals(1990, stored.get(Calendar.YEAR));
        assertEquals(Calendar.MAY, stored.get(Calendar.MONTH));
        assertEquals(17, stored.get(Calendar.DAY_OF_MONTH));
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.frame_layout);
        // The row's summary must equal what BirthdayDialog formats for the stored date.
        assertEquals(BirthdayDialog.getFormattedBirthday(settings), fragment.findPreference(settings.getString(R.string.key_pref_settings_screen_birthday)).getSummary());

        clickRow(settings, R.string.key_pref_settings_screen_logout);
        // Confirming logout must clear the stored birthday, sign out and remove the logout row.
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(BirthdayStore.getBirthday(settings));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(fragment.findPreference(settings.getString(R.string.key_pref_settings_screen_logout)));
    }
}
