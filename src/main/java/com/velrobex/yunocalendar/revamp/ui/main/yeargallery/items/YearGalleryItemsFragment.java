/*
 * Shows one year's gallery in a grid and opens the photo pager when an item is tapped. onCreate
 * wires the injected view model, adapter and click listener, and reads the year from the
 * arguments. onCreateView sets up the RecyclerView and observes the view model's LiveData, copying
 * each published list into the view model's observable items. Only the current year starts loading
 * in onViewCreated. Other years load when the parent pager selects their page and calls refresh.
 */
package com.velrobex.yunocalendar.revamp.ui.main.yeargallery.items;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.databinding.GalleryBaseBinding;
import com.velrobex.yunocalendar.decoration.SpacingItemDecoration;
import com.velrobex.yunocalendar.model.GalleryItem;
import com.velrobex.yunocalendar.revamp.ui.base.BaseFragment2;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewModel;
import com.velrobex.yunocalendar.revamp.ui.main.gallery.adapter.GalleryAdapter;
import com.velrobex.yunocalendar.revamp.ui.main.gallery.adapter.GalleryItemViewModel;
import com.velrobex.yunocalendar.revamp.ui.photoviewpager.PhotoViewPagerActivity;

import java.util.Calendar;
import java.util.List;

public class YearGalleryItemsFragment extends BaseFragment2 implements YearGalleryItemsView {

    private GalleryBaseBinding binding;
    Context context;
    /**
     * The three injected fields must be set before onCreate, which dereferences the view model and
     * the adapter.
     */
    @javax.inject.Inject GalleryAdapter adapter;
    @javax.inject.Inject GridLayoutManager layoutManager;
    /**
     * Filled from the arguments in onCreate. The parent pager reads it through getYear for event
     * tracking.
     */
    int year;

    @javax.inject.Inject GalleryViewModel presenter;

    private GalleryItemViewModel.ItemClickListener itemClickListener = new GalleryItemViewModel.ItemClickListener() {
        @Override
        public void onItemClick(GalleryItem item, int position) {
            // position indexes the list last published by the view model. getValue() is null until
            // a load has succeeded.
            PhotoViewPagerActivity.startAtIndex(getActivity(), getViewModel().getItemsLiveData().getValue(), position);
        }

        @Override
        public void onClick() {

        }
    };


    @Override
    public BaseViewModel createViewModel() {
        return getViewModel();
    }

    public GalleryViewModel getViewModel() {
        return presenter;
    }

    public int getYear() {
        return year;
    }

    /**
     * For example, newInstance(2024) stores 2024 under the "year" key. onCreate reads that value
     * back.
     */
    public static YearGalleryItemsFragment newInstance(int year) {
        YearGalleryItemsFragment fragment = new YearGalleryItemsFragment();

        Bundle args = new Bundle();
        args.putInt("year", year);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework needs a public no-argument constructor to recreate the fragment. The year
     * survives recreation only because it is kept in the arguments.
     */
    public YearGalleryItemsFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the view first, so errors from any later load can reach this fragment.
        presenter.setData(this);
        adapter.setListener(itemClickListener);
        // Falls back to the current year if the key is missing. A fragment built without
        // newInstance has no arguments, so getArguments() returns null here.
        year = getArguments().getInt("year", Calendar.getInstance().get(Calendar.YEAR));
        // Must come before any refresh, because refresh loads the view model's stored year.
        getViewModel().setYear(year);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        binding = (GalleryBaseBinding) getBinding();
        context = getActivity();
        setupRecyclerView();
        // getViewLifecycleOwner ties the observer to this view. A recreated view registers again,
        // and LiveData redelivers the last list to it.
        observeItems();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the current year loads immediately; other years load when their page is selected
        if (Calendar.getInstance().get(Calendar.YEAR) == year) {
            getViewModel().refresh();
        }
    }

    private void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setHasFixedSize(true);
        // The dimension is rounded to whole pixels and used as the decoration's spacing.
        final int spans = getResources().getDimensionPixelSize(R.dimen.main_activity_action_square_margin);
        SpacingItemDecoration decoration = new SpacingItemDecoration(spans);
        // Added on every onCreateView, but each time to the newly inflated RecyclerView only.
        binding.recyclerView.addItemDecoration(decoration);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapter(adapter);
    }

    private void showGalleryItems(List<GalleryItem> items) {
        getViewModel().setItems(items);
    }

    private void observeItems() {
        getViewModel().getItemsLiveData().observe(getViewLifecycleOwner(), items -> showGalleryItems(items));
    }

    @Override
    public int getLayoutId() {
        // This layout must generate GalleryBaseBinding, to match the cast in onCreateView.
        return R.layout.fragment_year_gallery_item;
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }
}
