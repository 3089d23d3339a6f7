/*
 * Runs the app's main screen: a five-page ViewPager driven by a bottom navigation bar, a side
 * drawer with a birthday profile header, banner and exit interstitial ads, and the start-up
 * prompts for rating, version updates, reminders and push-notification messages. onCreate wires
 * the toolbar, ads, rating prompt and drawer, then starts the version check, and hands this
 * activity to MainViewModel through setView so the view model can call the MainView methods such
 * as setupTabs, showUpdateDialog and showRegionPicker. Page positions are assigned once in
 * setupViewPager and shared with the bottom navigation, the page-change listener and the toolbar
 * title through the tab index fields and lastSelectedTab. When a page's fragment or its view model
 * is missing, the activity restarts itself, in some cases first saving the page through
 * SelectedTabPrefs so the next onCreate can select it again. Drawer rebuilds and finish requests
 * arrive over EventBus, but only while the activity is started.
 */
package com.velrobex.yunocalendar.revamp.ui.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.MaterialCommunityIcons;
import com.joanzapata.iconify.widget.IconTextView;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SectionDrawerItem;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.a2048.activity.Play2048Activity;
import com.velrobex.yunocalendar.activity.CalendarEventsActivity;
import com.velrobex.yunocalendar.activity.ReminderSettingsActivity;
import com.velrobex.yunocalendar.birthday.BirthdayDialog;
import com.velrobex.yunocalendar.databinding.MainScreenBaseBinding2;
import com.velrobex.yunocalendar.datecalculator.activities.CalculateDurationActivity;
import com.velrobex.yunocalendar.datecalculator.util.DateFormatUtils;
import com.velrobex.yunocalendar.eventbus.FinishActivityEvent;
import com.velrobex.yunocalendar.eventbus.UpdateDrawerEvent;
import com.velrobex.yunocalendar.helpers.CalendarSettings;
import com.velrobex.yunocalendar.helpers.FirebaseUserSync;
import com.velrobex.yunocalendar.helpers.LanguagePrefs;
import com.velrobex.yunocalendar.helpers.RegionPrefs;
import com.velrobex.yunocalendar.helpers.RoomMigrationPrefs;
import com.velrobex.yunocalendar.helpers.SelectedTabPrefs;
import com.velrobex.yunocalendar.model.NcUser;
import com.velrobex.yunocalendar.model.Region;
import com.velrobex.yunocalendar.reminder.ReminderUtils;
import com.velrobex.yunocalendar.revamp.ui.base.BaseGoogleSignInActivity;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewModel;
import com.velrobex.yunocalendar.revamp.ui.exhibition.ExhibitionListFragment;
import com.velrobex.yunocalendar.revamp.ui.holiday.MainHolidayActivity;
import com.velrobex.yunocalendar.revamp.ui.interactivescreens.InteractiveScreensActivity;
import com.velrobex.yunocalendar.revamp.ui.main.adapter.MainPagerAdapter;
import com.velrobex.yunocalendar.revamp.ui.main.home.MainHomeFragment;
import com.velrobex.yunocalendar.revamp.ui.main.yearactionitems.YearActionItemsFragment;
import com.velrobex.yunocalendar.revamp.ui.main.yeargallery.YearGalleryFragment;
import com.velrobex.yunocalendar.revamp.ui.moreinfo.MoreInfoFragment;
import com.velrobex.yunocalendar.revamp.ui.notes.NotesActivity;
import com.velrobex.yunocalendar.revamp.ui.notification.NotificationDialogFragment;
import com.velrobex.yunocalendar.revamp.ui.settings.SettingsActivity;
import com.velrobex.yunocalendar.revamp.ui.splash.SplashActivity;
import com.velrobex.yunocalendar.util.StoreLinks;
import com.velrobex.yunocalendar.ads.AdsUtil;
import com.velrobex.yunocalendar.util.calendar.CalendarHelper;
import com.velrobex.yunocalendar.util.calendar.MalaysianLunarConverter;
import com.noelchew.rating.util.AppRater;
import com.noelchew.rating.util.RatingCallback;
import com.noelchew.rating.util.RatingConfig;
import com.noelchew.feedback.util.FeedbackCallback;
import com.noelchew.feedback.util.FeedbackSender;
import com.noelchew.utils.dialog.DialogUtils;
import com.noelchew.utils.prefs.PreferenceHelper;
import com.noelchew.storage.NetworkChecker;
import com.noelchew.ui.ResourceUtils;
import com.noelchew.permissions.PermissionUtils;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements MainView so the view model, given this instance in onCreate, can ask for tabs,
 * dialogs and navigation; HasSupportFragmentInjector lets hosted fragments get their Dagger
 * injections from fragmentInjector.
 */
public class MainActivity extends BaseGoogleSignInActivity implements MainView, HasSupportFragmentInjector {
    /**
     * Created lazily by getViewModel; other code should go through that method so the
     * factory-based creation has run before the field is used.
     */
    private MainViewModel viewModel;
    private MainScreenBaseBinding2 binding;

    /**
     * Returned unchanged by supportFragmentInjector for fragments hosted by this activity.
     */
    @javax.inject.Inject DispatchingAndroidInjector<Fragment> fragmentInjector;

    /**
     * Factory passed to ViewModelProviders in getViewModel to build MainViewModel with its
     * dependencies.
     */
    @javax.inject.Inject ViewModelProvider.Factory viewModelFactory;

    /**
     * Each buildDrawer call replaces all four drawer objects; accountHeader must exist before
     * refreshProfileItem or the profile click handler use it.
     */
    DrawerBuilder drawerBuilder;
    Drawer drawer;
    AccountHeader accountHeader;
    AccountHeaderBuilder accountHeaderBuilder;

    private BottomNavigationView bottomNavigation;
    private ViewPager viewPager;

    /**
     * Mirrors the last onUserChanged call: false for a null user, true otherwise.
     */
    boolean isLoggedIn = false;
    /**
     * Set when setup sign-in starts from the drawer header, so that the next non-null user in
     * onUserChanged opens the birthday picker once and clears the flag.
     */
    boolean showBirthdayDialog = false;
    /**
     * Set together with showBirthdayDialog when the user accepts the setup dialog.
     */
    boolean setupRequested = false;

    /**
     * True only during the 2000 ms window after a first back press; a second press inside that
     * window exits.
     */
    boolean exitPending = false;

    /**
     * Incremented before each notification dialog, so each NotificationDialogFragment.showDialog
     * call gets a new number.
     */
    int dialogCount = 0;

    /**
     * Last consent state given to updateAdsState; setupViewPager opens the home festival list only
     * when this is YES.
     */
    AdsUtil.AdsConsentState updateState = AdsUtil.AdsConsentState.DUNNO;

    /**
     * The update prompt currently shown, kept so dismissUpdateDialog can close it before a new one
     * opens or when the activity is destroyed.
     */
    androidx.appcompat.app.AlertDialog alertDialog;
    /**
     * Set when the user taps update now, so the prompt's dismiss listener does not report the
     * version check as passed.
     */
    boolean updateStarted = false;

    /**
     * Pages in adapter order; its size sets the pager's offscreen limit and how many bottom
     * navigation items are added.
     */
    List<Fragment> fragments;
    MainHomeFragment mainHomeFragment;
    YearActionItemsFragment calendarFragment;
    YearGalleryFragment galleryFragment;
    MoreInfoFragment moreInfoFragment;
    ExhibitionListFragment exhibitionFragment;

    /**
     * Next free page position while setupViewPager appends fragments; it ends at 4, the last
     * position, because the final append does not increment it.
     */
    int nextTabIndex;
    /**
     * Page positions, -1 until setupViewPager assigns them; -1 never equals a real pager position,
     * so title and selection checks fall through before setup.
     */
    int homeTabIndex = -1;
    int calendarTabIndex = -1;
    int galleryTabIndex = -1;
    int moreInfoTabIndex = -1;
    int exhibitionTabIndex = -1;

    /**
     * Id of the page last chosen through the bottom navigation, -1 before any choice; used to
     * ignore taps on the current item and to restore the highlight after the menu entry is tapped.
     */
    private int lastSelectedTab = -1;
    private IconTextView dateTextView;

    /**
     * Reset to the current moment in each onResume, then used as the starting date and the result
     * holder of the convert-date pickers.
     */
    Calendar selectedDate;

    /**
     * Page saved by a previous instance before it restarted, read once in onCreate and set to 0
     * once handled.
     */
    private int pendingTab;

    @Override
    protected String getActivityTag() {
        return "MainActivity";
    }

    /**
     * Receives the outcome of the feedback sent from the rating prompt; each result is logged and
     * recorded as an analytics event under the Feedback category, with the email or error text
     * appended where one is given.
     */
    private FeedbackCallback feedbackListener = new FeedbackCallback() {
        @Override
        public void onFeedbackAnonymouslySuccess() {
            Log.d("MainActivity", "onFeedbackAnonymouslySuccess");
            MainActivity.this.trackEvent("Feedback", "Feedback Anonymously Success");
        }

        @Override
        public void onFeedbackNonAnonymouslySuccess(String email) {
            Log.d("MainActivity", "onFeedbackNonAnonymouslySuccess email: " + email);
            MainActivity.this.trackEvent("Feedback", "Feedback Non-Anonymously Success: " + email);
        }

        @Override
        public void onFeedbackAnonymouslyError(String error) {
            Log.d("MainActivity", "onFeedbackAnonymouslyError error: " + error);
            MainActivity.this.trackEvent("Feedback", "Feedback Anonymously Error: " + error);
        }

        @Override
        public void onFeedbackViaPhoneEmailClient() {
            Log.d("MainActivity", "onFeedbackViaPhoneEmailClient");
            MainActivity.this.trackEvent("Feedback", "Feedback via Email Client");
        }

        @Override
        public void onError(String error) {
            Log.d("MainActivity", "onError: " + error);
            MainActivity.this.trackEvent("Feedback", "Error: " + error);
        }
    };

    /**
     * Gives the base class the same lazily created view model that the rest of this activity uses.
     */
    @Override
    public BaseViewModel createViewModel() {
        return getViewModel();
    }

    /**
     * A null user means nobody is signed in, so the header falls back to the setup placeholder.
     * With a user, the login is synced first; the birthday picker appears only when setup was just
     * requested from the header, and in both branches the progress indicator is hidden and the
     * header profile rebuilt, after the picker closes in the first case.
     */
    @Override
    protected void onUserChanged(NcUser ncUser) {
        if (ncUser == null) {
            isLoggedIn = false;
            refreshProfileItem();
        } else {
            isLoggedIn = true;

            FirebaseUserSync.syncUserLogin(context, ncUser);

            if (!TextUtils.isEmpty(ncUser.getBirthday())) {
                Log.d("MainActivity", "Birthday from Google: " + ncUser.getBirthday());
            }

            // Cleared before the picker is shown so a later user change does not open it again.
            if (showBirthdayDialog) {
                showBirthdayDialog = false;

                BirthdayDialog.showBirthdayPicker(context, getFragmentManager(), dialog -> {
                    MainActivity.this.hideProgress();
                    MainActivity.this.refreshProfileItem();
                });
            } else {
                MainActivity.this.hideProgress();
                MainActivity.this.refreshProfileItem();
            }
        }
    }

    /**
     * ViewModelProviders returns one MainViewModel per activity scope and keeps it across
     * configuration changes; the field only caches that instance so repeat calls skip the lookup.
     */
    public MainViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this, viewModelFactory).get(MainViewModel.class);
        }
        return viewModel;
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

    /**
     * Shared by the drawer's calendar-events item and requestCalendarPermission. Once access is
     * granted, calendar notes are synced, the first-day-of-week setting is reset and the calendar
     * events screen opens; denial is only logged.
     */
    private PermissionUtils.PermissionCallback calendarPermissionListener = new PermissionUtils.PermissionCallback() {
        @Override
        public void onGranted() {
            getViewModel().syncCalendarNotes();

            CalendarSettings.resetFirstDayOfWeek();

            Intent intent = new Intent(context, CalendarEventsActivity.class);
            startActivity(intent);
        }

        @Override
        public void onDenied() {
            Log.e("MainActivity", "Access Calendar Permission: onPermissionDenied()");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first so the binding and the inherited state used below, such as context and
        // the ad fields, come from the base class before anything reads them.
        super.onCreate(savedInstanceState);

        binding = (MainScreenBaseBinding2) getBinding();
        // Reads the field directly rather than through getViewModel, so it relies on the view
        // model already having been created by this point; from here the view model calls back
        // through MainView.
        viewModel.setView(this);

        getViewModel().initDateTools();

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        getViewModel().logScreenView();

        getViewModel().subscribeReminderTopic();
        getViewModel().clearCacheIfLarge();

        // Notes are synced at start-up only until the Room migration flag reports the move to Room
        // as done.
        if (!RoomMigrationPrefs.isMigratedToRoom(this)) {
            getViewModel().syncCalendarNotes();
        }

        // Intent extras drive two separate things: a restart message from the settings or splash
        // flows, handled here, and push-notification content, handled after the drawer is built.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String message = bundle.getString("MAIN_ACTIVITY_MESSAGE");

            // Each message is removed from this activity's intent before forwarding, so a
            // recreated activity does not redirect again, while the same message is passed on to
            // the target screen.
            if (!TextUtils.isEmpty(message) && message.equalsIgnoreCase("CHANGED_LANGUAGE")) {
                //user has changed language. Restart settings activity. Keep the changed language flag.
                getIntent().removeExtra("MAIN_ACTIVITY_MESSAGE");
                Intent intent = new Intent(context, SettingsActivity.class);
                intent.putExtra("MAIN_ACTIVITY_MESSAGE", "CHANGED_LANGUAGE");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                overridePendingTransition(0, 0);
                startActivity(intent);
            } else if (!TextUtils.isEmpty(message) && message.equalsIgnoreCase("CHANGED_REGION")) {
                //user has changed region. Restart settings activity. Keep the changed region flag.
                getIntent().removeExtra("MAIN_ACTIVITY_MESSAGE");
                Intent intent = new Intent(context, SettingsActivity.class);
                intent.putExtra("MAIN_ACTIVITY_MESSAGE", "CHANGED_REGION");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                overridePendingTransition(0, 0);
                startActivity(intent);
            } else if (!TextUtils.isEmpty(message) && message.equalsIgnoreCase("FIXED_CALENDAR_ERROR")) {
                //user has fixed the calendar error. Restart from the splash screen. Keep the flag.
                getIntent().removeExtra("MAIN_ACTIVITY_MESSAGE");
                // Unlike the two settings cases, this branch also finishes this activity so the
                // app restarts from the splash screen.
                Intent intent = new Intent(context, SplashActivity.class);
                intent.putExtra("MAIN_ACTIVITY_MESSAGE", "FIXED_CALENDAR_ERROR");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                overridePendingTransition(0, 0);
                startActivity(intent);
                finish();
            }
        }

        // The saved page is consumed once and the preference reset to -1 so later launches start
        // normally; only values above 0 are restored, since page 0 is already shown. Example: a
        // more-info restart saved 2, so 1500 ms later both the bottom navigation and the pager
        // move to page 2, unless the activity is finishing by then. pendingTab returns to 0 either
        // way.
        pendingTab = SelectedTabPrefs.getSelectedTab(this);
        SelectedTabPrefs.setSelectedTab(this, -1);
        if (pendingTab > 0) {
            if (!isFinishing()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            binding.bottomNavigation.setSelectedItemId(pendingTab);
                            binding.viewPager.setCurrentItem(pendingTab);
                        }
                        pendingTab = 0;
                    }
                }, 1500);
            } else {
                pendingTab = 0;
            }
        }

        dateTextView = findViewById(R.id.icon_text_view_date);

        trackScreenView("Home Screen");

        //Set up Ads
        setBannerAdConfig(AdSize.BANNER, getString(R.string.home_banner_ad_unit_id));
        // The exit interstitial shown by onBackPressed; its close listener finishes the activity,
        // so closing the ad completes the exit.
        interstitialAd = new InterstitialAd(this);
        interstitialAdUnitId = getString(R.string.exit_interstitial_ad_unit_id);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });

        //Store the current version number.
        PreferenceHelper.setInt(context, "VERSION_NUMBER", 282);

        // Each rating callback logs and records an analytics event. A rating with stars opens the
        // store listing; a request for feedback sends it along with the star count, using the base
        // class progress dialog and reporting the result to feedbackListener.
        AppRater appRater = new AppRater(context, new RatingConfig(5, 8, 5, new RatingCallback() {
            @Override
            public void onRated(int starsCount) {
                Log.d("MainActivity", "onOpenMarket");
                AppRater.openPlayStore(MainActivity.this.context);
                MainActivity.this.trackEvent("Rating", "Rated " + starsCount + " stars. Navigating to Play Store.");
            }

            @Override
            public void onNoClicked() {
                Log.d("MainActivity", "onNoClicked");
                MainActivity.this.trackEvent("Rating", "No, thanks");
            }

            @Override
            public void onCancelClicked() {
                Log.d("MainActivity", "onCancelClicked");
                MainActivity.this.trackEvent("Rating", "Cancel");
            }

            @Override
            public void onShowFeedbackDialog(int starsCount) {
                Log.d("MainActivity", "onShowFeedbackDialog");
                MainActivity.this.trackEvent("Rating", "Rated " + starsCount + " stars. Requesting for feedback.");
                FeedbackSender.sendFeedback(MainActivity.this.context, getString(R.string.sparkpost_api_key), getString(R.string.sparkpost_sender_email), getString(com.noelchew.sparkpostutil.library.R.string.app_name) + " User", getString(R.string.sparkpost_recipient_email), starsCount, MainActivity.this.feedbackListener, progressDialog);
            }
        }));

        // buildDrawer runs before refreshUser so accountHeader already exists if the user callback
        // fires and calls refreshProfileItem.
        buildDrawer();
        refreshUser();

        if (bundle != null) {
            String title;
            String body;
            String imageUrl;
            String websiteUrl;

            title = bundle.getString("title");
            body = bundle.getString("body");
            imageUrl = bundle.getString("imageUrl");
            websiteUrl = bundle.getString("websiteUrl");

            // A push message needs both a title and a body. Plain text uses a simple dialog that
            // cannot be cancelled; a message with an image or link uses
            // NotificationDialogFragment. In both cases the version check waits until the dialog
            // is dismissed.
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(body)) {
                if (TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(websiteUrl)) {
                    new androidx.appcompat.app.AlertDialog.Builder(context).setTitle(title).setMessage(body).setCancelable(false).setPositiveButton(R.string.ok, null).setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            getViewModel().checkVersionCode();
                        }
                    }).create().show();
                } else {
                    dialogCount++;
                    NotificationDialogFragment.showDialog(dialogCount, getSupportFragmentManager(), title, body, imageUrl, websiteUrl, new NotificationDialogFragment.DismissListener() {
                        @Override
                        public void onDismissed() {
                            getViewModel().checkVersionCode();
                        }
                    });
                }

                // The extras are removed so a recreated activity does not show the same message
                // again; the early return skips the rating and version logic below because the
                // dismiss listener already runs the version check.
                getIntent().removeExtra("title");
                getIntent().removeExtra("body");
                getIntent().removeExtra("imageUrl");
                getIntent().removeExtra("websiteUrl");
                return;
            } else {
                // With no complete notification, upgradeRequired is true only when the launching
                // intent says it came from the splash screen; it defaults to false when the extra
                // is missing.
                getViewModel().setUpgradeRequired(bundle.getBoolean("isFromSplashScreen", false));
            }
        }

        // If the rating prompt will not appear, the version check runs now; otherwise the upgrade
        // flag is cleared and no version check starts here.
        if (!appRater.shouldShowRating()) {
            getViewModel().checkVersionCode();
        } else {
            getViewModel().setUpgradeRequired(false);
        }

    }

    /**
     * Stores the consent state for setupViewPager and, if the home page and its view model already
     * exist, opens the festival list right away, whatever the state.
     */
    @Override
    protected void updateAdsState(AdsUtil.AdsConsentState state) {
        super.updateAdsState(state);

        updateState = state;

        if (mainHomeFragment != null && mainHomeFragment.getViewModel() != null) {
            mainHomeFragment.openFestDayList();
        }
    }

    /**
     * Registered only while started, so FinishActivityEvent and UpdateDrawerEvent reach this
     * activity only between onStart and onStop; the isRegistered check prevents a second
     * registration.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Closes any open update prompt while the window still exists, before the base class tears
        // down.
        dismissUpdateDialog();
        super.onDestroy();
    }

    /**
     * Finishes only when the event names this class by its simple name, compared without regard to
     * case, so finish requests meant for other activities are ignored.
     */
    @Subscribe
    public void onEvent(FinishActivityEvent finishActivityEvent) {
        if (finishActivityEvent.getActivityName().equalsIgnoreCase(getClass().getSimpleName())) {
            finish();
        }
    }

    /**
     * Rebuilds the whole drawer and header; buildDrawer keeps the drawer open if it was open.
     */
    @Subscribe
    public void onEvent(UpdateDrawerEvent updateDrawerEvent) {
        buildDrawer();
    }

    /**
     * Creates a fresh header and drawer on every call. Items carry numeric identifiers that the
     * click listener switches on: 2 calendar events after permission, 3 holidays, 4 notes for a
     * chosen year, 5 duration calculator, 6 date conversion, 8 the 2048 game, 99 settings in the
     * sticky block. No item is selectable, so no entry stays highlighted after a tap.
     */
    private void buildDrawer() {
        // create the AccountHeader builder
        accountHeaderBuilder = createAccountHeaderBuilder();

        // Create the AccountHeader
        accountHeader = accountHeaderBuilder.build();

        //Create the Drawer
        drawerBuilder = new DrawerBuilder();
        drawerBuilder.withActivity(this);
        drawerBuilder.withToolbar(binding.toolbar);
        drawerBuilder.withAccountHeader(accountHeader).withActionBarDrawerToggleAnimated(true);

        drawerBuilder.addDrawerItems(new com.mikepenz.materialdrawer.model.interfaces.IDrawerItem[]{
                ((PrimaryDrawerItem) new PrimaryDrawerItem()
                        .withIdentifier(2L)
                        .withIcon(new IconDrawable(context, MaterialCommunityIcons.mdi_calendar)
                                .actionBarSize()
                                .colorRes(R.color.button_blue))
                        .withName(R.string.calendar_events))
                        .withSelectable(false),

                ((PrimaryDrawerItem) new PrimaryDrawerItem()
                        .withIdentifier(3L)
                        .withIcon(new IconDrawable(context, MaterialCommunityIcons.mdi_beach)
                                .actionBarSize()
                                .colorRes(R.color.button_orange))
                        .withName(R.string.view_festivals_n_holidays))
                        .withSelectable(false),

                ((PrimaryDrawerItem) new PrimaryDrawerItem()
                        .withIdentifier(4L)
                        .withIcon(new IconDrawable(context, MaterialCommunityIcons.mdi_note_text)
                                .actionBarSize()
                                .colorRes(R.color.colorPrimary))
                        .withName(R.string.notes_title))
                        .withSelectable(false),

                new SectionDrawerItem()
                        .withDivider(true)
                        .withName(R.string.date_tools),

                ((PrimaryDrawerItem) new PrimaryDrawerItem()
                        .withIdentifier(5L)
                        .withIcon(new IconDrawable(context, MaterialCommunityIcons.mdi_calendar_clock)
                                .actionBarSize()
                                .colorRes(R.color.button_teal))
                        .withName(R.string.calculate_duration))
                        .withSelectable(false)

        });

        drawerBuilder.addDrawerItems(new com.mikepenz.materialdrawer.model.interfaces.IDrawerItem[]{
                ((PrimaryDrawerItem) new PrimaryDrawerItem()
                        .withIdentifier(6L)
                        .withIcon(new IconDrawable(context, MaterialCommunityIcons.mdi_calculator)
                                .actionBarSize()
                                .colorRes(R.color.button_red))
                        .withName(R.string.convert_date))
                        .withSelectable(false)
        });

        // Divider between the date tools and the game entry.
        drawerBuilder.addDrawerItems(new com.mikepenz.materialdrawer.model.interfaces.IDrawerItem[]{new com.mikepenz.materialdrawer.model.DividerDrawerItem()});

        drawerBuilder.addDrawerItems(new com.mikepenz.materialdrawer.model.interfaces.IDrawerItem[]{
                ((PrimaryDrawerItem) new PrimaryDrawerItem()
                        .withIdentifier(8L)
                        .withIcon(new IconDrawable(context, MaterialCommunityIcons.mdi_gamepad_variant)
                                .actionBarSize()
                                .colorRes(R.color.button_red))
                        .withName(R.string.game_2048))
                        .withSelectable(false)
        });

        // add second block
        drawerBuilder.addStickyDrawerItems(new com.mikepenz.materialdrawer.model.interfaces.IDrawerItem[]{
                ((PrimaryDrawerItem) new PrimaryDrawerItem()
                        .withIdentifier(99L)
                        .withIcon(new IconDrawable(context, MaterialCommunityIcons.mdi_settings)
                                .actionBarSize()
                                .color(Color.GRAY))
                        .withName(R.string.action_settings))
                        .withSelectable(false)
        }).withTranslucentStatusBar(true)
                .withSelectedItem(-1L).withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
            @Override
            public boolean onItemClick(View view, int position, com.mikepenz.materialdrawer.model.interfaces.IDrawerItem drawerItem) {
                // Identifiers are the long values set on the items above, narrowed to int for the
                // switch; an identifier with no case does nothing, and every path returns false.
                final int drawerItemIdentifier = (int) drawerItem.getIdentifier();
                switch (drawerItemIdentifier) {
                    case 2:
                        //calendar events
                        if (isFinishing()) return false;

                        // The shared permission listener opens the calendar events screen once
                        // access is granted; the finishing check above skips the request on a
                        // closing activity.
                        PermissionUtils.requestCalendarPermission(MainActivity.this.context, calendarPermissionListener);
                        break;
                    case 3:
                        //holidays
                        //Open holiday list
                        Intent intent1 = new Intent(context, MainHolidayActivity.class);
                        startActivity(intent1);
                        break;
                    case 4:
                        //Notes
                        DialogUtils.showListDialog(MainActivity.this, CalendarHelper.getYearLabels(MainActivity.this), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The tapped list position indexes getYears, so getYearLabels and
                                // getYears must list the years in the same order.
                                NotesActivity.start(MainActivity.this, CalendarHelper.getYears(MainActivity.this).get(which));
                            }
                        });
                        break;
                    case 5:
                        //Calculate Duration
                        Intent intent2 = new Intent(context, CalculateDurationActivity.class);
                        startActivity(intent2);
                        break;
                    case 6:
                        //Convert Date

                        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                                // Lets each opened picker deliver one conversion: the first
                                // callback turns the gate off, and it is switched back on right
                                // after the next picker is shown.
                                if (dateCallbackEnabled) {
                                    dateCallbackEnabled = false;

                                    // Stores the picked date in selectedDate, so a picker opened
                                    // again before the next onResume starts from it; the month is
                                    // zero-based, as Calendar expects.
                                    selectedDate.set(year, monthOfYear, dayOfMonth);

                                    // The weekday name is always formatted in UK English, while
                                    // the heading date below uses the locale chosen in the app's
                                    // language preference.
                                    SimpleDateFormat sdf = new SimpleDateFormat("EEEE", Locale.UK);
                                    String dayOfWeek = sdf.format(selectedDate.getTime());

                                    // The message is the lunar date, a newline, then the weekday
                                    // and the lunar display string; trim removes surrounding
                                    // whitespace, for example when the first part is empty.
                                    String message = MalaysianLunarConverter.formatLunarDate(selectedDate) + "\n" + dayOfWeek + ", " + MalaysianLunarConverter.getLunarDisplayString(selectedDate);

                                    message = message.trim();

                                    DialogUtils.showMessageDialog(MainActivity.this.context,
                                            getString(R.string.date_for_conversion)
                                                    + ":\n"
                                                    + SimpleDateFormat.getDateInstance(DateFormat.MEDIUM, LanguagePrefs.getLocale(context)).format(selectedDate.getTime()),
                                            message);

                                    MainActivity.this.trackEvent("Action", "Converted Date");
                                }
                            }
                        }, selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));

                        // Calendar months are zero-based, so 11 is December and 0 is January; only
                        // year, month and day are changed, and the time of day stays at the
                        // current time.
                        final Calendar maxDate = Calendar.getInstance();
                        maxDate.set(2037, 11, 31);
                        Calendar minDate = Calendar.getInstance();
                        minDate.set(1938, 0, 1);

                        datePickerDialog.setMaxDate(maxDate);
                        datePickerDialog.setMinDate(minDate);
                        datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_1);
                        datePickerDialog.setOkColor(ResourceUtils.getColor(context, R.color.mdtp_ok_text));
                        datePickerDialog.setCancelColor(ResourceUtils.getColor(context, R.color.mdtp_cancel_text));
                        // Uses the app's first-day-of-week setting, the same one reset when
                        // calendar permission is granted.
                        datePickerDialog.setFirstDayOfWeek(CalendarSettings.getFirstDayOfWeek(context));
                        datePickerDialog.show(getFragmentManager(), "datePickerDialog");

                        // Re-enabled after show so this picker's callback is accepted even if an
                        // earlier picker turned the gate off.
                        dateCallbackEnabled = true;
                        break;
                    case 8:
                        //2048
                        Intent playIntent = new Intent(context, Play2048Activity.class);
                        startActivity(playIntent);
                        break;
                    case 99:
                        //open settings
                        Intent settingsIntent = new Intent(context, SettingsActivity.class);
                        startActivity(settingsIntent);
                        break;
                }
                return false;
            }
        });

        //If drawer is already built. Close it. Get the "open" state. Rebuild. Then reopen it if it was "open"
        boolean wasOpen = false;
        // An existing drawer is closed before the rebuild and its open state remembered, so a
        // rebuild does not leave two drawers open or close the one the user was using.
        if (drawer != null) {
            wasOpen = drawer.isDrawerOpen();
            drawer.closeDrawer();
        }

        //rebuild
        drawer = drawerBuilder.build();

        if (wasOpen) {
            drawer.openDrawer();
        }
    }

    /**
     * The header holds a single profile with identifier 0, built by createProfileItem. Tapping the
     * profile image switches the active profile only when a profile other than the current one was
     * tapped. Tapping the selection area with profile 0 either starts setup or reopens the
     * birthday picker; that listener returns false.
     */
    private AccountHeaderBuilder createAccountHeaderBuilder() {
        return new AccountHeaderBuilder()
                .withActivity(this)
                .withHeaderBackground(R.color.colorAccent)
                .addProfiles(new com.mikepenz.materialdrawer.model.interfaces.IProfile[]{
                        createProfileItem()
                })
                .withProfileImagesClickable(true)
                .withOnAccountHeaderProfileImageListener(new AccountHeader.OnAccountHeaderProfileImageListener() {
                    @Override
                    public boolean onProfileImageClick(View view, com.mikepenz.materialdrawer.model.interfaces.IProfile profile, boolean currentProfile) {
                        if (!currentProfile) {
                            accountHeader.setActiveProfile(profile);
                        }
                        return true;
                    }

                    @Override
                    public boolean onProfileImageLongClick(View view, com.mikepenz.materialdrawer.model.interfaces.IProfile profile, boolean current) {
                        return false;
                    }
                })
                .withOnAccountHeaderSelectionViewClickListener(new AccountHeader.OnAccountHeaderSelectionViewClickListener() {
                    @Override
                    public boolean onClick(View view, com.mikepenz.materialdrawer.model.interfaces.IProfile profile) {
                        if (profile.getIdentifier() == 0L) {
                            // With no signed-in, non-anonymous user, setup is offered first. On
                            // yes with a network connection, progress shows, sign-in starts, and
                            // the two flags make onUserChanged show the birthday picker on the
                            // next non-null user; without a connection only a network-error toast
                            // appears.
                            if (firebaseAuth.getCurrentUser() == null || firebaseAuth.getCurrentUser().isAnonymous()) {
                                //show setup dialog
                                DialogUtils.showConfirmDialog(MainActivity.this.context, R.string.drawer_setup_now_dialog_title, R.string.drawer_setup_now_dialog_message, R.string.yes, R.string.no, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //start sign in flow
                                        //show birthday picker once signed in
                                        if (NetworkChecker.isConnected(MainActivity.this.context)) {
                                            showProgress();
                                            signIn();

                                            showBirthdayDialog = true;
                                            setupRequested = true;
                                        } else {
                                            Toast.makeText(MainActivity.this.context, com.noelchew.sparkpostutil.library.R.string.ncutils_network_error, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }, null);

                            } else {
                                //Show Birthday picker dialog

                                MainActivity.this.showProgress();

                                // Progress stays visible until the picker is dismissed; the header
                                // is then rebuilt so the new birthday and age appear.
                                BirthdayDialog.showBirthdayPicker(MainActivity.this.context, MainActivity.this.getFragmentManager(), new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        hideProgress();
                                        MainActivity.this.refreshProfileItem();
                                    }
                                });
                            }
                        } else {
                            profile.getIdentifier();
                        }


                        return false;
                    }
                })
                .withSelectionListEnabledForSingleProfile(false)
                .withCompactStyle(false)
                .withTranslucentStatusBar(true)
                .withOnlySmallProfileImagesVisible(false);
    }

    /**
     * Maps the pager's current position to a title through the tab index fields. Home asks the
     * view model for the app name; any position without a match, including every position before
     * setupViewPager has run, falls back to the toolbar app name string.
     */
    private void updateToolbarTitle() {
        //Update title
        int selectedTabIndex = viewPager.getCurrentItem();

        if (selectedTabIndex == homeTabIndex) {
            getViewModel().setToolbarAppName();
        } else if (selectedTabIndex == calendarTabIndex) {
            getViewModel().showTitle(getString(R.string.tab_calendars));
        } else if (selectedTabIndex == galleryTabIndex) {
            getViewModel().showTitle(getString(R.string.tab_gallery));
        } else if (selectedTabIndex == moreInfoTabIndex) {
            getViewModel().showTitle(getString(R.string.tab_more_info));
        } else if (selectedTabIndex == exhibitionTabIndex) {
            getViewModel().showTitle(getString(R.string.tab_exhibitions));
        } else {
            getViewModel().showTitle(getString(R.string.toolbar_app_name));
        }
    }

    /**
     * Replaces the header profile with a newly built one carrying the same identifier 0, so name,
     * age and icon follow the current sign-in and birthday; needs accountHeader from buildDrawer.
     */
    private void refreshProfileItem() {
        accountHeader.updateProfile(createProfileItem());
    }

    /**
     * Both branches use identifier 0, which the header click handler checks, and the same cake
     * icon at 56 dp with 8 dp padding; only the texts differ. Signed-out or anonymous users see a
     * question-mark placeholder with a setup prompt, signed-in users their formatted birthday and
     * age.
     */
    private com.mikepenz.materialdrawer.model.ProfileDrawerItem createProfileItem() {
        if (firebaseAuth.getCurrentUser() == null || firebaseAuth.getCurrentUser().isAnonymous()) {
            return ((com.mikepenz.materialdrawer.model.ProfileDrawerItem) new com.mikepenz.materialdrawer.model.ProfileDrawerItem()
                    .withName(getString(R.string.drawer_age) + "? " + getString(R.string.drawer_birthday) + "?")
                    .withEmail(getString(R.string.drawer_setup_now))
                    .withIdentifier(0L))
                    .withIcon(new com.mikepenz.iconics.IconicsDrawable(context, GoogleMaterial.Icon.gmd_cake)
                            .colorRes(R.color.accent)
                            .backgroundColorRes(android.R.color.white)
                            .sizeDp(56)
                            .paddingDp(8));
        } else {
            com.mikepenz.materialdrawer.model.ProfileDrawerItem profileDrawerItem = (com.mikepenz.materialdrawer.model.ProfileDrawerItem) new com.mikepenz.materialdrawer.model.ProfileDrawerItem()
                    .withName(getString(R.string.drawer_birthday) + ": " + BirthdayDialog.getFormattedBirthday(context))
                    .withIdentifier(0L);
            profileDrawerItem.withEmail(getString(R.string.drawer_age) + ": " + BirthdayDialog.getAgeText(context));
            profileDrawerItem.withIcon(new com.mikepenz.iconics.IconicsDrawable(context, GoogleMaterial.Icon.gmd_cake)
                    .colorRes(R.color.accent)
                    .backgroundColorRes(android.R.color.white)
                    .sizeDp(56)
                    .paddingDp(8));

            return profileDrawerItem;
        }
    }

    /**
     * Reached through MainView and skipped on a finishing activity. Any earlier prompt is
     * dismissed first so only one is open. Update now records an event, sets updateStarted and
     * opens the store page through StoreLinks.rateApp; dismissal without that tap, while an
     * upgrade was required, tells the view model the version check passed. updateStarted is not
     * reset here, so after one update tap later dismissals are not reported either.
     */
    @Override
    public void showUpdateDialog() {
        if (isFinishing()) return;

        dismissUpdateDialog();

        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(R.string.new_version_available);
        alertDialogBuilder.setMessage(R.string.download_new_version_question);
        alertDialogBuilder.setPositiveButton(R.string.update_now, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                trackEvent("Update App", "Clicked on Update at Main Screen Prompt");

                updateStarted = true;
                StoreLinks.rateApp(MainActivity.this.context);
            }
        }).setNegativeButton(R.string.update_later, null).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!updateStarted) {
                    if (getViewModel().getUpgradeRequired()) {
                        getViewModel().onVersionCheckPassed();
                    }
                }
            }
        });

        alertDialog = alertDialogBuilder.show();
    }

    /**
     * Does nothing when no prompt was ever shown or the last one is already closed.
     */
    private void dismissUpdateDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * Runs once; the viewPager null check makes later setupTabs calls do nothing. Fragments are
     * appended in a fixed order and each records its position: home 0, calendar 1, more info 2,
     * gallery 3, exhibitions 4. Bottom navigation labels and icons must follow this same order,
     * since item ids are used as page positions.
     */
    private void setupViewPager() {
        if (viewPager == null) {
            viewPager = binding.viewPager;

            mainHomeFragment = MainHomeFragment.newInstance();
            calendarFragment = YearActionItemsFragment.newInstance();

            fragments = new ArrayList<>();

            fragments.add(mainHomeFragment);
            homeTabIndex = nextTabIndex;
            nextTabIndex++;

            fragments.add(calendarFragment);
            calendarTabIndex = nextTabIndex;
            nextTabIndex++;

            moreInfoFragment = new MoreInfoFragment();
            fragments.add(moreInfoFragment);
            moreInfoTabIndex = nextTabIndex;
            nextTabIndex++;

            galleryFragment = new YearGalleryFragment();
            fragments.add(galleryFragment);
            galleryTabIndex = nextTabIndex;
            nextTabIndex++;

            exhibitionFragment = new ExhibitionListFragment();
            fragments.add(exhibitionFragment);
            exhibitionTabIndex = nextTabIndex;

            MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(pagerAdapter);
            // The limit equals the page count, 5, so the pager keeps every page alive instead of
            // destroying pages away from the current one.
            viewPager.setOffscreenPageLimit(fragments.size());



            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                // Each page gets its own load call when selected, plus a tab-click event. If a
                // fragment or its view model is missing, home only logs, calendar and gallery
                // restart the activity, and more info and exhibitions also save their position so
                // the restarted activity reopens them.
                @Override
                public void onPageSelected(int position) {
                    if (position == homeTabIndex) {
                        //Home fragment selected. The fragment has been created.
                        if (mainHomeFragment != null && mainHomeFragment.getViewModel() != null) {
                            mainHomeFragment.getViewModel().loadInitialData();
                            MainActivity.this.trackEvent("Tab Click", "Home Tab");
                        } else {
                            if (mainHomeFragment == null) {
                                logging.Logger.error("mainHomeFragment is NULL");
                            }
                            if (mainHomeFragment.getViewModel() == null) {
                                logging.Logger.error("mainHomeFragment.getViewModel() is NULL");
                            }
                        }
                    } else if (position == calendarTabIndex) {
                        if (calendarFragment != null && calendarFragment.getViewModel() != null) {
                            calendarFragment.getViewModel().loadInitialData();
                            MainActivity.this.trackEvent("Tab Click", "Calendar Tab");
                        } else {
                            if (calendarFragment == null) {
                                logging.Logger.error("mainYearActionItemsFragment is NULL");
                            }
                            if (calendarFragment.getViewModel() == null) {
                                logging.Logger.error("mainYearActionItemsFragment.getViewModel() is NULL");
                            }

                            //Restart
                            Intent mainActivityIntent = new Intent(context, MainActivity.class);
                            // NEW_TASK with CLEAR_TOP starts a fresh MainActivity in place of this
                            // one, and overridePendingTransition(0, 0) around finish and
                            // startActivity suppresses the transition animation, so the restart
                            // looks like a redraw.
                            mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            overridePendingTransition(0, 0);
                            finish();
                            overridePendingTransition(0, 0);
                            startActivity(mainActivityIntent);
                        }
                    } else if (position == galleryTabIndex) {
                        if (galleryFragment != null && galleryFragment.getViewModel() != null) {
                            galleryFragment.getViewModel().loadYears();
                            MainActivity.this.trackEvent("Tab Click", "Gallery Tab");
                        } else {
                            if (galleryFragment == null) {
                                logging.Logger.error("mainYearGalleryItemsFragment is NULL");
                            }
                            if (galleryFragment.getViewModel() == null) {
                                logging.Logger.error("mainYearGalleryItemsFragment.getViewModel() is NULL");
                            }

                            //Restart
                            Intent mainActivityIntent = new Intent(context, MainActivity.class);
                            mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            overridePendingTransition(0, 0);
                            finish();
                            overridePendingTransition(0, 0);
                            startActivity(mainActivityIntent);
                        }
                    } else if (position == moreInfoTabIndex) {
                        if (moreInfoFragment != null && moreInfoFragment.getViewModel() != null) {
                            moreInfoFragment.getViewModel().refreshIfNeeded();
                            MainActivity.this.trackEvent("Tab Click", "Schedules / More Info Tab");
                        } else {
                            if (moreInfoFragment == null) {
                                logging.Logger.error("moreInfoFragment is NULL");
                            }
                            if (moreInfoFragment.getViewModel() == null) {
                                logging.Logger.error("moreInfoFragment.getViewModel() is NULL");
                            }

                            //Restart
                            Intent mainActivityIntent = new Intent(context, MainActivity.class);
                            // The saved position, 2 for this page, is read back by the new
                            // instance's onCreate and selected after 1500 ms.
                            SelectedTabPrefs.setSelectedTab(context, position);
                            mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            overridePendingTransition(0, 0);
                            finish();
                            overridePendingTransition(0, 0);
                            startActivity(mainActivityIntent);
                        }
                    } else if (position == exhibitionTabIndex) {
                        if (exhibitionFragment != null && exhibitionFragment.getViewModel() != null) {
                            exhibitionFragment.getViewModel().loadIfEmpty();
                            MainActivity.this.trackEvent("Tab Click", "Exhibitions Tab");
                        } else {
                            if (exhibitionFragment == null) {
                                logging.Logger.error("exhibitionListFragment is NULL");
                            }
                            if (exhibitionFragment.getViewModel() == null) {
                                logging.Logger.error("exhibitionListFragment.getViewModel() is NULL");
                            }

                            //Restart
                            Intent mainActivityIntent = new Intent(context, MainActivity.class);
                            // Same as the more-info restart, saving position 4 so the new instance
                            // reopens the exhibitions page.
                            SelectedTabPrefs.setSelectedTab(context, position);
                            mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            overridePendingTransition(0, 0);
                            finish();
                            overridePendingTransition(0, 0);
                            startActivity(mainActivityIntent);
                        }
                    }

                    // Keeps the bottom navigation in step with swipes. Selecting the item runs its
                    // listener, which records lastSelectedTab and sets the pager to the page it
                    // already shows, so this method does not run again.
                    if (bottomNavigation != null && bottomNavigation.getSelectedItemId() != position) {
                        bottomNavigation.setSelectedItemId(position);
                    }

                    updateToolbarTitle();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // If consent arrived as YES before the pages existed, updateAdsState could not reach
            // the home fragment, so the festival list is opened here instead.
            if (updateState == AdsUtil.AdsConsentState.YES) {
                mainHomeFragment.openFestDayList();
            }
        }
    }

    /**
     * Runs once and must follow setupViewPager because it reads fragments. Item ids equal page
     * positions: ids 0 and 1 are added directly, then the loop adds ids 2 up to fragments.size() -
     * 1, taking label and icon from the lists at the same index. With five pages that gives ids 0
     * to 4; the sixth list entry, the menu, sits at index 5 and the loop does not reach it.
     */
    private void setupBottomNavigation() {
        if (bottomNavigation == null) {
            List<Integer> tabStrings = new ArrayList<>();
            tabStrings.add(R.string.tab_home);
            tabStrings.add(R.string.tab_calendars);
            tabStrings.add(R.string.tab_more_info);
            tabStrings.add(R.string.tab_gallery);
            tabStrings.add(R.string.tab_exhibitions);
            tabStrings.add(R.string.tab_menu);

            List<Integer> tabIcons = new ArrayList<>();
            tabIcons.add(R.drawable.ic_twotone_home_24px);
            tabIcons.add(R.drawable.ic_twotone_date_range_24px);
            tabIcons.add(R.drawable.ic_twotone_list_alt_24px);
            tabIcons.add(R.drawable.ic_twotone_collections_24px);
            tabIcons.add(R.drawable.ic_twotone_local_activity_24px);
            tabIcons.add(R.drawable.ic_twotone_menu_24px);

            bottomNavigation = binding.bottomNavigation;

            bottomNavigation.getMenu().add(0, 0, 0, getString(R.string.tab_home)).setIcon(R.drawable.ic_twotone_home_24px);
            bottomNavigation.getMenu().add(0, 1, 0, getString(R.string.tab_calendars)).setIcon(R.drawable.ic_twotone_date_range_24px);
            for (int i = 2; i < fragments.size(); i++) bottomNavigation.getMenu().add(0, i, 0, getString(tabStrings.get(i))).setIcon(tabIcons.get(i));

            bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(MenuItem item) {
                    //lastSelectedTab != item.getItemId() is to prevent re-selecting of the current tab.
                    if (lastSelectedTab != item.getItemId()) {
                        //if index == adapter's count, then it refers to the burger item. We will load drawer and make sure the lastSelectedTab item does not change.
                        if (item.getItemId() == viewPager.getAdapter().getCount()) {

                            // An item whose id equals the page count, 5 here, is handled as the
                            // menu entry: it opens the drawer and, 50 ms later, selects the last
                            // real page again (0 if none was chosen) so the highlight returns to
                            // the visible page.
                            if (drawer != null && !drawer.isDrawerOpen()) {
                                drawer.openDrawer();
                            }

                            if (lastSelectedTab < 0) {
                                lastSelectedTab = 0;
                            }

                            bottomNavigation.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    bottomNavigation.setSelectedItemId(lastSelectedTab);
                                }
                            }, 50);
                        } else {
                            //update lastSelectedTab
                            viewPager.setCurrentItem(item.getItemId(), false);
                            // Jumps without scrolling animation; recording the id makes a second
                            // tap on the same item do nothing.
                            lastSelectedTab = item.getItemId();
                        }
                    }

                    // Returning true lets the tapped item be shown as selected, including briefly
                    // for the menu entry before the delayed reselect.
                    return true;
                }
            });

            // Applies a bundled font to each item's small and large label by walking the
            // navigation's child views and looking the labels up by the material library's item
            // ids. Any failure, such as a missing font asset, is printed and the default font
            // stays.
            try {
                Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/product-sans/Product-Sans-Regular.ttf");
                for (int i = 0; i < bottomNavigation.getChildCount(); i++) {
                    View view = bottomNavigation.getChildAt(i);
                    if (view instanceof BottomNavigationMenuView) {
                        BottomNavigationMenuView tefMainMenuView = (BottomNavigationMenuView) view;
                        for (int j = 0; j < tefMainMenuView.getChildCount(); j++) {
                            View tefMenuItemView = tefMainMenuView.getChildAt(j);
                            View smallLabel = tefMenuItemView.findViewById(R.id.smallLabel);
                            if (smallLabel instanceof TextView) {
                                ((TextView) smallLabel).setTypeface(font);
                            }
                            View largeLabel = tefMenuItemView.findViewById(R.id.largeLabel);
                            if (largeLabel instanceof TextView) {
                                ((TextView) largeLabel).setTypeface(font);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Asks about reminders at most once per install: the flag is saved before the dialog appears,
     * so leaving it unanswered also counts as asked. Yes turns reminders on and opens their
     * settings; no turns them off and shows an explanation. Runs on every resume, but the flag
     * stops it after the first time.
     */
    private void showReminderIntro() {
        if (isFinishing()) return;

        if (!PreferenceHelper.getBoolean(context, "ASKED_ABOUT_REMINDER_SETTINGS", false)) {
            PreferenceHelper.setBoolean(context, "ASKED_ABOUT_REMINDER_SETTINGS", true);

            DialogUtils.showConfirmDialog(context, R.string.reminder_dialog_intro_title, R.string.reminder_dialog_intro_description, R.string.reminder_dialog_intro_yes, R.string.reminder_dialog_intro_no, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ReminderUtils.setReminderOn(MainActivity.this.context, true);
                    trackEvent("Reminder Feature Intro", "User clicked YES");

                    openReminderSettings();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ReminderUtils.setReminderOn(MainActivity.this.context, false);
                    trackEvent("Reminder Feature Intro", "User clicked NO");

                    DialogUtils.showMessageDialog(context, R.string.reminder_dialog_intro_no_alert, null);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        showReminderIntro();
        // selectedDate returns to the current moment each time the screen resumes, so the next
        // date picker starts from today.
        selectedDate = Calendar.getInstance();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // Waits 100 ms after resume before asking the view model to update the app name.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity.this.getViewModel().updateAppName();
            }
        }, 100);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Gate shared by both date-conversion pickers, the drawer's and showDateToolsDialog's, so each
     * opened picker handles one date.
     */
    boolean dateCallbackEnabled = true;

    /**
     * Request 5550 returns a date under calCell in yyyyMMdd form, which is parsed and opened in
     * the interactive screens with a one-based month, so Calendar month 0 is passed as 1. Request
     * 5551 returns a year and opens notes for it, defaulting to the current year. Results without
     * data or not OK are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 5550) {
            if (data != null) {
                if (resultCode == RESULT_OK) {
                    // A missing calCell key gives the empty default, which skips navigation.
                    String calCell = data.getExtras().getString("calCell", "");

                    if (!TextUtils.isEmpty(calCell)) {
                        Calendar c = DateFormatUtils.toCalendar(DateFormatUtils.parseDate(calCell, "yyyyMMdd"));

                        InteractiveScreensActivity.startWithOptions(this, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), false, true);
                    }
                }
            }
        } else if (requestCode == 5551) {
            if (data != null) {
                if (resultCode == RESULT_OK) {
                    NotesActivity.start(MainActivity.this, data.getExtras().getInt("year", Calendar.getInstance().get(Calendar.YEAR)));
                }
            }
        }
    }

    /**
     * Settings and share are handled here and consume the event; every other item goes to the base
     * implementation.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_settings:
                //Open settings
                Intent intent = new Intent(context, SettingsActivity.class);
                startActivity(intent);
                return true;

            case R.id.menu_share:
                shareApp();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * After the user confirms, opens a chooser for a plain-text share message built from the
     * share_message string with the dynamic_link string inserted.
     */
    public void shareApp() {
        DialogUtils.showConfirmDialog(context, R.string.share_dialog_title, R.string.share_dialog_message, R.string.yes, R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                MainActivity.this.trackEvent("MainActivity Share", "Event: MainActivity Share");

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_message, getString(R.string.dynamic_link)));
                MainActivity.this.context.startActivity(Intent.createChooser(sendIntent, getString(R.string.share_dialog_title)));
            }
        }, null);
    }

    /**
     * An open drawer closes first. Otherwise the first press sets exitPending and shows a hint,
     * and a second press within 2000 ms exits: through the interstitial when it is loaded and ads
     * may be shown, whose close listener then finishes, or through normal back handling. Example:
     * presses at 0 ms and 1500 ms exit; presses at 0 ms and 2500 ms just show the hint again.
     */
    @Override
    public void onBackPressed() {
        if (drawer != null && drawer.isDrawerOpen()) {
            drawer.closeDrawer();
        } else {
            if (exitPending) {
                if (interstitialAd.isLoaded() && AdsUtil.shouldShowAds(context)) {
                    interstitialAd.show();
                } else {
                    super.onBackPressed();
                }
            } else {
                exitPending = true;
                Toast.makeText(this, R.string.pressed_back_again_to_exit, Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitPending = false;
                    }
                }, 2000);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Order matters: setupBottomNavigation reads the fragments list that setupViewPager creates.
     */
    @Override
    public void setupTabs() {
        setupViewPager();
        setupBottomNavigation();
    }

    /**
     * Opens the interactive screens at today's date; Calendar months start at 0, hence the + 1.
     */
    @Override
    public void openTodayCalendar() {
        Calendar today = Calendar.getInstance();

        InteractiveScreensActivity.start(context, today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Labels and region ids are parallel arrays read at the tapped position, so both resources
     * must list regions in the same order. The view model is asked to change region only when the
     * chosen region's id differs from the one currently shown.
     */
    @Override
    public void showRegionPicker() {

        final String[] regions = getResources().getStringArray(R.array.array_regions_include_all);

        new AlertDialog.Builder(context, 5)
                .setTitle(R.string.select_region)
                .setItems(regions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int pos) {
                        String[] regionStrings = getResources().getStringArray(R.array.array_regions_id_include_all);

                        Region regionToShow = RegionPrefs.getRegionToShow(MainActivity.this.context);
                        Region selectedRegion = Region.regionStringKeyToRegion(regionStrings[pos]);

                        if (regionToShow.getId() != selectedRegion.getId()) {
                            getViewModel().changeRegion(selectedRegion);
                        }
                    }
                })
                .create()
                .show();
    }

    @Override
    public void closeDrawer() {
        // Does nothing before buildDrawer has created the drawer.
        if (drawer != null) {
            drawer.closeDrawer();
        }
    }

    @Override
    public void openSettings() {
        startActivity(new Intent(context, SettingsActivity.class));
    }

    @Override
    public void openHolidays() {
        startActivity(new Intent(context, MainHolidayActivity.class));
    }

    /**
     * Offers the same two date tools as drawer items 6 and 5. Position 0 runs the same
     * convert-date picker, sharing dateCallbackEnabled and selectedDate with the drawer version;
     * any other position opens the duration calculator.
     */
    @Override
    public void showDateToolsDialog() {
        ArrayList<String> strings = new ArrayList<>();
        strings.add(getString(R.string.convert_date));
        strings.add(getString(R.string.calculate_duration));
        DialogUtils.showListDialog(context, R.string.date_tools, strings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                            if (dateCallbackEnabled) {
                                dateCallbackEnabled = false;

                                selectedDate.set(year, monthOfYear, dayOfMonth);

                                SimpleDateFormat sdf = new SimpleDateFormat("EEEE", Locale.UK);
                                String dayOfWeek = sdf.format(selectedDate.getTime());

                                String message = MalaysianLunarConverter.formatLunarDate(selectedDate) + "\n" + dayOfWeek + ", " + MalaysianLunarConverter.getLunarDisplayString(selectedDate);

                                message = message.trim();

                                DialogUtils.showMessageDialog(context,
                                        getString(R.string.date_for_conversion)
                                                + ":\n"
                                                + SimpleDateFormat.getDateInstance(DateFormat.MEDIUM, LanguagePrefs.getLocale(MainActivity.this.context)).format(selectedDate.getTime()),
                                        message);

                                MainActivity.this.trackEvent("Action", "Converted Date");
                            }
                        }
                    }, selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));

                    final Calendar maxDate = Calendar.getInstance();
                    maxDate.set(2037, 11, 31);
                    Calendar minDate = Calendar.getInstance();
                    minDate.set(1938, 0, 1);

                    datePickerDialog.setMaxDate(maxDate);
                    datePickerDialog.setMinDate(minDate);
                    datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_1);
                    datePickerDialog.setFirstDayOfWeek(CalendarSettings.getFirstDayOfWeek(MainActivity.this.context));
                    datePickerDialog.setOkColor(ResourceUtils.getColor(context, R.color.mdtp_ok_text));
                    datePickerDialog.setCancelColor(ResourceUtils.getColor(context, R.color.mdtp_cancel_text));
                    datePickerDialog.show(getFragmentManager(), "datePickerDialog");

                    dateCallbackEnabled = true;
                } else {
                    Intent intent2 = new Intent(context, CalculateDurationActivity.class);
                    startActivity(intent2);
                }
            }
        });
    }

    @Override
    public void requestCalendarPermission() {
        // Skipped on a finishing activity; shares calendarPermissionListener with the drawer, so
        // granting access leads to the calendar events screen.
        if (isFinishing()) return;

        PermissionUtils.requestCalendarPermission(context, calendarPermissionListener);
    }

    public void openReminderSettings() {
        startActivity(new Intent(context, ReminderSettingsActivity.class));
    }

    /**
     * Always acts on the home page, whichever page is showing: it calls clearCacheAsync and then
     * reloads the festival days. If the home fragment was never created, the activity restarts
     * without saving a page.
     */
    @Override
    public void refreshCurrentTab() {
        if (mainHomeFragment != null) {
            mainHomeFragment.getViewModel().clearCacheAsync();
            mainHomeFragment.getViewModel().loadFestDays();
        } else {
            //Restart
            Intent mainActivityIntent = new Intent(context, MainActivity.class);
            mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            overridePendingTransition(0, 0);
            finish();
            overridePendingTransition(0, 0);
            startActivity(mainActivityIntent);
        }
    }

    @Override
    public void selectCalendarTab() {
        // Works only after setupTabs has run. Moving the pager fires onPageSelected, which loads
        // the page and syncs the bottom navigation; lastSelectedTab is recorded so a later tap on
        // the same item is ignored.
        if (calendarFragment != null && bottomNavigation != null && calendarTabIndex >= 0) {
            viewPager.setCurrentItem(calendarTabIndex);
            lastSelectedTab = calendarTabIndex;
        }
    }

    @Override
    protected int getBindingVariable() {
        return 1;
    }

    @Override
    public void selectExhibitionTab() {
        // Same pattern as selectCalendarTab, for the exhibitions page at position 4.
        if (exhibitionFragment != null && bottomNavigation != null && exhibitionTabIndex >= 0) {
            viewPager.setCurrentItem(exhibitionTabIndex);
            lastSelectedTab = exhibitionTabIndex;
        }
    }
}
