/*
 * Base for fragments whose layout is a data binding. onCreate runs Dagger injection and then asks
 * the subclass for its view model. onCreateView inflates the subclass's layout into a binding tied
 * to this fragment's lifecycle. onViewCreated sets the view model into that binding under the
 * subclass's variable id and builds a loading dialog. The error, toast and analytics helpers check
 * for a live host activity before using it.
 */
package com.velrobex.yunocalendar.revamp.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.crashlytics.android.Crashlytics;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.util.Analytics;

import dagger.android.support.AndroidSupportInjection;

public abstract class BaseFragment2<T extends ViewDataBinding,V extends BaseViewModel> extends Fragment {

    private View rootView;
    private T binding;
    private V viewModel;
    protected ProgressDialog progressDialog;
    private BaseGoogleSignInActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity is set only when the host context is a BaseGoogleSignInActivity, and stays
        // null otherwise.
        if (context instanceof BaseGoogleSignInActivity) {
            this.activity = (BaseGoogleSignInActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs first, so createViewModel, called two steps later, can already use
        // injected fields.
        injectDependencies();
        super.onCreate(savedInstanceState);
        viewModel = createViewModel();
        setHasOptionsMenu(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // Setting this fragment as lifecycle owner lets LiveData used in the layout push updates
        // only while the fragment is active.
        binding.setLifecycleOwner(this);
        rootView = binding.getRoot();
        return rootView;
    }

    @Override
    public void onDetach() {
        // The activity is dropped here, so it must not be used after this point.
        activity = null;
        super.onDetach();
    }

    /**
     * Subclasses that override this must call super, or the binding never receives the view model
     * and progressDialog stays null.
     */
    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model made in onCreate can only be set now, once the binding exists.
        // executePendingBindings applies it immediately instead of on the next frame.
        binding.setVariable(getBindingVariable(), viewModel);
        binding.executePendingBindings();
        // The dialog is built here but not shown. Subclasses show and hide it through the
        // protected field, and it is rebuilt each time the view is created.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle(R.string.loading);
        progressDialog.setMessage(getString(R.string.please_wait));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    public abstract int getLayoutId();

    public abstract int getBindingVariable();

    public abstract V createViewModel();

    /**
     * Null until onCreateView has run.
     */
    public T getBinding() {
        return binding;
    }

    private void injectDependencies() {
        AndroidSupportInjection.inject(this);
    }

    /**
     * Handle error
     *
     * */
    public void handleError(Throwable error) {
        // The cause's message is preferred, then the error's own message, then a generic string
        // resource. For example, a wrapper error whose cause says "Timeout" shows "Timeout". A
        // null error also gets the generic message.
        if (error != null) {
            error.printStackTrace();
            Crashlytics.logException(error);
            if (error.getCause() != null && !TextUtils.isEmpty(error.getCause().getMessage())) {
                showToast(error.getCause().getMessage());
            } else if (!TextUtils.isEmpty(error.getMessage())) {
                showToast(error.getMessage());
            } else {
                showToast(R.string.ncutils_error);
            }
        } else {
            showToast(R.string.ncutils_error);
        }
    }

    public void trackScreenView(String action) {
        // getActivity is null while the fragment is detached, so the event is silently skipped
        // then.
        if (getActivity() != null) {
            Analytics.trackScreenView(getActivity(), action);
        }
    }

    public void trackEvent(String category, String action) {
        if (getActivity() != null) {
            Analytics.trackEvent(getActivity(), category, action);
        }
    }

    public void showToast(@StringRes int message) {
        // The toast is dropped when the host is null, finishing or destroyed.
        if (!isActivityGone()) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(String message) {
        if (!isActivityGone()) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public boolean isActivityGone() {
        // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1). Older devices therefore
        // check only for null and finishing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing();
        } else {
            return getActivity() == null || getActivity().isFinishing();
        }
    }

}
