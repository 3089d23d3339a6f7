/*
 * Gives its screens a banner in relative_layout_adview, set up after onCreate finishes, and
 * optionally paired with an interstitial. It also hands the current Firebase user to the subclass
 * on every resume and records a last-open time on every pause. Subclasses call loadBannerAd and
 * may set interstitialAd and interstitialAdUnitId during onCreate. onPostCreate reads all of these
 * at once, so values set after it has run are not used for ads.
 */
package com.velrobex.yunocalendar.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.ads.AdsUtil;
import com.velrobex.yunocalendar.helpers.FcmTokenStore;
import com.velrobex.yunocalendar.helpers.LastOpenTimePrefs;
import com.velrobex.yunocalendar.model.NcUser;
import com.velrobex.yunocalendar.util.Analytics;

/**
 * Base of the older screens: banner (and, when a subclass sets interstitialAd and its unit id in
 * onCreate, interstitial) in relative_layout_adview, analytics helpers and the
 * signed-in user.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set at the start of onCreate; it is null before that.
     */
    protected Context context;
    protected InterstitialAd interstitialAd;
    protected String interstitialAdUnitId;
    private AdSize bannerAdSize;
    private String bannerAdUnitId;

    protected abstract String getScreenName();

    protected abstract void onUserLoaded(NcUser user);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so code that runs inside it already sees a context.
        context = this;
        super.onCreate(savedInstanceState);
    }

    /** Kept until onPostCreate, so an interstitial set up later in onCreate loads with the banner. */
    protected void loadBannerAd(AdSize adSize, String adUnitId) {
        bannerAdSize = adSize;
        bannerAdUnitId = adUnitId;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ViewGroup adContainer = findViewById(R.id.relative_layout_adview);
        // A layout without the container, a missing size or an empty unit id skips ads without
        // error.
        if (adContainer == null || bannerAdSize == null || TextUtils.isEmpty(bannerAdUnitId)) {
            return;
        }
        AdView adView = new AdView(context);
        adView.setAdSize(bannerAdSize);
        adContainer.addView(adView);
        // The interstitial joins the banner setup only when both the instance and its unit id are
        // present; otherwise only the banner is set up.
        if (interstitialAd != null && !TextUtils.isEmpty(interstitialAdUnitId)) {
            AdsUtil.setupBannerAdWithInterstitial(context, adView, bannerAdUnitId, interstitialAd, interstitialAdUnitId);
        } else {
            AdsUtil.setupBannerAd(context, adView, bannerAdUnitId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // Runs on every resume, so a sign-in or sign-out elsewhere shows up when the screen
        // returns. A missing photo becomes an empty string, and no signed-in user passes null.
        onUserLoaded(user == null ? null : new NcUser(user.getUid(), user.getDisplayName(), FcmTokenStore.getFcmToken(context),
                user.getEmail(), user.getPhotoUrl() == null ? "" : user.getPhotoUrl().toString()));
    }

    @Override
    protected void onPause() {
        // Recorded on each pause, so the stored time is when a screen was last left.
        LastOpenTimePrefs.updateLastOpenTime(this);
        super.onPause();
    }

    protected void logScreenView(String screenName) {
        Analytics.trackScreenView(context, screenName);
    }

    protected void logEvent(String category, String action) {
        Analytics.trackEvent(context, category, action);
    }
}
