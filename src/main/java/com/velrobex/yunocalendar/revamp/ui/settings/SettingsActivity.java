/*
 * Drives the settings screen: it hosts a SettingsFragment whose rows call this activity's public
 * on...Clicked handlers, and it acts as the SettingsView that SettingsViewModel calls back with
 * loading, backup, restore and ads results. Settings changes are pushed to the screen and drawer
 * by posting EventBus events rather than by touching views directly. Region and language changes
 * store the new preference, then restart MainActivity with a MAIN_ACTIVITY_MESSAGE extra. onCreate
 * checks that extra for the returning CHANGED_* values and shows a confirmation. Notes backup and
 * restore go through a storage chooser or MediaPicker into view-model calls, and a rewarded video
 * ad with an interstitial fallback backs the watch-ad button.
 */
package com.velrobex.yunocalendar.revamp.ui.settings;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.codekidlabs.storagechooser.StorageChooser;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.noelchew.feedback.library.FeedbackListener;
import com.noelchew.feedback.library.FeedbackSender;
import com.noelchew.mediapicker.library.MediaPicker;
import com.noelchew.permissions.PermissionUtils;
import com.noelchew.rating.library.RatingDialog;
import com.noelchew.rating.library.RatingListener;
import com.noelchew.rating.library.RatingOptions;
import com.noelchew.util.email.EmailUtils;
import com.noelchew.util.ui.DialogHelper;
import com.noelchew.util.ui.ToastHelper;
import com.permissions.manager.PermissionManager;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.locale.RegionResolver;
import com.velrobex.promoapp.PromoAppActivity;
import com.velrobex.yunocalendar.activity.CalendarSettingsActivity;
import com.velrobex.yunocalendar.activity.ReminderSettingsActivity;
import com.velrobex.yunocalendar.birthday.BirthdayDialog;
import com.velrobex.yunocalendar.birthday.BirthdayStore;
import com.velrobex.yunocalendar.databinding.SettingsBinding;
import com.velrobex.yunocalendar.eventbus.UpdateDrawerEvent;
import com.velrobex.yunocalendar.eventbus.UpdateSettingsScreenAppVersionEvent;
import com.velrobex.yunocalendar.eventbus.UpdateSettingsScreenBirthdayEvent;
import com.velrobex.yunocalendar.eventbus.UpdateSettingsScreenBirthdayLogoutEvent;
import com.velrobex.yunocalendar.eventbus.UpdateSettingsScreenRegionLabelEvent;
import com.velrobex.yunocalendar.eventbus.UpdateSettingsScreenRewardedAdsButtonEvent;
import com.velrobex.yunocalendar.fragment.SettingsFragment;
import com.velrobex.yunocalendar.helpers.LanguagePrefs;
import com.velrobex.yunocalendar.helpers.RegionPrefs;
import com.velrobex.yunocalendar.helpers.RoomMigrationPrefs;
import com.velrobex.yunocalendar.data.loader.CalendarCache;
import com.velrobex.yunocalendar.model.NcUser;
import com.velrobex.yunocalendar.model.Region;
import com.velrobex.yunocalendar.revamp.ui.base.BaseGoogleSignInActivity;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewModel;
import com.velrobex.yunocalendar.revamp.ui.main.MainActivity;
import com.velrobex.yunocalendar.util.StoreLinks;
import com.velrobex.yunocalendar.util.UpdateChecker;
import com.velrobex.yunocalendar.ads.AdsUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Settings activity built on the Google sign-in base activity. Its view model is made lazily and
 * shared with the base class through createViewModel, and it also serves as the view the model
 * reports back to.
 */
public class SettingsActivity extends BaseGoogleSignInActivity implements SettingsView {
    /**
     * Injected factory that getViewModel passes to ViewModelProviders. It must be set before the
     * first getViewModel call, or the provider has no factory to build SettingsViewModel with.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Data-binding object for activity_settings, taken from the base class in onCreate.
     */
    private SettingsBinding settingsBinding;
    /**
     * Cached view model, filled on the first getViewModel call. Other code should go through
     * getViewModel, since this field stays null until that first call.
     */
    private SettingsViewModel settingsViewModel;
    /**
     * File picker used for restoring notes. It is created in onCreate, given its callback in
     * onResume, and its pickerPath is carried across instance-state saves.
     */
    private MediaPicker mediaPicker;

    /**
     * Hands the base class the same instance this activity uses, so both sides work against one
     * SettingsViewModel.
     */
    @Override
    protected BaseViewModel createViewModel() {
        return getViewModel();
    }

    @Override
    protected void onUserChanged(NcUser user) {
        // Goes through getViewModel so the view model exists even if the user changes before
        // onCreate has finished.
        getViewModel().updateUserState(user);
        EventBus.getDefault().post(new UpdateSettingsScreenBirthdayLogoutEvent());
    }

    /**
     * Lazily asks ViewModelProviders for the activity-scoped SettingsViewModel and caches it.
     * Later calls return the cached instance, and the provider itself returns the same model for
     * this activity across configuration changes.
     */
    protected SettingsViewModel getViewModel() {
        if (settingsViewModel == null) {
            settingsViewModel = ViewModelProviders.of(this, viewModelFactory).get(SettingsViewModel.class);
        }
        return settingsViewModel;
    }

    /**
     * super.onCreate has to run first, because getBinding and the layout come from the base class.
     * initViews then needs the toolbar and the view model, and the extras check runs last so its
     * dialog appears over a finished screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settingsBinding = (SettingsBinding) getBinding();

        // Puts a fresh SettingsFragment into frame_layout using the framework fragment manager.
        // onLanguageClicked later casts whatever fragment it finds in that container back to
        // SettingsFragment.
        getFragmentManager().beginTransaction().replace(R.id.frame_layout, new SettingsFragment()).commit();

        // Registers this activity as the SettingsView, so view-model results such as
        // showRestoreSuccess, showSyncSuccess and showBackupError reach it.
        settingsViewModel.attachView(this);
        PermissionManager.getInstance().setActivity(this);
        // storageLocation is an instance field initialised when the object is built, so it already
        // holds EXTERNAL_CACHE_DIR when this line runs.
        mediaPicker = new MediaPicker(this, storageLocation);
        trackScreenView("Settings Screen");
        initViews();

        // MainActivity hands back a MAIN_ACTIVITY_MESSAGE after the restart. The match ignores
        // case, so "changed_region" counts as CHANGED_REGION. A null or empty message matches no
        // branch, and no dialog is shown.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String msg = extras.getString("MAIN_ACTIVITY_MESSAGE");
            if (!TextUtils.isEmpty(msg) && msg.compareToIgnoreCase("CHANGED_LANGUAGE") == 0) {
                new AlertDialog.Builder(context).setTitle(R.string.language).setMessage(R.string.language_changed).setNeutralButton(R.string.ok, null).create().show();
            } else if (!TextUtils.isEmpty(msg) && msg.compareToIgnoreCase("CHANGED_REGION") == 0) {
                new AlertDialog.Builder(context).setTitle(R.string.region).setMessage(R.string.calendar_updated).setNeutralButton(R.string.ok, null).create().show();
            } else if (!TextUtils.isEmpty(msg) && msg.compareToIgnoreCase("FIXED_CALENDAR_ERROR") == 0) {
                showToast(R.string.ok);
            }
        }
    }

    /**
     * Sets up the toolbar with an up arrow, asks the view model to load settings, and wires up and
     * starts loading both ad types.
     */
    private void initViews() {
        Toolbar mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(R.string.action_settings);

        setSupportActionBar(mToolbar);
        // setSupportActionBar has just run, so getSupportActionBar returns the toolbar-backed
        // action bar here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getViewModel().loadSettings();

        // The interstitial is created here and loaded by loadAdConsentAndRequestAd, which the ad
        // listener calls again after each close.
        interstitialAd = new InterstitialAd(this);
        // The ad unit id is stored for use elsewhere. The listener is attached before any load
        // starts, so the first onAdLoaded or onAdFailedToLoad is not missed.
        interstitialAdUnitId = getString(R.string.video_ad_interstitial_ad_unit_id);
        interstitialAd.setAdListener(adListener);

        //Reward Video
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        rewardedVideoAd.setRewardedVideoAdListener(rewardedAdListener);
        loadRewardedVideoAd();
        // Both ad requests start together. Which one the watch-ad button later uses depends on
        // rewardedAdFailed.
        loadAdConsentAndRequestAd();
    }

    @Override
    protected void onResume() {
        super.onResume();

        PermissionManager.getInstance().setActivity(this);
        if (mediaPicker.getCallback() == null)
            mediaPicker.setCallback(pickerCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Saves the picker's working path. If the process is rebuilt while the picker is away,
     * handleResult can still find the chosen file.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Need to do this to restore back the value for picker path
        outState.putString("picker_path", mediaPicker.pickerPath);
        super.onSaveInstanceState(outState);
    }

    /**
     * The path is restored only when the key is present. A bundle saved before the picker was used
     * leaves pickerPath unchanged.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Need to do this to restore back the value for picker path
        if (savedInstanceState != null && savedInstanceState.containsKey("picker_path")) {
            mediaPicker.pickerPath = savedInstanceState.getString("picker_path");
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mediaPicker.handleResult(requestCode, resultCode, data))
            return;

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Loads the interstitial only when the asynchronous ads config callback allows it. When allow
     * is false nothing is requested, isLoaded stays false, and the interstitial fallback in
     * onWatchAdClicked shows the no-ads toast.
     */
    private void loadAdConsentAndRequestAd() {
        AdsUtil.fetchShowAdsConfig(context, allow -> {
            if (allow) {
                AdRequest request = new AdRequest.Builder()
                        .addTestDevice("89E54F1C716F25EC1CCEC3F15C42B1EE")
                        .build();
                interstitialAd.loadAd(request);
            }
        });
    }

    @Override
    public void updateAdsState(AdsUtil.AdsConsentState adsState) {
        // adsEnabled is a static flag, true only for YES. Each call replaces the container's AdView.
        AdsUtil.adsEnabled = adsState == AdsUtil.AdsConsentState.YES;

        // The banner container is looked up on every call, and onDestroy later uses this reference
        // to destroy AdViews.
        adContainer = findViewById(R.id.relative_layout_adview);

        AdView adview = new AdView(context);
        adview.setAdSize(AdSize.SMART_BANNER);

        // removeAllViews runs before addView, so the container never holds more than one banner no
        // matter how often this is called.
        adContainer.removeAllViews();
        adContainer.addView(adview);
        AdsUtil.setupBannerAd(context, adview, getString(R.string.settings_banner_ad_unit_id));
        // The view model hears the same state after the banner is set up. The progress shown while
        // consent was loading is hidden last.
        getViewModel().updateAdsStatus(adsState);

        hideProgress();
    }

    @Override
    public void onDestroy() {
        dismissUpdateDialog();
        if (rewardedVideoAd != null)
            rewardedVideoAd.destroy(this);
        if (adContainer != null) {
            // Goes over all container children, but only AdView instances get destroy. Other child
            // views are left alone.
            for (int i = 0; i < adContainer.getChildCount(); i++) {
                if (adContainer.getChildAt(i) instanceof AdView)
                    ((AdView) adContainer.getChildAt(i)).destroy();
            }
        }
        super.onDestroy();
    }

    /******************************* OnClicks *************************************/

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Records the tap, then starts the inherited billing purchase flow for removeAdsSku, with this
     * activity as host.
     */
    public void showRemoveAdsThankYou() {
        trackEvent("In App Purchase", "Remove Ads Button Clicked");
        billingProcessor.purchase(this, removeAdsSku);
    }

    /**
     * Records the tap and opens the calendar settings screen on top of this one.
     */
    public void onCalendarSettingsClicked() {
        trackEvent("Settings", "Calendar Settings");
        Intent calendarIntent = new Intent(context, CalendarSettingsActivity.class);
        startActivity(calendarIntent);
    }

    /**
     * Same pattern as onCalendarSettingsClicked, but opens the reminder settings screen.
     */
    public void onReminderSettingsClicked() {
        trackEvent("Settings", "Reminder Settings");
        Intent calendarIntent = new Intent(context, ReminderSettingsActivity.class);
        startActivity(calendarIntent);
    }

    /**
     * Builds the notification-settings intent by API level. API 26 and up use EXTRA_APP_PACKAGE.
     * API 21 to 25 add the app_package and app_uid extras. Anything older opens the app details
     * page through a package: URI, for example package:<this package name>.
     */
    public void onNotificationSettingsClicked() {
        trackEvent("Settings", "Notification Settings");
        Intent intent = new Intent();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
        }
        context.startActivity(intent);
    }

    /**
     * Shows the regions_include_all names. The tapped index picks the matching entry from the
     * parallel id array, so the two string arrays must stay the same length and in the same order.
     */
    public void onRegionClicked() {
        final String[] regions = getResources().getStringArray(R.array.array_regions_include_all);
        new AlertDialog.Builder(context).setTitle(R.string.select_region).setItems(regions, (dialog, which) -> {
            String[] regionIds = getResources().getStringArray(R.array.array_regions_id_include_all);

            Region oldRegion = RegionPrefs.getRegionToShow(context);
            Region newRegion = Region.regionStringKeyToRegion(regionIds[which]);

            // Only a different region id counts as a change. Picking the region already shown
            // closes the dialog without doing anything else.
            if (oldRegion.getId() != newRegion.getId()) {
                RegionPrefs.setRegionToShow(context, newRegion);

                trackEvent("Changed Region", "Changed to " + newRegion.getName(context));
                showToast(R.string.loading);

                // The calendar cache is cleared and the new region label is posted before the
                // restart, so MainActivity rebuilds its data for the new region.
                CalendarCache.clearCache();
                EventBus.getDefault().post(new UpdateSettingsScreenRegionLabelEvent(newRegion));
                // The restart is posted to the looper so it runs after the dialog click returns.
                // finish comes before startActivity, and CLEAR_TOP with NEW_TASK leaves one
                // MainActivity showing the CHANGED_REGION dialog. The overridePendingTransition(0,
                // 0) calls and NO_ANIMATION keep the swap from animating.
                new Handler().post(() -> {
                    Intent restartIntent = new Intent(context, MainActivity.class);
                    restartIntent.putExtra("MAIN_ACTIVITY_MESSAGE", "CHANGED_REGION");
                    restartIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    overridePendingTransition(0, 0);
                    finish();
                    overridePendingTransition(0, 0);
                    startActivity(restartIntent);
                });
            }
        }).create().show();
    }

    /**
     * Shows a fixed credits text in an info dialog and records the view.
     */
    public void onCreditsClicked() {
        DialogHelper.showInfoDialog(context, getString(R.string.credits), "Credits to Daniel M. for images.");
        trackEvent("Settings", "View Credits");
    }

    /**
     * The index of the tapped display name is turned into a language code with RegionResolver. The
     * old and new codes are compared ignoring case, so picking the current language does nothing.
     */
    public void onLanguageClicked() {
        final CharSequence[] languages = getResources().getStringArray(R.array.language_selections);
        new AlertDialog.Builder(context).setTitle(R.string.select_language).setItems(languages, (dialog, which) -> {
            String selectedLanguage = languages[which].toString();
            String newLanguageCode = RegionResolver.getLanguageCode(context, selectedLanguage);
            String oldLanguageCode = LanguagePrefs.getPreferredLanguage(context);

            if (!oldLanguageCode.equalsIgnoreCase(newLanguageCode)) {
                LanguagePrefs.setPreferredLanguage(context, newLanguageCode);

                getViewModel().onBackupClick();

                trackEvent("Settings", "Change Language - " + newLanguageCode.toString());
                showToast(R.string.loading);

                // An empty code falls back to the device locale's language when building the
                // summary label. For example, an empty code on a device set to French gives the
                // name for "fr".
                String language = TextUtils.isEmpty(newLanguageCode) ? Locale.getDefault().getLanguage() : newLanguageCode;
                String defaultLanguageName = RegionResolver.getLanguageName(context, language);
                getViewModel().onLanguageSelected(defaultLanguageName);
                ((SettingsFragment) getFragmentManager().findFragmentById(R.id.frame_layout)).updateLanguageSummary(defaultLanguageName);

                // Same deferred restart as onRegionClicked, but MainActivity gets CHANGED_LANGUAGE
                // and shows the language dialog when this screen opens again.
                new Handler().post(() -> {
                    Intent restartIntent = new Intent(context, MainActivity.class);
                    restartIntent.putExtra("MAIN_ACTIVITY_MESSAGE", "CHANGED_LANGUAGE");
                    restartIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    overridePendingTransition(0, 0);
                    finish();
                    overridePendingTransition(0, 0);
                    startActivity(restartIntent);
                });
            }
        }).create().show();
    }

    /**
     * After the birthday picker closes, two events refresh both the navigation drawer and the
     * birthday row on this screen.
     */
    public void onBirthdayClicked() {
        trackEvent("Settings", "Birthday Button Clicked");
        BirthdayDialog.showBirthdayPicker(context, getFragmentManager(), dialog -> {
            EventBus.getDefault().post(new UpdateDrawerEvent());
            EventBus.getDefault().post(new UpdateSettingsScreenBirthdayEvent());
        });
    }

    /**
     * Chooses what showRestoreSuccess does with the result. true, set by the cloud option, shares
     * the written file. false, set by the device-storage option, only shows a success toast.
     */
    boolean exportingNotes = false;

    /**
     * Option 0 needs storage permission, then lets the user pick a folder. Option 1 writes into
     * the app cache and sets exportingNotes, so the success callback shares the file. In both
     * cases, which view-model call runs depends on RoomMigrationPrefs.isMigratedToRoom.
     */
    public void onBackupNotesClicked() {
        trackEvent("Settings", "Pressed 'Backup Notes'");

        //Choose between backup into device storage or cloud storage
        ArrayList<String> backupDestinations = new ArrayList<>();
        backupDestinations.add(getString(R.string.settings_screen_notes_backup_into_device_storage));
        backupDestinations.add(getString(R.string.settings_screen_notes_backup_into_cloud_storage));

        DialogHelper.showListDialog(this, R.string.settings_screen_notes_backup_destination, backupDestinations, (dialogInterface, i) -> {
            switch (i) {
                case 0:
                    PermissionUtils.requestStoragePermission(SettingsActivity.this, new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            // The chooser is set to pick directories, shows a memory bar, and lets
                            // the user type a custom path. The path it returns goes straight to
                            // the view-model call.
                            StorageChooser storageChooser = new StorageChooser.Builder().withActivity(SettingsActivity.this).withFragmentManager(getFragmentManager()).withMemoryBar(true).allowCustomPath(true).setType("dir").build();
                            storageChooser.show();
                            storageChooser.setOnSelectListener(path -> {
                                // Cleared here, so an earlier cloud choice cannot make this device
                                // save be shared.
                                exportingNotes = false;

                                showProgress();
                                if (!RoomMigrationPrefs.isMigratedToRoom(SettingsActivity.this))
                                    getViewModel().backupNotes(path);
                                else
                                    getViewModel().restoreBackup(path);
                            });
                        }

                        @Override
                        public void onDenied() {
                        }
                    });
                    break;

                case 1:
                    exportingNotes = true;
                    showProgress();
                    // The target is <cacheDir>/CalendarNotes. For example,
                    // /data/user/0/<package>/cache gives
                    // /data/user/0/<package>/cache/CalendarNotes.
                    String path = context.getCacheDir().getAbsolutePath() + "/CalendarNotes";
                    if (!RoomMigrationPrefs.isMigratedToRoom(SettingsActivity.this))
                        getViewModel().backupNotes(path);
                    else
                        getViewModel().restoreBackup(path);

                    break;
            }
        });
    }

    /**
     * Opens the picker limited to application/rtf. The chosen file arrives in
     * pickerCallback.onFilesPicked.
     */
    public void onRestoreNotesClicked() {
        trackEvent("Settings", "Pressed 'Restore Notes'");
        mediaPicker.pickFile("application/rtf");
    }

    /**
     * The numeric RatingOptions arguments are passed to the library unchanged. Depending on which
     * listener method the library calls, the user is sent to the store, asked for feedback with
     * the star count, or only tracked.
     */
    public void onRateUsClicked() {
        new RatingDialog(context, new RatingOptions(5, 8, 5, new RatingListener() {
            @Override
            public void onOpenMarket(int rating) {
                Log.d("SettingsActivity", "onOpenMarket");
                RatingDialog.openStore(context);
                trackEvent("Rating", "Rated " + rating + " stars. Navigating to Play Store.");
            }

            @Override
            public void onNoClicked() {
                Log.d("SettingsActivity", "onNoClicked");
                trackEvent("Rating", "No, thanks");
            }

            @Override
            public void onCancelClicked() {
                Log.d("SettingsActivity", "onCancelClicked");
                trackEvent("Rating", "Cancel");
            }

            @Override
            public void onShowFeedbackDialog(int rating) {
                Log.d("SettingsActivity", "onShowFeedbackDialog");
                trackEvent("Rating", "Rated " + rating + " stars. Requesting for feedback.");
                // Same feedback sender as onFeedbackClicked, plus the star rating. It reports
                // through feedbackCallback and uses the inherited progressDialog.
                FeedbackSender.sendFeedback(context, getString(R.string.sparkpost_api_key), getString(R.string.sparkpost_sender_email), getString(com.noelchew.sparkpostutil.library.R.string.app_name) + " User", getString(R.string.sparkpost_recipient_email), rating, feedbackCallback, progressDialog);
            }
        })).show(context);
        trackEvent("Settings", "Pressed 'Rate Us'");
    }

    /**
     * Sends feedback without a rating. Results come back through feedbackCallback.
     */
    public void onFeedbackClicked() {
        trackEvent("Settings", "Pressed 'Feedback'");
        FeedbackSender.sendFeedback(context, getString(R.string.sparkpost_api_key), getString(R.string.sparkpost_sender_email), getString(com.noelchew.sparkpostutil.library.R.string.app_name) + " User", getString(R.string.sparkpost_recipient_email), feedbackCallback, progressDialog);
    }

    /**
     * Shares plain text made from share_message with the dynamic_link string put in, through a
     * system chooser titled share_dialog_title.
     */
    public void onShareClicked() {
        trackEvent("Settings", "Pressed 'Share'");
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_message, getString(R.string.dynamic_link)));
        context.startActivity(Intent.createChooser(shareIntent, getString(R.string.share_dialog_title)));
    }

    /**
     * Runs the remote version check. Its callbacks update the version row and may open the update
     * dialog.
     */
    public void onAppVersionClicked() {
        trackEvent("Settings", "Pressed 'App Version'");
        checkAppVersion();
    }

    public void onTermsOfUseClicked() {
        trackEvent("Settings", "Pressed 'Terms Of Use'");
        StoreLinks.openTermsOfUse(context);
    }

    public void onPrivacyPolicyClicked() {
        trackEvent("Settings", "Pressed 'Privacy Policy'");
        StoreLinks.openPrivacyPolicy(context);
    }

    /**
     * The subject starts as the app name. With package info it becomes "<app name> v<versionName>
     * - <contact_us>", for example versionName 3.2 gives "<app name> v3.2 - <contact_us>". If the
     * lookup throws, the email goes out with only the app name as subject.
     */
    public void onContactUsClicked() {
        trackEvent("Settings", "Pressed 'Contact Us'");
        String subject = getString(com.noelchew.sparkpostutil.library.R.string.app_name);

        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            subject += " v" + packageInfo.versionName + " - " + context.getString(R.string.contact_us);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        EmailUtils.composeEmail(context, subject, "", "hello@calendar-app.example");
    }

    /**
     * Records the tap and opens the promo apps screen.
     */
    public void onMoreAppsClicked() {
        trackEvent("Settings", "Pressed 'More Apps'");
        Intent promoAppIntent = new Intent(context, PromoAppActivity.class);
        startActivity(promoAppIntent);
    }

    /**
     * Only the yes button acts. It resets the stored birthday to Date(0), the Unix epoch, and then
     * calls the inherited signOut. The no button is given a null listener and just closes.
     */
    public void onLogoutClicked() {
        DialogHelper.showConfirmDialog(context, R.string.logout, R.string.logout_dialog_message, R.string.yes, R.string.no, (dialog, which) -> {
            BirthdayStore.setBirthday(context, new Date(0));
            signOut();
        }, null);
    }

    /**
     * After the rewarded video has failed to load, taps go to the interstitial. If that is not
     * loaded either, a no-ads toast shows. Otherwise showRewardedVideoAd decides.
     */
    public void onWatchAdClicked() {
        if (rewardedAdFailed) {
            if (interstitialAd.isLoaded()) {
                trackEvent("Settings", "Sponsored Video (Loaded)");

                interstitialAd.show();
            } else {
                trackEvent("Settings", "Sponsored Video (Not Loaded)");
                ToastHelper.showToast(context, R.string.no_ads);
            }
        } else {
            showRewardedVideoAd();
        }
    }

    @Override
    public void showLoading() {
        showProgress();
    }


    @Override
    public void showRestoreSuccess(String notesFilePath) {
        trackEvent("Calendar Notes", "Calendar Notes - Backup Success");
        hideProgress();

        if (notesFilePath != null && !TextUtils.isEmpty(notesFilePath)) {
            if (exportingNotes) {
                exportingNotes = false;
                File rtfFile = new File(notesFilePath);
                if (rtfFile.exists()) {
                    // The content URI authority is the package name plus
                    // .multipicker.fileprovider. FileProvider.getUriForFile throws
                    // IllegalArgumentException if no provider with that authority covers the
                    // file's directory.
                    Uri contentUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".multipicker.fileprovider", rtfFile);
                    // The intent is a SEND with the URI as stream and as data, typed
                    // application/rtf. The read grant lets the receiving app open the file without
                    // storage permission.
                    Intent notesIntent = ShareCompat.IntentBuilder.from(this).setStream(contentUri).setType("application/rtf").getIntent().setAction("android.intent.action.SEND").setDataAndType(contentUri, "application/rtf").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(notesIntent);
                }
            } else {
                showToast(R.string.settings_screen_notes_backup_success);
            }
        }
    }

    @Override
    public void showSyncSuccess() {
        trackEvent("Calendar Notes", "Calendar Notes - Restore Success");
        hideProgress();
        showToast(R.string.settings_screen_notes_restore_success);
    }

    /**
     * Feedback results are only logged and sent to analytics. None of them changes screen state.
     */
    private FeedbackListener feedbackCallback = new FeedbackListener() {
        @Override
        public void onFeedbackAnonymouslySuccess() {
            Log.d("SettingsActivity", "onFeedbackAnonymouslySuccess");
            trackEvent("Feedback", "Feedback Anonymously Success");
        }

        @Override
        public void onFeedbackNonAnonymouslySuccess(String email) {
            Log.d("SettingsActivity", "onFeedbackNonAnonymouslySuccess email: " + email);
            trackEvent("Feedback", "Feedback Non-Anonymously Success: " + email);
        }

        @Override
        public void onFeedbackAnonymouslyError(String message) {
            Log.d("SettingsActivity", "onFeedbackAnonymouslyError error: " + message);
            trackEvent("Feedback", "Feedback Anonymously Error: " + message);
        }

        @Override
        public void onFeedbackViaPhoneEmailClient() {
            Log.d("SettingsActivity", "onFeedbackViaPhoneEmailClient");
            trackEvent("Feedback", "Feedback via Email Client");
        }

        @Override
        public void onError(String message) {
            Log.d("SettingsActivity", "onError: " + message);
            trackEvent("Feedback", "Error: " + message);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected int getBindingVariable() {
        return 1;
    }

    @Override
    protected String getActivityTag() {
        return "SettingsActivity";
    }

    /**
     * Only onFilesPicked does anything. The image, video, directory, start and error callbacks are
     * left empty, so a picker error shows nothing to the user.
     */
    MediaPicker.PickerCallback pickerCallback = new MediaPicker.PickerCallback() {
        @Override
        public void onPickerStart() {
        }

        @Override
        public void onFilesPicked(List<com.kbeanie.multipicker.api.entity.ChosenFile> list) {
            // A null or empty pick returns before showProgress, so no spinner is left on screen.
            if (list == null || list.isEmpty())
                return;

            // Only the first picked file is used, even when several come back.
            String selectedFilePath = list.get(0).getOriginalPath();
            showProgress();

            // The view-model method called depends on the migration flag, and both are given the
            // original path of the picked file.
            if (!RoomMigrationPrefs.isMigratedToRoom(SettingsActivity.this))
                getViewModel().backupNotesWithFallback(selectedFilePath);
            else
                getViewModel().syncNotesFromCloud(selectedFilePath);
        }

        @Override
        public void onImagesPicked(List<com.kbeanie.multipicker.api.entity.ChosenImage> list) {
        }

        @Override
        public void onVideosPicked(List<com.kbeanie.multipicker.api.entity.ChosenVideo> list) {
        }

        @Override
        public void onDirectoriesPicked(List<com.kbeanie.multipicker.api.entity.ChosenFile> list) {
        }

        @Override
        public void onPickerError(String string) {
        }
    };

    /**
     * Where MediaPicker keeps its working copies. It is read once in onCreate when the picker is
     * built.
     */
    private MediaPicker.StorageLocation storageLocation = MediaPicker.StorageLocation.EXTERNAL_CACHE_DIR;

    /******************************** Reward Video *****************************************/

    private RewardedVideoAd rewardedVideoAd;
    /**
     * Guards the check-and-set of rewardedAdLoading in loadRewardedVideoAd, so two overlapping
     * calls cannot both start a request.
     */
    private final Object lock = new Object();
    /**
     * true from the start of a rewarded request until it finishes loading or fails. While true,
     * loadRewardedVideoAd does nothing.
     */
    private boolean rewardedAdLoading;
    /**
     * Set to true by onRewardedVideoAdFailedToLoad and never set back in this class. From then on
     * onWatchAdClicked uses the interstitial.
     */
    boolean rewardedAdFailed = false;
    /**
     * Running total of reward amounts, increased only by addRewardPoints from onRewarded. It lives
     * only as long as this activity instance.
     */
    private int rewardPoints = 0;

    /**
     * Listener for the interstitial. Closing an ad resets the button and loads a new ad, and a
     * load turns the button on only once the rewarded path has failed.
     */
    private AdListener adListener = new AdListener() {
        @Override
        public void onAdClosed() {
            Log.d("SettingsActivity", "onAdClosed");
            super.onAdClosed();

            //Change Watch Ads button label
            EventBus.getDefault().post(new UpdateSettingsScreenRewardedAdsButtonEvent(getString(R.string.watch_ad), false));

            //reset ad;
            loadAdConsentAndRequestAd();

        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            Log.d("SettingsActivity", "onAdFailedToLoad errorCode: " + errorCode);
            super.onAdFailedToLoad(errorCode);
        }

        @Override
        public void onAdLeftApplication() {
            Log.d("SettingsActivity", "onAdLeftApplication");
            super.onAdLeftApplication();
        }

        @Override
        public void onAdLoaded() {
            Log.d("SettingsActivity", "onAdLoaded");
            super.onAdLoaded();

            // The interstitial only turns the button on while it is the active fallback. As long
            // as rewarded ads work, the rewarded listener controls the button.
            if (rewardedAdFailed) {
                EventBus.getDefault().post(new UpdateSettingsScreenRewardedAdsButtonEvent(getString(R.string.watch_ad), true));
            }
        }

        @Override
        public void onAdOpened() {
            Log.d("SettingsActivity", "onAdOpened");
            super.onAdOpened();
        }
    };

    private RewardedVideoAdListener rewardedAdListener = new RewardedVideoAdListener() {
        @Override
        public void onRewardedVideoAdLeftApplication() {
            Log.d("SettingsActivity", "onRewardedVideoAdLeftApplication");
        }

        @Override
        public void onRewardedVideoAdClosed() {
            Log.d("SettingsActivity", "onRewardedVideoAdClosed");
            loadRewardedVideoAd();
        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int errorCode) {
            Log.d("SettingsActivity", "onRewardedVideoAdFailedToLoad errorCode: " + errorCode);
            rewardedAdLoading = false;
            rewardedAdFailed = true;

            if (interstitialAd.isLoaded())
                EventBus.getDefault().post(new UpdateSettingsScreenRewardedAdsButtonEvent(getString(R.string.watch_ad), true));
        }

        @Override
        public void onRewardedVideoAdLoaded() {
            Log.d("SettingsActivity", "onRewardedVideoAdLoaded");
            EventBus.getDefault().post(new UpdateSettingsScreenRewardedAdsButtonEvent(getString(R.string.watch_ad), true));
            rewardedAdLoading = false;
        }

        @Override
        public void onRewardedVideoAdOpened() {
            Log.d("SettingsActivity", "onRewardedVideoAdOpened");
        }

        @Override
        public void onRewardedVideoCompleted() {

        }

        @Override
        public void onRewarded(RewardItem reward) {
            Log.d("SettingsActivity", String.format("onRewarded currency: %s amount: %d", reward.getType(), reward.getAmount()));
            addRewardPoints(reward.getAmount());
            trackEvent("App Reward", reward.getType() + ": " + reward.getAmount());
        }

        @Override
        public void onRewardedVideoStarted() {
            Log.d("SettingsActivity", "onRewardedVideoStarted");
        }
    };

    /**
     * Builds the rewarded request with AdMobAdapter extras _noRefresh and mute_audio set to true,
     * plus a test device. rewardedAdLoading is set to true while still holding the lock, before
     * loadAd runs.
     */
    private void loadRewardedVideoAd() {
        synchronized (lock) {
            // The request is skipped while a load is in flight or when rewardedVideoAd.isLoaded() returns
            // true. showRewardedVideoAd uses the same check before showing.
            if (!rewardedAdLoading && !rewardedVideoAd.isLoaded()) {
                rewardedAdLoading = true;
                Bundle extras = new Bundle();
                extras.putBoolean("_noRefresh", true);
                extras.putBoolean("mute_audio", true);
                AdRequest adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .build();
                rewardedVideoAd.loadAd(getString(R.string.rewarded_video_ad_interstitial_ad_unit_id), adRequest);
            }
        }
    }

    @Override
    public void showBackupError() {
        hideProgress();
        showToast(R.string.error_occurred);
    }

    /**
     * No bounds check: amounts add up exactly as the ad network reports them.
     */
    private void addRewardPoints(int amount) {
        rewardPoints += amount;
    }

    /**
     * Shows the rewarded video only when isLoaded is true. Otherwise a no-ads toast shows and
     * nothing is requested from here, since new loads start from onRewardedVideoAdClosed and
     * initViews.
     */
    private void showRewardedVideoAd() {
        if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        } else {
            ToastHelper.showToast(context, R.string.no_ads);
        }
    }

    /*************************************** Reward Video ******************************************/


    /******************************* App Version Check *******************************/
    AlertDialog updateDialog;
    /**
     * Set by checkAppVersion to true when the callback reports canUpdate and to false otherwise.
     */
    boolean appVersionLoaded = false;

    /**
     * Shows progress, and every callback path hides it again. canUpdate true shows the installed
     * versionName in the row and a dialog. false puts new_version_available in the row and opens
     * the update dialog. A failed check also falls back to showing the installed version.
     */
    private void checkAppVersion() {
        showProgress();

        UpdateChecker.checkForUpdate(context, true, new UpdateChecker.UpdateCallback() {
            @Override
            public void onVersionChecked(boolean canUpdate) {
                hideProgress();
                if (canUpdate) {
                    appVersionLoaded = true;

                    try {
                        PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                        String version = pInfo.versionName;
                        EventBus.getDefault().post(new UpdateSettingsScreenAppVersionEvent(version));
                        DialogHelper.showInfoDialog(context, getString(R.string.version), version);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastHelper.showToast(context, R.string.error_occurred);
                    }
                } else {
                    appVersionLoaded = false;
                    EventBus.getDefault().post(new UpdateSettingsScreenAppVersionEvent(getString(R.string.new_version_available)));
                    showUpdateDialog();
                }
            }

            @Override
            public void onCheckFailed() {
                hideProgress();
                Log.e("SettingsActivity", "Error occurred while fetching Remote Config data (version code).");

                //To show app version
                try {
                    PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    String version = pInfo.versionName;
                    EventBus.getDefault().post(new UpdateSettingsScreenAppVersionEvent(version));
                    DialogHelper.showInfoDialog(context, getString(R.string.version), version);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastHelper.showToast(context, R.string.error_occurred);
                }
            }

            @Override
            public void onCheckSkipped() {
                hideProgress();
            }
        });
    }

    /**
     * Any dialog already open is closed first, so repeated checks never stack dialogs. Update now
     * records the tap and opens the store listing through StoreLinks.rateApp, while Later just
     * closes.
     */
    private void showUpdateDialog() {
        dismissUpdateDialog();

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.new_version_available);
        builder.setMessage(R.string.download_new_version_question);
        builder.setPositiveButton(R.string.update_now, (dialog, which) -> {
            trackEvent("Update App", "Clicked on Update at Settings Screen");
            StoreLinks.rateApp(context);
        }).setNegativeButton(R.string.update_later, null);
        updateDialog = builder.show();
    }

    /**
     * Does nothing when no dialog was created or it is already closed, so it can be called from
     * onDestroy at any time.
     */
    private void dismissUpdateDialog() {
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
    }

    /******************************* App Version Check *******************************/

}
