/*
 * Builds the main settings screen from XML and sends each tap to a handler on the host activity.
 * bindPreferences looks up every category and item by its key resource and sets the ads item from
 * AdsUtil.adsEnabled. It then fills the region, language and birthday summaries and removes items
 * that should not show. Birthday and logout are removed when no Firebase user is signed in. Every
 * click listener casts getActivity() to SettingsActivity and calls one of its methods, so this
 * fragment only works inside that activity. Between onStart and onStop the fragment is subscribed
 * to the default EventBus, whose events refresh summaries, remove birthday and logout after
 * sign-out, and set the rewarded-ads title and enabled state.
 */
package com.velrobex.yunocalendar.fragment;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.text.TextUtils;

import com.google.firebase.auth.FirebaseAuth;
import com.velrobex.locale.RegionResolver;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.ads.AdsUtil;
import com.velrobex.yunocalendar.birthday.BirthdayDialog;
import com.velrobex.yunocalendar.eventbus.UpdateSettingsScreenAppVersionEvent;
import com.velrobex.yunocalendar.eventbus.UpdateSettingsScreenBirthdayEvent;
import com.velrobex.yunocalendar.eventbus.UpdateSettingsScreenBirthdayLogoutEvent;
import com.velrobex.yunocalendar.eventbus.UpdateSettingsScreenRegionLabelEvent;
import com.velrobex.yunocalendar.eventbus.UpdateSettingsScreenRewardedAdsButtonEvent;
import com.velrobex.yunocalendar.helpers.LanguagePrefs;
import com.velrobex.yunocalendar.model.Region;
import com.velrobex.yunocalendar.revamp.ui.settings.SettingsActivity;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingsFragment extends PreferenceFragment {

    /**
     * The categories are kept because removePreference has to be called on the parent group that
     * holds each item.
     */
    PreferenceCategory adsCategory;
    PreferenceCategory settingsCategory;
    PreferenceCategory notesCategory;
    PreferenceCategory appCategory;
    PreferenceCategory termsCategory;
    PreferenceCategory contactCategory;

    /**
     * The fields keep pointing at their items even after an item is removed from its category. The
     * event handlers can therefore still change, for example, rewardedAds, though it is no longer
     * on screen.
     */
    Preference removeAds;
    Preference calendarUiSettings;
    Preference reminderSettings;
    Preference appNotificationSettings;
    Preference region;
    Preference language;
    Preference birthday;
    Preference credits;
    Preference notesBackup;
    Preference notesRestore;
    Preference rateUs;
    Preference feedback;
    Preference share;
    Preference appVersion;
    Preference termsOfUse;
    Preference privacyPolicy;
    Preference contactUs;
    Preference moreApps;
    Preference logout;
    Preference rewardedAds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_preference);
        // bindPreferences has to come after addPreferencesFromResource, because every
        // findPreference call searches the hierarchy that this inflation creates.
        bindPreferences();
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber registers twice, so the isRegistered check keeps
        // repeated onStart calls harmless.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        // Once unregistered, the fragment misses events posted while it is stopped. Summaries
        // changed in the meantime stay stale until they are rebuilt.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    /**
     * Every key used here must exist in settings_preference. A missing key gives a null field, and
     * the first call on it below throws NullPointerException.
     */
    private void bindPreferences() {
        //Find all the categories
        adsCategory = (PreferenceCategory) getPreferenceScreen().findPreference(getString(R.string.key_pref_settings_screen_ads_category));
        settingsCategory = (PreferenceCategory) getPreferenceScreen().findPreference(getString(R.string.key_pref_settings_screen_settings_category));
        notesCategory = (PreferenceCategory) getPreferenceScreen().findPreference(getString(R.string.key_pref_settings_screen_notes_category));
        appCategory = (PreferenceCategory) getPreferenceScreen().findPreference(getString(R.string.key_pref_settings_screen_app_category));
        termsCategory = (PreferenceCategory) getPreferenceScreen().findPreference(getString(R.string.key_pref_settings_screen_terms_category));
        contactCategory = (PreferenceCategory) getPreferenceScreen().findPreference(getString(R.string.key_pref_settings_screen_contact_category));

        //Find layout preferences
        removeAds = getPreferenceScreen().findPreference(getString(R.string.key_pref_settings_screen_remove_ads));
        calendarUiSettings = getPreferenceScreen().findPreference(getString(R.string.key_pref_settings_screen_calendar_ui_settings));
        reminderSettings = getPreferenceScreen().findPreference(getString(R.string.key_pref_settings_screen_reminder_settings));
        appNotificationSettings = getPreferenceScreen().findPreference(getString(R.string.key_pref_settings_app_notification_settings));
        region = getPreferenceScreen().findPreference(getString(R.string.key_pref_settings_screen_region));
        language = getPreferenceScreen().findPreference(getString(R.string.key_pref_settings_screen_language));
        birthday = getPreferenceScreen().findPreference(getString(R.string.key_pref_settings_screen_birthday));
        credits = getPreferenceScreen().findPreference(getString(R.string.key_pref_settings_screen_credits));
        notesBackup = getPreferenceScreen().findPreference(getString(R.string.key_pref_settings_screen_notes_backup));
        notesRestore = getPreferenceScreen().findPreference(getString(R.string.key_pref_settings_screen_notes_restore));
        rateUs = getPreferenceScreen().findPreference(getString(R.string.key_pref_settings_screen_rate_us));
        feedback = getPreferenceScreen().findPreference(getString(R.string.key_pref_settings_screen_feedback));
        share = getPreferenceScreen().findPreference(getString(R.string.key_pref_settings_screen_share));
        appVersion = getPreferenceScreen().findPreference(getString(R.string.key_pref_settings_screen_app_version));
        termsOfUse = getPreferenceScreen().findPreference(getString(R.string.key_pref_settings_screen_terms_of_use));
        privacyPolicy = getPreferenceScreen().findPreference(getString(R.string.key_pref_settings_screen_privacy_policy));
        contactUs = getPreferenceScreen().findPreference(getString(R.string.key_pref_settings_screen_contact_us));
        moreApps = getPreferenceScreen().findPreference(getString(R.string.key_pref_settings_screen_more_apps));
        logout = getPreferenceScreen().findPreference(getString(R.string.key_pref_settings_screen_logout));
        rewardedAds = getPreferenceScreen().findPreference(getString(R.string.key_pref_settings_screen_rewarded_ads));

        //Remove ads if ads is not enabled
        if(!AdsUtil.adsEnabled){
            // With ads off, the remove-ads item becomes a disabled item showing the ads-removed
            // title, and the rewarded-ads entry is taken out of the ads category.
            removeAds.setTitle(R.string.ads_removed);
            removeAds.setEnabled(false);
            adsCategory.removePreference(rewardedAds);
        } else{
            // With ads on, the item stays tappable and opens the remove-ads thank-you flow through
            // the activity.
            removeAds.setTitle(R.string.remove_ads);
            removeAds.setEnabled(true);
        }

        //Update Summary for Preferences
        String preferredLanguage = LanguagePrefs.getPreferredLanguage(getActivity());
        // TextUtils.isEmpty treats both null and "" as unset. In that case the device locale's
        // language code, such as "en", is used.
        if(TextUtils.isEmpty(preferredLanguage)){
            //Get default
            preferredLanguage = Locale.getDefault().getLanguage();
        }

        //Update each item in preference
        updateRegionSummary(RegionResolver.resolve(getActivity(), preferredLanguage));
        // Both summaries come from the language code: the region is resolved from it and the
        // language summary shows its display name, so a change of language affects both.
        updateLanguageSummary(RegionResolver.getLanguageName(getActivity(), preferredLanguage));
        updateBirthdaySummary();

        //Remove unwanted preferences
        adsCategory.removePreference(rewardedAds);
        // Region, credits and rewarded ads are removed whatever the flags say; in the ads-off case
        // rewarded ads is already gone, and that removal finds nothing. Their click listeners
        // below are still attached to the detached objects.
        settingsCategory.removePreference(region);
        appCategory.removePreference(credits);
        // The same null check on FirebaseAuth.getInstance().getCurrentUser() runs again in the birthday-logout
        // event handler.
        if(FirebaseAuth.getInstance().getCurrentUser() == null){
            // The birthday summary was already filled above; here the item and logout are only
            // hidden while no user is signed in.
            settingsCategory.removePreference(birthday);
            appCategory.removePreference(logout);
        }

        // Each listener returns true to mark the click as handled. The cast throws
        // ClassCastException if the host activity is not a SettingsActivity.
        removeAds.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                ((SettingsActivity) getActivity()).showRemoveAdsThankYou();
                return true;
            }
        });

        //Calendar Ui Settings
        calendarUiSettings.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                ((SettingsActivity) getActivity()).onCalendarSettingsClicked();
                return true;
            }
        });

        //Reminder Settings
        reminderSettings.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                ((SettingsActivity) getActivity()).onReminderSettingsClicked();
                return true;
            }
        });

        //App Notification Settings
        appNotificationSettings.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                ((SettingsActivity) getActivity()).onNotificationSettingsClicked();
                return true;
            }
        });

        //Region
        region.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            // The region item was removed above, so this listener is only reached if that removal
            // changes.
            @Override
            public boolean onPreferenceClick(Preference preference) {
                ((SettingsActivity) getActivity()).onRegionClicked();
                return true;
            }
        });

        //Language
        language.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                ((SettingsActivity) getActivity()).onLanguageClicked();
                return true;
            }
        });

        //Birthday
        birthday.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            // Reachable only while a Firebase user was signed in during bindPreferences, since the
            // item is removed otherwise.
            @Override
            public boolean onPreferenceClick(Preference preference) {
                ((SettingsActivity) getActivity()).onBirthdayClicked();
                return true;
            }
        });

        //Credits
        credits.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                ((SettingsActivity) getActivity()).onCreditsClicked();
                return true;
            }
        });

        //Notes backup
        notesBackup.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                ((SettingsActivity) getActivity()).onBackupNotesClicked();
                return true;
            }
        });

        //Notes restore
        notesRestore.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                ((SettingsActivity) getActivity()).onRestoreNotesClicked();
                return true;
            }
        });

        //Rate us
        rateUs.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                ((SettingsActivity) getActivity()).onRateUsClicked();
                return true;
            }
        });

        //feedback
        feedback.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                ((SettingsActivity) getActivity()).onFeedbackClicked();
                return true;
            }
        });

        //share
        share.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                ((SettingsActivity) getActivity()).onShareClicked();
                return true;
            }
        });

        //app version
        appVersion.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                ((SettingsActivity) getActivity()).onAppVersionClicked();
                return true;
            }
        });

        //Terms of Use
        termsOfUse.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                ((SettingsActivity) getActivity()).onTermsOfUseClicked();
                return true;
            }
        });

        //privacy policy
        privacyPolicy.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                ((SettingsActivity) getActivity()).onPrivacyPolicyClicked();
                return true;
            }
        });

        //contact us
        contactUs.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                ((SettingsActivity) getActivity()).onContactUsClicked();
                return true;
            }
        });

        //More apps
        moreApps.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                ((SettingsActivity) getActivity()).onMoreAppsClicked();
                return true;
            }
        });

        //Logout
        logout.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            // Signing out is done by the activity. This fragment hides birthday and logout only
            // once it receives UpdateSettingsScreenBirthdayLogoutEvent.
            @Override
            public boolean onPreferenceClick(Preference preference) {
                ((SettingsActivity) getActivity()).onLogoutClicked();
                return true;
            }
        });

        //Rewarded Ads
        rewardedAds.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            // Only reachable if rewarded ads is kept on screen. Its title and enabled state are
            // driven by UpdateSettingsScreenRewardedAdsButtonEvent.
            @Override
            public boolean onPreferenceClick(Preference preference) {
                ((SettingsActivity) getActivity()).onWatchAdClicked();
                return true;
            }
        });

    }

    /**
     * preferredRegion must not be null. Its display name is looked up with the activity as the
     * context.
     */
    public void updateRegionSummary(Region preferredRegion){
        region.setSummary(preferredRegion.getName(getActivity()));
    }

    /**
     * The parameter shadows the field, so this.language is needed to reach the preference.
     */
    public void updateLanguageSummary(String language){
        this.language.setSummary(language);
    }

    /**
     * The formatted birthday is read again each time, so this also serves as the refresh path for
     * the birthday event.
     */
    public void updateBirthdaySummary(){
        birthday.setSummary(BirthdayDialog.getFormattedBirthday(getActivity()));
    }

    @Subscribe
    public void onEvent(UpdateSettingsScreenRegionLabelEvent event){
        updateRegionSummary(event.getSelectedRegion());
    }

    @Subscribe
    public void onEvent(UpdateSettingsScreenBirthdayEvent event){
        updateBirthdaySummary();
    }

    @Subscribe
    public void onEvent(UpdateSettingsScreenBirthdayLogoutEvent event){
        if(FirebaseAuth.getInstance().getCurrentUser() == null) {
            Preference birthdayPlan = getPreferenceScreen().findPreference(getString(R.string.key_pref_settings_screen_birthday));
            Preference logoutPref = getPreferenceScreen().findPreference(getString(R.string.key_pref_settings_screen_logout));
            if (birthdayPlan != null) {
                settingsCategory.removePreference(birthdayPlan);
            }
            if (logoutPref != null) {
                appCategory.removePreference(logoutPref);
            }
        }
    }

    @Subscribe
    public void onEvent(UpdateSettingsScreenAppVersionEvent event){
        appVersion.setSummary(event.getAppVersion());
    }

    @Subscribe
    public void onEvent(UpdateSettingsScreenRewardedAdsButtonEvent event){
        rewardedAds.setTitle(event.getTitle());
        rewardedAds.setEnabled(event.isEnabled());
    }

}
