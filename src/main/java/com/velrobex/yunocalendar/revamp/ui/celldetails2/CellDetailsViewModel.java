/*
 * Backs the details dialog for one calendar day. bindCell must run first: it stores the cell and
 * builds the Calendar that every later load, save and event post reads. bindCell fills the date,
 * relative-day and lunar texts, starts loading the day's note, and pushes the cell and its fest
 * days into LiveData. loadAlmanac, loadEvents and saveNotes then read or write through the data
 * source on the scheduler provider's threads. Results reach the screen through Observable fields
 * and LiveData bound by layouts, and through CellDetailsView callbacks. All subscriptions except
 * the two note writes go into the base class's composite disposable.
 */
package com.velrobex.yunocalendar.revamp.ui.celldetails2;

import android.Manifest;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.lifecycle.MutableLiveData;

import com.noelchew.permissions.PermissionUtils;
import com.velrobex.calendardatamodel.model.CalCell;
import com.velrobex.calendardatamodel.model.FestDay;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.almanac.NoteFormatter;
import com.velrobex.yunocalendar.almanac.TongShengData;
import com.velrobex.yunocalendar.calendarevent.CalendarEvent;
import com.velrobex.yunocalendar.eventbus.GetCalendarPermission;
import com.velrobex.yunocalendar.eventbus.LoadCalendarCell;
import com.velrobex.yunocalendar.helpers.CalendarSettings;
import com.velrobex.yunocalendar.helpers.LanguagePrefs;
import com.velrobex.yunocalendar.model.CalendarCell;
import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewModel;

import io.reactivex.ObservableSource;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class CellDetailsViewModel extends BaseViewModel<CellDetailsView> {

    /**
     * Header texts, all filled by bindCell: the full date title, the day number, the relative-day
     * label and the lunar text.
     */
    private ObservableField<String> dateText = new ObservableField<>();
    private ObservableField<String> dayText = new ObservableField<>();
    private ObservableField<String> relativeDayText = new ObservableField<>();
    private ObservableBoolean relativeDayVisible = new ObservableBoolean(false);
    private ObservableField<String> extraText = new ObservableField<>();
    /**
     * Starts true; bindCell turns it off once the header texts are set.
     */
    private ObservableBoolean loadingVisible = new ObservableBoolean(true);
    private ObservableField<String> lunarText = new ObservableField<>();
    private ObservableBoolean lunarVisible = new ObservableBoolean(true);
    private ObservableBoolean festDaysVisible = new ObservableBoolean(true);

    /**
     * The last known note text. saveNotes compares against it to skip unchanged edits, and
     * showNotesEditor opens the editor with it.
     */
    private ObservableField<String> notes = new ObservableField<>();
    private ObservableBoolean eventsLoading = new ObservableBoolean(false);
    private ObservableBoolean hasEvents = new ObservableBoolean(false);
    private ObservableField<String> eventButtonText = new ObservableField<>();

    /**
     * Almanac-section flags. updateYearVisibility, loadAlmanac, bindAlmanac and handleError switch
     * them.
     */
    private ObservableBoolean errorVisible = new ObservableBoolean(false);
    private ObservableBoolean progressVisible = new ObservableBoolean(false);
    private ObservableBoolean contentVisible = new ObservableBoolean(false);

    /**
     * Each list exists twice: as an ObservableList filled only by its setter below, and as a
     * LiveData that this class posts new values into.
     */
    private final ObservableList<CalCell> cellList = new ObservableArrayList<>();
    private final MutableLiveData<List<CalCell>> cellListLive = new MutableLiveData<>();
    private final ObservableList<FestDay> festDayList = new ObservableArrayList<>();
    private final MutableLiveData<List<FestDay>> festDayListLive = new MutableLiveData<>();
    private final ObservableList<String> yiList = new ObservableArrayList<>();
    private final MutableLiveData<List<String>> yiLive = new MutableLiveData<>();
    private final ObservableList<String> jiList = new ObservableArrayList<>();
    private final MutableLiveData<List<String>> jiLive = new MutableLiveData<>();
    private final ObservableList<CalendarEvent> eventList = new ObservableArrayList<>();
    private final MutableLiveData<List<CalendarEvent>> eventListLive = new MutableLiveData<>();

    /**
     * Both are null until bindCell. scheduleCellRefresh and updateYearVisibility dereference them
     * and throw NullPointerException if called earlier.
     */
    private CalCell cell;
    /**
     * Only year, month and day are overwritten, so data calls get a Calendar on the cell's date at
     * the time of day when bindCell ran.
     */
    private Calendar calendar;

    public CellDetailsViewModel(AppDataSource dataSource, SchedulerProvider schedulerProvider) {
        super(dataSource, schedulerProvider);
        setShowError(false);
        setIsLoading(true);
    }

    public void bindCell(CalCell cell) {
        this.cell = cell;

        calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, cell.getYear());
        // The cell's month is shifted down by one for Calendar's 0-based MONTH field; a cell month
        // of 3 becomes index 2, March.
        calendar.set(Calendar.MONTH, cell.getMonth() -1);
        calendar.set(Calendar.DAY_OF_MONTH, cell.getDay());

        Locale locale = LanguagePrefs.getLocale(getDataManager().getContext());
        // The title is the weekday name with a trailing comma and space, followed by the locale's
        // medium-length date.
        DateFormat dayFormat = new SimpleDateFormat("EEEE, ", locale);
        DateFormat longDateFormat = SimpleDateFormat.getDateInstance(DateFormat.MEDIUM, locale);
        String dateTitle = dayFormat.format(calendar.getTime()) + longDateFormat.format(calendar.getTime());
        dateText.set(dateTitle);
        dayText.set(String.valueOf(cell.getDay()));

        // This local holds today's date cleared to midnight.
        Calendar date = Calendar.getInstance();
        date.set(Calendar.HOUR_OF_DAY, 0);
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);

        // This local holds the cell's date cleared to midnight. Both are truncated so only whole
        // days are compared.
        Calendar today = (Calendar) calendar.clone();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);

        // Rounding, not truncation, absorbs days of 23 or 25 hours around daylight-saving changes.
        // A 23-hour gap is 0.958 days and rounds to 1. A positive result means the cell lies in
        // the future.
        long differenceInDays = Math.round((double) (today.getTimeInMillis() - date.getTimeInMillis()) / TimeUnit.DAYS.toMillis(1));

        // 0 gives today, 1 tomorrow and -1 yesterday. Any other value passes its absolute count to
        // a format string; -5 passes 5 to the days-ago text. The label is made visible in every
        // branch.
        if (differenceInDays == 0) {
            relativeDayText.set(getString(R.string.calendar_cell_details_today));
            relativeDayVisible.set(true);
        } else if (differenceInDays > 0) {
            if (differenceInDays == 1) {
                relativeDayText.set(getString(R.string.calendar_cell_details_tomorrow));
            } else {
                relativeDayText.set(getString2(R.string.calendar_cell_details_days_to_go, differenceInDays));
            }
            relativeDayVisible.set(true);
        } else {
            if (differenceInDays == -1) {
                relativeDayText.set(getString(R.string.calendar_cell_details_yesterday));
            } else {
                relativeDayText.set(getString2(R.string.calendar_cell_details_days_ago, differenceInDays * -1));
            }
            relativeDayVisible.set(true);
        }

        loadingVisible.set(false);

        // The two lunar texts are joined with a space and trimmed. If both are empty the result is
        // empty and the row is hidden; if only one is empty, no stray space remains.
        String lunarString = (cell.getChineseLunarDate().getComplexDisplayTextWithAnimal()
                + " " + cell.getChineseLunarDate().getDisplayText()).trim();

        if (!TextUtils.isEmpty(lunarString)) {
            lunarVisible.set(true);
            lunarText.set(lunarString);
        } else {
            lunarVisible.set(false);
        }

        // The note loads on RxJava's io scheduler and returns on the Android main thread, set here
        // directly rather than through the scheduler provider. An error goes straight to the view.
        getCompositeDisposable().add(
        getDataManager().getNote2(calendar)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    updateNotesText(s);
                }, e -> getView().handleError(e))
        );

        // These three steps run right after the note request starts, without waiting for it.
        refreshCellList();

        updateFestDays();

        updateYearVisibility();
    }

    /**
     * An empty or null note leaves notes as it was, so a missing note never clears text already
     * set.
     */
    private void updateNotesText(CalendarNotes2 s) {
        if (!TextUtils.isEmpty(s.getNotes())) {
            notes.set(s.getNotes());
        }
    }

    /**
     * Wraps the single bound cell in a new list for the cell adapter's LiveData, then asks the
     * view to show it. LiveData.setValue allows only the main thread, so this must run there.
     */
    public void refreshCellList() {
        ArrayList<CalCell> calCells = new ArrayList<>();
        calCells.add(cell);
        cellListLive.setValue(calCells);

        getView().showCellDetails();
    }

    /**
     * Only cells of type VIEW_TYPE_DOUBLE_FESTIVE_DAY get a second push of the cell list 200 ms
     * later; other types do nothing. reloadCell calls setValue, so the observe scheduler must be
     * the main thread.
     */
    public void scheduleCellRefresh() {
        if (cell.getType() == CalendarCell.VIEW_TYPE_DOUBLE_FESTIVE_DAY) {
            getCompositeDisposable().add(
                    io.reactivex.Observable.timer(200, TimeUnit.MILLISECONDS)
                            .subscribeOn(getSchedulerProvider().subscribeScheduler())
                            .observeOn(getSchedulerProvider().observeScheduler())
                            .subscribe(tick -> {
                                reloadCell(tick);
                            })
            );
        }
    }

    /**
     * The tick is ignored. This repeats refreshCellList's LiveData push without calling
     * showCellDetails.
     */
    private void reloadCell(Long tick) {
        ArrayList<CalCell> calCells = new ArrayList<>();
        calCells.add(cell);
        cellListLive.setValue(calCells);
    }

    /**
     * A null or empty fest-day list hides the section and leaves the LiveData holding its previous
     * value.
     */
    private void updateFestDays() {
        if (cell.getFestDays() != null && !cell.getFestDays().isEmpty()) {
            festDaysVisible.set(true);
            festDayListLive.setValue(cell.getFestDays());
        } else {
            festDaysVisible.set(false);
        }
    }

    /**
     * Content and progress are hidden in both branches; only errorVisible differs. It is true just
     * when the year is 2017 to 2020 inclusive and the setting is on: 2019 with the setting on sets
     * it, 2021 does not.
     */
    public void updateYearVisibility() {
        int year = calendar.get(Calendar.YEAR);
        // The almanac section is offered only for the years 2017 to 2020
        if (year >= 2017 && year <= 2020 &&
                CalendarSettings.isShowTongShengInCell(getDataManager().getContext())) {
            errorVisible.set(true);
            contentVisible.set(false);
            progressVisible.set(false);
        } else {
            errorVisible.set(false);
            contentVisible.set(false);
            progressVisible.set(false);
        }
    }

    /**
     * With the setting on, the error is hidden and progress shown before the request. Success goes
     * to bindAlmanac and failure to handleError, and both clear progress. With the setting off,
     * only error and content are hidden, and progress keeps its prior value.
     */
    public void loadAlmanac() {
        if (CalendarSettings.isShowTongShengInCell(getDataManager().getContext())) {
            errorVisible.set(false);
            progressVisible.set(true);
            getCompositeDisposable().add(
                getDataManager().getTongShengData(calendar)
                    .subscribeOn(getSchedulerProvider().subscribeScheduler())
                    .observeOn(getSchedulerProvider().observeScheduler())
                    .subscribe(data -> bindAlmanac(data), e -> handleError(e))
            );
        } else {
            errorVisible.set(false);
            contentVisible.set(false);
        }
    }

    /**
     * "zh" is matched case-sensitively and "tw" in any case. So "zh_CN" takes the one-argument
     * formatter, while "zh_TW", "zh-tw" and every non-Chinese language take the context form.
     */
    private void bindAlmanac(TongShengData data) {
        // Progress goes off and content on before the lists are posted, whatever the language.
        progressVisible.set(false);
        contentVisible.set(true);

        if (LanguagePrefs.getPreferredLanguage(getDataManager().getContext()).contains("zh") &&
                !LanguagePrefs.getPreferredLanguage(getDataManager().getContext()).toLowerCase().contains("tw")) {
            this.yiLive.setValue(NoteFormatter.formatNote(data.getYiOne()));
            this.jiLive.setValue(NoteFormatter.formatNote(data.getJiOne()));
        } else {
            this.yiLive.setValue(NoteFormatter.formatNote(data.getYiOne(), getDataManager2().getContext()));
            this.jiLive.setValue(NoteFormatter.formatNote(data.getJiOne(), getDataManager2().getContext()));
        }
    }

    /**
     * Connection-refused and unknown-host failures are replaced by a Throwable carrying a
     * localized network-error message. Any other throwable, null included, is passed on unchanged.
     * Either way the error state is shown and progress is hidden.
     */
    private void handleError(Throwable throwable) {
        if (throwable != null) {
            if (throwable instanceof ConnectException || throwable instanceof UnknownHostException) {
                getView().handleError(new Throwable(getString(com.noelchew.sparkpostutil.library.R.string.ncutils_network_error)));
            } else {
                getView().handleError(throwable);
            }
        } else {
            getView().handleError(throwable);
        }
        errorVisible.set(true);
        progressVisible.set(false);
    }

    /**
     * Waits 100 ms, then switches to the data source's events stream for the bound date. Because
     * of flatMap, every list that stream emits reaches handleEvents, not only the first.
     */
    public void loadEvents() {
        getCompositeDisposable().add(
            io.reactivex.Observable.timer(100, TimeUnit.MILLISECONDS)
            .flatMap(tick -> fetchCellEvents(tick))
            .subscribeOn(getSchedulerProvider().subscribeScheduler())
            .observeOn(getSchedulerProvider().observeScheduler())
            .subscribe(e -> handleEvents(e), e -> handleEventsError(e))
        );
    }

    private ObservableSource<ArrayList<CalendarEvent>> fetchCellEvents(Long tick) {
        return getDataManager().getEventsForDate(calendar);
    }

    /**
     * Any result sets eventsLoading to true. An empty list sets hasEvents false, leaves
     * eventListLive unchanged, and picks the button text by whether READ_CALENDAR is granted. A
     * non-empty list is posted, and the button reads add_event.
     */
    private void handleEvents(ArrayList<CalendarEvent> e) {
        eventsLoading.set(true);
        if (e.isEmpty()) {
            eventsLoading.set(true);
            if (PermissionUtils.hasPermissions(getDataManager().getContext(), new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.READ_CALENDAR})) {
                eventButtonText.set(getString(R.string.add_event));
            } else {
                eventButtonText.set(getString(R.string.show_events));
            }
            hasEvents.set(false);
        } else {
            eventsLoading.set(true);
            hasEvents.set(true);
            eventListLive.setValue(e);
            eventButtonText.set(getString(R.string.add_event));
        }
    }

    /**
     * The view gets the raw error and eventsLoading is cleared. hasEvents and the button text keep
     * their prior values.
     */
    private void handleEventsError(Throwable e) {
        getView().handleError(e);
        eventsLoading.set(false);
    }

    /**
     * Delegates to the data source's reset; that method decides what is cleared.
     */
    public void release() {
        getDataManager().reset();
    }

    /**
     * TextUtils.equals treats two nulls as equal, so an unchanged note makes no request. An empty
     * or null new note deletes the stored note; any other text saves it. notes is updated at once,
     * before either request finishes, and is not restored on failure.
     */
    public void saveNotes(String newNotes) {
        if (!TextUtils.equals(newNotes, notes.get())) {
            logging.Logger.debug("Notes are not equal");

            if (TextUtils.isEmpty(newNotes)) {
                getDataManager2().deleteNote(calendar)
                        .subscribeOn(getSchedulerProvider().subscribeScheduler())
                        .observeOn(getSchedulerProvider().observeScheduler())
                        .subscribe(() -> postLoadCellEvent(), e -> handleClearError(e));
            } else {
                getDataManager().saveNote(calendar, newNotes)
                        .subscribeOn(getSchedulerProvider().subscribeScheduler())
                        .observeOn(getSchedulerProvider().observeScheduler())
                        .subscribe(() -> postLoadCellEventAfterSave(), e -> handleSaveError(e));
            }

            notes.set(newNotes);
        }
    }

    private void postLoadCellEvent() {
        // Asks listeners to reload the month. Calendar's 0-based month goes back to 1-based, so
        // index 2 posts 3.
        org.greenrobot.eventbus.EventBus.getDefault().post(new LoadCalendarCell(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, true));
    }

    private void handleClearError(Throwable e) {
        getView().handleError(e);
    }

    /**
     * Posts the same LoadCalendarCell event as postLoadCellEvent, after a successful save.
     */
    private void postLoadCellEventAfterSave() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new LoadCalendarCell(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, true));
    }

    private void handleSaveError(Throwable e) {
        getView().handleError(e);
    }

    /**
     * Each setter replaces the whole content but keeps the same ObservableList instance, so
     * existing bindings keep observing it.
     */
    public void setCellList(List<CalCell> cellList) {
        this.cellList.clear();
        this.cellList.addAll(cellList);
    }

    public void setFestDays(List<FestDay> festDays) {
        this.festDayList.clear();
        this.festDayList.addAll(festDays);
    }

    public void setYi(List<String> yi) {
        this.yiList.clear();
        this.yiList.addAll(yi);
    }

    public void setJi(List<String> ji) {
        this.jiList.clear();
        this.jiList.addAll(ji);
    }

    public void setEvents(List<CalendarEvent> events) {
        this.eventList.clear();
        this.eventList.addAll(events);
    }

    public void onNotesClosed() {
        getView().closeNotesEditor();
    }

    /**
     * Opens the editor with the last known note, which is null until a non-empty note loads or a
     * save sets it.
     */
    public void showNotesEditor() {
        getView().showNotes(notes.get());
    }

    /**
     * Retrying re-runs loadAlmanac, so the setting is checked again first.
     */
    public void onRetry() {
        loadAlmanac();
    }

    /**
     * With READ_CALENDAR granted, the view gets the bound date. Otherwise a GetCalendarPermission
     * event with argument 1 is posted on the default EventBus.
     */
    public void onAddEventClicked() {
        if (PermissionUtils.hasPermissions(getDataManager().getContext(), new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.READ_CALENDAR})) {
            //Show add event screen
            getView().showDate(calendar.getTime());
        } else {
            //Call for calendar permission
            org.greenrobot.eventbus.EventBus.getDefault().post(new GetCalendarPermission(1));
        }
    }

    /**
     * These getters return the held instances themselves, not copies.
     */
    public ObservableList<CalCell> getCellList() {
        return cellList;
    }

    public MutableLiveData<List<CalCell>> getCellListLive() {
        return cellListLive;
    }

    public ObservableList<FestDay> getFestDayList() {
        return festDayList;
    }

    public MutableLiveData<List<FestDay>> getFestDayListLive() {
        return festDayListLive;
    }

    public ObservableList<String> getYiList() {
        return yiList;
    }

    public MutableLiveData<List<String>> getYiLive() {
        return yiLive;
    }

    public ObservableList<String> getJiList() {
        return jiList;
    }

    public MutableLiveData<List<String>> getJiLive() {
        return jiLive;
    }

    public ObservableList<CalendarEvent> getEventList() {
        return eventList;
    }

    public MutableLiveData<List<CalendarEvent>> getEventListLive() {
        return eventListLive;
    }

    public ObservableField<String> getDateText() {
        return dateText;
    }

    public ObservableField<String> getDayText() {
        return dayText;
    }

    public ObservableField<String> getRelativeDayText() {
        return relativeDayText;
    }

    public ObservableBoolean getRelativeDayVisible() {
        return relativeDayVisible;
    }

    public ObservableField<String> getExtraText() {
        return extraText;
    }

    public ObservableBoolean getLoadingVisible() {
        return loadingVisible;
    }

    public ObservableField<String> getLunarText() {
        return lunarText;
    }

    public ObservableBoolean getLunarVisible() {
        return lunarVisible;
    }

    public ObservableBoolean getFestDaysVisible() {
        return festDaysVisible;
    }

    public ObservableField<String> getNotes() {
        return notes;
    }

    public ObservableBoolean getEventsLoading() {
        return eventsLoading;
    }

    public ObservableField<String> getEventButtonText() {
        return eventButtonText;
    }

    public ObservableBoolean getHasEvents() {
        return hasEvents;
    }

    public ObservableBoolean getErrorVisible() {
        return errorVisible;
    }

    public ObservableBoolean getProgressVisible() {
        return progressVisible;
    }

    public ObservableBoolean getContentVisible() {
        return contentVisible;
    }
}
