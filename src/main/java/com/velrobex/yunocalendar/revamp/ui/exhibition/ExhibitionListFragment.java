/*
 * Lists exhibitions in a RecyclerView with category and region spinners that filter it; the view
 * model, adapter and layout manager are injected. onCreate registers the fragment with the view
 * model as its view, and onCreateView gives the adapter its click listener and the preferred
 * language. onViewCreated sets up the list and observes the exhibitions LiveData, passing each
 * emitted list to the view model's replaceItems. showCategories and showRegions fill the spinners,
 * whose selections set filters on the view model, and tapping an item opens
 * ExhibitionDetailsActivity.
 */
package com.velrobex.yunocalendar.revamp.ui.exhibition;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.databinding.ExhibitionDetailBindingBase;
import com.velrobex.yunocalendar.revamp.data.model.Exhibition;
import com.velrobex.yunocalendar.revamp.ui.base.BaseFragment2;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewModel;
import com.velrobex.yunocalendar.revamp.ui.exhibition.adapter.ExhibitionAdapter;
import com.velrobex.yunocalendar.revamp.ui.exhibition.adapter.ExhibitionItemViewModel;
import com.velrobex.yunocalendar.helpers.CalendarSettings;
import com.velrobex.yunocalendar.helpers.LanguagePrefs;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ExhibitionListFragment extends BaseFragment2<ExhibitionDetailBindingBase, ExhibitionViewModel>
        implements ExhibitionView {

    /**
     * Taken from the base class in onCreateView; setupViews and both spinner methods read it, so
     * they depend on the view having been created.
     */
    private ExhibitionDetailBindingBase binding;
    private RecyclerView recyclerView;
    @Inject
    LinearLayoutManager layoutManager;
    @Inject
    ExhibitionAdapter adapter;

    IconTextView filterIcon;

    /**
     * Set to the hosting activity in onCreateView and used for the language lookup and the toasts;
     * it is null before that.
     */
    Context context;

    @Inject
    ExhibitionViewModel viewModel;

    @Override
    public ExhibitionViewModel createViewModel() {
        // Hands the base class the injected instance instead of building a new one.
        return getViewModel();
    }

    public ExhibitionViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on injection having filled viewModel by this point.
        viewModel.setView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        binding = getBinding();
        context = getActivity();
        adapter.setListener(itemListener);
        // The adapter is given the preferred language once, when the view is created.
        adapter.setLanguage(LanguagePrefs.getPreferredLanguage(context));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        observeItems();
    }

    /**
     * Initialise and prepare views
     */
    private void setupViews() {
        filterIcon = binding.filterIcon;
        recyclerView = binding.recyclerView;

        // Attaches the injected layout manager and adapter, with a cross-fade animator for item
        // changes.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new com.mikepenz.itemanimators.AlphaCrossFadeAnimator());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Passes the exhibition items to the view model
     *
     * @param items collection of exhibition items
     */
    private void submitItems(List items) {
        // The raw List from the LiveData goes straight to the view model without any checks.
        getViewModel().replaceItems(items);
    }

    /**
     * Observe the exhibition items and pass each change to the view model
     */
    private void observeItems() {
        // Observed with the view lifecycle as owner, so updates stop when the view is destroyed.
        getViewModel().getExhibitionsLiveData().observe(getViewLifecycleOwner(), items -> submitItems(items));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exhibition_list;
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public void showCategories(final ArrayList<String> categories) {
        // Returns without touching the spinners once the hosting activity is gone, since the
        // adapter below needs getActivity().
        if (isActivityGone()) {
            return;
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, categories);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerCategory.setAdapter(adapter);
        binding.spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 clears the category filter with an empty string; any other position
                // filters by the label at that index.
                if (position > 0) {
                    getViewModel().setCategoryFilter(categories.get(position));
                } else {
                    getViewModel().setCategoryFilter("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Toast.makeText(context, "nothing selected", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showRegions(final ArrayList<String> regions) {
        if (isActivityGone()) {
            return;
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, regions);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerRegion.setAdapter(adapter);
        binding.spinnerRegion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Same rule as the category spinner: index 0 clears the region filter, and any
                // other index filters by that region label.
                if (position > 0) {
                    getViewModel().setRegionFilter(regions.get(position));
                } else {
                    getViewModel().setRegionFilter("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Toast.makeText(context, "nothing selected", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private ExhibitionItemViewModel.ItemClickListener itemListener = new ExhibitionItemViewModel.ItemClickListener() {

        @Override
        public void onItemClick(Exhibition exhibition, int position, View viewToTransition) {
            // On each item tap, the view model is reloaded and the first day of the week is reset,
            // in that order, before the details screen is started.
            getViewModel().reload();
            CalendarSettings.resetFirstDayOfWeek();
            ExhibitionDetailsActivity.start(getActivity(), exhibition, viewToTransition);
        }

        // Plain clicks without an exhibition do nothing here.
        @Override
        public void onClick() {
        }
    };
}
