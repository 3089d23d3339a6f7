// Stand-in for anjlab android-inapp-billing-v3 BillingProcessor: no billing service here, so nothing is
// ever paid; a purchase opens the store's purchase screen, whose result ends in onBillingError. Only a test's own call to setPurchasedForTest marks a product paid.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class BillingProcessor {
    private static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    private static final int PURCHASE_REQUEST = 32459;
    private static final Set<String> purchasedForTest = new HashSet<>();
    private final IBillingHandler handler;
    private boolean initialized, released;

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);
        void onPurchaseHistoryRestored();
        void onBillingError(int errorCode, Throwable error);
        void onBillingInitialized();
    }

    private BillingProcessor(IBillingHandler handler) { this.handler = handler; }

    /** For tests only: marks a product as bought. */
    public static void setPurchasedForTest(String productId, boolean purchased) {
        if (purchased) purchasedForTest.add(productId); else purchasedForTest.remove(productId);
    }

    /**
     * Always true in this stub; the library reports whether the Play billing service is available.
     */
    public static boolean isIabServiceAvailable(Context context) { return true; }

    public static BillingProcessor newBillingProcessor(Context context, String licenseKey, String merchantId, IBillingHandler handler) {
        return new BillingProcessor(handler);
    }

    public void initialize() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (initialized || released) return;
            initialized = true;
            if (handler != null) handler.onBillingInitialized();
        });
    }

    public boolean isInitialized() { return initialized; }

    /**
     * Only products marked through setPurchasedForTest count here; the library checks its stored
     * purchases.
     */
    public boolean isPurchased(String productId) { return purchasedForTest.contains(productId); }

    public boolean purchase(Activity activity, String productId) {
        if (handler == null) return false;
        if (isPurchased(productId)) handler.onProductPurchased(productId, new TransactionDetails());
        else activity.startActivityForResult(new Intent("com.android.vending.billing.PURCHASE").putExtra("productId", productId), PURCHASE_REQUEST);
        return isPurchased(productId);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PURCHASE_REQUEST) return false;
        // Here every purchase result gives this error, whatever resultCode and data hold.
        handler.onBillingError(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, null);
        return true;
    }

    public void release() { released = true; initialized = false; }
}
