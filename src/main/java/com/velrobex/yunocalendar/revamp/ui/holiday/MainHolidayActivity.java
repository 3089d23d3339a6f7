/*
 * Shows festivals and holidays with one tab per year, each tab a HolidayFragment in a ViewPager.
 * onCreate attaches the activity to its injected HolidayViewModel, which calls showYears.
 * showYears builds the pager once, jumps to the current year's tab and asks the model to call
 * refreshPage 200 ms later; that call makes the page's fragment load its data. Swiping to a page
 * loads it the same way. Back and up presses may first show an interstitial ad, whose closing
 * finishes the activity. The menu opens settings.
 */
package com.velrobex.yunocalendar.revamp.ui.holiday;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.databinding.HolidayActivityBinding;
import com.velrobex.yunocalendar.model.NcUser;
import com.velrobex.yunocalendar.revamp.ui.base.BaseGoogleSignInActivity;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewModel;
import com.velrobex.yunocalendar.revamp.ui.holiday.list.HolidayFragment;
import com.velrobex.yunocalendar.revamp.ui.main.yearpager.YearPagerAdapter;
import com.velrobex.yunocalendar.revamp.ui.settings.SettingsActivity;
import com.velrobex.yunocalendar.ads.AdsUtil;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import java.util.ArrayList;
import java.util.Calendar;

import javax.inject.Inject;

public class MainHolidayActivity extends BaseGoogleSignInActivity
        implements HolidayView, HasSupportFragmentInjector {

    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    private HolidayViewModel holidayViewModel;
    private HolidayActivityBinding binding;

    @Override
    protected BaseViewModel createViewModel() {
        return getViewModel();
    }

    /**
     * Fetched once and cached. viewModelFactory must be injected before the first call, since the
     * model comes from that factory.
     */
    protected HolidayViewModel getViewModel() {
        if (holidayViewModel == null) {
            holidayViewModel = ViewModelProviders.of(this, viewModelFactory).get(HolidayViewModel.class);
        }
        return holidayViewModel;
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (HolidayActivityBinding) getBinding();
        // Reads the field directly, so getViewModel must already have set it. setData must come
        // before loading because the model reports the years to this view.
        holidayViewModel.setData(this);
        // Loads years only on the first call; see HolidayViewModel.loadIfNeeded. A recreated activity loads them again for its new view.
        if (wasRecreated) getViewModel().loadYears(); else getViewModel().loadIfNeeded();

        trackScreenView("Holidays Screen");

        //Initalize & Display Banner Ad
        setBannerAdConfig(AdSize.SMART_BANNER, getString(R.string.holiday_banner_ad_unit_id));

        /* Initialize Interstitial Ad */
        interstitialAd = new InterstitialAd(this);
        interstitialAdUnitId = getString(R.string.holiday_interstitial_ad_unit_id);
        // Closing the ad finishes the activity, so a back press that shows the ad still leaves the
        // screen once the ad is dismissed.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        String title = getString(R.string.screen_title_festivals_n_holidays);
        binding.toolbar.setTitle(title);
        //Set Toolbar
        setSupportActionBar(binding.toolbar);
        // The action bar is the toolbar set just above, so home shows an up arrow that
        // onOptionsItemSelected handles.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // After recreation the pager may already hold pages, and the current one is refreshed
        // after 200 ms, the same delay showYears uses.
        if (wasRecreated) {
            if (binding.viewPager.getChildCount() > 0) {
                int currentPage = binding.viewPager.getCurrentItem();
                getViewModel().selectPageDelayed(currentPage, 200);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_holiday, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_settings: {
                startActivity(new Intent(context, SettingsActivity.class));
                return true;
            }
            case android.R.id.home: {
                // Up goes through onBackPressed, so it can show the interstitial too.
                onBackPressed();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showYears(ArrayList<Integer> years) {
        // The pager is built only while it has no pages, so a second showYears call just reselects
        // the year.
        if (binding.viewPager.getChildCount() <= 0) {
            setupPager(binding.viewPager, years);
            binding.tabLayout.setupWithViewPager(binding.viewPager);
        }

        //find current year
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Example: if the current year is third in the list, page 2 is selected. If the year is
        // absent, the pager keeps its page, which is 0 for a new pager.
        for (int i = 0; i < years.size(); i++) {
            if (currentYear == years.get(i)) {
                binding.viewPager.setCurrentItem(i);
                break;
            }
        }

        int currentPage = binding.viewPager.getCurrentItem();
        // The selected page loads its data through refreshPage once the 200 ms timer fires.
        getViewModel().selectPageDelayed(currentPage, 200);
    }

    @Override
    public void refreshPage(int page) {
        YearPagerAdapter adapter = (YearPagerAdapter) binding.viewPager.getAdapter();
        // Loads only when the page is a HolidayFragment whose getViewModel returns non-null.
        if (adapter != null && adapter.getItem(page) != null && adapter.getItem(page) instanceof HolidayFragment) {
            if (((HolidayFragment) adapter.getItem(page))
                    .getViewModel() != null) {
                ((HolidayFragment) adapter.getItem(page))
                        .getViewModel()
                        .loadIfNeeded();
            }
        }
    }

    private void setupPager(ViewPager viewPager, ArrayList<Integer> years) {
        YearPagerAdapter adapter = new YearPagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < years.size(); i++) {
            // One fragment per year, titled with the year, so tab order follows the order of the
            // list.
            adapter.addFragment(HolidayFragment.newInstance(years.get(i)), String.valueOf(years.get(i)));
        }
        // Keeps every year page alive offscreen, so no page is destroyed when the user swipes away
        // from it.
        viewPager.setOffscreenPageLimit(years.size());
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Loads the selected year's page on demand and logs its year, but only when its
                // fragment's view model exists.
                if (adapter.getItem(i) != null && adapter.getItem(i) instanceof HolidayFragment) {
                    if (((HolidayFragment) adapter.getItem(i))
                            .getViewModel() != null) {
                        ((HolidayFragment) adapter.getItem(i))
                                .getViewModel()
                                .loadIfNeeded();

                        trackEvent("Holiday Screen", "Year: " + ((HolidayFragment) adapter.getItem(i))
                                .getYear());
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // The interstitial shows only when it has loaded and ads are allowed for this context;
        // otherwise the usual back handling runs at once.
        if (interstitialAd.isLoaded() && AdsUtil.shouldShowAds(context)) {
            interstitialAd.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int getBindingVariable() {
        return 1;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_holidays;
    }

    @Override
    protected void onUserChanged(NcUser user) {

    }

    @Override
    protected String getActivityTag() {
        return "HolidayActivity";
    }
}
