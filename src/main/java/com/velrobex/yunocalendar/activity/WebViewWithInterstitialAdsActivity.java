/*
 * Displays the page whose address arrives in the "url" extra, which start puts on the intent, in a
 * bare WebView that fills the screen. onCreate loads the page and starts loading an interstitial
 * ad. Back and the up arrow both pass through onBackPressed, which shows the ad when it is loaded
 * and AdsUtil allows ads. The ad's close callback then finishes the activity; otherwise back works
 * as normal.
 */
package com.velrobex.yunocalendar.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.ads.AdsUtil;

/**
 * Shows a web page in the app (more-info "web" entries). Leaving offers an interstitial ad, the
 * same gate as the other screens with one.
 */
public class WebViewWithInterstitialAdsActivity extends AppCompatActivity {

    /**
     * Loaded in onCreate and checked in onBackPressed; if the ad has not finished loading by then,
     * leaving skips it.
     */
    private InterstitialAd interstitialAd;

    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, WebViewWithInterstitialAdsActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // With a WebViewClient set, links the user taps load inside this view instead of being
        // handed to an external browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String url = getIntent().getStringExtra("url");
        setTitle(url);
        webView.loadUrl(url);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Showing the ad took the place of the back press, so the screen has to close here
                // or the user would stay on the page after the ad.
                finish();
            }
        });
        AdsUtil.loadInterstitialAd(this, interstitialAd, getString(R.string.web_view_interstitial_ad_unit_id));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Sends the up arrow through the same ad gate as the back button.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        if (interstitialAd.isLoaded() && AdsUtil.shouldShowAds(this)) {
            interstitialAd.show();
        } else {
            super.onBackPressed();
        }
    }
}
