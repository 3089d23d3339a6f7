/*
 * Loads a year's notes, or a keyword search within that year, off the observing thread and turns
 * each result into a month-grouped list. It publishes that list through an observable list plus
 * the hasResults and emptyState flags for data binding. Both paths have the same shape: a data
 * source call, then groupByMonth, then either a success callback that replaces the notes and
 * clears loading, or an error callback that passes the error to the view. Every subscription is
 * added to the base class's composite disposable.
 */
package com.velrobex.yunocalendar.revamp.ui.notes;

import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewModel;

import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NotesPresenter extends BaseViewModel<NotesView> {
    public ObservableBoolean hasResults = new ObservableBoolean(false);
    public ObservableBoolean emptyState = new ObservableBoolean(false);
    private final ObservableList<CalendarNotes2> notes = new ObservableArrayList<>();

    public NotesPresenter(AppDataSource dataManager, SchedulerProvider schedulerProvider) {
        super(dataManager, schedulerProvider);
        setShowError(false);
        setIsLoading(true);
    }

    public void loadNotes(final int year) {
        // showError starts false and both load callbacks set it true, so only the first loadNotes
        // triggers a fetch. Later calls do nothing, while search has no such gate.
        if (!getShowError().get()) {
            fetchNotes(year);
        }
    }

    // Skips empty notes and inserts an entry with empty text before the first note of each month
    private ArrayList<CalendarNotes2> groupByMonth(ArrayList<CalendarNotes2> list) {
        // For example, non-empty notes on the 3rd and 9th of one month and the 2nd of the next
        // give five entries: header, note, note, header, note. Each header copies the date key of
        // the note that starts its month. A month change is judged only against the previous kept
        // note.
        ArrayList<CalendarNotes2> groupedNotes = new ArrayList<>();
        int month = -1;
        for (CalendarNotes2 note : list) {
            if (!TextUtils.isEmpty(note.getNotes())) {
                int newMonth = note.getCalendar().get(Calendar.MONTH);
                if (newMonth != month) {
                    groupedNotes.add(new CalendarNotes2(note.getDateKey(), ""));
                    month = newMonth;
                }
                groupedNotes.add(new CalendarNotes2(note.getDateKey(), note.getNotes()));
            }
        }
        return groupedNotes;
    }

    public void fetchNotes(final int year) {
        NotesPresenter presenter = this;
        // The data source call runs on the subscribe scheduler. Results and errors come back on
        // the observe scheduler, where the bindable fields are updated.
        getCompositeDisposable().add(getDataManager2()
                .getNotesForYear(year)
                .flatMap(list -> presenter.buildNotesList(list))
                .subscribeOn(getSchedulerProvider().subscribeScheduler())
                .observeOn(getSchedulerProvider().observeScheduler())
                .subscribe((list) -> presenter.onNotesLoaded(list),
                        error -> presenter.onLoadError(error)));
    }

    private ObservableSource<ArrayList<CalendarNotes2>> buildNotesList(ArrayList list) {
        return io.reactivex.Observable.just(groupByMonth(list));
    }

    private void onNotesLoaded(ArrayList list) {
        setNotes(list);
        setShowError(true);
        setIsLoading(false);
        // An empty grouped list, such as a year whose notes are all blank, sets emptyState and
        // clears hasResults.
        emptyState.set(list.isEmpty());
        hasResults.set(!list.isEmpty());
    }

    private void onLoadError(Throwable error) {
        getView().handleError(error);
        setShowError(true);
        setIsLoading(false);
    }

    /**
     * Results replace the current notes entirely, using the same grouping as a full load.
     */
    public void search(String keyword, int year) {
        logging.Logger.debug("Search Notes: " + keyword);
        NotesPresenter presenter = this;
        getCompositeDisposable().add(getDataManager2()
                .getNotesForDate(keyword, year)
                .flatMap(list -> presenter.buildSearchList(list))
                .subscribeOn(getSchedulerProvider().subscribeScheduler())
                .observeOn(getSchedulerProvider().observeScheduler())
                .subscribe((list) -> presenter.onSearchResults(list),
                        error -> presenter.onSearchError(error)));
    }

    private ObservableSource<ArrayList<CalendarNotes2>> buildSearchList(ArrayList list) {
        return io.reactivex.Observable.just(groupByMonth(list));
    }

    private void onSearchResults(ArrayList list) {
        setNotes(list);
        setShowError(true);
        setIsLoading(false);
        emptyState.set(list.isEmpty());
        hasResults.set(!list.isEmpty());
    }

    private void onSearchError(Throwable error) {
        getView().handleError(error);
        setShowError(true);
        setIsLoading(false);
    }

    /**
     * Clears and refills the same observable list, so bound views see the change without a new
     * list instance.
     */
    public void setNotes(List<CalendarNotes2> holidayList) {
        notes.clear();
        notes.addAll(holidayList);
    }

    public ObservableList<CalendarNotes2> getNotes() {
        return notes;
    }


}
