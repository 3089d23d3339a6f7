/*
 * Base for data-bound dialog fragments hosted by BaseGoogleSignInActivity. onAttach records the
 * host, and onCreate injects dependencies, applies the stored locale to the host's resources and
 * creates the view model. onCreateView then inflates the binding, and onViewCreated binds the view
 * model and builds the progress dialog. The methods depend on that lifecycle order: the binding
 * exists only after onCreateView, and onDetach clears the host reference. The toast helpers first
 * check the hosting activity and do nothing when it is gone, destroyed or finishing.
 */
package com.velrobex.yunocalendar.revamp.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.crashlytics.android.Crashlytics;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.helpers.LanguagePrefs;
import com.velrobex.yunocalendar.util.Analytics;

import dagger.android.support.AndroidSupportInjection;

/**
 * T is the generated binding class and V the view model bound into it under getBindingVariable.
 */
public abstract class BaseFragment<T extends ViewDataBinding, V extends BaseViewModel> extends androidx.fragment.app.DialogFragment {

    protected ProgressDialog progressDialog;

    /**
     * Set only when the host is a BaseGoogleSignInActivity, so any other host leaves it null;
     * onDetach resets it to null.
     */
    private BaseGoogleSignInActivity activity;
    private View rootView;
    private T binding;
    private V viewModel;

    public BaseGoogleSignInActivity getBaseActivity() {
        return activity;
    }

    public T getBinding() {
        return binding;
    }

    private void injectDependencies() {
        AndroidSupportInjection.inject(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseGoogleSignInActivity) {
            activity = (BaseGoogleSignInActivity) context;
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection precedes super.onCreate, so injected fields are set before the rest of
        // creation uses them.
        injectDependencies();
        super.onCreate(savedInstanceState);

        // onAttach runs before onCreate, so getBaseActivity already holds the host here. The
        // locale change updates the host activity's resources, not a fragment-local copy.
        if(!TextUtils.isEmpty(LanguagePrefs.getPreferredLanguage(getBaseActivity()))){
            Resources res = getBaseActivity().getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            android.content.res.Configuration conf = res.getConfiguration();

            conf.locale = LanguagePrefs.getLocale(getBaseActivity());
            res.updateConfiguration(conf, dm);
        }
        // Created once per fragment instance, before onCreateView; onViewCreated binds this same
        // object.
        viewModel = createViewModel();
        setHasOptionsMenu(false);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container,false);
        rootView = binding.getRoot();
        return rootView;
    }

    @Override
    public void onDetach() {
        activity = null;
        super.onDetach();
    }

    @Override
    public void onDestroyView() {


        super.onDestroyView();
    }
    public abstract int getLayoutId();
    public abstract int getBindingVariable();

    public abstract V createViewModel();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // executePendingBindings pushes the view model into the views immediately instead of on
        // the next frame.
        binding.setVariable(getBindingVariable(), viewModel);
        binding.executePendingBindings();

        // Built from getActivity() rather than the stored host, so it also works when the host is
        // not a BaseGoogleSignInActivity.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle(R.string.loading);
        progressDialog.setMessage(getString(R.string.please_wait));

    }

    /**
     * Picks the message in the same order as the activities: a non-empty cause message, then the
     * error's message, then ncutils_error. The error is printed and logged to Crashlytics first,
     * and the toast is dropped when isActivityInvalid is true.
     */
    public void handleError(Throwable error) {
        error.printStackTrace();
        Crashlytics.logException(error);
        if (error != null) {
            if( error.getCause() != null && !TextUtils.isEmpty( error.getCause().getMessage() ) ){
                showToast(error.getCause().getMessage());
            }else if (!TextUtils.isEmpty(error.getMessage())) {
                showToast(error.getMessage());
            } else {
                showToast(R.string.ncutils_error);
            }
        } else {
            showToast(R.string.ncutils_error);
        }
    }



    public void trackEvent(String category, String action) {
        // Skipped when getActivity() returns null.
        if( getActivity() != null ){
            Analytics.trackEvent(getActivity(), category, action);
        }

    }




    public void showToast(@StringRes int resId) {
        if (!isActivityInvalid()) {
            Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(String message) {
        if (!isActivityInvalid()) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * True when getActivity() is null, destroyed (checked on API 17+ only) or finishing. Toasts are skipped
     * in those cases.
     */
    public boolean isActivityInvalid(){
        // isDestroyed is only available from API 17, so older versions test just null and
        // finishing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
                return true;
            }
        } else {
            if (getActivity() == null || getActivity().isFinishing()) {
                return true;
            }
        }
        return false;
    }


}
