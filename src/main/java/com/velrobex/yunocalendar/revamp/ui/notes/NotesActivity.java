/*
 * Shows one year's calendar notes in a list grouped by month, with a debounced search box, and
 * hands a chosen note's date back to the caller. start() passes the year as an extra. onCreate
 * reads it and finishes at once if it is missing; otherwise it asks the injected presenter to load
 * that year. Search queries go to the presenter with the same year. Tapping a note returns its
 * date as yyyyMMdd text under "calCell" with RESULT_OK.
 */
package com.velrobex.yunocalendar.revamp.ui.notes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.MaterialCommunityIcons;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.databinding.NotesScreenBaseBinding;
import com.velrobex.yunocalendar.datecalculator.util.DateFormatUtils;
import com.velrobex.yunocalendar.decoration.StickyHeaderDecoration;
import com.velrobex.yunocalendar.helpers.LanguagePrefs;
import com.velrobex.yunocalendar.model.NcUser;
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2;
import com.velrobex.yunocalendar.revamp.ui.base.BaseGoogleSignInActivity;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewModel;
import com.velrobex.yunocalendar.revamp.ui.notes.adapter.NoteItemViewModel;
import com.velrobex.yunocalendar.revamp.ui.notes.adapter.NotesAdapter;
import com.velrobex.yunocalendar.util.Analytics;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class NotesActivity extends BaseGoogleSignInActivity implements NotesView {
    @Inject
    NotesPresenter presenter;
    @Inject
    NotesAdapter adapter;
    SearchView searchView;

    private NotesScreenBaseBinding binding;
    private int year = -1;
    private LinearLayoutManager layoutManager;

    @Override
    protected BaseViewModel createViewModel() {
        return getViewModel();
    }

    protected NotesPresenter getViewModel() {
        return presenter;
    }

    public static void start(Activity activity, int year) {
        Intent intent = new Intent(activity, NotesActivity.class);
        intent.putExtra("year", year);
        // The caller receives the result in onActivityResult under request code 5550.
        activity.startActivityForResult(intent, 5550);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (NotesScreenBaseBinding) getBinding();
        presenter.setData(this);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Sets up the list, its note click handling and sticky headers before any notes are
        // loaded.
        showRemoveAdsThankYou();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // -1 is both the field's initial value and the fallback when the extra is absent, so
            // it marks a missing year.
            year = bundle.getInt("year", -1);
        }

        if (year == -1) {
            // Without a year nothing can be loaded, so the screen closes right after the error
            // toast.
            Toast.makeText(context, R.string.error_occurred, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // The title shows the year in brackets after the notes title.
            getSupportActionBar().setTitle(getString(R.string.notes_title) + " (" + year + ")");
            getViewModel().loadNotes(year);
            trackScreenView("Notes Screen");
            setBannerAdConfig(com.google.android.gms.ads.AdSize.SMART_BANNER, getString(R.string.banner_special_screen_ad_unit_id));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        final MenuItem item1 = menu.findItem(R.id.action_search);
        item1.setIcon(new IconDrawable(this, MaterialCommunityIcons.mdi_magnify).colorRes(android.R.color.white).actionBarSize());

        searchView = (SearchView) item1.getActionView();
        NotesActivity activity = this;

        // Emits every query change and submission, then searches after a short pause in typing
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) {
                // The query listener is installed only when the observable is subscribed, which
                // happens at once below. From then on, every keystroke and every submit becomes an
                // emission.
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {

                        emitter.onNext(query);

                        // Returning false leaves SearchView's own default handling in place.
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        emitter.onNext(newText);
                        return false;
                    }
                });
            }
        })
                .map(s -> normalizeQuery(s))
                .debounce(250L, TimeUnit.MILLISECONDS)
                .subscribe((io.reactivex.functions.Consumer<String>) s -> {
                    // debounce passes a query only after 250 ms with no newer one. So typing
                    // "moon" quickly triggers one search for "moon", not four. Under RxJava's
                    // default the query arrives on the computation scheduler, and the presenter
                    // then applies its own schedulers.
                    activity.performSearch(s);
                });
        return true;
    }

    /**
     * Lower-cases and trims, so "  Moon " becomes "moon". toLowerCase uses the default locale.
     */
    private static String normalizeQuery(String query) {
        return query
                .toLowerCase()
                .trim();
    }

    private void performSearch(String keyword) {
        // Searches only within the year this screen was opened with.
        getViewModel().search(keyword, year);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item1) {
        int id1 = item1.getItemId();

        // Respond to the action bar's Up/Home button
        if (id1 == android.R.id.home) {
            // Up is handled as Back, so the screen returns without setting a result here.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item1);
    }

    private void showRemoveAdsThankYou() {
        layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);

        // A note tap closes the screen with that note's date. The plain onClick inherited from
        // ActionCardListener does nothing here.
        adapter.setListener(new NoteItemViewModel.NoteItemListener() {
            @Override
            public void onNoteClick(CalendarNotes2 item, int position) {
                Analytics.trackEvent(NotesActivity.this.context, "NotesActivity", "Calendar Notes Click");
                Intent result = new Intent();
                // The date is sent as yyyyMMdd text, which the caller has to parse back.
                result.putExtra("calCell", DateFormatUtils.formatDate(item.getCalendar().getTime(), "yyyyMMdd"));
                setResult(Activity.RESULT_OK, result);
                finish();
            }

            @Override
            public void onClick() {
            }
        });
        adapter.setLanguage(LanguagePrefs.getPreferredLanguage(this));
        binding.recyclerView.setAdapter(adapter);
        // The header decoration is given the same adapter instance that feeds the list.
        binding.recyclerView.addItemDecoration(new StickyHeaderDecoration(adapter));
    }

    @Override
    protected void onUserChanged(NcUser user) {

    }

    @Override
    protected String getActivityTag() {
        return "NotesActivity";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notes;
    }

    @Override
    protected int getBindingVariable() {
        return 1;
    }


}
