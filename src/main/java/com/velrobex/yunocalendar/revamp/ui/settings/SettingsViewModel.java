/*
 * Keeps the settings screen's observable state and runs the notes migration and backup flows.
 * loadSettings sets the initial ads label, language name, user name and section visibility, and
 * updateAdsStatus and updateUserState change parts of that later. Both backup entry points first
 * copy legacy notes from CalendarNotesStore into the data source as CalendarNotesRoom rows and set
 * the migration flag. One then passes all stored notes to CalendarNotesBackup.backupNotes through
 * restoreBackup; the other saves notes from CalendarNotesBackup.restoreNotes through
 * syncNotesFromCloud. Each Rx chain subscribes on the subscribe scheduler and reports to the
 * SettingsView on the observe scheduler.
 */
package com.velrobex.yunocalendar.revamp.ui.settings;

import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.google.firebase.auth.FirebaseAuth;
import com.noelchew.utils.ui.MessageUtils;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.locale.RegionResolver;
import com.velrobex.yunocalendar.ads.AdsUtil;
import com.velrobex.yunocalendar.birthday.BirthdayDialog;
import com.velrobex.yunocalendar.eventbus.UpdateDrawerEvent;
import com.velrobex.yunocalendar.helpers.LanguagePrefs;
import com.velrobex.yunocalendar.helpers.RoomMigrationPrefs;
import com.velrobex.yunocalendar.helpers.notes.CalendarNotesBackup;
import com.velrobex.yunocalendar.helpers.notes.CalendarNotesStore;
import com.velrobex.yunocalendar.model.CalendarNotes;
import com.velrobex.yunocalendar.model.NcUser;
import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewModel;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Locale;

public class SettingsViewModel extends BaseViewModel<SettingsView> {


    /**
     * Holds the label of the ads row; loadSettings and updateAdsStatus set it to one of the ads
     * strings.
     */
    private ObservableField<String> appVersionText = new ObservableField<>("");


    private ObservableField<String> languageText = new ObservableField<>("");


    private ObservableField<String> userEmail = new ObservableField<>("");


    private ObservableField<String> languageName = new ObservableField<>("");


    /**
     * Filled by updateSignInState with the formatted birthday text from BirthdayDialog.
     */
    private ObservableField<String> userName = new ObservableField<>("");


    private ObservableField<String> signInText = new ObservableField<>("");

    /**
     * Holds a color resource id such as android.R.color.black, not a resolved color value.
     */
    private ObservableInt adsTextColor = new ObservableInt(android.R.color.black);

    private ObservableBoolean adsVisible = new ObservableBoolean(true);


    private ObservableBoolean backupVisible = new ObservableBoolean(true);


    private ObservableBoolean restoreVisible = new ObservableBoolean(true);

    private ObservableBoolean signInVisible = new ObservableBoolean(true);

    private ObservableBoolean syncVisible = new ObservableBoolean(true);

    private ObservableBoolean signOutVisible = new ObservableBoolean(true);


    private ObservableBoolean accountVisible = new ObservableBoolean(true);


    private ObservableBoolean removeAdsVisible = new ObservableBoolean(true);



    public SettingsViewModel(AppDataSource dataSource, SchedulerProvider schedulerProvider) {
        super(dataSource, schedulerProvider);
    }

    /**
     * A null user hides sign-in and sign-out, shows the logout message and posts UpdateDrawerEvent
     * on the default EventBus. A signed-in user refreshes userName and shows both items.
     */
    public void updateUserState(NcUser ncUser){
        if (ncUser == null) {
            signInVisible.set(false);
            signOutVisible.set(false);

            MessageUtils.show(context, R.string.logout_success);
            EventBus.getDefault().post(new UpdateDrawerEvent());
        } else {
            updateSignInState();
            signInVisible.set(true);
            signOutVisible.set(true);
        }
    }


    public void updateAdsStatus(AdsUtil.AdsConsentState adsConsentState){
        // NO and DUNNO both grey out the row and hide remove-ads, differing only in the label.
        // Every other state, including null, restores the black remove-ads row.
        if (adsConsentState == AdsUtil.AdsConsentState.NO){
            appVersionText.set(getString(R.string.ads_removed));
            adsTextColor.set(R.color.color_text_grey);
            removeAdsVisible.set(false);
        } else if (adsConsentState == AdsUtil.AdsConsentState.DUNNO){
            appVersionText.set(getString(R.string.ads_removed_for_you));
            adsTextColor.set(R.color.color_text_grey);
            removeAdsVisible.set(false);
        } else{
            adsTextColor.set(android.R.color.black);
            appVersionText.set(getString(R.string.remove_ads));

            removeAdsVisible.set(true);
        }
    }

    public void loadSettings(){
        // Uses the global AdsUtil.adsEnabled flag rather than a consent state; a later
        // updateAdsStatus call may overwrite these three values.
        if (!AdsUtil.adsEnabled){
            appVersionText.set(getString(R.string.ads_removed));
            adsTextColor.set(R.color.color_text_grey);
            removeAdsVisible.set(false);
        } else{
            appVersionText.set(getString(R.string.remove_ads));
            adsTextColor.set(android.R.color.black);
            removeAdsVisible.set(true);
        }



        String languageTag = LanguagePrefs.getPreferredLanguage(context);
        // TextUtils.isEmpty also covers null. The fallback is the device locale's language code,
        // for example "en" on an English device, which RegionResolver turns into a display name.
        if (TextUtils.isEmpty(languageTag))
            languageTag = Locale.getDefault().getLanguage();

        onLanguageSelected(RegionResolver.getLanguageName(context, languageTag));
        updateSignInState();
        // These flags are set the same way on every load, whatever the user: account, sync and
        // restore are hidden, and ads and backup are shown.
        accountVisible.set(false);
        adsVisible.set(true);
        backupVisible.set(true);
        syncVisible.set(false);
        restoreVisible.set(false);

        // Only a missing Firebase user hides sign-in and sign-out here. With a user present, they
        // keep their current value, which is true at construction.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            signInVisible.set(false);
            signOutVisible.set(false);
        }
    }

    public void onBackupClick(){
        // Only asks the data source to refresh; it starts none of the backup flows below.
        getDataManager().refresh();
    }

    public void onLanguageSelected(String localizedLanguage){
        languageName.set(localizedLanguage);
    }

    public void updateSignInState() {
        userName.set(BirthdayDialog.getFormattedBirthday(context));
    }

    /**
     * A null result from the legacy store skips the copy and goes straight to restoreBackup. A
     * non-null list, even an empty one, is written through saveNotes first.
     */
    public void backupNotes(String userId){
        ArrayList<CalendarNotes> calendarNotesArrayList = CalendarNotesStore.getAllNotes();
        if (calendarNotesArrayList == null){
            RoomMigrationPrefs.setMigratedToRoom(context, true);
            String version = userId;
            restoreBackup(version);
            return;
        }

        ArrayList<CalendarNotesRoom> calendarNotesRooms = new ArrayList<>();
        // Each legacy note keeps its uuid as the Room id along with its text.
        for (CalendarNotes calendarNotes : calendarNotesArrayList){
            CalendarNotesRoom calendarNotesRoom = new CalendarNotesRoom();
            calendarNotesRoom.id = (calendarNotes.getUuid());
            calendarNotesRoom.notes = (calendarNotes.getNotes());
            calendarNotesRooms.add(calendarNotesRoom);
        }
        // The migration flag is set only in onBackupSuccess, so a failed save leaves it unset and
        // ends in showBackupError.
        getDataManager().saveNotes(calendarNotesRooms)
                .subscribeOn(getSchedulerProvider().subscribeScheduler())
                .observeOn(getSchedulerProvider().observeScheduler())
                .subscribe(() -> onBackupSuccess(userId), throwable -> onBackupError(throwable));

    }

    private void onBackupSuccess(String userId){
        RoomMigrationPrefs.setMigratedToRoom(context, true);
        String version = userId;
        restoreBackup(version);
    }

    private void onBackupError(Throwable throwable){
        // Logs the error and shows it as a backup error; restore failures end in the same two
        // calls.
        logging.Logger.error("Backup Error: " + throwable);
        getView().showBackupError();
    }

    /**
     * The backup file path that backupNotes emits is passed unchanged to showRestoreSuccess as the
     * message.
     */
    public void restoreBackup(String userId){
        // firstOrError takes only the first emission of getAllNotes, so later changes are ignored.
        // If the stream completes without emitting, the chain fails into onRestoreError.
        getDataManager().getAllNotes().firstOrError().flatMap(notes -> CalendarNotesBackup.backupNotes(context, userId, notes))
                .subscribeOn(getSchedulerProvider().subscribeScheduler())
                .observeOn(getSchedulerProvider().observeScheduler())
                .subscribe(message -> onRestoreSuccess(message), throwable -> onRestoreError(throwable));
    }

    private void onRestoreSuccess(String message){
        getView().showRestoreSuccess(message);
    }

    private void onRestoreError(Throwable throwable){
        logging.Logger.error("Backup Error: " + throwable);
        getView().showBackupError();
    }

    /**
     * Does the same legacy copy as backupNotes, but the next step is syncNotesFromCloud. A failed
     * save goes to the view's handleError and is not logged.
     */
    public void backupNotesWithFallback(String userId){
        ArrayList<CalendarNotes> calendarNotesArrayList = CalendarNotesStore.getAllNotes();
        if (calendarNotesArrayList == null){
            RoomMigrationPrefs.setMigratedToRoom(context, true);
            String version = userId;
            syncNotesFromCloud(version);
            return;
        }

        ArrayList<CalendarNotesRoom> calendarNotesRooms = new ArrayList<>();
        for (CalendarNotes calendarNotes : calendarNotesArrayList){
            CalendarNotesRoom calendarNotesRoom = new CalendarNotesRoom();
            calendarNotesRoom.id = (calendarNotes.getUuid());
            calendarNotesRoom.notes = (calendarNotes.getNotes());
            calendarNotesRooms.add(calendarNotesRoom);
        }
        getDataManager().saveNotes(calendarNotesRooms)
                .subscribeOn(getSchedulerProvider().subscribeScheduler())
                .observeOn(getSchedulerProvider().observeScheduler())
                .subscribe(() -> onBackupSuccessFallback(userId), throwable -> onBackupFallbackError(throwable));
    }

    private void onBackupSuccessFallback(String userId){
        RoomMigrationPrefs.setMigratedToRoom(context, true);
        String version = userId;
        syncNotesFromCloud(version);
    }

    private void onBackupFallbackError(Throwable throwable){
        getView().handleError(throwable);
    }

    public void syncNotesFromCloud(String userId){
        // The list from restoreNotes is saved whole through saveNotes. A failure in either step
        // reaches onSyncError.
        CalendarNotesBackup.restoreNotes(userId).flatMapCompletable(notes -> getDataManager().saveNotes(notes))
                .subscribeOn(getSchedulerProvider().subscribeScheduler())
                .observeOn(getSchedulerProvider().observeScheduler())
                .subscribe(() -> onSyncSuccess(), throwable -> onSyncError(throwable));
    }

    private void onSyncSuccess(){
        getView().showSyncSuccess();
    }

    private void onSyncError(Throwable throwable){
        getView().handleError(throwable);
    }

    public void onSyncFinished(){
        getView().showLoading();
    }
}
