/*
 * Gives data-bound activities a common setup: onCreate injects dependencies through Dagger, starts
 * Fabric with Answers and Crashlytics, applies the stored preferred locale, then inflates the
 * layout with data binding and binds the view model from createViewModel to the subclass's binding
 * variable. The locale update runs before setupBinding, so the layout inflates in the chosen
 * language. onResume sends any screen whose tag is not "SplashActivity" back to SplashActivity
 * when createViewModel returns null, and otherwise registers the activity with Permiso. onPause
 * records the last open time. The error, toast and tracking helpers all rely on the overridden
 * isFinishing check.
 */
package com.velrobex.yunocalendar.revamp.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.helpers.LanguagePrefs;
import com.velrobex.yunocalendar.helpers.LastOpenTimePrefs;
import com.velrobex.yunocalendar.revamp.ui.splash.SplashActivity;
import com.velrobex.yunocalendar.util.Analytics;

import dagger.android.AndroidInjection;
import io.fabric.sdk.android.Fabric;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Subclasses supply the layout, the binding variable id, a tag and the view model; T is the
 * generated binding class and V the view model bound into it.
 */
public abstract class BaseActivity<T extends ViewDataBinding, V extends BaseViewModel> extends AppCompatActivity {

    /**
     * Set to this in onCreate and null before then; the locale lookup and the progress dialog use
     * it.
     */
    protected Context context;
    protected ProgressDialog progressDialog;
    private T binding;
    private V viewModel;

    protected T getBinding() {
        return binding;
    }

    protected abstract String getActivityTag();

    protected abstract int getBindingVariable();

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract V createViewModel();

    /**
     * A view model is created only when none is held, so a second call reuses the same instance;
     * executePendingBindings applies the variable at once rather than on the next frame.
     */
    private void setupBinding() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        viewModel = viewModel == null ? createViewModel() : viewModel;
        binding.setVariable(getBindingVariable(), viewModel);
        binding.executePendingBindings();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump lets its interceptors act on every view this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so injected fields are set before the superclass
        // and the binding setup run.
        injectDependencies();
        super.onCreate(savedInstanceState);

        Fabric.with(this, new Answers() );
        Fabric.with(this, new Crashlytics() );



        context = this;

        // The configuration locale is replaced only when a preferred language is stored; a null or
        // empty value keeps the system locale. Because this runs before setupBinding and the
        // dialog strings, they resolve in that language.
        if(!TextUtils.isEmpty(LanguagePrefs.getPreferredLanguage(context))){
            Resources res = getBaseContext().getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            android.content.res.Configuration conf = res.getConfiguration();

            conf.locale = LanguagePrefs.getLocale(context);
            res.updateConfiguration(conf, dm);
        }

        setupBinding();

        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(R.string.loading);
        progressDialog.setMessage(getString(R.string.please_wait));



    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result reaches Permiso only while the activity is neither finishing nor destroyed,
        // as judged by the overridden isFinishing.
        if(!isFinishing()){
            // Forward the result to the permission helper
            com.greysonparrelli.permiso.Permiso.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // createViewModel is called again as a check: a null result on any screen other than the
        // splash (tag compared ignoring case) restarts at SplashActivity and returns before
        // Permiso receives this activity.
        if( !this.getActivityTag().equalsIgnoreCase( "SplashActivity" ) && createViewModel() == null ){
            startActivity( new Intent( this , SplashActivity.class ));
            finish();
            return;
        }

        // Let the permission helper track the current activity
        com.greysonparrelli.permiso.Permiso.getInstance().setActivity(this);
    }

    @Override
    protected void onPause() {
        // The last open time is stored each time the activity leaves the foreground, before the
        // superclass pause.
        LastOpenTimePrefs.updateLastOpenTime(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        hideProgress();
        super.onDestroy();
    }



    public void injectDependencies() {
        AndroidInjection.inject(this);
    }

    /**
     * The error is printed and logged to Crashlytics before a message is picked. A non-empty cause
     * message wins, then the error's own message, then the ncutils_error string. For example, an
     * error wrapping a cause whose message is "timeout" shows "timeout".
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
        Analytics.trackEvent(this, category, action);
    }

    /**
     * Both toast overloads show nothing once isFinishing reports true, so callbacks arriving
     * during teardown stay silent.
     */
    public void showToast(@StringRes int resId) {
        if(!isFinishing()) {
            Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(String message) {
        if(!isFinishing()) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public boolean isFinishing(){
        // isDestroyed exists from API 17, so on those versions a destroyed activity also counts as
        // finishing; older versions check only the superclass flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed() || super.isFinishing()) {
                return true;
            }
        } else {
            if (super.isFinishing()) {
                return true;
            }
        }
        return false;
    }
}
