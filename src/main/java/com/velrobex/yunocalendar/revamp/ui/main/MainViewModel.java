/*
 * Holds the main screen's bindable state (toolbar title and visibility, loading flag, date title,
 * page title, region label, notes flag) and turns UI events into calls on the attached MainView.
 * It also runs several start-up chores: reminder topic subscription, notes migration to Room,
 * cache trimming, the version check and a data reset. The Rx chores run on the scheduler
 * provider's subscribe scheduler and deliver on its observe scheduler; sync and refresh are added
 * to the composite disposable. Any method that calls getView() needs a view attached first.
 */
package com.velrobex.yunocalendar.revamp.ui.main;

import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.helpers.RegionPrefs;
import com.velrobex.yunocalendar.helpers.ReminderTopicPrefs;
import com.velrobex.yunocalendar.helpers.RoomMigrationPrefs;
import com.velrobex.yunocalendar.data.loader.CalendarCache;
import com.velrobex.yunocalendar.helpers.notes.CalendarNotesStore;
import com.velrobex.yunocalendar.model.CalendarNotes;
import com.velrobex.yunocalendar.model.Region;
import com.velrobex.yunocalendar.job.ReminderJob;
import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewModel;
import com.velrobex.yunocalendar.util.CacheUtils;
import com.velrobex.yunocalendar.util.UpdateChecker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * View model for {@link MainActivity}
 */
public class MainViewModel extends BaseViewModel<MainView> {
    /**
     * Read by the version-check callbacks; onVersionCheckPassed runs only while this is true.
     */
    private boolean upgradeRequired = false;
    private ObservableField<String> toolbarTitle = new ObservableField<>("");
    private ObservableBoolean toolbarVisible = new ObservableBoolean(false);
    private ObservableField<String> subtitle = new ObservableField<>("");
    private ObservableBoolean loadingVisible = new ObservableBoolean(false);
    private ObservableField<String> dateTitle = new ObservableField<>("");
    private ObservableField<String> pageTitle = new ObservableField<>("");
    private ObservableField<String> pageSubtitle = new ObservableField<>("");
    private ObservableField<String> regionLabel = new ObservableField<>("");
    private ObservableBoolean notesAvailable = new ObservableBoolean(false);

    /**
     * The model starts in the loading state via setIsLoading(true).
     */
    public MainViewModel(AppDataSource appDataSource, SchedulerProvider schedulerProvider){
        super(appDataSource, schedulerProvider);
        setIsLoading(true);
    }

    public void onViewReady(){

    }

    /**
     * Sets the date title and the toolbar title (which also shows the toolbar and hides loading),
     * then asks the view to build its tabs.
     */
    public void initDateTools(){
        dateTitle.set(getString(R.string.date_tools));
        setToolbarAppName();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        getView().setupTabs();
    }

    /**
     * Re-reads the saved region from RegionPrefs and shows its key, not its display name, in
     * regionLabel.
     */
    public void refreshRegion(){
        Region region = RegionPrefs.getRegionToShow(context);
        regionLabel.set(region.getRegionKey());
    }

    /**
     * The order matters: save the region, report it, clear CalendarCache, then refresh the label
     * and the current tab, so the tab reloads only after the cache is emptied.
     */
    public void changeRegion(Region region){
        RegionPrefs.setRegionToShow(context, region);
        getView().trackEvent("Changed Region (Main Activity)",
                "Changed to " + region.getName(context));

        getView().showToast(R.string.calendar_updated);

        CalendarCache.clearCache();
        refreshRegion();

        getView().refreshCurrentTab();

    }

    /**
     * Only schedules ReminderJob's periodic job.
     */
    public void logScreenView(){
        ReminderJob.schedulePeriodicJob();
    }

    public void subscribeReminderTopic(){
        TimeZone timeZone = TimeZone.getDefault();
        long now = new Date().getTime();
        long offsetMillis = timeZone.getOffset(now);
        // The topic carries the whole-hour UTC offset from integer division. UTC+8 gives 28800000
        // / 3600000 = 8, so "reminder-android-8". UTC-5 gives "reminder-android--5". UTC+5:30
        // gives 19800000 / 3600000 = 5.
        final String topic = "reminder-android-" + offsetMillis/(3600*1000);
        // The block below runs only when no topic is stored or the stored one differs ignoring
        // case. When they match, no Firebase call is made.
        final String lastSubscribedTopic = ReminderTopicPrefs.getLastSubscribedTopic(context);

        //Check if new topic and old topic differs by time
        if (TextUtils.isEmpty(lastSubscribedTopic) || (!TextUtils.isEmpty(lastSubscribedTopic) && !topic.equalsIgnoreCase(lastSubscribedTopic))) {
            // The old topic is unsubscribed without waiting for a result, before the new
            // subscription starts.
            if (!TextUtils.isEmpty(lastSubscribedTopic)){ //Unsubscribe old topic
                FirebaseMessaging.getInstance().unsubscribeFromTopic(lastSubscribedTopic);
            }
            //Subscribe new topic
            FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    // The topic is stored only when task.isSuccessful() holds. Otherwise the old topic stays
                    // stored and the next call repeats both steps.
                    if (task.isSuccessful()){
                        ReminderTopicPrefs.setLastSubscribedTopic(context, topic);
                    }
                }
            });
        }
    }

    /**
     * Copies the legacy notes into CalendarNotesRoom rows, keeping each uuid as id and its text,
     * and saves them through the second data manager.
     */
    public void syncCalendarNotes(){
        ArrayList<CalendarNotes> notes = CalendarNotesStore.getAllNotes();

        // A null list means there is nothing to migrate, so the migration flag is set at once. An
        // empty list still goes through saveNotes.
        if (notes == null){
            RoomMigrationPrefs.setMigratedToRoom(context, true);
            return;
        }

        ArrayList<CalendarNotesRoom> roomNotes = new ArrayList<>();
        for (CalendarNotes note: notes){
            CalendarNotesRoom roomNote = new CalendarNotesRoom();
            roomNote.id = note.getUuid();
            roomNote.notes = note.getNotes();
            roomNotes.add(roomNote);
        }

        // The migration flag is set only in onSyncSuccess. After an error the view gets the
        // throwable and the flag stays unset.
        getCompositeDisposable().add(getDataManager2().saveNotes(roomNotes)
                .subscribeOn(getSchedulerProvider().subscribeScheduler())
                .observeOn(getSchedulerProvider().observeScheduler())
                .subscribe(() -> onSyncSuccess(), throwable -> onSyncError(throwable)));

    }

    private void onSyncSuccess(){
        RoomMigrationPrefs.setMigratedToRoom(context, true);
    }

    private void onSyncError(Throwable throwable){
        getView().handleError(throwable);
    }

    /**
     * Measures the cache off the observe thread. It clears the cache only when the size is
     * strictly above 12582912 (12 × 1024 × 1024); a size of exactly 12582912 is kept. The outcome
     * is only logged.
     */
    public void clearCacheIfLarge(){
        io.reactivex.Completable.fromRunnable(new Runnable() {
            @Override
            public void run() {
                long cacheSize = CacheUtils.getCacheSize(getDataManager().getContext());
                logging.Logger.debug("Cache size: " + cacheSize);
                if (cacheSize > 12582912L){
                    if (CacheUtils.clearCache(context)){
                        logging.Logger.debug("Clear cache success.");
                    } else {
                        logging.Logger.debug("Clear cache fail.");
                    }
                }
            }
        } ).subscribeOn(getSchedulerProvider().subscribeScheduler())
                .observeOn(getSchedulerProvider().observeScheduler())
                .subscribe();
    }

    /**
     * Sets pageTitle from the app_name string of the imported library's R class and marks notes as
     * unavailable.
     */
    public void updateAppName(){
        int year = Calendar.getInstance().get(Calendar.YEAR);
        String title;
        title = getString(com.noelchew.sparkpostutil.library.R.string.app_name);
        pageTitle.set(title);
        notesAvailable.set(false);
    }

    /**
     * Same as showTitle but with the toolbar_app_name string. Both also hide the loading
     * indicator.
     */
    public void setToolbarAppName(){
        setToolbarTitle(getString(R.string.toolbar_app_name));
        loadingVisible.set(false);
    }

    public void showTitle(String title){
        setToolbarTitle(title);
        loadingVisible.set(false);
    }

    /**
     * Setting any title also makes the toolbar visible. No path here hides it again.
     */
    public void setToolbarTitle(String title){
        toolbarTitle.set(title);
        toolbarVisible.set(true);
    }

    /**
     * A passed check and a skipped check both lead to onVersionCheckPassed, and only when
     * upgradeRequired is true. A failed version shows the update dialog. A failed fetch is only
     * logged.
     */
    public void checkVersionCode(){
        UpdateChecker.checkForUpdate(context, false, new UpdateChecker.UpdateCallback() {
            @Override
            public void onVersionChecked(boolean passed) {
                if (passed){
                    if (getUpgradeRequired()){
                        onVersionCheckPassed();
                    }
                } else {
                    getView().showUpdateDialog();
                }
            }

            @Override
            public void onCheckFailed() {
                logging.Logger.error("Error occurred while fetching Remote Config data (version code).");
            }

            @Override
            public void onCheckSkipped() {
                if (getUpgradeRequired()){
                    onVersionCheckPassed();
                }
            }
        });
    }

    public boolean getUpgradeRequired(){
        return upgradeRequired;
    }

    public void setUpgradeRequired(boolean upgradeRequired){
        this.upgradeRequired = upgradeRequired;
    }

    public void onVersionCheckPassed(){

    }

    /**
     * Runs refreshData on the subscribe scheduler. The subscription is kept in the composite
     * disposable, and completion is not reported to the view.
     */
    public void refreshDataAsync(){
        getCompositeDisposable().add(
                io.reactivex.Completable.fromAction((io.reactivex.functions.Action) () -> refreshData())
                        .subscribeOn(getSchedulerProvider().subscribeScheduler())
                        .observeOn(getSchedulerProvider().observeScheduler())
                        .subscribe()
        );
    }

    /**
     * Delegates to the data manager's reset().
     */
    private void refreshData(){
        getDataManager().reset();
    }

    public void onCalendarClicked(){
        getView().openTodayCalendar();
    }

    public void onHolidaysClicked(){
        getView().openHolidays();
    }

    public void onExhibitionsClicked(){
        getView().selectExhibitionTab();
    }

    public void onSettingsClicked(){
        getView().openSettings();
    }

    public void onSecondButtonClick(){
        getView().showDateToolsDialog();
    }

    /**
     * Feedback and About both open settings, the same as onSettingsClicked.
     */
    public void onFeedbackClicked(){
        getView().openSettings();
    }

    public void onAboutClicked(){
        getView().openSettings();
    }

    public void onShareClicked(){
        getView().shareApp();
    }

    public ObservableField<String> getToolbarTitle() {
        return toolbarTitle;
    }

    public ObservableField<String> getSubtitle() {
        return subtitle;
    }

    public ObservableBoolean getToolbarVisible() {
        return toolbarVisible;
    }

    public ObservableBoolean getLoadingVisible() {
        return loadingVisible;
    }

    public ObservableField<String> getDateTitle() {
        return dateTitle;
    }

    public ObservableField<String> getRegionLabel() {
        return regionLabel;
    }

    public ObservableBoolean getNotesAvailable() {
        return notesAvailable;
    }
}
