/*
 * Shows a loading dialog for one year, or one month of a year, and feeds it progress events from
 * the default EventBus. Events arrive only between onStart and onStop, and onEvent passes to the
 * injected LoadingViewModel only those whose target calendar matches the requested year and month.
 * The view model decides when loading is over and calls back through LoadingCallback, which
 * dismisses this dialog.
 */
package com.velrobex.yunocalendar.revamp.ui.loading;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.databinding.LoadingDialogBinding;
import com.velrobex.yunocalendar.eventbus.LoadingProgressBarEvent;
import com.velrobex.yunocalendar.revamp.ui.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Calendar;

import javax.inject.Inject;

public class LoadingDialogFragment extends BaseFragment<LoadingDialogBinding, LoadingViewModel>
        implements LoadingCallback {

    @Inject
    LoadingViewModel viewModel;
    private LoadingDialogBinding binding;
    int year;
    int month = -1;

    public static void show(int requestCode, FragmentManager fm, int year, int month) {
        try {
            FragmentTransaction ft = fm.beginTransaction();
            // The fixed tag makes show do nothing while a previous loading dialog is still
            // attached, so repeated calls never stack dialogs.
            Fragment previous = fm.findFragmentByTag("LoadingDialogFrgmt");
            if (previous != null) {
                Log.d("LoadingDialogFrgmt", "Not showing DialogFragment because previous fragment is not dismissed.");
                return;
            }
            ft.addToBackStack(null);
            final LoadingDialogFragment fragment = LoadingDialogFragment.newInstance(year, month);
            fragment.show(ft, "LoadingDialogFrgmt");
        } catch (IllegalStateException err) {
            err.printStackTrace();
        }
    }

    public static LoadingDialogFragment newInstance(int yearValue, int monthValue) {
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        Bundle args = new Bundle();
        args.putInt("year", yearValue);
        args.putInt("month", monthValue);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public LoadingViewModel createViewModel() {
        return getViewModel();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the injected viewModel, so injection must have happened before onCreate.
        viewModel.setData(this);
        Bundle args = getArguments();
        year = args.getInt("year");
        // A missing month argument reads as -1, meaning the whole year.
        month = args.getInt("month", -1);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        binding = getBinding();
        // Keeps the dialog window from resizing when a soft keyboard opens.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Subscribe
    public void onEvent(LoadingProgressBarEvent event) {
        // Calendar months are 0-based and month is 1-based, hence the +1: with month 3 only events
        // targeting March of year pass; with -1 any month of that year passes.
        if (year == event.getTargetCalendar().get(Calendar.YEAR)
                && (month == -1 || month == event.getTargetCalendar().get(Calendar.MONTH) + 1)) {
            getViewModel().updateProgress(event);
        }
    }

    public LoadingViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Guards against registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        // Unregistering before super.onStop stops events from reaching a dialog that is no longer
        // started.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    @Override
    public void dismissLoading() {
        dismiss();
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fragment_loading;
    }
}
