/*
 * Decides whether ads may appear and loads native, banner and interstitial ads through the Google
 * Mobile Ads SDK. Each setup method first tests the static adsEnabled flag. It then calls
 * fetchShowAdsConfig, which reads the "show_ads" remote-config boolean, stores it in preferences
 * and calls back asynchronously; views are shown or hidden and requests are built only inside that
 * callback. When a banner or interstitial has no ad unit id yet, a second remote-config percentage
 * chooses between a high-value unit id from resources and the id the caller passed. shouldShowAds
 * is the synchronous check, combining the stored flag with a time-and-chance throttle kept in
 * preferences.
 */
package com.velrobex.yunocalendar.ads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.velrobex.hongkongcalendar.R;
import com.noelchew.util.prefs.PrefsKeyValueStore;
import com.noelchew.util.RandomUtils;
import com.velrobex.yunocalendar.util.RemoteConfigUtil;
import logging.Logger;

import java.util.Date;

public class AdsUtil {

    public enum AdsConsentState {
        YES, NO, DUNNO
    }

    /**
     * Process-wide switch read by every method here; when false, no remote config is fetched and
     * the methods that take a view hide it. As a mutable public static, it starts as true in each
     * new process and can change while a fetch is pending.
     */
    public static boolean adsEnabled = true;

    /**
     * One boolean result, used both for the show/hide decision and for the high-value unit choice.
     */
    public interface ShowAdsCallback {
        void onResult(boolean shouldShow);
    }

    /**
     * Fills container with whichever native format the SDK delivers, once remote config allows
     * ads. A null container returns at once. Otherwise the container is hidden when ads are off
     * and made visible before the ad arrives; a failed load only logs its error code and leaves
     * that visibility unchanged.
     */
    public static void setupNativeAds(final LayoutInflater inflater, final Context context, final FrameLayout container, final String adUnitId) {

        Logger.debug("setupNativeAds");
        if (container == null) return;

        if (adsEnabled) {

            // Check if user should have ads enabled.
            fetchShowAdsConfig(context, new ShowAdsCallback() {
                @Override
                public void onResult(boolean shouldShow) {

                    Log.d("AdsUtil", "shouldShowAds: " + shouldShow);
                    Log.d("AdsUtil", "userHasNotPaidToRemoveAds: " + adsEnabled);

                    // adsEnabled is tested again because the callback runs later, and the public
                    // flag may have been cleared in the meantime.
                    if (shouldShow && adsEnabled) {
                        container.setVisibility(View.VISIBLE);

                        // A fresh request is built for each load; the listed device ids receive
                        // test ads.
                        AdRequest adRequest = new AdRequest.Builder()
                                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                                .addTestDevice("89177CE0869DCED4F53CBADE320A7521")
                                .addTestDevice("13F2506D5532B48646E82A3AB73DD6A8")
                                .build();

                        // Both native formats are accepted, and the delivered one picks the layout
                        // and the binder. Video starts muted with custom controls requested, and
                        // only one image is asked for, which matches the binder showing just the
                        // first image.
                        new AdLoader.Builder(context, adUnitId)
                                .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                                    @Override
                                    public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
                                        Logger.debug("onAppInstallAdLoaded");
                                        // Inflated with no parent so addView can attach it;
                                        // clearing the container first leaves exactly one ad view
                                        // in it.
                                        NativeAppInstallAdView adView = (NativeAppInstallAdView) inflater.inflate(R.layout.layout_native_ads_app_install_adview, null);
                                        NativeAdBinder.populateAppInstallAdView(nativeAppInstallAd, adView);
                                        container.removeAllViews();
                                        container.addView(adView);
                                    }
                                })
                                .forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                                    @Override
                                    public void onContentAdLoaded(NativeContentAd nativeContentAd) {
                                        Logger.debug("onContentAdLoaded");
                                        // Could be multiple nativeContentAds, just overwrite.
                                        NativeContentAdView adView = (NativeContentAdView) inflater.inflate(R.layout.layout_native_ads_content_adview, null);
                                        NativeAdBinder.populateContentAdView(nativeContentAd, adView);
                                        container.removeAllViews();
                                        container.addView(adView);
                                    }
                                })
                                .withAdListener(new AdListener() {
                                    @Override
                                    public void onAdFailedToLoad(int errorCode) {
                                        Logger.error("Error loading native ads. Error code: " + errorCode);
                                    }
                                })
                                .withNativeAdOptions(new NativeAdOptions.Builder()
                                        .setVideoOptions(new VideoOptions.Builder().setCustomControlsRequested(true).setStartMuted(true).build())
                                        .setAdChoicesPlacement(1)
                                        .setImageOrientation(2)
                                        .setRequestMultipleImages(false)
                                        .build())
                                .build()
                                .loadAd(adRequest);
                    }
                    else {
                        if (container != null) {
                            container.setVisibility(View.GONE);
                        }
                    }
                }
            });
        } else {
            // Ads switched off locally: hide without asking remote config.
            if (container != null) {
                container.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads a banner into adView when remote config allows ads, otherwise hides it. The unit id is
     * chosen only while the view has none, so the high-value draw runs on the first call, and
     * later calls reuse the id already on the view with a new request.
     */
    public static void setupBannerAd(final Context context, final AdView adView, final String adUnitId) {

        if (adsEnabled) {

            // Check if user should have ads enabled.
            fetchShowAdsConfig(context, new ShowAdsCallback() {
                @Override
                public void onResult(boolean shouldShow) {

                    Log.d("AdsUtil", "shouldShowAds: " + shouldShow);
                    Log.d("AdsUtil", "userHasNotPaidToRemoveAds: " + adsEnabled);

                    if (shouldShow && adsEnabled) {
                        adView.setVisibility(View.VISIBLE);

                        AdRequest adRequest = new AdRequest.Builder()
                                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                                .addTestDevice("89177CE0869DCED4F53CBADE320A7521")
                                .addTestDevice("13F2506D5532B48646E82A3AB73DD6A8")
                                .build();

                        if (TextUtils.isEmpty(adView.getAdUnitId())) {
                            // Example: if high_value_banner_ads_percentage is 30, the value 30
                            // goes to RandomUtils.rollChance. A true result sets the high-value id
                            // from resources and a false one sets adUnitId; loading starts only
                            // after the id is set.
                            fetchHighValueBannerAdsConfig(new ShowAdsCallback() {
                                @Override
                                public void onResult(boolean shouldShow) {
                                    if (shouldShow) {
                                        adView.setAdUnitId(context.getString(R.string.high_value_banner_ad_unit_id));
                                    } else {
                                        adView.setAdUnitId(adUnitId);
                                    }
                                    adView.loadAd(adRequest);
                                    Logger.debug("Banner Ad Unit ID: " + adView.getAdUnitId());
                                }
                            });
                        } else {
                            adView.loadAd(adRequest);
                            Logger.debug("Banner Ad Unit ID: " + adView.getAdUnitId());
                        }
                    }
                    else {
                        adView.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * Same flow as setupBannerAd, but after the banner load starts it also calls
     * loadInterstitialAd. Its callback tests only shouldShow, not adsEnabled a second time.
     */
    public static void setupBannerAdWithInterstitial(final Context context,
                                                     final AdView adView,
                                                     final String bannerAdUnitId,
                                                     final InterstitialAd interstitialAd,
                                                     final String interstitialAdUnitId) {

        if (adsEnabled) {

            // Check if user should have ads enabled.
            fetchShowAdsConfig(context, new ShowAdsCallback() {
                @Override
                public void onResult(boolean shouldShow) {

                    Log.d("AdsUtil", "shouldShowAds: " + shouldShow);
                    Log.d("AdsUtil", "userHasNotPaidToRemoveAds: " + adsEnabled);

                    if (shouldShow) {
                        adView.setVisibility(View.VISIBLE);

                        AdRequest adRequest = new AdRequest.Builder()
                                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                                .addTestDevice("89177CE0869DCED4F53CBADE320A7521")
                                .addTestDevice("13F2506D5532B48646E82A3AB73DD6A8")
                                .build();


                        if (TextUtils.isEmpty(adView.getAdUnitId())) {
                            fetchHighValueBannerAdsConfig(new ShowAdsCallback() {
                                @Override
                                public void onResult(boolean shouldShowHighValueBannerAds) {
                                    if (shouldShowHighValueBannerAds) {
                                        adView.setAdUnitId(context.getString(R.string.high_value_banner_ad_unit_id));
                                    } else {
                                        adView.setAdUnitId(bannerAdUnitId);
                                    }

                                    adView.loadAd(adRequest);
                                    // loadInterstitialAd repeats the show_ads fetch itself, so the
                                    // interstitial is requested only if that second answer is also
                                    // true; on both paths it runs after the banner id is set.
                                    loadInterstitialAd(context, interstitialAd, interstitialAdUnitId);
                                    Logger.debug("Banner Ad Unit ID: " + adView.getAdUnitId());
                                }
                            });
                        } else {
                            adView.loadAd(adRequest);
                            loadInterstitialAd(context, interstitialAd, interstitialAdUnitId);
                            Logger.debug("Banner Ad Unit ID: " + adView.getAdUnitId());
                        }
                    }
                    else {
                        adView.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * Checks show_ads and, on true, hands off to loadInterstitialAd, which checks again and loads
     * the ad; nothing here calls show() on the interstitial.
     */
    public static void showInterstitialAd(final Context context,
                                          final InterstitialAd interstitialAd,
                                          final String adUnitId) {
        if (adsEnabled) {

            // Check if user should have ads enabled.
            fetchShowAdsConfig(context, new ShowAdsCallback() {
                @Override
                public void onResult(boolean shouldShow) {

                    Log.d("AdsUtil", "shouldShowAds: " + shouldShow);
                    Log.d("AdsUtil", "userHasNotPaidToRemoveAds: " + adsEnabled);

                    if (shouldShow) {

                        AdRequest adRequest = new AdRequest.Builder()
                                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                                .addTestDevice("89177CE0869DCED4F53CBADE320A7521")
                                .addTestDevice("13F2506D5532B48646E82A3AB73DD6A8")
                                .build();

                        loadInterstitialAd(context, interstitialAd, adUnitId);
                    }
                }
            });
        }
    }

    /**
     * Loads interstitialAd after a show_ads check. When the ad has no unit id yet, the high-value
     * interstitial percentage chooses between the resource id and adUnitId, as the banner methods
     * do.
     */
    public static void loadInterstitialAd(final Context context, final InterstitialAd interstitialAd, final String adUnitId) {
        if (adsEnabled) {

            // Check if user should have ads enabled.
            fetchShowAdsConfig(context, new ShowAdsCallback() {
                @Override
                public void onResult(boolean shouldShow) {

                    if (shouldShow) {

                        AdRequest adRequest = new AdRequest.Builder()
                                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                                .addTestDevice("89177CE0869DCED4F53CBADE320A7521")
                                .addTestDevice("13F2506D5532B48646E82A3AB73DD6A8")
                                .build();

                        if (TextUtils.isEmpty(interstitialAd.getAdUnitId())) {
                            fetchHighValueInterstitialAdsConfig(new ShowAdsCallback() {
                                @Override
                                public void onResult(boolean shouldShowHighValueInterstitialAds) {

                                    // Tested again because the high-value fetch is asynchronous
                                    // and another call may have set the id meanwhile; in that case
                                    // the existing id is kept and only a load is issued.
                                    if (TextUtils.isEmpty(interstitialAd.getAdUnitId())) {
                                        if (shouldShowHighValueInterstitialAds) {
                                            interstitialAd.setAdUnitId(context.getString(R.string.high_value_interstitial_ad_unit_id));
                                        } else {
                                            interstitialAd.setAdUnitId(adUnitId);
                                        }
                                        interstitialAd.loadAd(adRequest);
                                        Logger.debug("Interstitial Ad Unit ID: " + interstitialAd.getAdUnitId());
                                    } else {
                                        interstitialAd.loadAd(adRequest);
                                        Logger.debug("Interstitial Ad Unit ID: " + interstitialAd.getAdUnitId());
                                    }

                                }
                            });
                        } else {
                            interstitialAd.loadAd(adRequest);
                            Logger.debug("Interstitial Ad Unit ID: " + interstitialAd.getAdUnitId());
                        }
                    }
                }
            });
        }
    }

    /**
     * Reads "show_ads" from remote config and stores it so shouldShowAds can answer synchronously
     * later, then hands it to callback, which may be null. The answer arrives after the fetch
     * completes, whether or not the fetch succeeded. When adsEnabled is false, nothing is fetched
     * and callback is never invoked, so callers must handle that case themselves; the setup
     * methods do this by hiding their views.
     */
    public static void fetchShowAdsConfig(final Context context, final ShowAdsCallback callback) {
        if (adsEnabled) {
            RemoteConfigUtil.getBooleanConfig(
                    R.xml.remote_config_defaults,
                    "show_ads",
                    new RemoteConfigUtil.BooleanConfigListener() {
                        @Override
                        public void onResult(boolean result) {
                            // Saved before the callback runs, so code the callback triggers
                            // already sees the new value through shouldShowAds.
                            setShowAdsEnabled(context, result);
                            if (callback != null) {
                                callback.onResult(result);
                            }
                        }
                    });
        }
    }

    /**
     * Turns the high_value_banner_ads_percentage value into a yes/no for one load. Values outside
     * 0..100 give false; otherwise the value, cast to int, is passed to RandomUtils.rollChance.
     * Each call fetches and rolls again.
     */
    public static void fetchHighValueBannerAdsConfig(final ShowAdsCallback callback) {
        RemoteConfigUtil.getLongConfig(
                R.xml.remote_config_defaults,
                "high_value_banner_ads_percentage",
                new RemoteConfigUtil.LongConfigListener() {
                    @Override
                    public void onResult(long result) {
                        // Example: a remote value of 150 or -5 answers false here without rolling,
                        // while 0 and 100 are passed through.
                        if (result > 100 || result < 0) {
                            if (callback!=null) {
                                callback.onResult(false);
                                return;
                            }
                        }

                        boolean shouldShowHighValueBannerAds = RandomUtils.rollChance((int) result);
                        if (callback!=null) callback.onResult(shouldShowHighValueBannerAds);
                    }
                });
    }

    /**
     * Same range check and roll as the banner version, for high_value_interstitial_ads_percentage.
     */
    public static void fetchHighValueInterstitialAdsConfig(final ShowAdsCallback callback) {
        RemoteConfigUtil.getLongConfig(
                R.xml.remote_config_defaults,
                "high_value_interstitial_ads_percentage",
                new RemoteConfigUtil.LongConfigListener() {
                    @Override
                    public void onResult(long result) {
                        if (result > 100 || result < 0) {
                            if (callback!=null) {
                                callback.onResult(false);
                                return;
                            }
                        }

                        boolean shouldShowHighValueInterstitialAds = RandomUtils.rollChance((int) result);
                    if (callback!=null) callback.onResult(shouldShowHighValueInterstitialAds);
                    }
                });
    }

    /**
     * Synchronous answer from the show_ads value last saved by fetchShowAdsConfig plus adsEnabled.
     * The throttle runs only when both are true, so a true result also records the current time as
     * the last ad shown.
     */
    public static boolean shouldShowAds(Context context) {
        if (isShowAdsEnabled(context) && adsEnabled) return shouldShowAdNow(context);
        return false;
    }

    private static boolean isShowAdsEnabled(Context context) {
        // Defaults to true until a fetch has stored an answer.
        return PrefsKeyValueStore.getBoolean(context, "show_ads", true);
    }

    private static void setShowAdsEnabled(Context context, boolean showAds) {
        PrefsKeyValueStore.saveBoolean(context, "show_ads", showAds);
    }

    /**
     * Example: with 100000 ms stored and now at 260000, 260000 - 150000 = 110000 exceeds 100000,
     * so the 50 roll runs; at 240000 the difference is 90000 and false returns without rolling.
     * Only a winning roll stores the time, so after a losing roll the next call may try again.
     */
    private static boolean shouldShowAdNow(Context context) {
        // At most once every 2.5 minutes, and then with a 50% chance.
        Date date = new Date();
        long currentTime = date.getTime();
        if (currentTime - 150000 > getLastAdShownTime(context)) {
            if (RandomUtils.rollChance(50)) {
                setLastAdShownTime(context, currentTime);
                return true;
            }
        }
        return false;
    }

    private static long getLastAdShownTime(Context context) {
        String storeTimeString = PrefsKeyValueStore.getString(context, "adsShownTime");
        // No stored value yields 0, so the first check always passes the time test and only the
        // roll decides.
        if (!TextUtils.isEmpty(storeTimeString)) return Long.parseLong(storeTimeString);
        return 0;
    }

    /**
     * Kept as a decimal string and parsed back by getLastAdShownTime.
     */
    private static void setLastAdShownTime(Context context, long timeInMilliseconds) {
        PrefsKeyValueStore.saveString(context, "adsShownTime", String.valueOf(timeInMilliseconds));
    }
}
