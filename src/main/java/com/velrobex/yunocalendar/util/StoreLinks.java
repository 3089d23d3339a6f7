/*
 * Opens store and legal pages. rateApp and shareApp try the Play Store app through a market: URI
 * and fall back to the web store page when no app handles it. The two legal pages open in an
 * in-app web view whose address is built from string resources.
 */
package com.velrobex.yunocalendar.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import com.noelchew.ui.DimensionUtils;
import com.thefinestartist.finestwebview.FinestWebView;
import com.velrobex.hongkongcalendar.R;

public class StoreLinks {

    public static void rateApp(Context context){
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen off this app's back stack. NEW_DOCUMENT with
        // MULTIPLE_TASK opens it as its own task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    /**
     * gPlusNumber is used as the listing's id in place of this package. The percent-encoded
     * referrer decodes to utm_source=<this package>&utm_medium=share&utm_campaign=null; the
     * literals "%3" and "D" join to form %3D.
     */
    public static void shareApp(Context context, String gPlusNumber){
        String packageName = context.getPackageName();

        Uri uri = Uri.parse("market://details?id="+gPlusNumber+"&referrer=" +
                "utm_source%3D"+packageName+"%26utm_medium%3" +
                "Dshare%26utm_campaign%3Dnull");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // The web fallback carries the same listing id and referrer as the market URI.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" +
                            gPlusNumber+"&referrer=" +
                            "utm_source%3D"+packageName+"%26utm_medium%3" +
                            "Dshare%26utm_campaign%3Dnull")));
        }
    }

    public static void openTermsOfUse(Context context){
        // JavaScript is enabled and the back, forward, menu and URL controls are hidden. The title
        // size is 16 dp converted to pixels.
        new FinestWebView.Builder(context)
                .webViewJavaScriptEnabled(true)
                .toolbarColorRes(R.color.colorPrimary)
                .statusBarColorRes(R.color.colorPrimaryDark)
                .titleColorRes(android.R.color.white)
                .iconDefaultColor(Color.WHITE)
                .showIconBack(false)
                .showIconForward(false)
                .showIconMenu(false)
                .titleSize(DimensionUtils.dpToPx(context,16.0F))
                .showUrl(false)
                .titleDefaultRes(R.string.terms_of_use)
                .show(context.getString(R.string.terms_of_use_url_prefix)
                        +context.getString(R.string.toolbar_app_name));
    }

    public static void openPrivacyPolicy(Context context){
        new FinestWebView.Builder(context)
                .webViewJavaScriptEnabled(true)
                .toolbarColorRes(R.color.colorPrimary)
                .statusBarColorRes(R.color.colorPrimaryDark)
                .titleColorRes(android.R.color.white)
                .iconDefaultColor(Color.WHITE)
                .showIconBack(false)
                .showIconForward(false)
                .showIconMenu(false)
                .titleSize(DimensionUtils.dpToPx(context,16.0F))
                .showUrl(false)
                .titleDefaultRes(R.string.privacy_policy)
                .show(context.getString(R.string.privacy_policy_url_prefix)
                        +context.getString(R.string.toolbar_app_name));

    }
}
