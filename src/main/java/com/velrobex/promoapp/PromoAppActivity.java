/*
 * Shows a scrollable list of promoted apps fetched over the network. onCreate may first apply a
 * stored language, then inflates the layout, logs a screen view, builds the toolbar, progress
 * dialog and list in initViews, and finally calls loadPromoApps, which shows the dialog and starts
 * PromoAppLoader. The loader answers through loadCallback from a worker thread. On success an
 * adapter is bound to the list; on error the screen closes. Row taps reach promoAppClickListener
 * through the adapter.
 */
package com.velrobex.promoapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.helpers.LanguagePrefs;
import com.velrobex.yunocalendar.util.Analytics;
import com.velrobex.yunocalendar.util.StoreLinks;

import java.util.ArrayList;

public class PromoAppActivity extends AppCompatActivity {

    Context appContext;

    RecyclerView recyclerView;
    PromoAppAdapter adapter;
    ProgressDialog progressDialog;

    /**
     * PromoAppLoader calls these methods on its own background thread, so each branch posts its
     * view work with runOnUiThread; touching views off the main thread would throw.
     */
    private PromoAppLoader.LoadCallback loadCallback = new PromoAppLoader.LoadCallback() {
        @Override
        public void onSuccess(final ArrayList<PromoApp> promoApps) {
            PromoAppActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The adapter and layout manager are attached only once data arrives, so until
                    // then the list stays empty behind the progress dialog.
                    adapter = new PromoAppAdapter(promoApps, promoAppClickListener);
                    recyclerView.setLayoutManager(new LinearLayoutManager(appContext));
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setAdapter(adapter);
                    hideProgress();
                }
            });
        }

        @Override
        public void onError(final String errorMessage) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgress();
                    Toast.makeText(appContext, errorMessage, Toast.LENGTH_SHORT).show();
                    // A failed load closes the screen after the toast instead of leaving an empty
                    // list open.
                    finish();
                }
            });

        }
    };

    /**
     * Records an analytics event carrying the app's display name, then passes that app's package
     * name to StoreLinks.shareApp.
     */
    private PromoAppAdapter.OnPromoAppClickListener promoAppClickListener = new PromoAppAdapter.OnPromoAppClickListener() {
        @Override
        public void onPromoAppClick(PromoApp promoApp) {
            Analytics.trackEvent(appContext, "Action", "Clicked Promo App - " + promoApp.getName());
            StoreLinks.shareApp(appContext, promoApp.getPackageName());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = this;

        // The locale is overridden only when a preferred language is stored. It is applied before
        // setContentView so the layout and strings inflated below resolve with that locale.
        if (!TextUtils.isEmpty(LanguagePrefs.getPreferredLanguage(appContext))) {
            Resources resources = getBaseContext().getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            Configuration config = resources.getConfiguration();
            config.locale = LanguagePrefs.getLocale(appContext);
            resources.updateConfiguration(config, dm);
        }

        setContentView(R.layout.activity_promo_app);

        Analytics.trackScreenView(appContext, "Promo App Screen");

        // initViews must run before loadPromoApps, because showProgress needs the dialog and the
        // success callback uses recyclerView without a null check.
        initViews();
        loadPromoApps();
    }

    private void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.more_apps);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressDialog = new ProgressDialog(appContext);
        progressDialog.setTitle(R.string.loading);
        progressDialog.setMessage(getString(R.string.please_wait));

        recyclerView = findViewById(R.id.recycler_view);
    }

    private void showProgress() {
        // Skipping the dialog while the activity is finishing avoids showing it on a window that
        // is being torn down; the isShowing check prevents a second show.
        if (progressDialog != null && !progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a still-visible dialog from outliving the activity's window when
        // the screen is closed mid-load.
        hideProgress();
        super.onDestroy();
    }

    private void loadPromoApps() {
        showProgress();
        PromoAppLoader.fetchPromoApps(appContext, loadCallback);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        switch (menuItem.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // The toolbar's Up arrow behaves exactly like the system back action.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
