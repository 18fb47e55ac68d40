package com.google.android.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the in-app billing helper. Billing is a store service that isn't rebuilt here, so
 * this answers unpaid: setup succeeds, the inventory holds no purchase unless a test records one
 * in it, and every purchase flow ends with a failure result.
 */
public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    /**
     * What the store holds for this device: nothing, until a test's own call records a purchase.
     */
    public static Inventory inventory = new Inventory();

    private boolean debugLogging;

    public IabHelper(Context context, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        log("setup");
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        log("query inventory");
        // This answers at once on the caller's thread. The billing sample's IabHelper queries on a
        // background thread and posts the result back.
        listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String payload) {
        log("purchase " + sku);
        listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                "Billing unavailable"), null);
    }

    /**
     * No purchase activity is ever started, so no result is the helper's.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    private void log(String message) {
        if (debugLogging) {
            Log.d("IabHelper", message);
        }
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }
}
