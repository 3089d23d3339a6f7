/*
 * Shows one year's action items as a three-column grid and opens the interactive screens when one
 * is tapped. newInstance stores the year in the arguments, and onCreate reads it and hands it to
 * the view model. onCreateView wires the recycler view and observes the view model's live data,
 * copying each delivered list into the view model's observable list. Only the page for the current
 * calendar year starts loading by itself; other pages load when their empty card is clicked. While
 * started, the fragment is registered on the default EventBus and forwards progress events to the
 * view model.
 */
package com.velrobex.yunocalendar.revamp.ui.main.yearaction;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.databinding.MainScreenBaseBinding;
import com.velrobex.yunocalendar.decoration.SpacingItemDecoration;
import com.velrobex.yunocalendar.eventbus.LoadingProgressBarEvent;
import com.velrobex.yunocalendar.helpers.MainScreenItems;
import com.velrobex.yunocalendar.model.MainScreenActionItem;
import com.velrobex.yunocalendar.revamp.ui.base.BaseFragment2;
import com.velrobex.yunocalendar.revamp.ui.interactivescreens.InteractiveScreensActivity;
import com.velrobex.yunocalendar.revamp.ui.main.yearaction.adapter.YearActionAdapter;
import com.velrobex.yunocalendar.revamp.ui.main.yearaction.adapter.YearActionItemViewModel;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class YearActionFragment extends BaseFragment2<MainScreenBaseBinding, YearActionViewModel> implements YearActionView{
    /**
     * Assigned through YearActionFragmentInjector, which is why these fields are not private; they
     * must be set before onCreate, which dereferences viewModel and adapter.
     */
    @javax.inject.Inject YearActionAdapter adapter;
    @javax.inject.Inject GridLayoutManager layoutManager;
    /**
     * Set from getActivity() in onCreateView, so it is null until the view exists; the item
     * listener reads it when a click arrives.
     */
    Context context;


    //Need to be set in bundle param, use newInstance() to instantiate to retrieve this information
    int year;

    private MainScreenBaseBinding binding;
    @javax.inject.Inject YearActionViewModel viewModel;

    /**
     * Given to the adapter in onCreate. A tap on an item rebuilds the whole action list for this
     * year and opens it at the tapped position. A click on the empty card starts a new load for
     * the same year.
     */
    private YearActionItemViewModel.YearActionItemListener itemListener = new YearActionItemViewModel.YearActionItemListener() {
        @Override
        public void onItemClick(MainScreenActionItem item, int position) {
            InteractiveScreensActivity.launchWithTabs(context, MainScreenItems.buildActionItems(context, year), position,false);
        }

        @Override
        public void onClick() {
            getViewModel().loadActionItems(year);
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.fragment_year_action_item;
    }


    @Override
    public int getBindingVariable() {
        return 1;
    }


    @Override
    public YearActionViewModel createViewModel() {
        // Returns the injected instance rather than building one, so the base class and this
        // fragment share a single view model.
        return getViewModel();
    }

    public YearActionViewModel getViewModel() {
        return viewModel;
    }

    public int getYear() {
        return year;
    }

    /**
     * The year is stored under the key "year", and the same key is read back in onCreate(). If the key is
     * missing, the current calendar year is used.
     */
    public static YearActionFragment newInstance(int year){
        YearActionFragment f =new YearActionFragment();
        Bundle args = new Bundle();
        args.putInt("year", year);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel.setData(this);
        adapter.setItemListener(itemListener);
        // Needs the arguments bundle that newInstance sets; the calendar-year default covers only
        // a missing key, not a missing bundle.
        year = getArguments().getInt("year", Calendar.getInstance().get(Calendar.YEAR));
        getViewModel().setYear(year);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        binding = getBinding();
        context = getActivity();
        setupRecyclerView();
        // The observer is tied to the view lifecycle owner, so it is removed when the view is
        // destroyed and added again if the view is recreated.
        observeActionItems();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //Lazy loading, only load when it's the current year page
        if(Calendar.getInstance().get(Calendar.YEAR) == year){
            getViewModel().reloadIfNeeded();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check keeps a repeated onStart from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        // This only runs while registered, and it runs before super.onStop().
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }


    private void setupRecyclerView(){
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setHasFixedSize(true);
        // Spacing in pixels from a dimension resource, which the decoration applies around each
        // grid cell.
        int margin = getResources()
                .getDimensionPixelSize(R.dimen.main_activity_action_square_margin);
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(margin);
        binding.recyclerView.addItemDecoration(itemDecoration);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapter(adapter);
    }

    private void updateActionItems(List<MainScreenActionItem> actionItems){
        getViewModel().replaceActionItems(actionItems);
    }

    private void observeActionItems() {
        getViewModel().getActionItemsLiveData().observe(getViewLifecycleOwner(), actionItems -> updateActionItems(actionItems));
    }


    /**
     * With the default thread mode, this runs on the posting thread, so the view model's progress
     * fields are written on whatever thread posted the event.
     */
    @Subscribe
    public void onEvent(LoadingProgressBarEvent loadingProgressBarEvent) {
        //Update progress of year page
        getViewModel().updateProgress(loadingProgressBarEvent);
    }


}
