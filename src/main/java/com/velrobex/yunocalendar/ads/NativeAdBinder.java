/*
 * Copies a loaded native ad's assets into an inflated ad view, with one method per native format
 * that AdsUtil loads. Each method first picks the media view or the main image depending on
 * whether the ad has video. It then registers the layout's child views with the ad view, fills
 * text, images and optional fields, hides those the ad lacks, and calls setNativeAd only at the
 * end. The casts require each layout id looked up here to hold the matching widget type, such as a
 * RatingBar at ad_stars.
 */
package com.velrobex.yunocalendar.ads;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.material.button.MaterialButton;
import com.velrobex.hongkongcalendar.R;

import java.util.List;

public class NativeAdBinder {

    /**
     * Binds an app-install ad, whose extra assets are icon, price, store and star rating. The
     * call-to-action text is upper-cased, and its view must be a MaterialButton in this layout,
     * whereas the content binder only needs a TextView.
     */
    protected static void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd,
                                                NativeAppInstallAdView adView) {
        VideoController vc = nativeAppInstallAd.getVideoController();

        // Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
        // VideoController will call methods on this object when events occur in
        // the video lifecycle.
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                // Only delegates to the parent, so the end of a video triggers nothing extra here.
                super.onVideoEnd();
            }
        });

        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        ImageView mainImageView = (ImageView) adView.findViewById(R.id.ad_image);

        // Use the media view when the ad has video content, otherwise the main image.
        if (vc.hasVideoContent()) {
            // With video, mediaView is registered and the static image view is collapsed;
            // otherwise the reverse.
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);

            List<NativeAd.Image> images = nativeAppInstallAd.getImages();
            // Only the first image is shown. A null list, an empty list or a first image without a
            // drawable collapses the image view, so the ad may show no main image at all.
            if (images == null || images.isEmpty() || images.get(0).getDrawable() == null) {
                mainImageView.setVisibility(View.GONE);
            } else {
                mainImageView.setVisibility(View.VISIBLE);
                mainImageView.setImageDrawable(images.get(0).getDrawable());
            }

        }

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        // The text below is set through getHeadlineView and the other getters, so each asset view
        // must be registered before its getter is used.
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));

        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());

        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((MaterialButton) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction().toString().toUpperCase());

        // A missing icon collapses its view with GONE, while price, store and rating below use
        // INVISIBLE, which keeps their space so the rows around them don't move.
        if (nativeAppInstallAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView())
                    .setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAppInstallAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAppInstallAd.getPrice());
        }

        if (nativeAppInstallAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAppInstallAd.getStore());
        }

        // getStarRating returns a Double; floatValue converts it for the RatingBar.
        if (nativeAppInstallAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAppInstallAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAppInstallAd);
    }

    /**
     * Binds a content ad with the same steps: ad_app_icon holds the advertiser logo here, and the
     * advertiser name takes the place of price, store and rating.
     */
    protected static void populateContentAdView(NativeContentAd nativeContentAd,
                                                NativeContentAdView adView) {
        VideoController vc = nativeContentAd.getVideoController();

        // Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
        // VideoController will call methods on this object when events occur in
        // the video lifecycle.
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        ImageView mainImageView = (ImageView) adView.findViewById(R.id.ad_image);

        // Use the media view when the ad has video content, otherwise the main image.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);

            List<NativeAd.Image> images = nativeContentAd.getImages();
            // Same first-image rule as the app-install binder.
            if (images == null || images.isEmpty() || images.get(0).getDrawable() == null) {
                mainImageView.setVisibility(View.GONE);
            } else {
                mainImageView.setVisibility(View.VISIBLE);
                mainImageView.setImageDrawable(images.get(0).getDrawable());
            }

        }

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        // The logo is registered on the view with id ad_app_icon, so the content layout reuses the
        // app-install icon id.
        adView.setLogoView(adView.findViewById(R.id.ad_app_icon));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());

        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction().toString().toUpperCase());

        if (nativeContentAd.getLogo() == null) {
            adView.getLogoView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getLogoView())
                    .setImageDrawable(nativeContentAd.getLogo().getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        // A missing advertiser keeps its space with INVISIBLE, unlike the logo, which is
        // collapsed.
        if (nativeContentAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeContentAd);
    }

}
